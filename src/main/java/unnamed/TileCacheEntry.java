/*
 * Holds either file data or a Model2, fixed at construction, and never both; the no-argument form
 * holds neither. getModel and toModel both return the Model2 field, which is null for data
 * entries.
 */
package unnamed;

/**
 * One entry of RegionLoader's cache: a file's data (TileData) or a loaded sound (Model2); an
 * entry made with neither stands for a file that is not there.
 */
public class TileCacheEntry extends Node {

	final TileData data;

	final Model2 model;

	TileCacheEntry() {
		this.data = null;
		this.model = null;
	}

	TileCacheEntry(TileData data) {
		this.data = data;
		this.model = null;
	}

	TileCacheEntry(Model2 model) {
		this.data = null;
		this.model = model;
	}

	Model2 getModel(byte guard) {
		return this.model;
	}

	Model2 toModel(byte guard) {
		return this.model;
	}
}
