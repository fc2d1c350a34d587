/*
 * Holds two per-slot replacement arrays, indexed by recolour or retexture target, for the client
 * API, along with a static world view slot.
 */
package unnamed;

import net.runelite.api.ColorTextureOverride;

/**
 * One equipment slot's colour and texture replacements (PlayerAppearance.colorTextureOverrides,
 * by slot): colorReplacements[i] takes the place of the worn item's i-th recolour target, and
 * textureReplacements[i] of its i-th retexture target. The appearance's hash covers them.
 */
public class ColorTextureOverride2 implements ColorTextureOverride {

	/**
	 * The world view that a finished map load made current (ResampleSorter sets it).
	 */
	static Packet activePacket;

	short[] colorReplacements;

	short[] textureReplacements;
}
