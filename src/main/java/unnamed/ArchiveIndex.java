/*
 * Caches one archive's group records in a map keyed by group id. A miss is filled by asking the
 * archive's store through AssetLoader; delivered bytes land in Archive.loaded and from there in
 * entries.
 */
package unnamed;

import java.util.HashMap;

/**
 * The groups of one Archive read so far, by group id. loadEntry reads a group that is not held yet
 * through the archive. CacheIterator (which nothing makes) reads entries, loadEntry and size.
 */
public class ArchiveIndex {

	final Archive archive;

	final HashMap<Integer, CacheEntry> entries = new HashMap<Integer, CacheEntry>();

	ArchiveIndex(Archive archive) {
		this.archive = archive;
	}

	/**
	 * The held group, else the group read now from the archive's store (through AssetLoader),
	 * else null. guard is not read.
	 */
	CacheEntry loadEntry(int id, int guard) {
		CacheEntry entry = entries.get(id);
		if (entry == null) {
			AssetLoader.fetchAsync(id, archive.store, archive);
			// Looked up again after the fetch, so a record delivered during the call is returned
			// at once; otherwise the result is null and a later call asks again.
			entry = entries.get(id);
		}
		return entry;
	}

	/**
	 * One past the highest group id in the archive's table; 0 while the table is not in. guard is
	 * not read.
	 */
	int size(byte guard) {
		if (!archive.tableReady())
			return 0;
		// The result bounds the ids rather than counting groups: e.g. group ids 0, 3 and 9 give
		// 10, not 3.
		int size = 0;
		for (int id : archive.groupIds)
			size = Math.max(size, id + 1);
		return size;
	}
}
