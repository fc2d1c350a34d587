/*
 * Extracts bits 11 to 16 of a flag word as a six-bit target mask.
 */
package unnamed;

/**
 * The kinds of target a widget's action may be used on, from its flag bits 11..16.
 */
public class ActionMasks {
	ActionMasks() {
	}

	static int targetMask(int flags, int guard) {
		return flags >> 11 & 0x3f;
	}
}
