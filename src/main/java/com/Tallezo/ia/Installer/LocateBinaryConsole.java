/*
 * Asks on the console for the path of the installer binary for the platform named in
 * $INSTALLER_PLATFORM$. It repeats the prompt until the path names a readable regular file. It
 * then stores the file's absolute path in a variable whose name is built from that platform.
 */
package com.Tallezo.ia.Installer;

import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.io.File;

public class LocateBinaryConsole
    extends CustomCodeConsoleAction
{
    public void executeConsoleAction()
        throws PreviousRequestException
    {
        ConsoleUtils  theConsole;
        String        platform;      // Current platform name.
        String        fileName;      // Cache of user input.
        File          theBinaryFile; // Handle to the binary.

        theConsole = (ConsoleUtils) InstallConsole.cccp.getService(ConsoleUtils.class);
        platform = consoleProxy.substitute("$INSTALLER_PLATFORM$");

        theConsole.wprintln("Enter the location of the "+platform+" installer binary.\n");

        // No retry limit: the loop is left only through the break below, so the prompt repeats
        // until a readable file is given.
        for (;;)
        {
            // Get the location from the user.
            fileName = theConsole.promptAndGetValue(platform + " binary");

            theBinaryFile = new File(fileName);

            if (theBinaryFile.isFile() && theBinaryFile.canRead())
                break;

            theConsole.wprintln("Invalid file!\n");
        }

        // For a platform value of Linux the variable set is $Linux_INSTALLER$.
        consoleProxy.setVariable("$"+platform+"_INSTALLER$", theBinaryFile.getAbsolutePath());
    }


    public String getTitle()
    {
        return "Locate Installer Binary";
    }
}
