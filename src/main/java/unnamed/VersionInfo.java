/*
 * Holds version constants and static accessors that return a RecordHeader's version multiplied by
 * a constant and the lastObject of a SceneObjects; the class cannot be instantiated.
 */
package unnamed;

public class VersionInfo {

	static final int MIN_VERSION = 3;

	public static final String VERSION_FILE_NAME = "version.dat";

	public static int loadedVersion;

	public static final int CURRENT_VERSION = 5;

	public static int loadVersionFromFile(RecordHeader recordheader) {
		return -2074360995 * recordheader.version;
	}

	public static Packet getLastObject(SceneObjects sceneobjects) {
		return sceneobjects.lastObject;
	}

	VersionInfo() throws Throwable {
		throw new Error();
	}
}
