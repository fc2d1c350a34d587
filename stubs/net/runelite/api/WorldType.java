package net.runelite.api;

import java.util.EnumSet;

/**
 * Stands in for the host's API: the kinds of world, one bit of a world's type mask each. The bits
 * are those that the client's own world type flags (WorldTypeFlag) test.
 */
public enum WorldType {
	TYPE_A(1 << 0),
	TYPE_B(1 << 1),
	TYPE_C(1 << 2),
	TYPE_D(1 << 3),
	TYPE_E(1 << 4),
	TYPE_F(1 << 5),
	TYPE_G(1 << 6),
	TYPE_H(1 << 7),
	TYPE_I(1 << 8),
	TYPE_J(1 << 9);

	private final int mask;

	WorldType(int mask) {
		this.mask = mask;
	}

	/**
	 * The types whose bit is set in mask; bits that name no type are dropped.
	 */
	public static EnumSet<WorldType> fromMask(int mask) {
		EnumSet<WorldType> types = EnumSet.noneOf(WorldType.class);
		for (WorldType type : values()) {
			if ((mask & type.mask) != 0) {
				types.add(type);
			}
		}
		return types;
	}

	/**
	 * The mask with the bit of each type in the set.
	 */
	public static int toMask(EnumSet<WorldType> types) {
		int mask = 0;
		for (WorldType type : types) {
			mask |= type.mask;
		}
		return mask;
	}
}
