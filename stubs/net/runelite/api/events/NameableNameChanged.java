package net.runelite.api.events;

import net.runelite.api.Nameable;

/**
 * Stands in for the host's API: posted when a friend, ignore or channel member gets a new pair of
 * names (current and previous).
 */
public final class NameableNameChanged {

	private final Nameable nameable;

	public NameableNameChanged(Nameable nameable) {
		this.nameable = nameable;
	}

	public Nameable getNameable() {
		return this.nameable;
	}
}
