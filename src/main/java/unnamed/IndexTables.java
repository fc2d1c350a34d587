/*
 * Holds one shared array of region ids, null until assigned.
 */
package unnamed;

/**
 * The region ids of the secondary region set (the regions of a world entity's view), which
 * ResampleSorter.loadMapRegions lists and SettingsSnapshot saves and puts back.
 */
public class IndexTables {

	static int[] secondaryIndexTable;
}
