/*
 * Gives the world map load a call to make between its steps; the call does nothing with the byte
 * it is passed and keeps no state.
 */
package unnamed;

/**
 * A mark between the steps of a world map load (WorldMapLoader.loadMap calls an before it builds
 * the grid), like the System.nanoTime calls around it; nothing reads the marks, so none is kept.
 */
public class MapTimer {

	static void an(byte guard) {
	}
}
