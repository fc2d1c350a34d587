/*
 * Orders SortableEntry objects by their stamp field for use as a java.util.Comparator. Every
 * comparing entry point reduces to the same three-way test on the stamps. compare, compareRaw and
 * compareObjects cast their Object arguments, so anything that is not a SortableEntry fails with
 * ClassCastException. compare and equals rethrow runtime failures through ExceptionWrapper.wrap,
 * tagged with the method name.
 */
package unnamed;

import java.util.Comparator;

class AgeComparator implements Comparator {
	final HashTable hashTable;
	static final int ORDER = 1;

	/**
	 * Multiplies both stamps by the same long factor and compares the products, returning 1, -1 or
	 * 0. Equal stamps therefore always give 0. An unequal pair throws IllegalStateException unless
	 * check is above -1886364519. Every caller in this class passes a larger value: 1012681615,
	 * 1121372160 or -293540936.
	 */
	int compareEntries(SortableEntry first, SortableEntry second, int check) {
		try {
			if (-6635221834971663709L * first.stamp > second.stamp * -6635221834971663709L) {
				if (check <= -1886364519) {
					throw new IllegalStateException();
				} else {
					return 1;
				}
			} else if (-6635221834971663709L * first.stamp < -6635221834971663709L * second.stamp) {
				if (check <= -1886364519) {
					throw new IllegalStateException();
				} else {
					return -1;
				}
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sg.ap(" + ')');
		}
	}

	AgeComparator(HashTable hashTable) {
		this.hashTable = hashTable;
	}

	/**
	 * Inherits Object.equals, so this is true only for the very same comparator instance.
	 */
	public boolean equalsObject(Object other) {
		return super.equals(other);
	}

	/**
	 * Static form of compareRaw that goes through compareEntries with a check value that passes
	 * the threshold.
	 */
	public static int compareObjects(AgeComparator comparator, Object obj1, Object obj2) {
		// a null comparator fails here with a NullPointerException
		if (comparator == null) {
			comparator.compareRaw(obj1, obj1);
		}
		return comparator.compareEntries((SortableEntry) obj1, (SortableEntry) obj2, 1012681615);
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sg.equals(" + ')');
		}
	}

	public int compareRaw(Object first, Object second) {
		return compareEntries((SortableEntry) first, (SortableEntry) second, 1121372160);
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return compareEntries((SortableEntry) first, (SortableEntry) second, -293540936);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sg.compare(" + ')');
		}
	}

	/**
	 * Repeats the stamp comparison inline, with no check argument, no casts and no exception
	 * wrapping.
	 */
	public static int compareByTime(AgeComparator comparator, SortableEntry entry1, SortableEntry entry2) {
		// a null comparator fails here with a NullPointerException
		if (comparator == null) {
			comparator.compareTime(entry1, entry1);
		}
		if (-6635221834971663709L * entry1.stamp > entry2.stamp * -6635221834971663709L) {
			return 1;
		} else if (-6635221834971663709L * entry1.stamp < -6635221834971663709L * entry2.stamp) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * Reference identity, the same as equalsObject and equals.
	 */
	public boolean sameReference(Object other) {
		return super.equals(other);
	}

	/**
	 * Same three-way stamp test as compareEntries, without the check threshold or the try block.
	 */
	int compareTime(SortableEntry first, SortableEntry second) {
		if (-6635221834971663709L * first.stamp > second.stamp * -6635221834971663709L) {
			return 1;
		} else if (-6635221834971663709L * first.stamp < -6635221834971663709L * second.stamp) {
			return -1;
		} else {
			return 0;
		}
	}

}
