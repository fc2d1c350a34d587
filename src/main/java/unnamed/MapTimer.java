package unnamed;

/**
 * Marks the steps of a world map load (WorldMapLoader.loadMap calls an before it builds the grid):
 * the time of the last mark, in nanoseconds, and how many marks there have been.
 */
public class MapTimer {

	static long lastMark;

	static int marks;

	static void an(byte guard) {
		lastMark = System.nanoTime();
		++marks;
	}
}
