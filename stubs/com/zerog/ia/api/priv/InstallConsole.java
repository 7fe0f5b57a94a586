// Stands in for InstallAnywhere: its text-mode install.
package com.zerog.ia.api.priv;

import com.zerog.ia.api.pub.CustomCodeConsoleProxy;

public class InstallConsole {
	/** The proxy of the console action that runs now. */
	public static CustomCodeConsoleProxy cccp;
}
