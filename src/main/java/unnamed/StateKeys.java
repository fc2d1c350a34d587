/*
 * Holds the world map archive's group names and one static table of region bytes.
 */
package unnamed;

/**
 * Names in the world map archive: the groups holding each map's area file (mapArchiveKey), icon
 * file (configKey) and icon layer image (iconKey), the map's name being the file's name in each.
 * Also the landscape file data of the secondary region set (secondaryByteTable), which
 * SettingsSnapshot saves and puts back.
 */
public class StateKeys {

	/**
	 * The names are static but not final, so other code can reassign them.
	 */
	static String mapArchiveKey = "area";

	static String configKey = "icons";

	static String iconKey = "layer";

	static byte[][] secondaryByteTable;
}
