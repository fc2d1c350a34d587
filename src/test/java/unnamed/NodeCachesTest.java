/*
 * Exercises three keyed stores as their callers use them: LruCache filled through
 * DefinitionCache.put, the NodeList2 bucket table of nodes, and HashTable keyed by long with a
 * size limit. Each test fills past capacity or reuses keys, checks which entries remain, and ends
 * with clear. The eviction tests fix the order: the entry used longest ago goes first, and a get
 * counts as a use.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The keyed stores through the calls their users make: the definition caches (LruCache, filled
 * by DefinitionCache.put), the bucket table of nodes (NodeList2) and the model id table
 * (HashTable, as PlayerAppearance.idCache).
 */
class NodeCachesTest {

	@Test
	void lruCachePutGetEvictAtCapacityRemoveClear() {
		LruCache cache = new LruCache(3);
		for (long key = 1; key <= 3; ++key) {
			DefinitionCache.put(cache, "v" + key, key);
		}
		// A fourth put into the three-entry cache evicts key 1, the one put longest ago.
		DefinitionCache.put(cache, "v4", 4);
		assertNull(cache.get(1));
		assertEquals("v2", cache.get(2));
		assertEquals("v3", cache.get(3));
		assertEquals("v4", cache.get(4));

		DefinitionCache.put(cache, "v4b", 4);
		assertEquals("v4b", cache.get(4));
		cache.remove(3);
		assertNull(cache.get(3));
		// Replacing key 4 evicted nothing, and removing 3 freed a place, so putting 5 still leaves
		// 2, the oldest entry, in the cache.
		DefinitionCache.put(cache, "v5", 5);
		assertEquals("v2", cache.get(2));

		cache.clear();
		assertNull(cache.get(2));
		assertNull(cache.get(5));
		// After clear the cache again holds a full three entries.
		for (long key = 10; key < 13; ++key) {
			DefinitionCache.put(cache, "w" + key, key);
		}
		assertEquals("w10", cache.get(10));
	}

	@Test
	void nodeTablePutGetIterateClear() {
		NodeList2 table = new NodeList2(4);
		Node[] nodes = new Node[6];
		for (int i = 0; i < nodes.length; ++i) {
			nodes[i] = new Node();
			// Six nodes in a table of four buckets, so at least one bucket holds more than one
			// node.
			NodeList2.put(table, nodes[i], i * 3L);
		}
		assertSame(nodes[5], NodeList2.get(table, 15L));
		assertSame(nodes[0], table.get(0L));
		assertNull(table.get(4L));
		// Filing a node again moves it under its new key.
		table.put(nodes[1], 100L);
		assertNull(table.get(3L));
		assertSame(nodes[1], table.get(100L));

		Set<Object> walked = new HashSet<>();
		for (Iterator iterator = table.iterator(); iterator.hasNext();) {
			walked.add(iterator.next());
		}
		assertEquals(Set.of((Object[]) nodes), walked);

		table.clear();
		assertFalse(table.iterator().hasNext());
		// clear unlinks every node, leaving its prev null.
		assertNull(nodes[0].prev);
	}

	@Test
	void hashTablePutGetEvictAtCapacityClear() {
		HashTable table = new HashTable(2, ModeFlag.NONE);
		table.put(1L, 10, (byte) 100);
		table.put(2L, 20, (byte) 100);
		assertEquals(10, HashTable.get(table, 1L, -2072033964));
		// With capacity 2 and key 1 just read, key 2 is the entry used longest ago, so the third
		// put evicts it.
		table.put(3L, 30, (byte) 100);
		assertNull(HashTable.get(table, 2L, -2072033964));
		assertEquals(10, HashTable.get(table, 1L, -2072033964));
		assertEquals(30, HashTable.get(table, 3L, -2072033964));

		table.clear((byte) -35);
		assertNull(HashTable.get(table, 1L, -2072033964));
		assertNull(HashTable.get(table, 3L, -2072033964));
	}

	@Test
	void lruCacheEvictsTheEntryUsedLongestAgo() {
		// The definition cache drops the entry used longest ago; a get counts as a use.
		LruCache cache = new LruCache(3);
		DefinitionCache.put(cache, "a", 1);
		DefinitionCache.put(cache, "b", 2);
		DefinitionCache.put(cache, "c", 3);
		cache.get(1);
		cache.get(2);
		DefinitionCache.put(cache, "d", 4);
		DefinitionCache.put(cache, "e", 5);
		// Before d the use order, oldest first, is 3, 1, 2; d evicts 3, e evicts 1, and 2 remains.
		assertNull(cache.get(3));
		assertNull(cache.get(1));
		assertEquals("b", cache.get(2));
	}
}
