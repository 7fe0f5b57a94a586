/*
 * Install action that locates the platform-specific directory named by $CLIENT_PLATFORM_DIR$
 * beside the extractor directory. It publishes that directory as $MAPLE_APP$ and its parent as
 * $MAPLE_ROOT$.
 */
package com.Tallezo.ia.Installer;

import com.zerog.awt.ZGStandardDialog;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class FindMapleDir extends CustomCodeAction {
	
	public FindMapleDir() {
		super();
	}
	
	public void install(InstallerProxy ip) throws InstallException {
		File tmpFile;
		
		CustomError error = (CustomError) ip.getService(com.zerog.ia.api.pub.CustomError.class);
		error.setLogDescription("Locate platform-specific Maple 7 binaries on server");
	
		tmpFile = new File(ip.substitute("$EXTRACTOR_DIR$"));
		// Example: extractor directory S:\share\setup and platform directory plat give
		// S:\share\plat, so $MAPLE_ROOT$ becomes S:\share.
		tmpFile = new File(tmpFile.getParent() + File.separator + (ip.substitute("$CLIENT_PLATFORM_DIR$")));
		
		// A missing directory is logged with code 96, reported in a dialog and followed by an
		// abort request.
		if (! tmpFile.isDirectory()) {
			error.appendError("Platform-specific directory (" + tmpFile + ") not found.", 96);
			error.setRemedialText("Please make sure that the platform-specific directory " +
							(ip.substitute("$CLIENT_PLATFORM_DIR$")) +
							" exists, and is shared.  Otherwise, please re-install the server's version of Maple 7.");
			error.log();
			(new ZGStandardDialog("Fatal Installation Error", "Could not find " + (ip.substitute("$CLIENT_PLATFORM_DIR$")),
						"The platform-specific directory is missing.  The installation must be aborted.\n\n" +
						"Please see the installation log for more details.")).show();
			ip.abortInstallation(0);
		}

		// $MAPLE_ROOT$ is the shared parent of the extractor and platform directories.
		ip.setVariable("$MAPLE_ROOT$", tmpFile.getParent());
		ip.setVariable("$MAPLE_APP$", tmpFile.getAbsolutePath());
		
		error.log();
	}
	
	public String getInstallStatusMessage() { return "Network path"; }

	public void uninstall(UninstallerProxy up) throws InstallException { }

	public String getUninstallStatusMessage() { return ""; }
}
