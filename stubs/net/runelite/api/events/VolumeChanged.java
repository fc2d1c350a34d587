package net.runelite.api.events;

/**
 * Stands in for the host's API: posted when one of the client's volumes changes; the type says
 * which.
 */
public final class VolumeChanged {

	public enum Type {
		MUSIC,
		EFFECTS,
		AREA
	}

	private final Type type;

	public VolumeChanged(Type type) {
		this.type = type;
	}

	/**
	 * No getType here, unlike the library's event.
	 */
	@Override
	public String toString() {
		return "VolumeChanged(type=" + this.type + ")";
	}
}
