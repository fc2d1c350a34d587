/*
 * A static array of byte arrays; the outer array is null until it is assigned.
 */
package unnamed;

/**
 * The map file data of each region in RegionKeys.regionIds, null until it has been read.
 */
public class DrawHelper {

	static byte[][] mapData;
}
