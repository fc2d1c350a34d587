package net.runelite.api.events;

/**
 * Stands in for the host's API: the event the shell posts when its canvas gains or loses focus.
 */
public class FocusChanged {

	private boolean focused;

	public boolean isFocused() {
		return focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}
}
