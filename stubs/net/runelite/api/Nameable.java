package net.runelite.api;

/**
 * Stands in for the host's API: anything known by a player name, with the name it had before its
 * last rename (null when there was none).
 */
public interface Nameable {

	String getName();

	String getPrevName();
}
