/*
 * Holds a shared three-level byte array indexed plane, x, y.
 */
package unnamed;

/**
 * The overlay rotation (0 to 3) of each tile, [plane][x][y], as SocialManager.decodeTerrain reads
 * it from a terrain record.
 */
public class UnderlayData {

	static byte[][][] rotations;
}
