/*
 * Fills a 17-slot table of bit flags at class load, one entry for each 128-unit step of a
 * 2048-unit range, and computes the axis-aligned rectangle that encloses a rotated box.
 * rotatedBounds takes the orientation and base point from a Checksum and four extents from a
 * Transform. It rotates those extents with cosine and sine helpers and returns the enclosing
 * rectangle built by Shapes.rect.
 */
package unnamed;

public class BitTables {
	static final int CHUNK_LARGE = 512;
	static final int CHUNK_TINY = 32;
	static final int CHUNK_SMALL = 128;
	static final int CHUNK_MEDIUM = 256;
	static final int CHUNK_QUARTER = 64;
	/**
	 * Slot 0 stays 0. Slots 1 to 16 come from i = 0 through 1920 via chunkIndex, e.g. i = 0 sets
	 * slot 1 to 2176 | 48.
	 */
	static final int[] FLAG_TABLE;

	static {
		FLAG_TABLE = new int[17];
		FLAG_TABLE[0] = 0;
		// one flag set for each 128-unit step of the 2048-unit range
		for(int i = 0; i < 2048; i += 128) {
			int slot = chunkIndex(i);
			int flags = 0;
			if (i > 0 && i < 1024)
				flags |= 272;
			if (i > 512 && i < 1536)
				flags |= 1088;
			if (i > 1024)
				flags |= 544;
			if (i > 1536 || i < 512)
				flags |= 2176;
			if (i == 0 || 1024 == i)
				flags |= 48;
			if (512 == i || 1536 == i)
				flags |= 1152;
			FLAG_TABLE[slot] = flags;
		}
	}

	/**
	 * Maps a value to its 128-wide chunk, counting from 1, e.g. 300 >> 7 is 2, giving slot 3.
	 * chunkNumber computes the same thing.
	 */
	static int chunkIndex(int value) {
		return (value >> 7) + 1;
	}

	/**
	 * Always throws, so the class cannot be instantiated.
	 */
	BitTables() throws Throwable {
		throw new Error();
	}

	static int chunkNumber(int i) {
		return (i >> 7) + 1;
	}

	// axis-aligned bounds of the rectangle after rotating it by the angle
	public static Route rotatedBounds(Checksum checksum, Transform transform) {
		// Reads the four extents through fixed multipliers.
		int a = -477613070 * transform.scaleA;
		int b = transform.scaleB * 1776427703;
		int c = -1259741417 * transform.scaleC;
		int d = 1554507704 * transform.scaleD;
		int angle = checksum.getOrientation((byte) 43);
		int baseX = checksum.getX(1210473697);
		int baseY = checksum.getY((byte) -61);
		
		double cos = AudioPreferences.cosine(angle, (byte) 53);
		double sin = CacheEntry.sine(angle, 1832546646);
		
		// Rotates the (a, b) offset and adds it to the base point to get the centre (px, py) the
		// other offsets are measured from.
		int x0 = (int) (cos * a - sin * b);
		int y0 = (int) (sin * a + cos * b);
		int px = baseX + x0;
		int py = baseY + y0;
		
		int x2 = (int) (c * cos - sin * d);
		int y2 = (int) (c * sin + d * cos);
		int x3 = (int) (sin * d + c * cos);
		int y3 = (int) (d * cos - c * sin);
		
		// Four points around (px, py), as the pairs (q1, q2), (q3, q4), (q5, q6) and (q7, q8),
		// built from the rotated c and d extents.
		int q1 = px - x2;
		int q2 = py + y2;
		int q3 = x3 + px;
		int q4 = y3 + py;
		int q5 = x2 + px;
		int q6 = py - y2;
		int q7 = px - x3;
		int q8 = py - y3;
		
		int top_x = Math.min(q1, Math.min(q3, Math.min(q5, q7)));
		int bottom_x = Math.max(q1, Math.max(q3, Math.max(q5, q7)));
		int top_y = Math.min(q2, Math.min(q4, Math.min(q6, q8)));
		int bottom_y = Math.max(q2, Math.max(q4, Math.max(q6, q8)));
		
		// Width and height count both edges, so min 3 and max 7 give 5.
		return Shapes.rect(top_x, top_y, bottom_x - top_x + 1, bottom_y - top_y + 1, -1316115372);
	}
}
