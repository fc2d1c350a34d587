package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache of at most capacity values by key (PlayerAppearance's model id cache). Each value is
 * held in a SortableEntry. When a new key comes in at capacity, one entry is dropped first: with
 * mode NONE the one used longest ago (AgeComparator, by stamp), with mode FULL the one used least
 * often (the entry's own order, by priority).
 */
public class HashTable {

	final int capacity;

	final Map map;

	final Comparator order;

	/**
	 * Counts the uses of the table; an entry's stamp is the count at its last use.
	 */
	long clock;

	public HashTable(int capacity, ModeFlag mode) {
		this.capacity = capacity;
		this.map = new HashMap(capacity);
		this.order = mode == ModeFlag.FULL ? Comparator.naturalOrder() : new AgeComparator(this);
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
				SortableEntry dropped = (SortableEntry) Collections.min(this.map.values(), this.order);
				this.map.remove(dropped.key);
			}

			entry = new SortableEntry(key, value);
			this.map.put(key, entry);
		} else {
			entry.value = value;
		}

		this.touch(entry);
	}

	/**
	 * Stamps the entry with the next clock value and counts one more use; both fields are stored
	 * in the multiplied form that SortableEntry and AgeComparator read.
	 */
	void touch(SortableEntry entry) {
		++this.clock;
		entry.stamp = this.clock * -3713983224303972085L;
		entry.priority = (entry.priority * -4853514340487862447L + 1L) * -4777078622399184463L;
	}

	public void clear(byte guard) {
		this.map.clear();
	}

	public void reset(byte guard) {
		this.map.clear();
	}
}
