/*
 * At install time, sends desktop shortcuts into a subfolder by rewriting $USER_SHORTCUTS$ when its
 * path ends in Desktop; uninstall does nothing.
 */
package com.Tallezo.ia.Installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class SetShortcutDir
    extends CustomCodeAction
{
    public void install( InstallerProxy theProxy )
        throws InstallException
    {        
        String        path;

        // Put shortcuts on the desktop into a "Maple 8" folder.
        path = theProxy.substitute("$USER_SHORTCUTS$");
        // Only a path ending exactly in Desktop is changed, so one with a trailing separator is
        // left as it is; a path ending in /Desktop becomes /Desktop, a separator and the subfolder
        // name.
        if (path.endsWith("Desktop"))
            theProxy.setVariable("$USER_SHORTCUTS$", path+File.separator+"Maple 8");
    }


    /**
     * install changes only an installer variable, so there is nothing here to undo.
     */
    public void uninstall( UninstallerProxy theProxy )
            throws InstallException
    {
    }


    public String getInstallStatusMessage()
    {
       return "";
    }


    public String getUninstallStatusMessage()
    {
       return "";
    }

} // End of SetShortcutDir class.
