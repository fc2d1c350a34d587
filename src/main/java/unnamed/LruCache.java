/*
 * get, put and remove all find entries through the table. get and put also move an entry to the
 * queue's tail, so the head is always the next one to drop.
 */
package unnamed;

/**
 * A cache of at most capacity values by long key, dropping the least recently used one when a new
 * value comes in at capacity. Each value sits in an entry that is filed in a bucket table (through
 * its Node links) and in the recency queue (through its DoublyLinkedNode links), most recent last.
 * The definition, sprite and model caches are these; DefinitionCache.put stores into one.
 */
public class LruCache {

	/**
	 * The holder of one cached value.
	 */
	static final class Entry extends DoublyLinkedNode {
		Object value;
	}

	int capacity;

	/**
	 * Free slots left: capacity minus the number of entries held.
	 */
	int remaining;

	NodeList2 table;

	NodeList queue = new NodeList();

	public LruCache(int capacity) {
		this.capacity = capacity;
		this.remaining = capacity;

		// The bucket count is the smallest power of two whose double reaches capacity: capacity 64
		// gives 32, and capacity 100 gives 64.
		int buckets = 1;
		while (buckets + buckets < capacity) {
			buckets += buckets;
		}

		this.table = new NodeList2(buckets);
	}

	/**
	 * The value under key, marked as the most recently used, or null.
	 */
	public Object get(long key) {
		Entry entry = (Entry) this.table.get(key);
		if (entry == null) {
			return null;
		}

		// Relinking moves the entry to the tail, marking it most recently used.
		this.queue.linkLast(entry);
		return entry.value;
	}

	/**
	 * Stores value under key, replacing what was there; at capacity the least recently used value
	 * is dropped first.
	 */
	void put(Object value, long key) {
		// Removing first keeps a replaced key from taking two slots.
		this.remove(key);
		if (this.remaining == 0) {
			Entry oldest = (Entry) this.queue.takeHead();
			// The head is the least recently used entry; unlinkNode also takes it out of the
			// table.
			oldest.unlinkNode();
		} else {
			--this.remaining;
		}

		Entry entry = new Entry();
		entry.value = value;
		entry.hash = key;
		NodeList2.put(this.table, entry, key);
		this.queue.linkLast(entry);
	}

	public void remove(long key) {
		Entry entry = (Entry) this.table.get(key);
		if (entry != null) {
			// An entry has to leave both the table and the queue, and its slot is returned to
			// remaining.
			entry.unlinkNode();
			entry.unlink();
			++this.remaining;
		}
	}

	public void clear() {
		this.queue.clearAll();
		this.table.clear();
		this.remaining = this.capacity;
	}

	public void reset() {
		this.clear();
	}
}
