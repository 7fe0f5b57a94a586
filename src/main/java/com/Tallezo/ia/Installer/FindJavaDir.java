/*
 * Install action that looks for java.exe in a jre folder beside the extractor directory and stores
 * its full path in $JAVA_BIN_DIR$.
 */
package com.Tallezo.ia.Installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class FindJavaDir extends CustomCodeAction {
	
	public FindJavaDir() {
		super();
	}
	
	public void install(InstallerProxy ip) throws InstallException {
		File tmpFile;
		
		CustomError error = (CustomError) ip.getService(com.zerog.ia.api.pub.CustomError.class);
		error.setLogDescription("Locate Java VM on Network machine");
	
		tmpFile = new File(ip.substitute("$EXTRACTOR_DIR$"));
		// For an extractor directory S:\share\setup this builds S:\share\jre\bin\java.exe, a
		// sibling of the setup folder.
		tmpFile = new File(tmpFile.getParent() + File.separatorChar + "jre" + File.separatorChar + "bin" + File.separatorChar + "java.exe");
		
		// When the file is missing, the variable is left unchanged and code 97 is logged with a
		// remedy naming the launcher property to edit.
		if (! tmpFile.isFile()) {
			error.appendError("Java VM (" + tmpFile.getAbsolutePath() + ") not found.", 97);
			error.setRemedialText("Set lax.nl.current.vm to a Java2 VM (remember to escape backslash characters)");
		}
		else
			// $JAVA_BIN_DIR$ points to java.exe itself, not the bin directory
			ip.setVariable("$JAVA_BIN_DIR$", tmpFile.getAbsolutePath());
		
		error.log();
	}
	
	public String getInstallStatusMessage() { return "Finding Java Directory"; }

	public void uninstall(UninstallerProxy up) throws InstallException { }

	public String getUninstallStatusMessage() { return ""; }
}
