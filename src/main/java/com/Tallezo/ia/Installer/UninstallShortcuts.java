package com.Tallezo.ia.Installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;

public class UninstallShortcuts extends CustomCodeAction
{
	private String[] installedShortcuts = {
		"Command Line Maple.lnk",
		"Command Line Readme.lnk",
		"Introduction to Maple 8.lnk",
		"Maple 8.lnk",
		"Mint Readme.lnk",
		"Mint.lnk",
		"Parallel Server Maple 8.lnk",
		"Readme.lnk",
		"Update Source Readme.lnk",
		"Update Source.lnk"
	};

	public void install(InstallerProxy ip) throws com.zerog.ia.api.pub.InstallException{

		CustomError error = (CustomError)ip.getService(com.zerog.ia.api.pub.CustomError.class);
		error.setLogDescription("Store install directory.");

        // Write the output to the log for the uninstaller to use.
		DataOutput dataOutput = ip.getLogOutput();
		try {

			// Stored as an int length, then writeChars, which writes two bytes per char, for
			// uninstall() to read back.
			String install_dir = ip.substitute("$USER_SHORTCUTS$");

			// Print out how many chars will be written.
			dataOutput.writeInt(install_dir.length());

			// Now actually write the data out.
			dataOutput.writeChars(install_dir);
		} catch (IOException ioe) {
			error.appendError("Could not store install directory; there was an IO error.", 97);
		}

		error.log();
	}

        public void uninstall(UninstallerProxy uninstaller) throws com.zerog.ia.api.pub.InstallException
        {
        	// Try to read out the DataInputPointer
		String install_dir = new String();

		try {
			// The reads mirror install() exactly: one int count, then that many two-byte chars.
			// Changing either side alone garbles the stored path.
			DataInput dataInput = uninstaller.getLogInput();
			// Read in the number of chars.
			int num_chars = dataInput.readInt();

			// Read the individual chars.
			for (int i = 0; i < num_chars; ++i) {
				install_dir += dataInput.readChar();
			}
		}catch(Exception e) {
			// Print out the exception to the console - assume that it is not serious.
			System.out.println(e);
			// With no readable path, nothing is deleted and the action still ends without error.
			return;
		}

		// remove the shortcuts from the shortcuts directory

		File dir = new File(install_dir);
		if (!dir.isDirectory()) {
			return;
		}

		File[] shortcuts = dir.listFiles();
		// listFiles gives null on an I/O error, even after the directory check.
		if (shortcuts == null) {
			return;
		}

		for (int j=0; j < shortcuts.length; j++) {
			System.out.print(shortcuts[j].getName());

			for (int k=0; k < installedShortcuts.length; k++) {
				// Only exact, case-sensitive name matches are deleted; other files here stay.
				if (installedShortcuts[k].equals(shortcuts[j].getName())) {

					shortcuts[j].delete();
					System.out.print(" DELETED");
					break;
				}
			}

			System.out.println();
		}
	}

	public String getInstallStatusMessage() {
		return "Storing Install Directory";
	}
	public String getUninstallStatusMessage() {
		return "Removing Shortcuts";
	}
}
