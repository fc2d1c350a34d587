/*
 * Keeps the landscape file ids in one static array, indexed by each region's place in the list.
 */
package unnamed;

/**
 * Landscape ("l") file ids of the regions an instance rebuild lists, in region order
 * (ResampleSorter.loadMapRegions).
 */
public class RegionFileIds {
	static int[] fileIds;

	RegionFileIds() {
	}
}
