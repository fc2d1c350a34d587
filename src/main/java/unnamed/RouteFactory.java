/*
 * Builds a Route covering every tile between an entity's current position and the tile its
 * movement heads for, and keeps the static hoveredWidget.
 */
package unnamed;

/**
 * Hands out routes (Route): the tile rectangle from an entity's position to the tile its movement
 * heads for, both included (Tile2), made by Shapes.rect. Also keeps the widget under the
 * pointer whose hover target the input pass found (hoveredWidget).
 */
public class RouteFactory {
	static Widget hoveredWidget;

	RouteFactory() {
	}

	static Route create(Checksum movement, Point2 position, int guard) {
		int fromX = position.getX();
		int fromY = position.getY();
		int toX = movement.getTileX((byte) 0);
		int toY = movement.getTileY((byte) 0);
		// The rectangle starts at the smaller corner and spans both ends inclusively. From (5, 3)
		// to a target of (2, 3) gives x 2, y 3, width 4 and height 1, and equal tiles give 1 by 1.
		return Shapes.rect(Math.min(fromX, toX), Math.min(fromY, toY), Math.abs(toX - fromX) + 1, Math.abs(toY - fromY) + 1, guard);
	}
}
