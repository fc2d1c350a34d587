/*
 * Instances are immutable, with all fields final; only the static cached array changes, and it is
 * null until assigned.
 */
package unnamed;

/**
 * An object placed on a world map tile (TileData2.locations): its object id, its shape type and
 * its rotation (0..3). cached is a scratch list that GameKeyController drops with the other
 * static buffers.
 */
public class Location {

	static Location[] cached;

	final int id;

	final int type;

	final int rotation;

	Location(int id, int type, int rotation) {
		this.id = id;
		this.type = type;
		this.rotation = rotation;
	}
}
