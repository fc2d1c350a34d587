/*
 * add and remove decode count, work on the plain size, and store it back scaled; size and recount
 * decode the same value.
 */
package unnamed;

/**
 * A growable list of int ids: the indices of the actors and NPCs a world view (Packet) holds, in
 * the order they were added. count is stored scaled (read back times 586960285).
 */
public class ListUtil {

	int[] values = new int[16];

	int count = 0;

	public static int size(ListUtil list, short guard) {
		return list.count * 586960285;
	}

	/**
	 * Callers must keep index below the size: the array is longer than the count, and slots past
	 * the count hold stale ids.
	 */
	public static int get(ListUtil list, int index, byte guard) {
		return list.values[index];
	}

	/**
	 * The number of ids held.
	 */
	public int recount() {
		return this.count * 586960285;
	}

	/**
	 * Appends id, unless it is already held.
	 */
	void add(int id) {
		int size = this.count * 586960285;
		for (int i = 0; i < size; ++i) {
			if (this.values[i] == id) {
				return;
			}
		}
		// A full array doubles, so the 17th id grows 16 slots to 32.
		if (size == this.values.length) {
			this.values = java.util.Arrays.copyOf(this.values, size * 2);
		}
		this.values[size] = id;
		this.count = (size + 1) * -501768011;
	}

	/**
	 * Removes id, keeping the order of the rest.
	 */
	void remove(int id) {
		int size = this.count * 586960285;
		for (int i = 0; i < size; ++i) {
			if (this.values[i] == id) {
				// The tail shifts left: removing 7 from [5, 7, 9] leaves [5, 9] with size 2.
				System.arraycopy(this.values, i + 1, this.values, i, size - i - 1);
				this.count = (size - 1) * -501768011;
				return;
			}
		}
	}

	void clear() {
		// Zero is zero in both scales; the old ids stay in the array but fall outside the size.
		this.count = 0;
	}
}
