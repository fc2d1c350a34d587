/*
 * Gathers scattered static view fields and one three-component dot product.
 */
package unnamed;

/**
 * Scattered view state: the camera's tile position (cameraX, cameraY) and level, whether the
 * world map overlay is hidden, the per-entry flag words that WorldEntity2.getFlag reads, and the
 * vector dot product that ClientHelper.intersectPlane uses. The scene code that sets the fields
 * is not in the files.
 */
public class FlagTable {

	// Stored scaled: cameraX * 317529445, cameraY * 1184550409 and level * 317529445 are read.
	public static int cameraX;
	public static int cameraY;
	public static int level;

	public static boolean hidden;

	public static long[] flags;

	public static float dot(Comparison a, Comparison b, int check) {
		// Sums the products of x, y and z across the two Comparisons; e.g. (1,2,3) and (4,5,6)
		// give 4 + 10 + 18 = 32.
		return a.x * b.x + a.y * b.y + a.z * b.z;
	}
}
