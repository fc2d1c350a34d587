/*
 * Searches a collision map breadth first from the start tile, recording for each reached tile the
 * tile it came from, until the strategy reports arrival or no tile is left. It then walks that
 * back-chain from the end to the start, once to count and once to write the route. Tiles are
 * packed as x * height + y in one int, so a single array and queue hold them.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Finds walking routes over a CollisionMap for AsyncRandom.walkTo (client.pathFinder): a breadth
 * first search over the eight neighbours of a tile, where a diagonal step also needs both tiles
 * beside it free, and every tile of the walker's size by size square must be free.
 */
public class PathFinder {

	/**
	 * The first four entries are straight steps and the last four diagonals; findPath relies on
	 * this split through d >= 4.
	 */
	static final int[] STEP_X = { -1, 1, 0, 0, -1, 1, -1, 1 };

	static final int[] STEP_Y = { 0, 0, -1, 1, -1, -1, 1, 1 };

	/**
	 * Writes the route's tiles after the start, ending at the destination, into stepsX and stepsY
	 * (as many as they hold) and returns their number: 0 when the walker already stands there, -1
	 * when no route exists. When the target cannot be reached and approximate is set, the route
	 * ends at the reached tile nearest to it instead. guard is not read.
	 */
	int findPath(int startX, int startY, int size, RouteStrategy strategy, CollisionMap map, boolean approximate,
			int[] stepsX, int[] stepsY, byte guard) {
		int width = map.getWidth((byte) 0);
		int height = map.getHeight(0);
		// The tile each reached tile was entered from, as x * height + y; -1 for tiles not reached.
		int[] from = new int[width * height];
		Arrays.fill(from, -1);
		int start = startX * height + startY;
		// The start points to itself, marking it reached and giving the walk back its stopping
		// point.
		from[start] = start;
		ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
		queue.add(start);
		int end = -1;
		int nearest = start;
		int nearestDistance = Integer.MAX_VALUE;
		while (!queue.isEmpty()) {
			int tile = queue.poll();
			int x = tile / height;
			int y = tile % height;
			// Checked as a tile leaves the queue, so the first arrival found is one of fewest
			// steps, a diagonal counting as one.
			if (strategy.hasArrived(x, y)) {
				end = tile;
				break;
			}
			int dx = x - strategy.targetX;
			int dy = y - strategy.targetY;
			// Breadth first, so among equally near tiles the one reached first (the shortest route)
			// is kept.
			if (dx * dx + dy * dy < nearestDistance) {
				nearestDistance = dx * dx + dy * dy;
				nearest = tile;
			}
			for (int d = 0; d < 8; d++) {
				int nx = x + STEP_X[d];
				int ny = y + STEP_Y[d];
				if (nx < 0 || ny < 0 || nx >= width || ny >= height || from[nx * height + ny] != -1)
					continue;
				if (!map.isFree(nx, ny, size))
					continue;
				// Example: a step from (5,5) to (6,6) also needs (6,5) and (5,6) free, so a route
				// cannot cut a blocked corner.
				if (d >= 4 && (!map.isFree(nx, y, size) || !map.isFree(x, ny, size)))
					continue;
				from[nx * height + ny] = tile;
				queue.add(nx * height + ny);
			}
		}
		// Example: with no route and approximate set, the reached tile nearest by squared distance
		// becomes the end; if that is the start itself, count is 0.
		if (end == -1) {
			if (!approximate)
				return -1;
			end = nearest;
		}
		int count = 0;
		// The first pass only counts, so the second pass knows where in the arrays each tile
		// belongs.
		for (int tile = end; tile != start; tile = from[tile])
			count++;
		// Walks back from the end, so the route is written from its last tile down to its first.
		int index = count;
		for (int tile = end; tile != start; tile = from[tile]) {
			index--;
			// Tiles past the arrays' length are skipped, keeping the first steps of a long route;
			// the return value is capped to match.
			if (index < stepsX.length) {
				stepsX[index] = tile / height;
				stepsY[index] = tile % height;
			}
		}
		return Math.min(count, stepsX.length);
	}
}
