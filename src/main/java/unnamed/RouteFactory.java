package unnamed;

/**
 * Hands out routes (Route): the tile rectangle from an entity's position to the tile its movement
 * heads for, both included (Tile2). Released routes are reused. Also keeps the widget under the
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
		int width = Math.abs(toX - fromX) + 1;
		int height = Math.abs(toY - fromY) + 1;
		Route route;
		synchronized (Route.free) {
			route = (Route) Route.free.poll();
		}

		if (route == null) {
			route = new Route(width, height);
		} else {
			route.width = width * -1940991891;
			route.height = height * -350997621;
		}

		route.x = Math.min(fromX, toX) * -905566715;
		route.y = Math.min(fromY, toY) * -1276439883;
		return route;
	}
}
