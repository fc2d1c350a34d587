/*
 * Holds one byte array of terrain data per region in a shared static.
 */
package unnamed;

/**
 * Terrain file data of the regions an instance rebuild lists, one per region, filled as the files
 * arrive (ResampleSorter.loadMapRegions sizes it).
 */
public class TerrainFiles {
	static byte[][] terrainFiles;

	TerrainFiles() {
	}
}
