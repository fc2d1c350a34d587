/*
 * Stores a width by height grid of int flags as flags[x][y], all of them zero at the start.
 */
package unnamed;

/**
 * The collision flags of one plane of a scene (Descriptor.collisionMaps): a tile with any flag set
 * cannot be entered. PathFinder routes over it.
 */
public class CollisionMap {

	final int width;

	final int height;

	final int[][] flags;

	public CollisionMap(int width, int height) {
		this.width = width;
		this.height = height;
		this.flags = new int[width][height];
	}

	/**
	 * guard is not read.
	 */
	int getWidth(byte guard) {
		return width;
	}

	/**
	 * guard is not read.
	 */
	int getHeight(int guard) {
		return height;
	}

	/**
	 * True when the size by size square with its south-west corner at (x, y) lies on the map and
	 * none of its tiles is flagged.
	 */
	boolean isFree(int x, int y, int size) {
		// Squares that cross an edge are rejected before flags is read, so no index goes out of
		// range; a size 2 square at x = width - 1 fails here.
		if (x < 0 || y < 0 || x + size > width || y + size > height)
			return false;
		// Any nonzero flag blocks the square; size 0 passes without checking a tile.
		for (int dx = 0; dx < size; dx++) {
			for (int dy = 0; dy < size; dy++) {
				if (flags[x + dx][y + dy] != 0)
					return false;
			}
		}
		return true;
	}
}
