/*
 * Built with its element id and position. definition is filled in later, so ya treats a missing
 * definition as hidden.
 */
package unnamed;

/**
 * One icon of the world map: a map element (MapElementDefinition) placed at a tile (aa, a Point2 in
 * world tiles). WorldMapLoader groups icons by their element id (aj) and draws those that are shown
 * (ya); colorTag makes the colour tag that menu texts use.
 */
public class MapIcon {

	final int elementId;

	/**
	 * Holds stored, scaled tile coordinates; readers multiply x and y back as
	 * MapSquare.screenPoint does.
	 */
	final Point2 aa;

	/**
	 * The element's definition, looked up once the map has loaded (MapUtils.hi).
	 */
	MapElementDefinition definition;

	MapIcon(int elementId, Point2 position) {
		this.elementId = elementId;
		this.aa = position;
	}

	/**
	 * The key the icon is grouped under: its element id.
	 */
	int aj(int guard) {
		return this.elementId;
	}

	/**
	 * True when the icon is shown: its element is looked up and visible.
	 */
	static boolean ya(MapIcon icon, int guard) {
		return icon.definition != null && icon.definition.visible;
	}

	/**
	 * The text tag that colours what follows it, for an RGB colour.
	 */
	static String colorTag(int color, int guard) {
		// toHexString drops leading zeros, so 0xff0000 gives "<col=ff0000>" but 0x00ff00 gives
		// "<col=ff00>".
		return "<col=" + Integer.toHexString(color) + ">";
	}

	@Override
	public String toString() {
		return "icon " + this.elementId + " at " + this.aa;
	}
}
