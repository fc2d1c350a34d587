/*
 * One static array of byte arrays, indexed by region slot, null until assigned.
 */
package unnamed;

/**
 * The landscape file of each region, one slot per region id that ResampleSorter collects.
 */
public class ArchiveGroupIds {

	static byte[][] landscapeFiles;
}
