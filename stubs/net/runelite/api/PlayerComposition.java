package net.runelite.api;

import net.runelite.api.kit.KitType;

/**
 * Stands in for the host's API: a player's appearance (equipment, colours, gender, NPC form) as the
 * host reads it. The player appearance implements it.
 */
public interface PlayerComposition {

	/** The twelve equipment values: 0 empty, 256 + kit id, or 2048 + item id. */
	int[] getEquipmentIds();

	/** The five colour indices. */
	int[] getColors();

	int getGender();

	boolean isFemale();

	/** The NPC the player shows as, or -1. */
	int getTransformedNpcId();

	void setTransformedNpcId(int transformedNpcId);

	/** The item id worn in the slot, or -1. */
	int getEquipmentId(KitType type);

	/** The kit id worn in the slot, or -1. */
	int getKitId(KitType type);

	ColorTextureOverride[] getColorTextureOverrides();

	/** Recomputes the hash after the arrays were changed in place. */
	void setHash();
}
