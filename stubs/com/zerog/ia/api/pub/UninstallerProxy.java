// Stands in for InstallAnywhere's API: an action's proxy to the uninstaller.
package com.zerog.ia.api.pub;

import java.io.DataInput;
import java.io.IOException;

public interface UninstallerProxy {
	/** Reads back what the action wrote to getLogOutput() at install. */
	DataInput getLogInput() throws IOException;
}
