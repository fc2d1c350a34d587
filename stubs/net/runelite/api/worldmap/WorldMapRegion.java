package net.runelite.api.worldmap;

/**
 * Stands in for the host's API: one region square of the loaded world map (the client's
 * MapSquare).
 */
public interface WorldMapRegion {
}
