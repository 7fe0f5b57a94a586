/*
 * Asks the installer's console user for a license manager server name and stores the answer,
 * unchecked, in the installer variable $LICENSE_MANAGER_SERVER$ for later actions to substitute.
 */
package com.Tallezo.ia.Installer;

import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

public class LicenseManagerConsole
    extends CustomCodeConsoleAction
{
    public void executeConsoleAction()
        throws PreviousRequestException
    {
        ConsoleUtils  theConsole;
        String        managerName;

        // The console helper comes from the framework's service lookup, and the cast expects a
        // ConsoleUtils for that class key.
        theConsole = (ConsoleUtils) InstallConsole.cccp.getService(ConsoleUtils.class);

        theConsole.wprintln("(Should be in myserver.mydomain.com format)\n");

        // Get the name of the server from the user.
        managerName = theConsole.promptAndGetValue("Enter the License Manager Server");

        consoleProxy.setVariable("$LICENSE_MANAGER_SERVER$", managerName);

    } // End of executeConsoleAction();


    public String getTitle()
    {
        return "Enter License Manager Server";
    }


} // End of LicenseManagerConsole class.
