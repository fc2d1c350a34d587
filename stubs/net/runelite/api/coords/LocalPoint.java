package net.runelite.api.coords;

/**
 * Stands in for the host's API: a point in local scene units (128 per tile) on a plane.
 */
public class LocalPoint {
	private final int x;
	private final int y;
	private final int plane;

	public LocalPoint(int x, int y, int plane) {
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	/**
	 * No getters or equals, unlike the library's LocalPoint.
	 */
	@Override
	public String toString() {
		return "LocalPoint(" + this.x + ", " + this.y + ", " + this.plane + ")";
	}
}
