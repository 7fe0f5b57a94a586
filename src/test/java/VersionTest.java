/*
 * Runs version.main with no arguments and expects exactly the running JVM's java.version property
 * on standard output, line end trimmed.
 */
import static org.junit.Assert.assertEquals;

import com.Tallezo.ia.Installer.CapturedOutput;

import org.junit.Rule;
import org.junit.Test;

public class VersionTest {
	@Rule
	public CapturedOutput out = new CapturedOutput();

	@Test
	public void printsTheRunningJavaVersion() {
		version.main(new String[0]);
		assertEquals(System.getProperty("java.version"), out.toString().trim());
	}
}
