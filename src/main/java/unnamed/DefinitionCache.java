/*
 * Two small helpers for cache misses: put forwards to LruCache.put, and load reads one archive
 * file and decodes it as a sprite.
 */
package unnamed;

/**
 * Helpers that the definition loaders call on a cache miss: load reads a sprite file from an
 * archive, put stores what was loaded in the LruCache.
 */
public class DefinitionCache {

	/**
	 * Stores value under key in cache, dropping the least recently used entry at capacity.
	 */
	public static void put(LruCache cache, Object value, long key) {
		cache.put(value, key);
	}

	/**
	 * The sprite in file of group in archive, or null while the file is not there.
	 */
	public static Sprite load(Archive archive, int group, int file, byte guard) {
		byte[] data = Archive.readFile(archive, group, file, 0);
		// Returning early means Tile2.decodeSprite is never handed null.
		if (data == null) {
			return null;
		}

		return Tile2.decodeSprite(data, 0);
	}
}
