/*
 * Holds a plane and a tile x and y, stored scaled and read back through getX and getY, and
 * converts tile counts to scene units at 128 a tile.
 */
package unnamed;

/**
 * A tile position with its plane: a section point that TileBounds converts, an entity's tile
 * (Actor.locate), a map icon's place. x and y are stored scaled (read back times 1137350719 and
 * -1165521101).
 */
public class Point2 {

	int plane;

	int x;

	int y;

	Point2(int plane, int x, int y) {
		this.plane = plane;
		this.x = x * 790976447;
		this.y = y * 66257915;
	}

	/**
	 * The scene-unit centre of tile coordinate tile: 128 units to a tile, plus half a tile.
	 */
	static int scale(int tile, int guard) {
		// Example: tile 10 gives 10 * 128 + 64 = 1344, the middle of that tile.
		return tile * 128 + 64;
	}

	/**
	 * A distance in tiles as scene units, 128 to a tile.
	 */
	static int toLocalRadius(int tiles, byte guard) {
		return tiles * 128;
	}

	public int getPlane() {
		return this.plane;
	}

	public int getX() {
		return this.x * 1137350719;
	}

	public int getY() {
		return this.y * -1165521101;
	}

	@Override
	public String toString() {
		// Prints the plane and the read-back coordinates, for example 0,12,34.
		return this.plane + "," + this.getX() + "," + this.getY();
	}
}
