/*
 * Install action that deletes the file named by the $DELETE_FILE$ variable and records the outcome
 * in the installer log.
 */
package com.Tallezo.ia.Installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class DeleteFile extends CustomCodeAction {
	
	public DeleteFile() {
		super();
	}
	
	public void install(InstallerProxy ip) throws InstallException {
		File tmpFile = new File(ip.substitute("$DELETE_FILE$"));

		CustomError error = (CustomError) ip.getService(com.zerog.ia.api.pub.CustomError.class);
		error.setLogDescription("Delete " + tmpFile.getAbsolutePath());
		
		// Directories and missing paths both fail isFile, so they get code 98 and are not deleted;
		// a failed delete gets code 97 with a remedy.
		if (! tmpFile.isFile())
			error.appendError("File does not exist.", 98);
		else if (! tmpFile.delete()) {
			error.appendError("Could not delete.", 97);
			error.setRemedialText("Manually remove this file.");
		}
		
		// Logged on every path, including success.
		error.log();
	}
	
	public String getInstallStatusMessage() { return ""; }

	public void uninstall(UninstallerProxy up) throws InstallException { }

	public String getUninstallStatusMessage() { return ""; }
}
