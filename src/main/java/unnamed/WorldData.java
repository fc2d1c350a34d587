/*
 * Two statics and one per-world field: current exists from class load, and localPlayer stays null
 * until it is set.
 */
package unnamed;

/**
 * The world the client is in: current gives the plane the local player stands on (AreaSound's
 * host positions), localPlayer the local player (SocialManager compares names with it).
 */
public class WorldData {
	static WorldData current = new WorldData();
	/**
	 * Null until client.startSocial sets it.
	 */
	static LocalPlayer localPlayer;
	// Encoded; read with 442578005.
	int plane;

	WorldData() {
	}
}
