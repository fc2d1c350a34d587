/*
 * Stores one target tile at construction, and hasArrived reports an exact match of both
 * coordinates with no tolerance for distance.
 */
package unnamed;

/**
 * Where a route should end: the target tile that PathFinder.findPath searches for
 * (ExceptionWrapper.createRouteStrategy).
 */
public class RouteStrategy {

	final int targetX;

	final int targetY;

	RouteStrategy(int targetX, int targetY) {
		this.targetX = targetX;
		this.targetY = targetY;
	}

	boolean hasArrived(int x, int y) {
		return x == targetX && y == targetY;
	}
}
