/*
 * Adapts WorldEntry ordering to an Object comparison: compareObjects casts both arguments and
 * delegates with the stored primary and secondary keys and their directions.
 */
package unnamed;

/**
 * Orders world list entries by two keys, each ascending or reversed, through the same comparison
 * as GameAppletShell.quickSortTable (WorldEntry.compareWorldsWithTiebreak).
 */
public class EntryComparator {

	int keyA;

	boolean reverseA;

	int keyB;

	boolean reverseB;

	int compareEntries(WorldEntry first, WorldEntry second, int guard) {
		return WorldEntry.compareWorldsWithTiebreak(first, second, this.keyA, this.reverseA, this.keyB, this.reverseB);
	}

	public int compareObjects(Object first, Object second) {
		// Arguments that are not WorldEntry objects throw ClassCastException here.
		return this.compareEntries((WorldEntry) first, (WorldEntry) second, -1768089583);
	}
}
