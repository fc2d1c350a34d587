/*
 * Wraps an array of GroupEntry; getEntry checks the bounds and returns null for a negative or
 * too-large index instead of throwing.
 */
package unnamed;

/**
 * One group of entries, by index (EntryGroupTable.groups).
 */
public class EntryGroup {

	GroupEntry[] entries;

	EntryGroup(GroupEntry[] entries) {
		this.entries = entries;
	}

	/**
	 * The entry at index, or null past the end. guard is not read.
	 */
	GroupEntry getEntry(int index, byte guard) {
		return index >= 0 && index < entries.length ? entries[index] : null;
	}
}
