package net.runelite.api.events;

import net.runelite.api.Nameable;

/**
 * Stands in for the host's API: posted when the player removes a friend or an ignore, with the
 * entry that goes.
 */
public final class RemovedFriend {

	private final Nameable nameable;

	public RemovedFriend(Nameable nameable) {
		this.nameable = nameable;
	}

	public Nameable getNameable() {
		return this.nameable;
	}
}
