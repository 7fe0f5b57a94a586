/*
 * Runs each installer action through Runner.run over a fresh Proxy built from NAME=value and HKEY_
 * settings. It then checks the files left in a temporary folder, the variables the action set
 * (read back with substitute), and the messages captured from standard output. Uninstall tests run
 * the same action class twice: install with settings, then uninstall with none. This works because
 * each Proxy keeps its log in a file named after the class in the working directory, so the
 * uninstall reads what the install wrote.
 */
package com.Tallezo.ia.Installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.Proxy;
import com.zerog.ia.api.pub.Runner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ActionsTest {
	/**
	 * Proxy files the text before '=' under its registry map, and getRegistryKeyValue joins key
	 * and value name with a backslash, so this text must match the key plus Path that the action
	 * asks for.
	 */
	private static final String EXCEL_10 = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Office\\10.0\\Excel\\InstallRoot\\Path=";
	private static final String EXCEL_9 = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Microsoft\\Office\\9.0\\Excel\\InstallRoot\\Path=";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	@Rule
	public CapturedOutput out = new CapturedOutput();

	/** Runs the action's install or uninstall step as the stand-in installer does, over the settings given. */
	private Proxy run(CustomCodeAction action, boolean uninstall, String... settings) throws Exception {
		Proxy proxy = new Proxy(action.getClass().getName(), settings);
		// The returned status is dropped; these tests judge the outcome by variables, files and
		// captured output.
		Runner.run(action, uninstall, proxy);
		return proxy;
	}

	private File file(File dir, String name, String text) throws IOException {
		File file = new File(dir, name);
		// Creates missing folders for nested names such as jre/bin/java.exe.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
		return file;
	}

	private String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void deleteFileDeletesTheFileThatIsNamed() throws Exception {
		File doomed = folder.newFile();

		run(new DeleteFile(), false, "DELETE_FILE=" + doomed);
		assertFalse(doomed.exists());
		assertFalse(out.toString().contains("Error"));

		// A second run on the removed file must report error 98; out is cumulative, so the earlier
		// check ran before this message existed.
		run(new DeleteFile(), false, "DELETE_FILE=" + doomed);
		assertTrue(out.toString().contains("Error 98: File does not exist."));
	}

	@Test
	public void findExcelDirFindsTheMacroLibraryOfOffice10() throws Exception {
		File library = folder.newFolder("Office10", "Library");

		// The Path data is the Office10 folder with a trailing separator, and the action is
		// expected to find Library inside it.
		Proxy proxy = run(new FindExcelDir(), false, EXCEL_10 + library.getParent() + File.separator);
		assertEquals(library.getPath(), proxy.substitute("$USER_MAGIC_FOLDER_2$"));
		assertEquals("true", proxy.substitute("$EXCEL_EXISTS$"));
	}

	@Test
	public void findExcelDirFallsBackToOffice9AndTheLanguageVariations() throws Exception {
		Proxy proxy = run(new FindExcelDir(), false);
		// Unset variables substitute to empty, so one call checks that both are unset.
		assertEquals("", proxy.substitute("$USER_MAGIC_FOLDER_2$$EXCEL_EXISTS$"));
		assertFalse(out.toString().contains("Locate Excel Macro Library directory"));

		File makro = folder.newFolder("Office9", "Makro");
		assertEquals(makro.getPath(), run(new FindExcelDir(), false, EXCEL_9 + makro.getParent() + File.separator).substitute("$USER_MAGIC_FOLDER_2$"));

		// An Office10 folder with no library subfolder at all must give error 97 and leave both
		// variables unset.
		proxy = run(new FindExcelDir(), false, EXCEL_10 + folder.newFolder() + File.separator);
		assertTrue(out.toString().contains("Error 97: Could not determine your Microsoft Excel Macro Library directory"));
		assertEquals("", proxy.substitute("$USER_MAGIC_FOLDER_2$$EXCEL_EXISTS$"));
	}

	@Test
	public void findJavaDirFindsTheJreBesideTheExtractor() throws Exception {
		File java = file(folder.getRoot(), "jre/bin/java.exe", "");
		// The extractor folder sits in the temporary root beside jre, where the JRE is expected.
		String extractor = "EXTRACTOR_DIR=" + folder.newFolder("extractor");

		assertEquals(java.getPath(), run(new FindJavaDir(), false, extractor).substitute("$JAVA_BIN_DIR$"));

		java.delete();
		assertEquals("", run(new FindJavaDir(), false, extractor).substitute("$JAVA_BIN_DIR$"));
		assertTrue(out.toString().contains("Error 97: Java VM (" + java + ") not found."));
	}

	@Test
	public void findMapleDirFindsThePlatformDirectoryOnTheServer() throws Exception {
		File platform = folder.newFolder("bin.IBM_INTEL_LINUX");
		String extractor = "EXTRACTOR_DIR=" + folder.newFolder("extractor");

		Proxy proxy = run(new FindMapleDir(), false, extractor, "CLIENT_PLATFORM_DIR=bin.IBM_INTEL_LINUX");
		// The Maple root is expected to be the extractor's parent, and the folder named by
		// CLIENT_PLATFORM_DIR is looked for there.
		assertEquals(folder.getRoot().getPath(), proxy.substitute("$MAPLE_ROOT$"));
		assertEquals(platform.getPath(), proxy.substitute("$MAPLE_APP$"));
		assertFalse(out.toString().contains("aborted"));
	}

	@Test
	public void findMapleDirAbortsWithoutThePlatformDirectory() throws Exception {
		run(new FindMapleDir(), false, "EXTRACTOR_DIR=" + folder.newFolder("extractor"), "CLIENT_PLATFORM_DIR=bin.SUN_SPARC_SOLARIS");

		assertTrue(out.toString().contains("Error 96: Platform-specific directory"));
		assertTrue(out.toString().contains("Fatal Installation Error: Could not find bin.SUN_SPARC_SOLARIS"));
		// Runner.run prints this line only when the action called abortInstallation.
		assertTrue(out.toString().contains("The installation was aborted."));
	}

	@Test
	public void moveExcelPutsAsideTheOldFilesAndRestoresThemAtUninstall() throws Exception {
		File system = folder.newFolder("System");
		File library = folder.newFolder("Library");
		File oldFiles = new File(folder.getRoot(), "Uninstall/OldFiles");
		file(system, "maple.dll", "old maple");
		file(system, "kernel.dll", "not Maple's");
		file(library, "WMIMPLEX.hlp", "old help");

		// UNINSTALL_DIR is the Uninstall folder; the old files are expected under its OldFiles
		// subfolder, split into System and Library.
		run(new MoveExcel(), false, "SYSTEM=" + system, "USER_MAGIC_FOLDER_2=" + library, "UNINSTALL_DIR=" + oldFiles.getParent());
		assertEquals("old maple", read(new File(oldFiles, "System/maple.dll")));
		assertEquals("old help", read(new File(oldFiles, "Library/WMIMPLEX.hlp")));
		assertFalse(new File(system, "maple.dll").exists());
		assertTrue(new File(system, "kernel.dll").exists());

		// A newly installed maple.dll must be overwritten by the saved copy at uninstall.
		file(system, "maple.dll", "new maple");
		run(new MoveExcel(), true);
		assertEquals("old maple", read(new File(system, "maple.dll")));
		assertEquals("old help", read(new File(library, "WMIMPLEX.hlp")));
		assertFalse(oldFiles.exists());
	}

	@Test
	public void runSubUninstallersRunsTheUninstallersOfTheChosenAndInstalledPlatforms() throws Exception {
		File installDir = folder.newFolder("Maple 8");
		File uninstallers = new File(installDir, "UninstallerData");
		String[] ran = {"CommonUninstallerData/UninstallCommon", "FLEXlmUninstallerData/UninstallFLEXlm",
				"LinuxBinUninstallerData/UninstallLinuxBin", "AixJreUninstallerData/UninstallAixJre"};
		// Each script creates a marker named after itself plus .ran and exits with its argument
		// count, so the exit code shows how many arguments it got.
		for (int i = 0; i < ran.length; i++)
			file(uninstallers, ran[i], "touch \"$0.ran\"\nexit $#\n");

		// Linux chosen and IBM AIX already installed should select the Linux bin and AIX JRE
		// uninstallers, along with the common and FLEXlm ones.
		run(new RunSubUninstallers(), false, "CHOSEN_INSTALL_BUNDLE_LIST=Linux,", "ALREADY_INSTALLED=,IBM AIX", "USER_INSTALL_DIR=" + installDir);
		run(new RunSubUninstallers(), true);

		for (int i = 0; i < ran.length; i++)
			assertTrue(ran[i], new File(uninstallers, ran[i] + ".ran").exists());
		// Code 2 means UninstallCommon was given two arguments.
		assertTrue(out.toString().contains("UninstallCommon finished with code 2"));
		assertFalse(out.toString().contains("Error"));
	}

	@Test
	public void runSubUninstallersRefusesAnUnknownComponent() throws Exception {
		// Windows is not a component this action accepts, so error 97 names it.
		run(new RunSubUninstallers(), false, "CHOSEN_INSTALL_BUNDLE_LIST=Linux,Windows,");
		assertTrue(out.toString().contains("Error 97: Invalid component name found: Windows"));
	}

	@Test
	public void setShortcutDirPutsDesktopShortcutsInAMapleFolder() throws Exception {
		String desktop = File.separator + "home" + File.separator + "Desktop";
		// A shortcut folder ending in Desktop is expected to get a Maple 8 subfolder, while the
		// relative name Programs stays as it is.
		assertEquals(desktop + File.separator + "Maple 8", run(new SetShortcutDir(), false, "USER_SHORTCUTS=" + desktop).substitute("$USER_SHORTCUTS$"));
		assertEquals("Programs", run(new SetShortcutDir(), false, "USER_SHORTCUTS=Programs").substitute("$USER_SHORTCUTS$"));
	}

	@Test
	public void uninstallShortcutsDeletesOnlyMaplesShortcuts() throws Exception {
		File shortcuts = folder.newFolder("Maple 8");
		File maple = file(shortcuts, "Maple 8.lnk", "");
		File mint = file(shortcuts, "Mint.lnk", "");
		File mine = file(shortcuts, "Mine.lnk", "");

		run(new UninstallShortcuts(), false, "USER_SHORTCUTS=" + shortcuts);
		assertTrue(maple.exists());
		// Only the uninstall run deletes shortcuts: Maple 8.lnk and Mint.lnk must go while
		// Mine.lnk survives.
		run(new UninstallShortcuts(), true);

		assertFalse(maple.exists());
		assertFalse(mint.exists());
		assertTrue(mine.exists());
	}
}
