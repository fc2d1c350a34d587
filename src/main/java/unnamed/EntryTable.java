/*
 * An immutable pair of Objects, plus two unrelated statics: the world list array and a reset that
 * empties MenuBuilder.entries.
 */
package unnamed;

/**
 * A pair of values: TextEditor's spans (start, end) and points (x, y) come back as one. Also holds
 * the downloaded world list (worlds, WorldEntry) and clears the menu entries (reset, LayerKind).
 */
public class EntryTable {
	static WorldEntry[] worlds;
	final Object first;
	final Object second;

	EntryTable(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	/**
	 * Empties the menu.
	 */
	static void reset(byte guard) {
		MenuBuilder.entries.clear();
	}
}
