package net.runelite.api.worldmap;

/**
 * Stands in for the host's API: the world map interface's state as the client hands it on; the
 * zoom it is shown at (1.0 shows one map pixel per screen pixel).
 */
public class WorldMap {

	private float worldMapZoom = 1.0F;

	public float getWorldMapZoom() {
		return this.worldMapZoom;
	}

	public void setWorldMapZoom(float zoom) {
		this.worldMapZoom = zoom;
	}
}
