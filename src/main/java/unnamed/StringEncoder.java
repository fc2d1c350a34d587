/*
 * Turns each character into one byte for a byte array. Codes 1 to 0x7f and 0xa0 to 0xff map to
 * themselves. Others are looked up in StringDecoder.HIGH_CHARS, and anything unmatched becomes
 * '?'.
 */
package unnamed;

/**
 * Writes text in the buffer's one-byte form (cp1252), the inverse of StringDecoder.decode: a
 * character with no byte of its own is written as '?'. create is the ResourceLoader's factory for
 * a fresh Connection, kept here under the same name.
 */
public class StringEncoder {

	/**
	 * Writes text[start .. end) into dest from offset and returns the number of bytes written.
	 */
	public static int encode(String text, int start, int end, byte[] dest, int offset, short guard) {
		// The method returns end - start, and dest must hold that many bytes from offset, or the
		// array store throws.
		int count = end - start;
		for (int i = 0; i < count; ++i) {
			dest[offset + i] = toByte(text.charAt(start + i));
		}

		return count;
	}

	static byte toByte(char c) {
		if (c > 0 && c < 0x80 || c >= 0xa0 && c <= 0xff) {
			return (byte) c;
		}

		// A match at position i gives byte 0x80 + i, so the table's order fixes the byte values.
		for (int i = 0; i < StringDecoder.HIGH_CHARS.length; ++i) {
			if (StringDecoder.HIGH_CHARS[i] == c && c != '?') {
				return (byte) (0x80 + i);
			}
		}

		return (byte) '?';
	}

	public static Connection create(int guard) {
		return new Connection();
	}
}
