/*
 * Prompts on the console for a serial number until SerialNumbersCheck accepts it. It then stores
 * the entered text in $SERIAL_NUMBER$ and its class, TRIAL or FULL, in $SERIAL_NUMBER_CLASS$.
 */
package com.Tallezo.ia.Installer;

import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.PreviousRequestException;

public class SerialNumbersConsole
    extends CustomCodeConsoleAction
{
    public void executeConsoleAction()
        throws PreviousRequestException
    {
        ConsoleUtils  theConsole;
	SerialNumbersCheck check = new SerialNumbersCheck();
        String fileName, serialnumberclass = new String();
	
        theConsole = (ConsoleUtils) InstallConsole.cccp.getService(ConsoleUtils.class);

        for (;;)
	  {
            // Get the serial number from the user.
	    fileName = theConsole.promptAndGetValue("Please enter the serial number");
	    serialnumberclass = check.Check(fileName);
	    // Reference comparison is enough because Check returns the INVALID constant itself; the
	    // loop ends only on an accepted number.
	    if (serialnumberclass != check.INVALID)
	         break;

	    theConsole.wprintln("Invalid serial number!\n");
	  }

        // The text is stored exactly as typed, so later substitutions see the same string that
        // passed the check.
        consoleProxy.setVariable("$SERIAL_NUMBER$", fileName);
        consoleProxy.setVariable("$SERIAL_NUMBER_CLASS$", serialnumberclass);
    }


    public String getTitle()
    {
        return "Enter Serial Number";
    }
}
