/*
 * Subclasses compare with their own rule and call compareFallback on a tie, so the chain is walked
 * one link per tie until a link decides or the end returns 0.
 */
package unnamed;

import java.util.Comparator;

/**
 * A comparator that can be chained: a table's sort order is the first link, and each link whose
 * own rule finds two entries equal hands them to the next one through compareFallback.
 * IndexedEntryTable appends to the chain; SpriteComparator is a link.
 * <p>
 * It also holds the name types that keys are built with: DEFAULT, and current, the one the client
 * is using now.
 */
public abstract class Locale implements Comparator {

	public static final NodeFactory DEFAULT = new NodeFactory(0);

	/**
	 * Starts as DEFAULT; it is a public, mutable static field.
	 */
	public static NodeFactory current = DEFAULT;

	/**
	 * The next link, or null at the end of the chain.
	 */
	Comparator next;

	/**
	 * Puts the comparator at the end of the chain.
	 */
	final void append(Comparator comparator, int guard) {
		// Recursion walks the Locale links to the one with no next, and the new comparator becomes
		// that link's next.
		if (this.next == null) {
			this.next = comparator;
		} else if (this.next instanceof Locale) {
			((Locale) this.next).append(comparator, guard);
		}
	}

	/**
	 * The next link's order for the two entries, or 0 (equal) at the end of the chain.
	 */
	protected final int compareFallback(Object first, Object second, int guard) {
		return this.next == null ? 0 : this.next.compare(first, second);
	}
}
