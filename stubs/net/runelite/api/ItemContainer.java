package net.runelite.api;

/**
 * Stands in for the host's API: an item container (inventory, equipment, bank, ...) as the host
 * reads it. The client's item container store implements it.
 */
public interface ItemContainer {

	/** The container id. */
	int getId();

	/** Every slot, empty ones as id -1 and quantity 0. */
	Item[] getItems();

	/** The item in slot i, or null for an empty or missing slot. */
	Item getItem(int i);

	boolean contains(int itemId);

	int count(int itemId);

	/** The number of occupied slots. */
	int count();

	/** The number of slots. */
	int size();

	/** The first slot holding the item, or -1. */
	int find(int itemId);
}
