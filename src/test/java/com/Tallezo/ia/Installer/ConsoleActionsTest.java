/*
 * Drives the text-mode actions by feeding typed answers through System.in and running them with
 * Runner.run. It then checks the variables they set and the output of their prompts. ConsoleUtils
 * reads the answers line by line, and an answer of back raises PreviousRequestException, which
 * Runner.run turns into status 1.
 */
package com.Tallezo.ia.Installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.CustomCodeConsoleAction;
import com.zerog.ia.api.pub.Proxy;
import com.zerog.ia.api.pub.Runner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConsoleActionsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	@Rule
	public CapturedOutput out = new CapturedOutput();

	/**
	 * Exit status of the last answer call: 1 when the action was sent back, otherwise 0 or an
	 * abort code.
	 */
	private int status;

	/** Runs the console action as the stand-in installer does, with the answers typed on standard input. */
	private Proxy answer(CustomCodeConsoleAction action, String answers, String... settings) throws Exception {
		InputStream keyboard = System.in;
		// This must come before new Proxy, because the proxy's ConsoleUtils wraps System.in when
		// it is built, so a later swap would go unread.
		System.setIn(new ByteArrayInputStream(answers.getBytes()));
		try {
			Proxy proxy = new Proxy(action.getClass().getName(), settings);
			status = Runner.run(action, false, proxy);
			return proxy;
		} finally {
			// Restores the real input even when the action throws, for example on running out of
			// answers.
			System.setIn(keyboard);
		}
	}

	@Test
	public void binChooserConsoleRecordsTheChosenAndTheInstalledPlatforms() throws Exception {
		folder.newFolder("bin.IBM_RISC_UNIX");

		// The answers 5 and 6 become choice indices 4 and 5, and the bin.IBM_RISC_UNIX folder
		// under the install directory marks IBM AIX as already installed.
		Proxy proxy = answer(new BinChooserConsole(), "5,6\n", "USER_INSTALL_DIR=" + folder.getRoot(), "EXTRACTOR_EXECUTABLE=setup.bin");
		assertEquals("Linux,SUN Solaris,", proxy.substitute("$CHOSEN_INSTALL_BUNDLE_LIST$"));
		assertEquals(",IBM AIX", proxy.substitute("$ALREADY_INSTALLED$"));
		// Main 162597237, Linux 89658368, SUN Solaris 99134464 and the extractor 108003328
		assertEquals("459393397", proxy.substitute("$DEVELOPER_DISK_SPACE_ADDITIONAL$"));
	}

	@Test
	public void licenseManagerConsoleTakesTheServerName() throws Exception {
		assertEquals("lm.example.com", answer(new LicenseManagerConsole(), "lm.example.com\n").substitute("$LICENSE_MANAGER_SERVER$"));
	}

	@Test
	public void locateBinaryConsoleAsksAgainUntilTheFileCanBeRead() throws Exception {
		File binary = folder.newFile("maple8.bin");

		Proxy proxy = answer(new LocateBinaryConsole(), folder.getRoot() + "\n" + binary + "\n", "INSTALLER_PLATFORM=LINUX");
		assertEquals(binary.getAbsolutePath(), proxy.substitute("$LINUX_INSTALLER$"));
		assertTrue(out.toString().contains("Invalid file!"));
	}

	@Test
	public void serialNumbersConsoleRefusesInvalidNumbersUntilTheUserGoesBack() throws Exception {
		// too short, not a number, and nine digits below every kind of serial number
		Proxy proxy = answer(new SerialNumbersConsole(), "12345\nabcdefghi\n000000001\nback\n");

		// Three refusals split the output into four pieces; the count holds because more text
		// follows the last refusal, and split drops trailing empty pieces.
		assertEquals(3, out.toString().split("Invalid serial number!").length - 1);
		assertEquals(1, status);
		assertEquals("", proxy.substitute("$SERIAL_NUMBER$$SERIAL_NUMBER_CLASS$"));
	}
}
