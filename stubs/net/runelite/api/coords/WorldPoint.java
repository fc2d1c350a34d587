package net.runelite.api.coords;

/**
 * Stands in for the host's API: a tile in world coordinates with its plane.
 */
public class WorldPoint {

	private final int x;

	private final int y;

	private final int plane;

	public WorldPoint(int x, int y, int plane) {
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getPlane() {
		return this.plane;
	}

	/**
	 * No equals here, unlike the library's WorldPoint, which compares by value.
	 */
	@Override
	public String toString() {
		return "WorldPoint(" + this.x + ", " + this.y + ", " + this.plane + ")";
	}
}
