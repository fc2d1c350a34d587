/*
 * Keeps two lists: elements for candidates, and drawn for one int triple per drawElement call.
 * Each triple holds the definition's id and its x and y offsets from the origin, so (120, 80) with
 * origin (100, 100) is stored as (id, 20, -20).
 */
package unnamed;

import java.util.ArrayList;

/**
 * A world map area's element list: the candidates placed in it, and the elements drawn from it
 * (ClearRequestTask.addMatchingEntries). Drawing is the renderer's; an element is recorded here
 * with its id and its position relative to the view origin.
 */
public class TileHelper {
	final ArrayList elements = new ArrayList();
	final ArrayList drawn = new ArrayList();

	TileHelper() {
	}

	/**
	 * Records the element's id and its position relative to (originX, originY).
	 */
	void drawElement(MapElementDefinition definition, int x, int y, int originX, int originY, int guard) {
		this.drawn.add(new int[] {definition.getId((byte) 0), x - originX, y - originY});
	}
}
