/*
 * Tests CustomLoader against a class compiled at run time into a temporary folder that the test
 * JVM's own class path cannot reach, so only the loader can have defined it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CustomLoaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Compiles a class that says hello into a new folder, which is not on the class path. */
	private File compileGreeter() throws IOException {
		File dir = folder.newFolder();
		File source = new File(dir, "Greeter.java");
		Files.write(source.toPath(), "public class Greeter { public String toString() { return \"hello\"; } }".getBytes());
		// With null streams the system compiler uses standard input, output and error; a result of
		// 0 means the source compiled.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), source.getPath()));
		return dir;
	}

	@Test
	public void loadsAClassFromADirectoryOffTheClassPath() throws Exception {
		CustomLoader loader = new CustomLoader(compileGreeter().getPath());
		Class<?> greeter = loader.loadClass("Greeter");

		// The loader being the defining loader shows the class came from the folder, not from a
		// parent loader.
		assertSame(loader, greeter.getClassLoader());
		assertEquals("hello", greeter.newInstance().toString());
	}

	@Test
	public void searchesEachEntryOfThePathInTurn() throws Exception {
		CustomLoader loader = new CustomLoader(folder.newFolder().getPath() + File.pathSeparator + compileGreeter().getPath());

		assertEquals("hello", loader.loadClass("Greeter").newInstance().toString());
		// An unknown name is expected to yield null here rather than a ClassNotFoundException.
		assertNull(loader.loadClass("Nowhere"));
	}
}
