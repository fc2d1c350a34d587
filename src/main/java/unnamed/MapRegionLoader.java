/*
 * The loop reads four arrays at the same index, so the TerrainFiles, ArchiveGroupIds and
 * RegionFileIds arrays must be at least as long as scratchArray.
 */
package unnamed;

/**
 * Reads the map and landscape files of the regions an instance rebuild listed for a world view
 * (ResampleSorter.loadMapRegions collects their group ids in SocialManager.scratchArray and
 * RegionFileIds.fileIds), from the maps archive into TerrainFiles.terrainFiles and
 * ArchiveGroupIds.landscapeFiles. A file not in yet stays null and is read on a later call.
 */
public class MapRegionLoader {

	static void applyRegions(Packet packet, int guard) {
		// Without the archive or the id list there is nothing to read, so the call does nothing.
		if (MapAnchor.cache == null || SocialManager.scratchArray == null) {
			return;
		}
		for (int i = 0; i < SocialManager.scratchArray.length; ++i) {
			// Filled slots are skipped, and so are negative ids; only empty slots with an id are
			// read.
			if (TerrainFiles.terrainFiles[i] == null && SocialManager.scratchArray[i] >= 0) {
				TerrainFiles.terrainFiles[i] = Archive.readFile(MapAnchor.cache, SocialManager.scratchArray[i], 0, 0);
			}
			if (ArchiveGroupIds.landscapeFiles[i] == null && RegionFileIds.fileIds[i] >= 0) {
				ArchiveGroupIds.landscapeFiles[i] = Archive.readFile(MapAnchor.cache, RegionFileIds.fileIds[i], 0, 0);
			}
		}
	}
}
