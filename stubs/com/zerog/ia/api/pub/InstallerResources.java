// Stands in for InstallAnywhere's API: the installer's install bundles.
package com.zerog.ia.api.pub;

public interface InstallerResources {
	/** @return whether the comma-separated list of bundles was taken */
	boolean setChosenInstallBundles(String list);
}
