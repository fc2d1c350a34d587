/*
 * Holds one height per tile corner and turns a scene point into a value placed on the ground.
 */
package unnamed;

/**
 * The ground heights under a world view that an entity carries, one per tile corner
 * [x][y]; a view's regionMap holds them by view id (WorldEntry.resolveTarget).
 */
public class HeightMap extends Node {

	int[][] heights;

	/**
	 * The point at scene units (x, y) set on the ground: its height is that of the tile corner
	 * the point lies in, 128 units to a tile.
	 */
	static Comparison buildRenderable(HeightMap map, int x, int y, byte guard) {
		// Example: (300, 130) reads heights[2][1]; the height goes in the middle argument, between
		// x and y.
		return ColorFactory.create((float)x, (float)map.heights[x >> 7][y >> 7], (float)y, 0);
	}
}
