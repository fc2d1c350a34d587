package net.runelite.api.kit;

/**
 * Stands in for the host's API: one of a player's twelve equipment slots. getIndex is the slot's
 * position in the composition's equipment array.
 */
public enum KitType {
	SLOT_0(0),
	SLOT_1(1),
	SLOT_2(2),
	SLOT_3(3),
	SLOT_4(4),
	SLOT_5(5),
	SLOT_6(6),
	SLOT_7(7),
	SLOT_8(8),
	SLOT_9(9),
	SLOT_10(10),
	SLOT_11(11);

	private final int index;

	KitType(int index) {
		this.index = index;
	}

	public int getIndex() {
		return this.index;
	}
}
