package net.runelite.api;

/**
 * Stands in for the host's API: a two-dimensional integer point (scene coordinates of a tile).
 */
public class Point {

	private final int x;

	private final int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	/**
	 * No equals here, unlike the library's Point, which compares x and y.
	 */
	@Override
	public String toString() {
		return "Point(" + this.x + ", " + this.y + ")";
	}
}
