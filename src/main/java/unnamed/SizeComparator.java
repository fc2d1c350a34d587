/*
 * Sorts PixelSize values in ascending order of their read-back index.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders PixelSize constants by their index (stored scaled, read back times 136649251), so that
 * PixelSize.VALUES[i] is the size with index i.
 */
public class SizeComparator implements Comparator {

	@Override
	public int compare(Object a, Object b) {
		// Integer.compare avoids the overflow that subtracting the two products could cause.
		return Integer.compare(((PixelSize) a).index * 136649251, ((PixelSize) b).index * 136649251);
	}
}
