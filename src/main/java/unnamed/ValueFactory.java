/*
 * Hands out pooled Comparison copies: it obtains one, copies the other vector's components into it
 * and gives it to the caller.
 */
package unnamed;

/**
 * Copies vectors: a pooled Comparison with the components of another. ClientHelper.intersectPlane
 * uses it, and releases the copies it no longer needs.
 */
public class ValueFactory {

	public static Comparison copy(Comparison source, int check) {
		// Obtained first, so copyFrom overwrites the obtained instance and leaves source as it
		// was.
		Comparison copy = Comparison.obtain();
		copy.copyFrom(source);
		return copy;
	}
}
