/*
 * Pairs a static integer hash noise with an instance that stores an entity's offset and plane;
 * getPosition turns the offset into tiles by shifting out the 128 units of a tile.
 */
package unnamed;

/**
 * Two things the files reach under this name. The static noise is a hash of a grid point to a
 * value in 0..255, which AreaSound.bilinearSample smooths between grid points. An instance is a
 * world entity's place in its parent view (Actor.location): the offset of the entity's own scene
 * in scene units (128 to a tile) and its plane.
 */
public class NoiseGenerator {

	int x;

	int y;

	int plane;

	NoiseGenerator(int x, int y, int plane) {
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	/**
	 * A value in 0..255 that depends only on the grid point (x, y).
	 */
	static int noise(int x, int y, int guard) {
		// The two coordinates are folded into one int, and the mixing below relies on Java's
		// defined wrap-around on int overflow.
		int n = x + y * 57;
		n = n << 13 ^ n;
		// The mask clears the sign bit so the shift reads a non-negative value, and bits 19 to 26
		// give the result in 0..255.
		int value = n * (n * n * 15731 + 789221) + 1376312589 & Integer.MAX_VALUE;
		return value >> 19 & 255;
	}

	int getX(byte guard) {
		return this.x;
	}

	static int getY(NoiseGenerator location, int guard) {
		return location.y;
	}

	int getPlane(byte guard) {
		return this.plane;
	}

	/**
	 * The place as a tile position (tile x and y of the offset, and the plane).
	 */
	Point2 getPosition(int guard) {
		// Shifting by 7 divides by 128 rounding down, so offset 300 is tile 2 and -1 is tile -1;
		// the plane is the first argument.
		return new Point2(this.plane, this.x >> 7, this.y >> 7);
	}
}
