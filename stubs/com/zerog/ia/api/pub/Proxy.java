// Stands in for InstallAnywhere: the one proxy behind every proxy and service that the custom code asks
// the installer for, over one store of variables.
package com.zerog.ia.api.pub;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Proxy implements InstallerProxy, UninstallerProxy, CustomCodePanelProxy, CustomCodeConsoleProxy,
		SimpleRegistryManager, InstallerResources {
	private static final Pattern VARIABLE = Pattern.compile("\\$([^$]*)\\$");

	private Map<String, String> variables = new TreeMap<String, String>();
	private Map<String, String> registry = new HashMap<String, String>();
	private File log;
	private ConsoleUtils console = new ConsoleUtils();
	Integer abortCode;

	/**
	 * @param className the custom code class; its install log is kept in the working directory under its name
	 * @param settings NAME=value sets a variable, HKEY_...\ValueName=data a registry value
	 */
	public Proxy(String className, String[] settings) {
		log = new File(className + ".log");
		for (int i = 0; i < settings.length; i++) {
			int equals = settings[i].indexOf('=');
			(settings[i].startsWith("HKEY_") ? registry : variables).put(settings[i].substring(0, equals), settings[i].substring(equals + 1));
		}
	}

	public String substitute(String text) {
		Matcher m = VARIABLE.matcher(text);
		StringBuffer result = new StringBuffer();
		while (m.find()) {
			String value = m.group(1).equals("/") ? File.separator : variables.get(m.group(1));
			m.appendReplacement(result, Matcher.quoteReplacement(value == null ? "" : value));
		}
		m.appendTail(result);
		return result.toString();
	}

	public void setVariable(String name, String value) {
		variables.put(name.replace("$", ""), value);
	}

	public Object getService(Class service) {
		if (service == CustomError.class)
			return new CustomError();
		if (service == ConsoleUtils.class)
			return console;
		return service.isInstance(this) ? this : null;
	}

	public DataOutput getLogOutput() {
		try {
			return new DataOutputStream(new FileOutputStream(log));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public DataInput getLogInput() throws IOException {
		return new DataInputStream(new FileInputStream(log));
	}

	public void abortInstallation(int code) {
		abortCode = Integer.valueOf(code);
	}

	public Object getRegistryKeyValue(String key, String valueName) {
		return registry.get(key + "\\" + valueName);
	}

	public boolean setChosenInstallBundles(String list) {
		setVariable("$CHOSEN_INSTALL_BUNDLE_LIST$", list);
		return true;
	}

	/** Prints every variable as NAME=value, one a line, sorted. */
	void printVariables() {
		for (Iterator<Map.Entry<String, String>> i = variables.entrySet().iterator(); i.hasNext(); ) {
			Map.Entry<String, String> variable = i.next();
			System.out.println(variable.getKey() + "=" + variable.getValue());
		}
	}
}
