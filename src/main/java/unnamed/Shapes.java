/*
 * Hands out Route rectangles, taking a released one from Route.free before allocating a new one.
 */
package unnamed;

/**
 * Makes the rectangles (Route) that BitTables.rotatedBounds returns, reusing released ones as
 * RouteFactory does.
 */
public class Shapes {

	/**
	 * The rectangle at (x, y) of width by height, stored in Route's multiplied forms.
	 */
	public static Route rect(int x, int y, int width, int height, int guard) {
		Route route;
		// Polling while holding Route.free's monitor keeps two callers that also lock it from
		// taking the same Route.
		synchronized (Route.free) {
			route = (Route) Route.free.poll();
		}

		if (route == null) {
			route = new Route(width, height);
		} else {
			// A reused Route still holds its old size, so width and height are rewritten here in
			// their stored form.
			route.width = width * -1940991891;
			route.height = height * -350997621;
		}

		route.x = x * -905566715;
		route.y = y * -1276439883;
		return route;
	}
}
