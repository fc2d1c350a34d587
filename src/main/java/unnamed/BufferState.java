/*
 * Holds an output array rebuilt from defaults, with a leading prefix overwritten by the chosen
 * values.
 */
package unnamed;

/**
 * A buffer of values restored from one of three sources (ItemAction.restoreBuffer): the primary
 * values when there are any, else the secondary values, else the defaults; each restore advances
 * the generation. The counts are kept encoded.
 */
public class BufferState {
	int[] output;
	int[] defaults;
	int[] primaryValues;
	int[] secondaryValues;
	// Encoded; read with 1362670909 and -898660321.
	int primaryCount;
	int secondaryCount;
	int generation;

	/**
	 * The output gets the defaults with its first count entries replaced by values.
	 */
	static void fill(BufferState state, int count, int[] values, byte guard) {
		// defaults must be at least as long as output, or arraycopy throws.
		System.arraycopy(state.defaults, 0, state.output, 0, state.output.length);
		// The copy length is the smallest of count, values.length and output.length: e.g. count 5,
		// three values and an output of 8 copy 3 entries.
		System.arraycopy(values, 0, state.output, 0, Math.min(count, Math.min(values.length, state.output.length)));
	}

	void advance(int generation, byte guard) {
		this.generation = generation;
	}
}
