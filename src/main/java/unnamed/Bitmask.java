/*
 * A mutable world flag word; both getters return it as stored.
 */
package unnamed;

/**
 * The flag mask of the current world (its type bits), that the type tests of PacketBuffer2 and
 * TrigTable match against. instance and current name the same one.
 */
public class Bitmask {

	static Bitmask instance = new Bitmask();

	/**
	 * Both names are bound to the same object at class load; reassigning one leaves the other as
	 * it was.
	 */
	static Bitmask current = instance;

	int bits;

	public int getBits(byte guard) {
		return this.bits;
	}

	public int getMask(byte guard) {
		return this.bits;
	}
}
