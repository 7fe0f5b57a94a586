// Stands in for InstallAnywhere's API: a custom code console action, a question of a text-mode install.
package com.zerog.ia.api.pub;

public abstract class CustomCodeConsoleAction {
	protected CustomCodeConsoleProxy consoleProxy;

	public abstract void executeConsoleAction() throws PreviousRequestException;

	public abstract String getTitle();
}
