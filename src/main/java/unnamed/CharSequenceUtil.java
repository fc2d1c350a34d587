/*
 * Counts the UTF-8 bytes of a text one char at a time.
 */
package unnamed;

/**
 * Text helpers for the buffer's UTF-8 strings: encodedLength is the byte count that
 * Utf8Encoder.encode writes for the same text.
 */
public class CharSequenceUtil {

	public static int encodedLength(CharSequence sequence, int guard) {
		int length = 0;
		for (int i = 0; i < sequence.length(); ++i) {
			char c = sequence.charAt(i);
			// A char below 0x80 counts 1, below 0x800 counts 2, and anything else 3, so "aé€"
			// gives 1 + 2 + 3 = 6; each half of a surrogate pair counts 3.
			if (c < 0x80) {
				length += 1;
			} else if (c < 0x800) {
				length += 2;
			} else {
				length += 3;
			}
		}

		return length;
	}
}
