/*
 * Keeps item containers in a static NodeList2 keyed by container id, each holding parallel arrays
 * of item ids and quantities, with -1 and 0 marking an empty slot. Static helpers look up a
 * container by id and read, sum, clear or write slots, returning 0 or -1 when the container or
 * slot is missing. The two write helpers create the container and grow both arrays on demand.
 * Instance methods expose the same arrays through RuneLite's ItemContainer interface. Several
 * static helpers share identical bodies.
 */
package unnamed;

import javax.annotation.Nonnull;

import net.runelite.api.Item;
import net.runelite.api.ItemContainer;

public class ItemContainerStore extends Node implements ItemContainer {

    static final int CAPACITY = 20;

	/**
	 * Parallel to itemQuantities. The constructor and the write helpers replace both arrays
	 * together with equal lengths, which the index loops over either array rely on.
	 */
	int[] itemIds;

	/**
	 * Created in the static initializer and replaced wholesale by ClientHelper.resetClientState.
	 */
	static NodeList2 containers;

	public static final int CONTAINER_LIMIT = 56;

	static final int MAX_SLOTS = 34;

	int[] itemQuantities;

	/**
	 * Adds the quantities of every slot holding itemId, and an itemId of -1 returns 0. Example:
	 * ids {5, -1, 5} with quantities {3, 0, 4} give 7 for item 5. getTotalQuantity and countItemId
	 * have the same body.
	 */
	static int sumItemQuantity(int id, int itemId) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return 0;
		}

		if (-1 == itemId) {
			return 0;
		}

		int sum = 0;
		for (int k = 0; k < d.itemQuantities.length; k++) {
			if (d.itemIds[k] == itemId) {
				sum += d.itemQuantities[k];
			}
		}
		return sum;
	}

	/**
	 * -1 is returned both for a missing container or out-of-range slot and for an empty slot, so
	 * callers cannot tell these cases apart.
	 */
	static int getItemIdAt(int id, int slot) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return -1;
		}

		if (slot >= 0 && slot < d.itemIds.length) {
			return d.itemIds[slot];
		}
		return -1;
	}

	/**
	 * Returns 0 for a missing container or a slot outside 0 to length - 1. getSlotCount,
	 * getSlotQuantity and getQuantityAt have the same body.
	 */
	static int getSlotAmount(int id, int slot) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return 0;
		}

		if (slot >= 0 && slot < d.itemQuantities.length) {
			return d.itemQuantities[slot];
		}
		return 0;
	}

	static int getSlotCount(int id, int slot) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return 0;
		}

		if (slot >= 0 && slot < d.itemQuantities.length) {
			return d.itemQuantities[slot];
		}
		return 0;
	}

	static int getSlotQuantity(int id, int slot) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return 0;
		}

		if (slot >= 0 && slot < d.itemQuantities.length) {
			return d.itemQuantities[slot];
		}
		return 0;
	}

	static int getQuantityAt(int id, int slot) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return 0;
		}

		if (slot >= 0 && slot < d.itemQuantities.length) {
			return d.itemQuantities[slot];
		}
		return 0;
	}

	/**
	 * Empties every slot but keeps the array length, so size() is unchanged; resetContainer has
	 * the same body.
	 */
	static void clearSlots(int id) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return;
		}

		for (int slot = 0; slot < d.itemIds.length; slot++) {
			d.itemIds[slot] = -1;
			d.itemQuantities[slot] = 0;
		}
	}

	/**
	 * When slot is past the end, both arrays grow to slot + 1, old entries are copied and the gap
	 * is filled with -1 and 0. Example: length 1 and slot 3 give length 4, with slots 1 and 2
	 * empty. A negative slot skips growth and fails on the array store after the container has
	 * been created.
	 */
	static void setItemAt(int containerId, int slot, int itemId, int quantity) {
		ItemContainerStore data = (ItemContainerStore) containers.get(containerId);
		if (data == null) {
			data = new ItemContainerStore();
			NodeList2.put(containers, data, containerId);
		}

		if (data.itemIds.length <= slot) {
			int[] indices = new int[slot + 1];
			int[] quantities = new int[slot + 1];
			for (int k = 0; k < data.itemIds.length; k++) {
				indices[k] = data.itemIds[k];
				quantities[k] = data.itemQuantities[k];
			}
			// The loop stops before slot because that entry is overwritten right after the arrays
			// are swapped in.
			for (int j = data.itemIds.length; j < slot; j++) {
				indices[j] = -1;
				quantities[j] = 0;
			}
			data.itemIds = indices;
			data.itemQuantities = quantities;
		}

		data.itemIds[slot] = itemId;
		data.itemQuantities[slot] = quantity;
	}

	/**
	 * Same steps and growth rule as setItemAt.
	 */
	static void putItem(int id, int slot, int itemId, int quantity) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			d = new ItemContainerStore();
			NodeList2.put(containers, d, id);
		}

		if (d.itemIds.length <= slot) {
			int[] a = new int[slot + 1];
			int[] b = new int[slot + 1];
			for (int k = 0; k < d.itemIds.length; k++) {
				a[k] = d.itemIds[k];
				b[k] = d.itemQuantities[k];
			}
			for (int j = d.itemIds.length; j < slot; j++) {
				a[j] = -1;
				b[j] = 0;
			}
			d.itemIds = a;
			d.itemQuantities = b;
		}

		d.itemIds[slot] = itemId;
		d.itemQuantities[slot] = quantity;
	}

	/**
	 * Calls unlink on the container node and ignores a missing id. updateContainer,
	 * refreshContainer, notifyContainer and dirtyContainer do exactly the same.
	 */
	static void syncContainer(int id) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return;
		}
		d.unlink();
	}

	static void updateContainer(int id) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return;
		}
		d.unlink();
	}

	static void refreshContainer(int id) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return;
		}
		d.unlink();
	}

	static void resetContainer(int id) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return;
		}
		for (int slot = 0; slot < d.itemIds.length; slot++) {
			d.itemIds[slot] = -1;
			d.itemQuantities[slot] = 0;
		}
	}

	static int getTotalQuantity(int id, int itemId) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return 0;
		}

		if (-1 == itemId) {
			return 0;
		}

		int sum = 0;
		for (int k = 0; k < d.itemQuantities.length; k++) {
			if (d.itemIds[k] == itemId) {
				sum += d.itemQuantities[k];
			}
		}
		return sum;
	}

	static int countItemId(int id, int itemId) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return 0;
		}

		if (-1 == itemId) {
			return 0;
		}

		int sum = 0;
		for (int k = 0; k < d.itemQuantities.length; k++) {
			if (d.itemIds[k] == itemId) {
				sum += d.itemQuantities[k];
			}
		}
		return sum;
	}

	static void notifyContainer(int id) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return;
		}
		d.unlink();
	}

	static void dirtyContainer(int id) {
		ItemContainerStore d = (ItemContainerStore) containers.get(id);
		if (d == null) {
			return;
		}
		d.unlink();
	}

	public static int getIndex(IndexedEntry entry) {
		return entry.index * -1311042089;
	}

	@Override
	@Nonnull
	public Item[] getItems() {
		Item[] items = new Item[this.itemIds.length];
		for (int i = 0; i < this.itemIds.length; i++) {
			items[i] = new Item(this.itemIds[i], this.itemQuantities[i]);
		}
		return items;
	}

    /**
     * A matching slot counts as its quantity when that is above 1 and as 1 otherwise, so a
     * matching slot with quantity 0 still adds 1. Example: quantities {5, 0, 1} for the item give
     * 7.
     */
    @Override
    public int count(int itemId) {
        int cnt = 0;
        for (int slot = 0; slot < this.itemIds.length; ++slot) {
            if (this.itemIds[slot] == itemId) {
                int quantity = this.itemQuantities[slot];
                if (quantity > 1) {
                    cnt += quantity;
					continue;
                }

                cnt++;
            }
        }

        return cnt;
    }

    /**
     * Returns true for -1 whenever any slot is empty.
     */
    @Override
	public boolean contains(int itemId) {
		for (int id : this.itemIds) {
			if (id == itemId) {
				return true;
			}
		}
		return false;
	}

	static {
		containers = new NodeList2(32);
	}

	/**
	 * Starts with one empty slot, so a new container reports size() 1, count() 0 and a null
	 * getItem(0).
	 */
	ItemContainerStore() {
		this.itemIds = new int[]{-1};
		this.itemQuantities = new int[]{0};
	}

	/**
	 * Narrows the node key to int, dropping its high 32 bits.
	 */
	@Override
	public int getId() {
		return (int) this.key;
	}

	/**
	 * Returns null both for out-of-range indices and for empty slots.
	 */
	@Override
	public Item getItem(int i) {
		if (i < 0 || i >= this.itemIds.length || this.itemIds[i] == -1) {
			return null;
		}
		return new Item(this.itemIds[i], this.itemQuantities[i]);
	}

    /**
     * Counts occupied slots regardless of their quantities.
     */
    @Override
    public int count() {
        int count = 0;

        for (int itemId : this.itemIds) {
            if (itemId != -1) {
                ++count;
            }
        }

        return count;
    }

    @Override
    public int size() {
        return this.itemIds.length;
    }

	/**
	 * Returns the first matching slot, so find(-1) gives the first empty slot.
	 */
	@Override
	public int find(int itemId) {
		for (int i = 0; i < this.itemIds.length; ++i) {
			if (this.itemIds[i] == itemId) {
				return i;
			}
		}

		return -1;
	}

}
