/*
 * Seven fixed constants, one per body part, each carrying its part number in scaled form for use
 * as an index into slotIndices.
 */
package unnamed;

/**
 * The seven body parts a player's kits dress, in the order the appearance writes them. Each is
 * named after the equipment slot that holds its kit (SLOT_EIGHT sits in equipment slot 8, ...).
 * PlayerAppearance builds slotIndices, body part to equipment slot, on first use.
 */
public class BodyPartSlots {

	/**
	 * Declaration order follows part numbers 0 to 6, as the constructor arguments show.
	 */
	public static final BodyPartSlots SLOT_EIGHT = new BodyPartSlots(0);

	public static final BodyPartSlots SLOT_ELEVEN = new BodyPartSlots(1);

	public static final BodyPartSlots SLOT_FOUR = new BodyPartSlots(2);

	public static final BodyPartSlots SLOT_SIX = new BodyPartSlots(3);

	public static final BodyPartSlots SLOT_NINE = new BodyPartSlots(4);

	public static final BodyPartSlots SLOT_SEVEN = new BodyPartSlots(5);

	/**
	 * SLOT_TEN is part 6, the last one, so slotIndices needs seven entries.
	 */
	public static final BodyPartSlots SLOT_TEN = new BodyPartSlots(6);

	/**
	 * slotIndices[body part] is the equipment slot of that part; null until PlayerAppearance fills
	 * it.
	 */
	static int[] slotIndices;

	/**
	 * The body part number 0..6, stored times -2063452911 and read back times 1662999537.
	 */
	final int index;

	BodyPartSlots(int index) {
		this.index = index * -2063452911;
	}
}
