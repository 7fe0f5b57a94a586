/**
 * Prints the running JVM's java.version property to standard output.
 */
class   version{

  public static void main(String[] args){

    String version = System.getProperty("java.version");
    System.out.println(version);
    }


}
