/*
 * One static array of overlay ids per plane and tile, filled by the terrain decode.
 */
package unnamed;

/**
 * The overlay id of each tile, [plane][x][y], as SocialManager.decodeTerrain reads it from a
 * terrain record.
 */
public class OverlayData {

	static short[][][] overlayIds;
}
