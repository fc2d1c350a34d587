/*
 * Declares no state: implementers hold the section's bounds, filled by one of the readBounds
 * methods before any containment, offset or point query is asked.
 */
package unnamed;

/**
 * A section of the world map that maps map coordinates to world coordinates (TileBounds): it reads
 * its bounds from a buffer, tests whether a world point or a map point lies in it, converts
 * between the two, and widens a view's bounds (MapUtils) to take it in. The Alt copies do the same
 * as the checked ones without the guard argument.
 */
public interface BoundsChecker {

	void readBounds(PacketBuffer2 buffer, int key);

	void readBoundsAlt(PacketBuffer2 buffer);

	void readBoundsAlt2(PacketBuffer2 buffer);

	void readBoundsAlt3(PacketBuffer2 buffer);

	void readBoundsAlt4(PacketBuffer2 buffer);

	/**
	 * isInside takes a plane, while containsTile and the chunk tests check only x and y.
	 */
	boolean isInside(int plane, int x, int y, int key);

	boolean containsAlt(int plane, int x, int y);

	boolean containsAlt2(int plane, int x, int y);

	boolean containsPlane(int plane, int x, int y);

	boolean containsTile(int x, int y, int key);

	boolean containsChunk(int chunkX, int chunkY);

	boolean containsChunkAlt(int chunkX, int chunkY);

	/**
	 * The offset methods return an int array of coordinates; what an outside point gives is left
	 * to the implementer.
	 */
	int[] offsetOfChecked(int plane, int x, int y, int key);

	int[] offsetOfAlt(int plane, int x, int y);

	int[] offsetOfAlt2(int plane, int x, int y);

	int[] offsetOfAlt3(int plane, int x, int y);

	Point2 toPoint(int x, int y, int key);

	Point2 pointOf(int x, int y);

	/**
	 * The clampBounds methods change the given view in place rather than returning new bounds.
	 */
	void clampBounds(MapUtils view);

	void clampBoundsChecked(MapUtils view, int key);

	void clampBoundsAlt(MapUtils view);

	void clampBoundsAlt2(MapUtils view);

	void clampBoundsAlt3(MapUtils view);
}
