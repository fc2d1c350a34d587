/*
 * Tests rectangles for point containment and overlap, unscaling x, y, width and height on each
 * read, and recycles finished routes through a shared free list. release synchronizes on that list
 * so threads can release at once; the list is capped at 64, and a route released beyond that is
 * not kept.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * An axis-aligned rectangle: the shell's container size, and the areas that Tile2 tests for
 * overlap. Routes that a caller is done with are released to a free list for reuse.
 */
public class Route {

	/**
	 * Released routes, for RouteFactory to hand out again.
	 */
	static final ArrayDeque free = new ArrayDeque();

	// Stored scaled: x * 597472973 and y * -587150435 are the position (NodeDeque writes
	// x * -905566715 and y * -1276439883).
	int x;
	int y;
	// Stored scaled: the shell reads width * 1305327973 and height * -939172829.
	int width;
	int height;
	// Read only by uncalled copies of the shell's layout check; never written.
	int alternateWidth;
	int alternateHeight;

	/**
	 * Only the size is given; x and y start at 0, so a new route sits at the origin.
	 */
	public Route(int width, int height) {
		this.width = width * -1940991891;
		this.height = height * -350997621;
	}

	/**
	 * True when the point lies inside: x in [x, x + width) and y in [y, y + height).
	 */
	public boolean contains(int px, int py, byte check) {
		int left = this.x * 597472973;
		int top = this.y * -587150435;
		// Half-open bounds: a point on the right or bottom edge is outside, so two adjacent routes
		// never both contain it.
		return px >= left && px < left + this.width * 1305327973 && py >= top && py < top + this.height * -939172829;
	}

	/**
	 * True when the two rectangles share at least one point.
	 */
	public boolean intersects(Route other, int check) {
		int left = this.x * 597472973;
		int top = this.y * -587150435;
		int otherLeft = other.x * 597472973;
		int otherTop = other.y * -587150435;
		// Strict comparisons mean rectangles that only touch along an edge do not intersect; for
		// example, x ranges [0,10) and [10,20) share no point.
		return left < otherLeft + other.width * 1305327973 && otherLeft < left + this.width * 1305327973
				&& top < otherTop + other.height * -939172829 && otherTop < top + this.height * -939172829;
	}

	/**
	 * Hands the route back to the free list; the caller must not use it afterwards.
	 */
	public void release(int check) {
		synchronized (free) {
			// Past 64 the route is not added, so the list's memory stays bounded.
			if (free.size() < 64) {
				free.add(this);
			}
		}
	}

	/**
	 * NodeDeque calls this only on a null route (its null guard), so it never runs; the route is
	 * left as it is.
	 */
	public void update(int check) {
	}
}
