/*
 * Holds one static pending Packet, null at start.
 */
package unnamed;

/**
 * The world view a region rebuild fills in (ResampleSorter.loadMapRegions).
 */
public class GameState {
	static Packet pendingPacket;

	GameState() {
	}
}
