/*
 * One shared static array, null until filled, matched by index with regionIds.
 */
package unnamed;

/**
 * The map ("m") group id of each region in RegionKeys.regionIds, -1 where the archive has none.
 */
public class MapFileIds {

	static int[] ids;
}
