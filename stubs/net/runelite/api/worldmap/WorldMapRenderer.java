package net.runelite.api.worldmap;

/**
 * Stands in for the host's API: the loaded world map (the client's WorldMapLoader), its grid of
 * regions and whether it has loaded.
 */
public interface WorldMapRenderer {

	WorldMapRegion[][] getMapRegions();

	boolean isLoaded();
}
