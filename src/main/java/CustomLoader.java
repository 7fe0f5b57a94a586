import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Hashtable;

/**
 * Class providing custom class loading, adapted to find/load classes in user-supplied paths.
 */

public class CustomLoader extends ClassLoader {
	/**
	 * Maps a class name to the Class this loader defined; only classes read from the class path
	 * are stored, never system classes.
	 */
	private Hashtable _cache = new Hashtable(); //the class cache
	private String _pathBase; //the class path
	
	/**
	 * Stays null when the log file cannot be opened, and logWrite then writes nothing.
	 */
	private DataOutputStream _debug = null; //the debug stream

	/**
	 * Default Constructor.
	 */
	public CustomLoader() {
		// Logging is opened before setClassPath so that the path being set is also logged. The
		// file is created in the working directory and truncated on each construction.
		enableLogging("CustomLoader.debug");
		// If java.class.path is null or empty, the path base stays null.
		setClassPath(System.getProperty("java.class.path"));
	}

	/**
	 * Constructs a CustomLoader with a specific class path.
	 * @param classPath the path containing the classes to be loaded.
	 **/
	public CustomLoader(String classPath) {
		enableLogging("CustomLoader.debug");
		setClassPath(classPath);
	}

	/**
	 * Converts dot notation to slash notation
	 * @param	   s		The string to convert
	 */
	public static String dotToSlash(String s) {
		// Only the first character of file.separator is used; for example, "a.b.C" becomes "a/b/C"
		// on Unix.
		return s.replace('.', System.getProperty("file.separator").charAt(0));
	}

	/**
	 * Enable logging
	 * @param	   file		the name of the file to log to
	 */
	private void enableLogging(String file) {
		try {
			FileOutputStream f = new FileOutputStream(file);
			_debug = new DataOutputStream(f);
		} catch (Exception e) {
			_debug = null;
		}
	}

	/**
	 * Gets the class cache.
	 * @return the cache
	 */
	protected Hashtable getCache() {
		return _cache;
	}

	/**
	 * Gets the class path.
	 */
	public String getClassPath() {
		return _pathBase;
	}

	/**
	 * Gets the path base.
	 * @return the path base
	 */
	protected String getPathBase() {
		return _pathBase;
	}

	/**
	 * Loads a class with the specified name.
	 * @param name the name of the class.
	 * @param resolveIt boolean to decide whether it resolves the class or not
	 * @return the requested class instance, or null if no class file was found in the class path.
	 * @exception ClassNotFoundException if the class file found is not a valid class.
	 */
	public Class loadClass(String name, boolean resolveIt) throws ClassNotFoundException {
		Class result;
		byte classData[];

		// A class defined earlier is returned from the cache without reading its file again.
		result = (Class) getCache().get(name);
		if (result == null) {
				try {
					// System classes take priority. They return here directly, so they are neither
					// cached nor resolved, even when resolveIt is true.
					return findSystemClass(name);
				} catch (Exception e) {
					try {
						//set className to .class
						String className = dotToSlash(name) + ".class";
						logWrite("Class file: " + className);

						//read in bytes with the name of the class
						classData = loadClassData(getPathBase(), className);

						// A class found in no path entry gives null, not ClassNotFoundException.
						if (classData == null) {
							return null;
						} else {
							logWrite("File size: " + classData.length);
						}
						
						//Create a class object from the bytes
						result = defineClass(name, classData, 0, classData.length);
						
						logWrite("Class defined: " + name);
						
						//store the class in the cache
						getCache().put(name, result);
					} catch (ClassFormatError cfe) {
						// Only a malformed class file is turned into ClassNotFoundException; other
						// errors propagate.
						throw new ClassNotFoundException(name); 
					}
				}
		}
		//resolve the class, for class and referenced classes
		if (resolveIt) {
			resolveClass(result);
		}
		
		return result;
	}

	/**
	 * Reads in a class from a class path and class name
	 * @param	path		list of directories to search
	 * @param	className	The name of the class to read in
	 * @return 				A byte array containing the class bytes
	 */
    private byte[] loadClassData(String path, String className) {
        int index, lastIndex = 0;
        FileInputStream fin;
        byte data[];

		/*loop through path, looking for directories
		  with the Class in them*/
        do {
            // Finds the next path.separator at or after lastIndex; -1 means the current entry is
            // the last one.
            index = path.indexOf(System.getProperty("path.separator"),lastIndex);
            logWrite("Index : " + lastIndex + " .. " + index);
            
            
            String fileName;
            if (index > 0)
				fileName = path.substring(lastIndex,index);
			else
				fileName = path.substring(lastIndex, path.length());
            
            //attempt to open class file on current class path
            try {   
               //build the file's name
                  fileName = fileName + System.getProperty("file.separator") + className;
                  logWrite("FileName: " + fileName);

				//read in all file bytes
                  File file = new File(fileName);
                  fin = new FileInputStream(fileName);
                  try {
                      // The buffer is sized from File.length, and the cast limits it to the int
                      // range.
                      data = new byte[(int) file.length()];
                      fin.read(data,0,(int) file.length());
                  } finally {
                      fin.close();
                  }
				  
                  // The first entry holding a readable file wins, and later entries are not tried.
                  return data;
            } catch (Exception e) {
               //If we failed, either we got to the end/have not found yet
               if (index < 0) {
                  //there arent any more paths
                  return null;
               } else {
                  // Any failure, including a missing file, moves on to the entry after this
                  // separator.
                  lastIndex = index+1;
                  if (index <= 0) {
                     //there arent any more separators
                     return null;
                  }
               }
            }
		} while (true);
    }

	/**
	 * Logs the specified message for debugging purposes
	 * @param message the message to be written.
	 */
	private void logWrite(String message) {
		// Logging is best effort, and write errors are swallowed.
		if (_debug == null) {
			return;
		}
		try {
			_debug.writeBytes(message + "\n");
		} catch (Exception e) { }
	}

	/**
	 * Sets the class path; null or empty values are ignored.
	 * @param s the class path.
	 */
	public void setClassPath(String s) {
		// A null or empty value keeps the previous path.
		if (s != null && !s.equals("")) {
			this._pathBase = s;
			logWrite("setClassPath: " + s);
		}
	}
}
