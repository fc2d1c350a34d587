package net.runelite.api;

/**
 * Stands in for the host's API: a ground decoration on a scene tile, which the host may set on a
 * Tile.
 */
public interface GroundObject {
}
