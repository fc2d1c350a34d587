/*
 * Looks definitions up in a 64-entry cache, reading and decoding the file only on a miss, and
 * provides a small integer interpolation helper.
 */
package unnamed;

/**
 * Loads item definitions from group 10 of the config archive (Archives.configArchive) and caches
 * them by id; a missing file gives a default definition, cached like a read one. The class is
 * also the type of a tile's paint (Tile2.sceneTilePaint) and holds the linear step that
 * AreaSound's noise sampling uses.
 */
public class ItemDefinitionLoader {

	static final int GROUP = 10;

	static LruCache cache = new LruCache(64);

	ItemDefinitionLoader() {
	}

	/**
	 * The int is a guard and is not read.
	 */
	static ItemDefinition get(int id, int guard) {
		ItemDefinition cached = (ItemDefinition) cache.get(id);
		if (cached != null) {
			return cached;
		}

		// A missing file leaves data null, and the definition keeps its defaults.
		byte[] data = Archive.readFile(Archives.configArchive, GROUP, id, -1626650413);
		ItemDefinition definition = new ItemDefinition();
		if (data != null) {
			definition.decode(new PacketBuffer2(data));
		}

		// Defaults are cached too, so a missing id is not read again while it stays in the cache.
		DefinitionCache.put(cache, definition, id);
		return definition;
	}

	/**
	 * The value fraction of scale of the way from a to b: 0 gives a, scale gives b. The byte is a
	 * guard and is not read.
	 */
	static int interpolate(int a, int b, int fraction, int scale, byte guard) {
		// Example: a 10, b 20, fraction 1, scale 4 gives (30 + 20) / 4 = 12. Integer division
		// truncates, and a scale of 0 throws ArithmeticException.
		return (a * (scale - fraction) + b * fraction) / scale;
	}
}
