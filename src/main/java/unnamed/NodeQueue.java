package unnamed;

/**
 * A first-in first-out ring of nodes with a cursor, walked with first() and next(); a node may be
 * unlinked while the walk is on it. The client's script queues hold Commands in one
 * (client.scriptQueue, releaseQueue, timerQueue); EntryOwner keeps its entries in one.
 */
public class NodeQueue {
	final Node sentinel = new Node();
	Node cursor;

	NodeQueue() {
		this.sentinel.next = this.sentinel;
		this.sentinel.prev = this.sentinel;
	}

	/**
	 * Links node at the tail, taking it out of any ring it is in first.
	 */
	void add(Node node) {
		if (node.prev != null) {
			node.unlink();
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	Node first() {
		this.cursor = this.sentinel.next;
		return this.next();
	}

	Node next() {
		Node node = this.cursor;
		if (node == null || node == this.sentinel) {
			this.cursor = null;
			return null;
		}

		this.cursor = node.next;
		return node;
	}

	/**
	 * Unlinks and returns the head, or null when empty.
	 */
	Node poll() {
		Node node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		}

		node.unlink();
		return node;
	}

	boolean isEmpty() {
		return this.sentinel.next == this.sentinel;
	}

	int size() {
		int count = 0;
		for (Node node = this.sentinel.next; node != this.sentinel; node = node.next) {
			++count;
		}

		return count;
	}

	void clear() {
		while (this.poll() != null) {
		}
	}
}
