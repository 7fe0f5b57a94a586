/**
 * Loads a class from a path that is not on the class path, through CustomLoader, and runs its main.
 * java -cp target/classes examples/RunFromPath.java DIRECTORY CLASS [ARGUMENTS ...]
 */
public class RunFromPath {
	public static void main(String[] args) throws Exception {
		Class<?> loaded = new CustomLoader(args[0]).loadClass(args[1]);
		loaded.getMethod("main", String[].class).invoke(null, (Object) java.util.Arrays.copyOfRange(args, 2, args.length));
	}
}
