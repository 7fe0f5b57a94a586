/*
 * Install action that finds the spreadsheet application's macro library folder through the Windows
 * registry. If it finds one, it publishes the folder in $USER_MAGIC_FOLDER_2$ and sets
 * $EXCEL_EXISTS$ to true. It tries the newer registry key first and falls back to the older one.
 */
package com.Tallezo.ia.Installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class FindExcelDir extends CustomCodeAction {
	
	public FindExcelDir() {
		super();
	}
	
	public void install(InstallerProxy ip) throws InstallException {
     	File tmpFile;
		
     	// Get the error marker, since we might have to log an error
      CustomError error = (CustomError) ip.getService(com.zerog.ia.api.pub.CustomError.class);
		// Get the registry manager, since we will need to access the registry
      SimpleRegistryManager registry = (SimpleRegistryManager) ip.getService(com.zerog.ia.api.pub.SimpleRegistryManager.class);
     
		Object installRoot = null;

		// A NullPointerException from the lookup is treated the same as an absent value.
		try {
			installRoot = registry.getRegistryKeyValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Office\\10.0\\Excel\\InstallRoot", "Path");
		} catch (NullPointerException e) {
			installRoot = null;
		}
   	
		if (installRoot == null)
			try {
				installRoot = registry.getRegistryKeyValue("HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Office\\9.0\\Excel\\InstallRoot", "Path");
			} catch (NullPointerException e) {
				installRoot = null;
			}

   	// Continue only if the path at which MS Excel is installed was found
   	if (installRoot == null)
      	return;
		else {
			error.setLogDescription("Locate Excel Macro Library directory");

			// The folder names are appended directly, so the stored Path value must end with a
			// separator for these candidates to match.
			String tmp = (String) installRoot;
			tmpFile = new File(tmp + "Library");
			
			// Tries Library, then Macrolib, then Makro. tmpFile keeps the last candidate, and if
			// none is a directory an error with code 97 is recorded.
			if (! tmpFile.isDirectory()) {
				tmpFile = new File(tmp + "Macrolib");
				
				if (! tmpFile.isDirectory()) {
					tmpFile = new File(tmp + "Makro");
						
					if (! tmpFile.isDirectory()) {
						error.appendError("Could not determine your Microsoft Excel Macro Library directory (looked in " + tmp + "\\Library, plus language variations).", 97);
						error.setRemedialText("Please determine the Excel Macro Library directory and copy WMIMPLEX.xla and WMIMPLEX.hlp there manually.");
					}
				}
			}
			
			if (tmpFile.isDirectory() == true) {
				ip.setVariable("$USER_MAGIC_FOLDER_2$", tmpFile.getAbsolutePath());
				ip.setVariable("$EXCEL_EXISTS$", "true");
			}
			
			// Logging happens only when the registry supplied a path; when neither key had one,
			// the action returns without logging.
			error.log();
		}
	}
	
	public String getInstallStatusMessage() { return "Get Excel path"; }

	public void uninstall(UninstallerProxy up) throws InstallException { }

	public String getUninstallStatusMessage() { return ""; }
}
