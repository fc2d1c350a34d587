package net.runelite.api;

/**
 * Stands in for the host's API: a posed model that the client hands to the host. The renderer's
 * model stand-in implements it.
 */
public interface Model {
}
