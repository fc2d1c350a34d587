package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/**
 * Stands in for the host's API: an ambient (area) sound as the host sees it. AreaSound implements
 * it; the host reads the area sounds through the client.
 */
public interface AmbientSoundEffect {

	int getSoundEffectId();

	int getPlane();

	LocalPoint getMinPosition();

	LocalPoint getMaxPosition();

	int[] getBackgroundSoundEffectIds();
}
