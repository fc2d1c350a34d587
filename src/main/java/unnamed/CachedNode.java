/*
 * Links into a doubly linked list and keeps the loader and id it was made with.
 */
package unnamed;

/**
 * A node cached by hash in client.nodeCache, made by ClientHelper.getOrCreateNode with the loader
 * that fills it.
 */
public class CachedNode extends DoublyLinkedNode {

	Loader loader;

	int id;

	public CachedNode(Loader loader, int id) {
		this.loader = loader;
		this.id = id;
	}
}
