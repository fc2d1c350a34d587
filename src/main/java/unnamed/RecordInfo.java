/*
 * Delegates to NodeList2.put, filing the entry under the given long key.
 */
package unnamed;

/**
 * Files a cache entry in a node table under its key (RegionLoader).
 */
public class RecordInfo {

	static void linkNode(NodeList2 table, TileCacheEntry entry, long key) {
		NodeList2.put(table, entry, key);
	}
}
