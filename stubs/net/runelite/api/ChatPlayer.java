package net.runelite.api;

/**
 * Stands in for the host's API: a named player with the world it is on (0 when offline).
 */
public interface ChatPlayer extends Nameable {

	int getWorld();
}
