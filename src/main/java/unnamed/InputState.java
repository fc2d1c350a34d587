/*
 * Decides, per key or character, whether a text field takes the input and whether it keeps it;
 * disabling makes every answer false.
 */
package unnamed;

/**
 * Which keys and characters a text field takes (accepts) and which it keeps from the rest of the
 * client (consumes). By default it takes and keeps everything except the keys listed in passKeys,
 * which it neither takes nor keeps. GameKeyController asks it for every event.
 */
public class InputState {
	boolean enabled = true;
	/**
	 * Empty by default, so no key passes and all keys are taken.
	 */
	int[] passKeys = new int[0];

	InputState() {
	}

	boolean passes(int code) {
		for (int i = 0; i < this.passKeys.length; ++i) {
			if (this.passKeys[i] == code) {
				return true;
			}
		}

		return false;
	}

	boolean acceptsKey(int code, byte guard) {
		return this.enabled && !this.passes(code);
	}

	boolean consumesKey(int code, int guard) {
		return this.enabled && !this.passes(code);
	}

	/**
	 * Printable characters are taken; control characters come as keys.
	 */
	static boolean acceptsChar(InputState state, char c, int guard) {
		// Characters below space and DEL (127) are refused here.
		return state.enabled && c >= ' ' && c != 127;
	}

	boolean consumesChar(char c, int guard) {
		// Consumes every character while enabled, including those that acceptsChar refuses.
		return this.enabled;
	}
}
