// Stands in for InstallAnywhere's API: a custom code action, one install and uninstall step.
package com.zerog.ia.api.pub;

public abstract class CustomCodeAction {
	public abstract void install(InstallerProxy ip) throws InstallException;

	public abstract String getInstallStatusMessage();

	public abstract void uninstall(UninstallerProxy up) throws InstallException;

	public abstract String getUninstallStatusMessage();
}
