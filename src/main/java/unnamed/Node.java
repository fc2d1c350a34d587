/*
 * Provides the ring links and hash key that every linked structure shares; unlinkNode joins the
 * neighbours around a node and clears its links, and every other unlink form calls it.
 */
package unnamed;

/**
 * The base of every linked part: a link in a circular ring around a sentinel node (NodeDeque,
 * IntrusiveList, the bucket tables), with the key that the hash tables file it under. A null prev
 * marks a node that is in no ring.
 */
public class Node {

	public Node prev;

	public Node next;

	public long key;

	public void unlink() {
		this.unlinkNode();
	}

	public void detach() {
		this.unlinkNode();
	}

	/**
	 * Takes the node out of its ring and clears both links; a node that is not linked is left as
	 * it is. DoublyLinkedNode overrides unlink and detach for its own links and keeps this one for
	 * the ring it sits in as a Node.
	 */
	public final void unlinkNode() {
		// Checking prev makes a second unlink harmless; a node in a ring has both links set, so
		// next is non-null whenever prev is.
		if (this.prev != null) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}
	}

	public static void unlink(Node node) {
		node.unlinkNode();
	}

	protected Node getNext() {
		return this.next;
	}

	public Node nextNode() {
		return this.next;
	}

	public Node previousNode() {
		return this.prev;
	}
}
