/*
 * Keeps one static array of byte arrays that other classes read and replace.
 */
package unnamed;

/**
 * The map file data of the secondary region set, which SettingsSnapshot saves and puts back.
 */
public class ByteSources {

	static byte[][] secondaryByteSource;
}
