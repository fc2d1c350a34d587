/*
 * Keeps an intrusive list of entries and a version counter that starts at zero and goes up by one
 * with each update call.
 */
package unnamed;

/**
 * Something that keeps a list of definition entries (DefinitionEntry) and can be brought up to
 * date with them.
 */
public class EntryOwner {
	final IntrusiveList entries = new IntrusiveList();
	int version;

	EntryOwner() {
	}

	/**
	 * Counts a change of the entries.
	 */
	void update() {
		++this.version;
	}
}
