package unnamed;

/**
 * Stands in for the renderer's tile images at one whole zoom level of the world map: each square's
 * image, size 64 * zoom pixels across, made by MapSquare.af and kept by region id until the set is
 * dropped. ai readies the set for use.
 */
public class ZoomTileSet {

	final java.util.HashMap images = new java.util.HashMap();

	ZoomTileSet(int zoom) {
	}

	void ai(int guard) {
		this.images.clear();
	}

	Sprite get(int regionId) {
		return (Sprite) this.images.get(regionId);
	}

	void put(int regionId, Sprite image) {
		this.images.put(regionId, image);
	}
}
