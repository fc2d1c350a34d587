/*
 * Holds one shared directory for local files, chosen once from a system property or a folder under
 * user.home.
 */
package unnamed;

import java.io.File;

/**
 * Where the client keeps its local files (Network.instance.directory): AudioPreferences saves its
 * preferences there. The setting client.directory names it; by default a folder in the user's
 * home.
 */
public class Network {

	/**
	 * The property is read when the class first loads, so setting client.directory after that has
	 * no effect on instance.
	 */
	public static Network instance = new Network(new File(System.getProperty("client.directory", System.getProperty("user.home") + File.separator + ".unnamed-client")));

	public final File directory;

	Network(File directory) {
		this.directory = directory;
	}
}
