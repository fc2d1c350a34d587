/*
 * Turns protocol values into Strings. decodeLong takes base-37 digits from the low end and
 * reverses them. readString reads a length-prefixed run of bytes as ISO-8859-1.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Reads names and texts in the forms the protocol packs them in.
 * <p>
 * decodeLong unpacks a name packed in a long as base 37, first character most significant: digit
 * 0 is '_', 1 to 26 are 'a' to 'z' and 27 to 36 are '0' to '9'. The friends chat channel name
 * comes this way. readString reads a text as a smart length (0 to 32767) and that many one-byte
 * characters, keeping at most the given number of them.
 */
public class TextDecoder {

	/**
	 * The name packed in value, or null for a value that packs no name (0 or less).
	 */
	public static String decodeLong(long value) {
		if (value <= 0L) {
			return null;
		}
		StringBuilder name = new StringBuilder(12);
		// For example, 2 * 37 + 3 = 77 yields digit 3 then digit 2; these are appended as "cb" and
		// reversed to "bc".
		while (value != 0L) {
			int digit = (int) (value % 37L);
			value /= 37L;
			if (digit == 0) {
				name.append('_');
			} else if (digit <= 26) {
				name.append((char) ('a' + digit - 1));
			} else {
				name.append((char) ('0' + digit - 27));
			}
		}
		return name.reverse().toString();
	}

	public static String readString(PacketBuffer2 buffer, int maxLength, int guard) {
		int length = buffer.readUnsignedSmart(0);
		byte[] bytes = new byte[length];
		// All length bytes are consumed even when maxLength is smaller, so the buffer ends up past
		// the whole string.
		buffer.readBytes(bytes, 0, length);
		return new String(bytes, 0, Math.min(length, maxLength), StandardCharsets.ISO_8859_1);
	}
}
