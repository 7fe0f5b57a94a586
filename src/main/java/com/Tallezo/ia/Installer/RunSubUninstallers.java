/*
 * At install time, writes a list of sub-uninstaller script paths to this action's log. At
 * uninstall time, it reads that list back, starts every script with sh in silent mode and then
 * waits for each. The list holds two shared entries plus two for each name in the chosen and
 * already-installed bundle lists. Each entry is written with writeChars and ends in '*', after a
 * leading int count; uninstall's parser depends on both.
 */
package com.Tallezo.ia.Installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

public class RunSubUninstallers
    extends CustomCodeAction
{

    public void install(InstallerProxy theProxy)
        throws InstallException
    {        
        CustomError    theError;
        DataOutput     logData;
        StringTokenizer tok;
        String          subInstallers;
        String          commonDir;
        String          platform;
        String          component;        

        theError = (CustomError) theProxy.getService(CustomError.class);
        theError.setLogDescription("Store SubInstaller List");

        logData = theProxy.getLogOutput();

        try
        {
            // The two variables are joined with nothing between them and then split on commas;
            // StringTokenizer drops empty tokens, so an empty value adds no entries.
            subInstallers = theProxy.substitute("$CHOSEN_INSTALL_BUNDLE_LIST$$ALREADY_INSTALLED$");
	    tok = new StringTokenizer(subInstallers, ",");
            commonDir = theProxy.substitute("$USER_INSTALL_DIR$$/$UninstallerData$/$");

            // Record the common uninstaller and FLEXlm uninstaller.
            logData.writeInt(2+tok.countTokens()*2);
            logData.writeChars(commonDir+theProxy.substitute("CommonUninstallerData$/$UninstallCommon")+"*");
            logData.writeChars(commonDir+theProxy.substitute("FLEXlmUninstallerData$/$UninstallFLEXlm")+"*");

	    // The two writes below run for every token, recognised or not, so the entries written
	    // always match the count. After an unknown name, platform still holds the previous token's
	    // value, or is empty for the first token.
	    platform = new String();
	    
	    while (tok.hasMoreTokens())
            {
	        component = tok.nextToken();

	        // Maps each component name to the prefix used in its uninstaller path, e.g. "HP UX"
	        // gives HpuxBinUninstallerData/UninstallHpuxBin and
	        // HpuxJreUninstallerData/UninstallHpuxJre.
	        if (component.equals("IBM AIX"))
                    platform = "Aix";
	        else if (component.equals("DEC Alpha"))
                    platform = "Dec";
	        else if (component.equals("HP UX"))
                    platform = "Hpux";
		else if (component.equals("SGI Irix"))
                    platform = "Irix";
 		else if (component.equals("Linux"))
                    platform = "Linux";
		else if (component.equals("SUN Solaris"))
                    platform = "SparcSolaris";
	        else
                    theError.appendError("Invalid component name found: "+component, 97);

                logData.writeChars(commonDir+platform+"BinUninstallerData/Uninstall"+platform+"Bin*");
                logData.writeChars(commonDir+platform+"JreUninstallerData/Uninstall"+platform+"Jre*");
            }
        }
        catch (IOException e)
        {
            theError.appendError("Could not store SubInstaller list.", 97);
            theError.setRemedialText("Manually run each SubUninstaller at uninstall time.");
        }
        theError.log();
    }



    public void uninstall(UninstallerProxy theProxy)
        throws InstallException
    {        
        int            i;
        char           readChar;
        // Both lists are filled in order: commands from the log, processes from each start that
        // succeeds.
        Vector         commands = new Vector();
        Vector         processes = new Vector();
        String         uninstaller;
        DataInput      logDataInput;
        int            numCommands;

        try
        {
            logDataInput = theProxy.getLogInput();
            // Reads chars until the count reaches zero; each '*' closes one entry, so a path
            // containing '*' would be split in two.
            numCommands = logDataInput.readInt();
            uninstaller = new String();
	        while (true)
            {
                readChar = logDataInput.readChar();
	            if (readChar == '*')
                {
                    numCommands--;
                    commands.add(uninstaller);
                    if (numCommands != 0)
                        uninstaller = "";
                    else
                        break;
                }
                else
                    uninstaller = uninstaller+readChar;
            }
        }
        catch (Exception e)
        {
            // A read failure abandons the whole step before any process starts.
            System.out.println(e);
            return;
        }

        // We have our commands.  Run each sub-uninstaller silently.
        for (i=0; i<commands.size(); i++)
        {
            try
            {
                // Runs each path as a shell script with the arguments -i silent, with stderr
                // discarded to /dev/null. All scripts are started before any is waited on, so they
                // run at the same time.
                processes.add(new ProcessBuilder("sh", (String) commands.get(i), "-i", "silent").redirectError(new File("/dev/null")).start());
                System.out.println("Start "+commands.get(i));
            }
            catch (IOException e)
            {
                System.out.println("Could not run "+commands.get(i)+"\n("+e.getMessage()+")");
            }
        }

        // Now we wait for those processes to finish.
        try
        {
            // waitFor blocks on each process in start order and prints its exit code; an interrupt
            // or other exception stops waiting on the rest.
            for (i=0; i<processes.size(); i++)
                System.out.println(commands.get(i)+" finished with code "+((Process)processes.get(i)).waitFor());
        }
        catch (Exception e)
        {
            System.out.println(e);
        }        
    }


    public String getInstallStatusMessage()
    {
       return "Selected Components";
    }

    public String getUninstallStatusMessage()
    {
       return "Selected Components";
    }

} // End of RunSubUninstallers class.
