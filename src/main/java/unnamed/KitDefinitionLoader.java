/*
 * Serves kit definitions on demand: getKit tries the shared cache, else reads and decodes the file
 * and caches the result, so each id is decoded once until the 64-entry cache drops it. init does
 * not touch the cache and can run before or after lookups.
 */
package unnamed;

/**
 * Loads kit definitions (GlobalState) from group 3 of the config archive (Archives.configArchive)
 * and caches them by id. init counts the kits once the archive is set.
 */
public class KitDefinitionLoader {

	static final int GROUP = 3;

	static LruCache cache = new LruCache(64);

	KitDefinitionLoader() {
	}

	/**
	 * Sets GlobalState.count to the number of kit files in the config archive.
	 */
	public static void init() {
		// The file count is stored scaled; readers of GlobalState.count must multiply by their
		// matching constant to get the plain number back.
		GlobalState.count = ArchiveUtil.fileCount(Archives.configArchive, GROUP, 0) * -1806846013;
	}

	/**
	 * The kit, or null while its file is missing (nothing is cached then, so a later call reads
	 * again). The int is a guard and is not read.
	 */
	static GlobalState getKit(int id, int guard) {
		GlobalState cached = (GlobalState) cache.get(id);
		if (cached != null) {
			return cached;
		}

		byte[] data = Archive.readFile(Archives.configArchive, GROUP, id, -1626650413);
		if (data == null) {
			return null;
		}

		GlobalState kit = new GlobalState();
		kit.decode(new PacketBuffer2(data));
		DefinitionCache.put(cache, kit, id);
		return kit;
	}
}
