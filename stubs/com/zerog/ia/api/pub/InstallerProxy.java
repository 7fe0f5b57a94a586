// Stands in for InstallAnywhere's API: an action's proxy to the installer at install time.
package com.zerog.ia.api.pub;

import java.io.DataOutput;

public interface InstallerProxy {
	/** Puts each variable's value in place of $NAME$, the file separator in place of $/$. */
	String substitute(String text);

	void setVariable(String name, String value);

	Object getService(Class service);

	/** Where an action keeps what its uninstall reads back. */
	DataOutput getLogOutput();

	void abortInstallation(int code);
}
