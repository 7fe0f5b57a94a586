// Stands in for InstallAnywhere's API: a panel's proxy to the installer's variables and services.
package com.zerog.ia.api.pub;

public interface CustomCodePanelProxy {
	String substitute(String text);

	void setVariable(String name, String value);

	Object getService(Class service);
}
