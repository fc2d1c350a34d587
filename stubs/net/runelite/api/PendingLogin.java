package net.runelite.api;

/**
 * Stands in for the host's API: a queued login (world above 0) or logout (world 0) notice for a
 * friend.
 */
public interface PendingLogin {

	String getName();

	short getWorld();
}
