/*
 * Moves a fixed set of older library and add-in files out of the system directory and a second
 * user folder into OldFiles/System and OldFiles/Library under the uninstall directory. On
 * uninstall it moves them back. install records the four directory paths in the action's log
 * stream, and uninstall reads them back in the same order, so the two methods must agree on that
 * layout. Files that are absent are skipped on both sides.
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

public class MoveExcel
    extends CustomCodeAction
{
    /**
     * Names are appended straight onto directory strings that already end in a separator; install
     * and uninstall walk these same arrays, so the entries decide both what is saved and what is
     * restored.
     */
    private String[] filesFromSystem   = {"maple.dll", "maplec.dll", "nag.dll", "WMIMPLEX.dll"};	 // These are files to move from the System directory to OldFiles/System.
    private String[] filesFromMacroLib = {"WMIMPLEX.cnt", "WMIMPLEX.hlp", "wmimplex.XLA"};	// These are files to move from the $USER_MAGIC_FOLDER_2$ directory to
															// the OldFiles/Library directory.

    public void install( InstallerProxy theProxy )
        throws InstallException
    {        
        CustomError   theError;
        DataOutput    uninstallData;
        int           i;
        String        systemDir;
        String        macrolibDir;
        String        oldSystemDir;
        String        oldMacrolibDir;                
        File          originFile;
        File          system;
        File          macrolib;
        
        theError = (CustomError) theProxy.getService(CustomError.class);
        theError.setLogDescription("Remove previous Excel dll's.");
                
        // Each directory string gets a trailing separator so a file name can be joined by plain
        // concatenation.
        systemDir = theProxy.substitute("$SYSTEM$")+File.separatorChar;
        macrolibDir = theProxy.substitute("$USER_MAGIC_FOLDER_2$")+File.separatorChar;
        oldSystemDir = theProxy.substitute("$UNINSTALL_DIR$")+File.separatorChar+"OldFiles"+File.separatorChar+"System"+File.separatorChar;        
        oldMacrolibDir = theProxy.substitute("$UNINSTALL_DIR$")+File.separatorChar+"OldFiles"+File.separatorChar+"Library"+File.separatorChar;
        
        // Let's build those dir's        
        system = new File(oldSystemDir);
        macrolib = new File(oldMacrolibDir);
        system.mkdirs();
        macrolib.mkdirs();                

        // Now let's do our renaming.
        for (i=0; i<filesFromSystem.length; i++)
        {            
            originFile = new File(systemDir+filesFromSystem[i]);
	    // Only existing regular files are moved, so a missing name is skipped silently and the
	    // loop works where the older files never existed.
	    if (originFile.isFile())
	      {
		originFile.renameTo(new File(oldSystemDir+filesFromSystem[i]));
		System.out.println(systemDir+filesFromSystem[i]+" -> "+oldSystemDir+filesFromSystem[i]);
	      }
        }

        for (i=0; i<filesFromMacroLib.length; i++)
        {            
            originFile = new File(macrolibDir+filesFromMacroLib[i]);
	    if (originFile.isFile())
	      {
		originFile.renameTo(new File(oldMacrolibDir+filesFromMacroLib[i]));
		System.out.println(macrolibDir+filesFromMacroLib[i]+" -> "+oldMacrolibDir+filesFromMacroLib[i]);
	      }
        }
                

        // Now let's set up to uninstall
        uninstallData = theProxy.getLogOutput();
        try
        {
            uninstallData.writeInt(oldSystemDir.length());
            uninstallData.writeChars(oldSystemDir);
            uninstallData.writeInt(systemDir.length());
            uninstallData.writeChars(systemDir);
            uninstallData.writeInt(oldMacrolibDir.length());
            uninstallData.writeChars(oldMacrolibDir);
            uninstallData.writeInt(macrolibDir.length());
            uninstallData.writeChars(macrolibDir);
        }
        catch (IOException e)
        {
            // The error is only appended and logged; the install goes on and any files already
            // moved stay under OldFiles.
            theError.appendError("Could not store directory information; there was an IO error.", 97);
        }
        theError.log();
    }


    public void uninstall(UninstallerProxy theProxy)
        throws InstallException
    {
        int        i;
        // Each path starts empty and grows one char at a time from the log, so each loop must read
        // exactly the count written before it.
        String     systemDir = new String();
        String     macrolibDir = new String();
        String     oldSystemDir = new String();
        String     oldMacrolibDir = new String();
        int        stringSize;
        DataInput  logInput;		
        File       tmp;		
        File       tmp2;		
        File       oldSysdir;		
        File       oldLibdir;		
        File       parentdir;		
                

        try
        {                        
            logInput = theProxy.getLogInput();
                        
            // Reads the four length-prefixed strings in the order install wrote them: old system,
            // system, old library, library.
            stringSize = logInput.readInt();
            for (i=0; i<stringSize; i++)
                oldSystemDir = oldSystemDir+logInput.readChar();
            
	    stringSize = logInput.readInt();
            for (i=0; i<stringSize; i++)
                systemDir = systemDir+logInput.readChar();

            stringSize = logInput.readInt();
            for (i=0; i<stringSize; i++)
                oldMacrolibDir = oldMacrolibDir+logInput.readChar();

            stringSize = logInput.readInt();
            for (i=0; i<stringSize; i++)
                macrolibDir = macrolibDir+logInput.readChar();                
        }
        catch (Exception e)
        {
            // On any read failure nothing is restored and the saved files remain under OldFiles.
            System.out.println(e);
            return;
        }    	
    	
        // Each saved file replaces whatever now sits at its original path, so the copy from before
        // install comes back.
        for (i=0; i<filesFromSystem.length; i++)
        {            
            tmp = new File(oldSystemDir+filesFromSystem[i]);
	    if (tmp.isFile())
	      {
		tmp2 = new File(systemDir+filesFromSystem[i]);
		if (tmp2.isFile())	// renameTo won't replace an existing file.
		  {
		    tmp2.delete();	// The saved file takes its place.
		  }
		tmp.renameTo(tmp2);
		System.out.println(oldSystemDir+filesFromSystem[i]+" -> "+systemDir+filesFromSystem[i]);
	      }
        }

        for (i=0; i<filesFromMacroLib.length; i++)
        {            
            tmp = new File(oldMacrolibDir+filesFromMacroLib[i]);
	    if (tmp.isFile())
	      {
		tmp2 = new File(macrolibDir+filesFromMacroLib[i]);
		if (tmp2.isFile())	// renameTo won't replace an existing file.
		  {
		    tmp2.delete();	// The saved file takes its place.
		  }
		tmp.renameTo(tmp2);
		System.out.println(oldMacrolibDir+filesFromMacroLib[i]+" -> "+macrolibDir+filesFromMacroLib[i]);
	      }
        }

    	
	// parentdir is OldFiles, the common parent of both saved directories. File.delete removes a
	// directory only when it is empty, so each delete quietly fails while anything remains inside.
	// The children must be deleted before the parent.
	oldSysdir = new File(oldSystemDir);
	oldLibdir = new File(oldMacrolibDir);
	parentdir = new File(oldSysdir.getParent());
    	
	oldSysdir.delete();
	oldLibdir.delete();
	parentdir.delete();
    }


    public String getInstallStatusMessage()
    {
       return "Removing any DLLs from previous versions";
    }

    public String getUninstallStatusMessage()
    {
       return "Restoring DLLs from previous versions";
    }


} // End of MoveExcel class.
