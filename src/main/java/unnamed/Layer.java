/*
 * Each call answers one question: whether a group's options may appear, given which of the three
 * view cases hold. The seven wrappers only fix the group index, so changing what a group covers
 * means changing both its wrapper and its slot in rules.
 */
package unnamed;

import java.util.Arrays;

/**
 * Which menu options a world view offers. The options fall into seven groups (see
 * IndexedEntryTable.checkAccess); for each group a rule of three bits says where its options are
 * offered: bit 0 on any view, bit 1 on the top-level view, bit 2 on the view that is selected.
 * SceneObjects keeps one per view and falls back to DEFAULT, which offers every group everywhere.
 */
public class Layer {

	public static final Layer DEFAULT = new Layer(-1);

	/**
	 * The view id, stored times 1279481381 (read back times 1256904109).
	 */
	int id;

	/**
	 * The rule of each group: 0 opcodes 1 to 6 and 1001, 1 opcodes 16 to 22, 2 opcodes 7 to 13,
	 * 3 the ranged opcodes, 4 opcode 1002, 5 opcode 1003, 6 opcode 1004.
	 */
	final int[] rules = new int[7];

	/**
	 * Every rule starts as 7, with all three bits set, so a new layer offers every group in every
	 * case until its rules are changed.
	 */
	Layer(int id) {
		this.id = id * 1279481381;
		Arrays.fill(this.rules, 7);
	}

	/**
	 * Whether the group's options are offered, given which of the three cases hold for the view.
	 */
	boolean updateFlags(int group, boolean anyView, boolean topLevel, boolean selected, int guard) {
		// A group index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
		int rule = this.rules[group];
		// The three cases are ORed. For example, rule 2 with anyView true and topLevel false gives
		// false, but with topLevel true it gives true; rule 0 always gives false.
		return anyView && (rule & 1) != 0 || topLevel && (rule & 2) != 0 || selected && (rule & 4) != 0;
	}

	boolean allowsOpcodes1To6And1001(boolean anyView, boolean topLevel, boolean selected, int guard) {
		return this.updateFlags(0, anyView, topLevel, selected, guard);
	}

	boolean allowsOpcodes16To22(boolean anyView, boolean topLevel, boolean selected, int guard) {
		return this.updateFlags(1, anyView, topLevel, selected, guard);
	}

	boolean allowsOpcodes7To13(boolean anyView, boolean topLevel, boolean selected, byte guard) {
		return this.updateFlags(2, anyView, topLevel, selected, guard);
	}

	static boolean allowsRangedOpcode(Layer layer, boolean anyView, boolean topLevel, boolean selected, byte guard) {
		return layer.updateFlags(3, anyView, topLevel, selected, guard);
	}

	boolean allowsOpcode1002(boolean anyView, boolean topLevel, boolean selected, int guard) {
		return this.updateFlags(4, anyView, topLevel, selected, guard);
	}

	boolean allowsOpcode1003(boolean anyView, boolean topLevel, boolean selected, int guard) {
		return this.updateFlags(5, anyView, topLevel, selected, guard);
	}

	boolean allowsOpcode1004(boolean anyView, boolean topLevel, boolean selected, short guard) {
		return this.updateFlags(6, anyView, topLevel, selected, guard);
	}
}
