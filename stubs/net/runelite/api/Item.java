package net.runelite.api;

/**
 * Stands in for the host's API: one slot of an item container, an item id and its quantity.
 */
public final class Item {

	private final int id;

	private final int quantity;

	public Item(int id, int quantity) {
		this.id = id;
		this.quantity = quantity;
	}

	public int getId() {
		return this.id;
	}

	public int getQuantity() {
		return this.quantity;
	}

	/**
	 * No equals here, unlike the library's Item, which compares id and quantity.
	 */
	@Override
	public String toString() {
		return "Item(id=" + this.id + ", quantity=" + this.quantity + ")";
	}
}
