/*
 * Encodes each char of a CharSequence on its own into one, two or three bytes, chosen by its
 * range. It writes straight into the caller's array from offset and answers how many bytes it
 * wrote.
 */
package unnamed;

/**
 * Writes text as UTF-8 into a buffer's array, one to three bytes a char (a surrogate pair goes as
 * two three-byte chars); CharSequenceUtil.encodedLength gives the same count beforehand.
 */
public class Utf8Encoder {

	/**
	 * Writes sequence into dest from offset and returns the number of bytes written.
	 */
	public static int encode(byte[] dest, int offset, CharSequence sequence, int guard) {
		int pos = offset;
		for (int i = 0; i < sequence.length(); ++i) {
			char c = sequence.charAt(i);
			if (c < 0x80) {
				dest[pos++] = (byte) c;
			} else if (c < 0x800) {
				// Two bytes cover 0x80 to 0x7ff. For example 'é' (233) gives 0xc0|3 = 0xc3, then
				// 0x80|41 = 0xa9.
				dest[pos++] = (byte) (0xc0 | c >> 6);
				dest[pos++] = (byte) (0x80 | c & 0x3f);
			} else {
				// Three bytes cover the rest; '€' (0x20ac) gives 0xe2, 0x82, 0xac. dest needs room
				// for up to three bytes a char from offset on, or a write throws
				// ArrayIndexOutOfBoundsException.
				dest[pos++] = (byte) (0xe0 | c >> 12);
				dest[pos++] = (byte) (0x80 | c >> 6 & 0x3f);
				dest[pos++] = (byte) (0x80 | c & 0x3f);
			}
		}

		return pos - offset;
	}
}
