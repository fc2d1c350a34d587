/*
 * Holds the Java version string as a static that other code fills and reads.
 */
package unnamed;

/**
 * The Java version the client runs on; TaskWorker's constructor reads it from the system
 * properties, and the shell's start checks it.
 */
public class SystemInfo {

	public static String javaVersion;
}
