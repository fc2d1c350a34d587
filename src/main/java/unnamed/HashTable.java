/*
 * Keeps values in a HashMap keyed by long, each wrapped with a last-use stamp from a shared clock.
 * get and put both restamp the entry through touch. Before adding a new key at capacity, put
 * evicts the entry with the oldest stamp, found by a full scan.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache of at most capacity values by key (PlayerAppearance's model id cache, SceneCache). Each
 * value is held in a SortableEntry stamped at its last use; when a new key comes in at capacity,
 * the entry used longest ago (AgeComparator, by stamp) is dropped first. Every caller passes mode
 * NONE.
 */
public class HashTable {

	final int capacity;

	final Map map;

	final AgeComparator order = new AgeComparator(this);

	/**
	 * Counts the uses of the table; an entry's stamp is the count at its last use.
	 */
	long clock;

	public HashTable(int capacity, ModeFlag mode) {
		this.capacity = capacity;
		// mode is not read; capacity sizes the HashMap and bounds how many keys put keeps.
		this.map = new HashMap(capacity);
	}

	/**
	 * The value under key, or null; a hit marks the entry as just used.
	 */
	public static Object get(HashTable table, long key, int guard) {
		SortableEntry entry = (SortableEntry) table.map.get(key);
		if (entry == null) {
			return null;
		}

		table.touch(entry);
		return entry.value;
	}

	public void put(long key, Integer value, byte guard) {
		SortableEntry entry = (SortableEntry) this.map.get(key);
		if (entry == null) {
			if (this.map.size() >= this.capacity) {
				// Collections.min walks every entry, so each eviction takes time linear in the
				// table size.
				SortableEntry dropped = (SortableEntry) Collections.min(this.map.values(), this.order);
				this.map.remove(dropped.key);
			}

			entry = new SortableEntry(key, value);
			this.map.put(key, entry);
		} else {
			// An existing key keeps its place and never triggers an eviction.
			entry.value = value;
		}

		this.touch(entry);
	}

	/**
	 * Stamps the entry with the next clock value, in the multiplied form that AgeComparator reads.
	 */
	void touch(SortableEntry entry) {
		++this.clock;
		entry.stamp = this.clock * -3713983224303972085L;
	}

	public void clear(byte guard) {
		this.map.clear();
	}

	public void reset(byte guard) {
		// clear and reset do the same thing, and neither rewinds clock.
		this.map.clear();
	}
}
