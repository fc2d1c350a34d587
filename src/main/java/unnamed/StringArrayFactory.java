/*
 * Wraps an existing String array as a STRING TypedArray without copying it.
 */
package unnamed;

/**
 * Makes the STRING TypedArray that the decoders return, sharing the decoded array; count and
 * capacity are stored in the multiplied forms that TypedArray reads.
 */
public class StringArrayFactory {

	public static TypedArray create(String[] values, int guard) {
		TypedArray array = new TypedArray(ArrayKind.STRING, false);
		array.stringValues = values;
		// Count and capacity both equal values.length, in their stored forms, and later changes to
		// values show through.
		array.count = 1090132113 * values.length;
		array.capacity = values.length * 451687193;
		return array;
	}
}
