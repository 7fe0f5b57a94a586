// Stands in for InstallAnywhere's API: a console action's proxy to the installer's variables and services.
package com.zerog.ia.api.pub;

public interface CustomCodeConsoleProxy {
	String substitute(String text);

	void setVariable(String name, String value);

	Object getService(Class service);
}
