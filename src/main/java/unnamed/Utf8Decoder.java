/*
 * Decodes UTF-8 by the lead byte's range, one code point per sequence. It appends U+FFFD for bad
 * leads, cut sequences and values above U+10FFFF.
 */
package unnamed;

/**
 * Reads the buffer's UTF-8 strings back (the inverse of Utf8Encoder). A byte that starts no valid
 * sequence, or a sequence cut off by the end, reads as U+FFFD.
 */
public class Utf8Decoder {

	public static String decode(byte[] data, int offset, int length, int guard) {
		StringBuilder text = new StringBuilder(length);
		int end = offset + length;
		int pos = offset;
		while (pos < end) {
			int b = data[pos++] & 0xff;
			int extra;
			int value;
			if (b < 0x80) {
				text.append((char) b);
				continue;
			} else if (b >= 0xc0 && b < 0xe0) {
				extra = 1;
				value = b & 0x1f;
			} else if (b >= 0xe0 && b < 0xf0) {
				extra = 2;
				value = b & 0x0f;
			} else if (b >= 0xf0 && b < 0xf8) {
				extra = 3;
				value = b & 0x07;
			} else {
				text.append('\ufffd');
				continue;
			}

			int i = 0;
			// Stops at a non-continuation byte without consuming it, so that byte is decoded next
			// as its own lead. For example, 0xC3 0xA9 gives 3 << 6 | 0x29 = 0xE9.
			while (i < extra && pos < end && (data[pos] & 0xc0) == 0x80) {
				value = value << 6 | data[pos++] & 0x3f;
				++i;
			}

			if (i < extra) {
				text.append('\ufffd');
			} else {
				text.appendCodePoint(value <= 0x10ffff ? value : 0xfffd);
			}
		}

		return text.toString();
	}
}
