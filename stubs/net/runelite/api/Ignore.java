package net.runelite.api;

/**
 * Stands in for the host's API: an entry of the ignore list.
 */
public interface Ignore extends Nameable {
}
