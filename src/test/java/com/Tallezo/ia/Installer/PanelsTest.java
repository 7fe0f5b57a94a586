/*
 * Sets up each graphical panel through Runner.join without showing it, then works its Swing
 * controls as a user would and calls okToContinue. Each test checks the panel's answer, the
 * variables written to the Proxy, and the messages on standard output.
 */
package com.Tallezo.ia.Installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.Proxy;
import com.zerog.ia.api.pub.Runner;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PanelsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	@Rule
	public CapturedOutput out = new CapturedOutput();

	/** Sets the panel up over the settings given, as the stand-in installer does before it shows the panel. */
	private Proxy setUp(CustomCodePanel panel, String... settings) {
		Proxy proxy = new Proxy(panel.getClass().getName(), settings);
		// Join stores the proxy in the panel's field and then calls setupUI with it.
		Runner.join(panel, proxy);
		return proxy;
	}

	/** @return the first component of the type in the container, a button only with the text given */
	private static <T extends Component> T find(Container container, Class<T> type, String text) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			// A button must also match the text, but any other component of the type matches at
			// once, so a null text finds the first text field.
			if (type.isInstance(components[i]) && (!(components[i] instanceof AbstractButton) || ((AbstractButton) components[i]).getText().equals(text)))
				return type.cast(components[i]);
			// Otherwise searches the component's children depth first, returning the first match
			// in component order.
			T found = find((Container) components[i], type, text);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void binChooserPanelRecordsTheCheckedAndTheInstalledPlatforms() throws Exception {
		// A bin.IBM_RISC_UNIX folder in the install directory is expected to yield IBM AIX in
		// ALREADY_INSTALLED.
		folder.newFolder("bin.IBM_RISC_UNIX");
		BinChooserPanel panel = new BinChooserPanel();
		Proxy proxy = setUp(panel, "USER_INSTALL_DIR=" + folder.getRoot());

		find(panel, AbstractButton.class, "Linux").setSelected(true);
		find(panel, AbstractButton.class, "SUN Solaris").setSelected(true);
		assertTrue(panel.okToContinue());
		assertEquals("Linux,SUN Solaris,", proxy.substitute("$CHOSEN_INSTALL_BUNDLE_LIST$"));
		assertEquals(",IBM AIX", proxy.substitute("$ALREADY_INSTALLED$"));
		// Main 162597237, Linux 89658368 and SUN Solaris 99134464
		assertEquals("351390069", proxy.substitute("$DEVELOPER_DISK_SPACE_ADDITIONAL$"));
	}

	@Test
	public void binChooserPanelWantsAPlatform() {
		BinChooserPanel panel = new BinChooserPanel();
		Proxy proxy = setUp(panel);

		// With no platform checked, the panel must refuse to go on and write none of its three
		// variables.
		assertFalse(panel.okToContinue());
		assertTrue(out.toString().contains("No bin directory selected."));
		assertEquals("", proxy.substitute("$CHOSEN_INSTALL_BUNDLE_LIST$$ALREADY_INSTALLED$$DEVELOPER_DISK_SPACE_ADDITIONAL$"));
	}

	@Test
	public void profileSettingPanelSetsMultiUsers() {
		ProfileSettingPanel panel = new ProfileSettingPanel();
		Proxy proxy = setUp(panel);

		// Left untouched, the panel accepts and records MULTI_USERS as 0.
		assertTrue(panel.okToContinue());
		assertEquals("0", proxy.substitute("$MULTI_USERS$"));

		find(panel, AbstractButton.class, "Multi-user Profile").setSelected(true);
		assertTrue(panel.okToContinue());
		assertEquals("1", proxy.substitute("$MULTI_USERS$"));
	}

	@Test
	public void serialNumbersPanelRefusesAnInvalidNumber() {
		SerialNumbersPanel panel = new SerialNumbersPanel();
		Proxy proxy = setUp(panel);

		// nine digits below every kind of serial number
		find(panel, JTextField.class, null).setText("000000001");
		// The number fails validation, so the panel stays and sets neither serial variable.
		assertFalse(panel.okToContinue());
		assertTrue(out.toString().contains("Invalid serial number."));
		assertEquals("", proxy.substitute("$SERIAL_NUMBER$$SERIAL_NUMBER_CLASS$"));
	}
}
