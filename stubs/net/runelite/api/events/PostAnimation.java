package net.runelite.api.events;

import net.runelite.api.Animation;

/**
 * Stands in for the host's API: posted once when a sequence definition is first loaded under its
 * id, carrying the definition.
 */
public final class PostAnimation {

	private final Animation animation;

	public PostAnimation(Animation animation) {
		this.animation = animation;
	}

	public Animation getAnimation() {
		return this.animation;
	}
}
