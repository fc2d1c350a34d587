/*
 * Holds an int type mask; hasTypeFlag6 tests the bit worth 64.
 */
package unnamed;

/**
 * An object carrying a type mask, tested against Bitmask by PacketBuffer2.flagSet.
 */
public class TypedObject {

	int typeMask;

	/**
	 * Bit 6 of the type mask.
	 */
	public boolean hasTypeFlag6() {
		return (this.typeMask & 1 << 6) != 0;
	}
}
