/*
 * Holds the collision maps for each plane and the current plane in scaled form; collisionMaps is
 * null until it is assigned.
 */
package unnamed;

/**
 * A scene as AsyncRandom.walkTo sees it: one collision map per plane and the current plane.
 */
public class Descriptor {

	CollisionMap[] collisionMaps;

	// Stored multiplied by -881504341; readers multiply by 792933123.
	int plane;
}
