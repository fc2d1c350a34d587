/*
 * Holds a scaled box size and decodes the chunk x from a packed chunk reference.
 */
package unnamed;

/**
 * A box size on screen (the minimap's, x wide and y high), which MapElementDefinition.drawMapIcon
 * puts edge markers in; x and y are stored scaled (read back times 1125397623 and 2137417273).
 * The static getRegionX takes the chunk x from a packed chunk reference: 26 bits, with the plane at bit
 * 24, the chunk x (in chunks of 8 tiles) from bit 14 and the chunk y from bit 3 (MapSquare.getY
 * takes that); eight chunks make a region.
 */
public class CoordHelper {

	int x;

	int y;

	static int getRegionX(int packed, int guard) {
		// Drops the 14 low bits and keeps 10, so the result is 0 to 1023 and the mask stops before
		// the plane at bit 24; e.g. packed 0x14000 (5 << 14) gives 5.
		return packed >> 14 & 1023;
	}
}
