/*
 * Files nodes by long key into power-of-two buckets, each a circular ring around its own sentinel.
 * get masks the key to pick a bucket and scans that ring, and put goes through
 * TextEditor.insertNode. head resets the walk, and advance steps through one ring and then on to
 * the next non-empty bucket. The walk keeps cursorIndex and current between calls, so only one
 * walk can run at a time on a table.
 */
package unnamed;

import java.util.Iterator;

/**
 * The bucket hash table of nodes by long key. Each bucket is a ring whose array entry is its
 * sentinel; key & (size - 1) picks the bucket, so size is a power of two. The files reach it under
 * several names (LruCache2, NodeArray, NodeHashTable, NodeTable); the scene's object and actor
 * tables, the item containers, the tile cache and the tower table are all one of these.
 * cursorIndex and current are the walk that advance (after head) hands out node by node.
 */
public class NodeList2 implements Iterable {

	Node[] nodes;

	int size;

	int cursorIndex = 0;

	Node current;

	public NodeList2(int size) {
		this.size = size;
		// Each sentinel starts linked to itself, so an empty bucket is a sentinel whose next is
		// itself and the scans need no null checks.
		this.nodes = new Node[size];
		for (int i = 0; i < size; ++i) {
			Node sentinel = this.nodes[i] = new Node();
			sentinel.next = sentinel;
			sentinel.prev = sentinel;
		}
	}

	/**
	 * The first node filed under key, or null.
	 */
	public Node get(long key) {
		// With size 256, key 1000 masks to bucket 232 (1000 & 255); if size were not a power of
		// two, some buckets could never be reached.
		Node sentinel = this.nodes[(int) (key & (long) (this.size - 1))];
		for (Node node = sentinel.next; node != sentinel; node = node.next) {
			// Different keys can share a bucket, so the full key is compared; with duplicates the
			// earliest one filed is found first, since put adds at the tail.
			if (node.key == key) {
				return node;
			}
		}

		return null;
	}

	public Node find(long key) {
		return this.get(key);
	}

	public Node lookup(long key) {
		return this.get(key);
	}

	public static Node get(NodeList2 table, long key) {
		return table.get(key);
	}

	public static Node find(NodeList2 table, long key) {
		return table.get(key);
	}

	public static Node lookup(NodeList2 table, long key) {
		return table.get(key);
	}

	public static Node getNode(NodeList2 table, long key) {
		return table.get(key);
	}

	/**
	 * Files node under key at the tail of its bucket (TextEditor.insertNode). A node already in a
	 * ring is taken out of it first through unlink, so it is never in two places.
	 */
	public static void put(NodeList2 table, Node node, long key) {
		TextEditor.insertNode(table, node, key);
	}

	public void put(Node node, long key) {
		put(this, node, key);
	}

	/**
	 * Starts the walk over every node, bucket by bucket, and returns the first, or null.
	 */
	public Node head() {
		this.cursorIndex = 0;
		return advance(this);
	}

	/**
	 * The next node of the walk, or null once every bucket has been passed.
	 */
	public static Node advance(NodeList2 table) {
		// cursorIndex is one past the bucket being walked; while current has not come round to
		// that bucket's sentinel, the walk is still inside that ring.
		if (table.cursorIndex > 0 && table.nodes[table.cursorIndex - 1] != table.current) {
			// current has already moved past the node being returned, so the caller may unlink
			// that node before the next call without breaking the walk.
			Node node = table.current;
			table.current = node.next;
			return node;
		}

		// Otherwise the walk moves to the next non-empty bucket, hands out its first node and
		// remembers the node after it.
		while (table.cursorIndex < table.size) {
			Node sentinel = table.nodes[table.cursorIndex++];
			Node node = sentinel.next;
			if (node != sentinel) {
				table.current = node.next;
				return node;
			}
		}

		return null;
	}

	/**
	 * Unlinks every node from every bucket.
	 */
	public void clear() {
		for (int i = 0; i < this.size; ++i) {
			Node sentinel = this.nodes[i];
			// Each unlinkNode moves the following node up to sentinel.next, so the loop ends once
			// only the sentinel is left in the ring.
			while (sentinel.next != sentinel) {
				sentinel.next.unlinkNode();
			}
		}

		// Resetting the walk keeps a later advance from following a node that is no longer in any
		// ring.
		this.current = null;
		this.cursorIndex = 0;
	}

	@Override
	public Iterator iterator() {
		return new NodeIterator(this);
	}

	public Iterator nodeIterator() {
		return new BucketIterator(this);
	}
}
