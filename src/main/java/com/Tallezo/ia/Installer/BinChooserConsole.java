package com.Tallezo.ia.Installer;

import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.InstallerResources;
import com.zerog.ia.api.pub.PreviousRequestException;

/**
 * Console counterpart of BinChooserPanel, with the same platform list, totals and installer
 * variables.
 */
public class BinChooserConsole extends CustomCodeConsoleAction {

	/** Selects bin directories from a choice list, based on the bin.* directories found for the install directory
	  *
	  */
	public void executeConsoleAction() throws PreviousRequestException {

		// Obtain interfaces to various methods from the Install Anywhere API:
		InstallerResources installerProxy = (InstallerResources) InstallConsole.cccp.getService(com.zerog.ia.api.pub.InstallerResources.class);
		ConsoleUtils consoleUtilsProxy = (ConsoleUtils)InstallConsole.cccp.getService(com.zerog.ia.api.pub.ConsoleUtils.class);

		// The total starts with the base installation. It then adds the extractor's share when
		// $EXTRACTOR_EXECUTABLE$ is set, plus one estimate per selected platform.
		long DiskSpace = BinChooser.spaceUsed("Main");

		// account for the extractor executable's space
		if (consoleProxy.substitute("$EXTRACTOR_EXECUTABLE$").length() > 0)
			DiskSpace += 108003328;

		// Present a message to the user:
		consoleUtilsProxy.wprintln("Select at least one platform to install.  For multiple platforms, enter a comma-separated list (i.e. 2,3,5) without spaces.\n");
		
		// Create a choice list based on all supported platforms:
		int[] selectedPlats = consoleUtilsProxy.createChoiceListAndGetMultipleValues(
		  "Select Unix platforms to install",
		  BinChooser.unixFlavours);

		// Process the selected items into a comma-delimited String:
		String jarsToInstall = new String();
		
		// jarsToInstall gets a trailing comma, e.g. "Linux,SUN Solaris,". binInstalled gets a
		// leading comma, e.g. ",HP UX". Both follow unixFlavours order.
		String binInstalled = new String();
		
		// Returned choice values are compared with indices into unixFlavours, so the choice list
		// must keep that order.
		for (int i = 0; i < BinChooser.unixFlavours.length; i++) {
			boolean checked = false;
			
			for (int j = 0; j < selectedPlats.length; j++) {
					// break stops a platform entered twice from being counted twice.
					if (i == selectedPlats[j]) {
						// Platform found in selection
						jarsToInstall = jarsToInstall + BinChooser.unixFlavours[i] + ",";
						DiskSpace += BinChooser.spaceUsed(BinChooser.unixFlavours[i]);
						
						checked = true;
						break;
					}
			}
			
			// A platform that is found on disk but not selected is recorded as already installed.
			// A selected platform is never recorded that way.
			if ((checked == false) && BinChooser.binInstalled(consoleProxy.substitute("$USER_INSTALL_DIR$"), BinChooser.unixFlavours[i]))
				binInstalled = binInstalled + "," + BinChooser.unixFlavours[i];
		}
		
		// Run the setChosenInstallBundles method, in the InstallerResources, to insure that only the selected items are included:
		if (! installerProxy.setChosenInstallBundles(jarsToInstall)) {	
			consoleUtilsProxy.wprintln("Setting the install set caused an error.\nAll bin directories will be selected.") ;
		}
		else {
			// These variables are set only when the bundle selection succeeded.
			consoleProxy.setVariable("$ALREADY_INSTALLED$", binInstalled);
			consoleProxy.setVariable("$DEVELOPER_DISK_SPACE_ADDITIONAL$", String.valueOf(DiskSpace));
		}
	}

	/** Specifies the title for the custom-code console panel.
	  * @return	String	The panel title: this method is called by the IAP Standalone framework, to set the console panel title for the Custom-Code
	  *					Console Panel that the user requested.*/
	public String getTitle() {
		return "Select Platforms";
	}
}
