/*
 * One shared static array, null until filled, matched by index with regionIds.
 */
package unnamed;

/**
 * The landscape ("l") group id of each region in RegionKeys.regionIds, -1 where the archive has
 * none.
 */
public class LandscapeFileIds {

	static int[] ids;
}
