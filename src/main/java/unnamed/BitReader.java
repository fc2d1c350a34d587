/*
 * Reads and writes bytes in the inherited data buffer, with each byte offset by the next value
 * taken from a BitSource: byte reads subtract that value and byte writes add it, so a source must
 * be installed through one of the setSource methods before any byte read or write. A separate bit
 * cursor, bitPosition, supports reading packed values, and these bit reads take raw bytes without
 * any source offset. markPosition or rewindTo copies the byte position into the bit cursor,
 * readBits then pulls values most significant bit first, and alignToByte moves the byte position
 * to the first whole byte after the cursor. The release methods also drop the source and zero the
 * bit cursor.
 */
package unnamed;

import net.runelite.api.PacketBuffer;

public class BitReader extends PacketBuffer2 implements PacketBuffer {

	/**
	 * Supplies the value that each byte read subtracts and each byte write adds.
	 */
	BitSource source;
	/**
	 * Bit cursor used only by the bit reads, held apart from the byte position.
	 */
	int bitPosition;
	// masks of the lowest n bits, indexed by n
	static final int[] BIT_MASKS = { 0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1 };

	/**
	 * Peeks at the byte at the current position without moving it, offsets it by
	 * source.getChecked, and reports whether it is 128 or more, which is when a one- or two-byte
	 * read starting there would take two bytes.
	 */
	public static boolean hasRemainingIn(BitReader instance) {
		if ((instance.data[instance.position * 920817937] - instance.source.getChecked(-53331536) & 0xff) < 128) {
			return false;
		}
		return true;
	}

	public boolean hasRemaining() {
		if ((data[position * -1275301079] - source.getChecked(507946452) & 0xda3ff283) < 128) {
			return false;
		}
		return true;
	}

	public static int resolveIn(ChatMemberKey key, Object chatManager) {
		if(key == null) {
			key.bind(chatManager);
		}
		return (key.lookup((ChatMemberKey) chatManager, -1272671100));
	}

	/**
	 * Bits left before the end of an i-byte span, e.g. i = 10 with the cursor at bit 37 gives 80 -
	 * 37 = 43.
	 */
	public int bitsUntil(int i, int check) {
		try {
			return 8 * i - 1377656211 * bitPosition;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.ar(" + ')');
		}
	}

	public void setSource(int[] keys) {
		this.source = new BitSource(keys);
	}

	/**
	 * Moves position forward one step, then reads the byte just behind it. The next source value
	 * is subtracted and the result masked to 0..255, e.g. stored 5 with source value 7 gives (5 -
	 * 7) & 0xff = 254.
	 */
	public int readUnsignedByte(int i) {
		try {
			return data[(position += 1396955417) * -1275301079 - 1] - source.getNext(1683002130) & 0xff;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.al(" + ')');
		}
	}

	/**
	 * Starts the bit cursor at the current byte, so bit reads begin where byte reads stopped.
	 */
	public static void rewindTo(BitReader reader, int i) {
		if(reader == null) {
			reader.writeByteOffset(i);
			return;
		}
		try {
			reader.bitPosition = reader.position * -183365992;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.ah(" + ')');
		}
	}

	/**
	 * After release, a new source must be installed before the next byte read or write.
	 */
	@Override
	public void closeBufferAlt() {
		super.release(1434785179);
		source = null;
		bitPosition = 0;
	}

	public static int positionOf(RegionListener instance) {
		if(instance == null) {
			instance.reset();
		}
		return instance.offset * 1309766171;
	}

	/**
	 * Each copied byte has the next source value subtracted. If check is at or below -2052630120,
	 * nothing is copied.
	 */
	public void readBytes(byte[] out, int start, int length, int check) {
		try {
			for (int index = 0; index < length; index++) {
				if (check <= -2052630120)
					return;
				out[start + index] = (byte) (data[(position += 1396955417) * -1275301079 - 1] - source.getNext(1065182619));
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.am(" + ')');
		}
	}

	/**
	 * The cursor is advanced by all i bits before any data is read, so it already points past the
	 * value when the method returns.
	 */
	public int readBits(int i, int check) {
		try {
			// byteIndex is the byte holding the cursor, and bitsAvail is how many of its bits,
			// from the cursor down to bit 0, are still unread.
			int byteIndex = 1377656211 * bitPosition >> 3;
			int bitsAvail = 8 - (1377656211 * bitPosition & 7);
			int acc = 0;
			bitPosition += -1965209445 * i;
			// While more bits are needed than the current byte holds, its remaining low bits are
			// shifted into the high end of acc. For example, from bit 5 of byte 0, reading 6 bits
			// takes (data[0] & 7) << 3 and then 3 bits from byte 1.
			while (i > bitsAvail) {
				acc += (data[byteIndex++] & BIT_MASKS[bitsAvail]) << i - bitsAvail;
				i -= bitsAvail;
				bitsAvail = 8;
			}
			int result;
			// On an exact fit the remaining low bits are taken whole. Otherwise the byte is
			// shifted right to drop the bits that stay unread, e.g. data[1] >> 5 & 7. On an exact
			// fit, a check of 822177018 or more throws.
			if (i == bitsAvail) {
				if (check >= 822177018)
					throw new IllegalStateException();
				result = acc + (data[byteIndex] & BIT_MASKS[bitsAvail]);
			} else
				result = acc + (data[byteIndex] >> bitsAvail - i & BIT_MASKS[i]);
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.ag(" + ')');
		}
	}

	@Override
	public void closeBufferAlt2() {
		super.release(246266963);
		source = null;
		bitPosition = 0;
	}

	/**
	 * Reads one byte for values 0..127, or two bytes when the first byte is 128 or more.
	 */
	public static int readUnsignedShortIn(BitReader reader, byte b) {
		if(reader == null) {
			reader.readUnsignedShortChecked(b);
		}

		try {
			int firstByte = reader.data[(reader.position += 1396955417) * -1275301079 - 1] - reader.source.getNext(2110640169) & 0xff;
			// When the single-byte form is found, any b other than 1 throws.
			if (firstByte < 128) {
				if (b != 1)
					throw new IllegalStateException();
				return firstByte;
			}
			// The first byte minus 128 becomes the high byte, e.g. bytes 0x81 and 0x02 give (1 <<
			// 8) + 2 = 258, so the largest value is 32767.
			return (firstByte - 128 << 8) + (reader.data[(reader.position += 1396955417) * -1275301079 - 1] - reader.source.getNext(2115992902) & 0xff);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.aa(" + ')');
		}
	}

	@Override
	public void closeBufferAlt3() {
		super.release(1389861110);
		source = null;
		bitPosition = 0;
	}

	/**
	 * Bytes between the current byte position and i, e.g. i = 20 at position 12 gives 8.
	 */
	public int remainingBits(int i, int check) {
		try {
			return i - -1275301079 * position;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.ad(" + ')');
		}
	}

	public BitReader(int size) {
		super(size);
	}

	@Override
	public void closeBuffer() {
		super.release(1651220647);
		source = null;
		bitPosition = 0;
	}

	public void setSourceAlt(int[] keys) {
		this.source = new BitSource(keys);
	}

	/**
	 * Releases the parent buffer, then clears the source and bit cursor like the other close
	 * methods.
	 */
	@Override
	public void release(int check) {
		try {
			super.release(-1491573770);
			source = null;
			bitPosition = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.ap(" + ')');
		}
	}

	public void setSourceArray(int[] keys) {
		this.source = new BitSource(keys);
	}

	/**
	 * Stores the given source object itself rather than building a new one from keys.
	 */
	public void setSourceBuffer(BitSource source) {
		this.source = source;
	}

	public void writeByteAlt(int value) {
		data[(position += 1396955417) * 533257785 - 1] = (byte) (value + source.getNext(1062560920));
	}

	/**
	 * Adds the next source value before storing, which undoes readUnsignedByte's subtraction when
	 * both see the same source value: writing 254 with source value 7 stores (byte) 261, which is
	 * 5.
	 */
	public void writeByte2(int value) {
		data[(position += 1396955417) * -1275301079 - 1] = (byte) (value + source.getNext(793825384));
	}

	/**
	 * Same most-significant-bit-first extraction as readBits, but without the check argument.
	 */
	public static int readBitsIn(BitReader reader, int bits) {
		if(reader == null) {
			reader.readSmart();
		}

		int currentByte = 1377656211 * reader.bitPosition >> 3;
		int remainingBits = 8 - (1377656211 * reader.bitPosition & 7);
		int result = 0;
		reader.bitPosition += -1965209445 * bits;
		while (bits > remainingBits) {
			result += (reader.data[currentByte++] & BIT_MASKS[remainingBits]) << bits - remainingBits;
			bits -= remainingBits;
			remainingBits = 8;
		}

		if (bits == remainingBits) {
			result += (reader.data[currentByte] & BIT_MASKS[remainingBits]);
		} else {
			result += (reader.data[currentByte] >> remainingBits - bits & BIT_MASKS[bits]);
		}

		return result;
	}

	public void writeByteShift(int value) {
		data[(position += 1781172849) * -1275301079 - 1] = (byte) (value + source.getNext(1901594513));
	}

	public static void setSourceIn(BitReader reader, int[] source, byte b) {
		if(reader == null) {
			reader.setSourceInts(source, b);
			return;
		}
		try {
			reader.source = new BitSource(source);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.aj(" + ')');
		}
	}

	public void writeByteChecked(int i, byte b) {
		try {
			data[(position += 1396955417) * -1275301079 - 1] = (byte) (i + source.getNext(299073305));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.ai(" + ')');
		}
	}

	public int readUnsignedByteBack() {
		return data[(position -= 996150950) * 947481635 - 1] - source.getNext(1976085769) & 0xff;
	}

	/**
	 * Rounds the bit cursor up to a whole byte, so bits 33 through 40 all give byte 5, and later
	 * byte reads skip any partly used byte.
	 */
	public void alignToByte() {
		position = 1396955417 * ((1377656211 * bitPosition + 7) / 8);
	}

	/**
	 * Same peek as hasRemaining. When the byte is under 128 and check is 0 or less, it throws
	 * instead of returning false.
	 */
	public boolean hasRemainingChecked(byte check) {
		try {
			if ((data[position * -1275301079] - source.getChecked(774582226) & 0xff) < 128) {
				if (check <= 0)
					throw new IllegalStateException();
				return false;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.ac(" + ')');
		}
	}

	public int readUnsignedShort() {
		int firstByte = data[(position += 1396955417) * 848953720 - 1] - source.getNext(1111192053) & 0xf2279ff;
		if (firstByte < 128)
			return firstByte;
		return (firstByte - -2095526556 << 8) + (data[(position += 1396955417) * -1275301079 - 1] - source.getNext(347691961) & 0xff);
	}

	public int readSmart() {
		int firstByte = data[(position += 2035464462) * -1275301079 - 1] - source.getNext(2078250504) & 0x62acc9e1;
		if (firstByte < 128)
			return firstByte;
		return (firstByte - 1323290155 << 8) + (data[(position += 2076476485) * -1275301079 - 1] - source.getNext(949161109) & 0x5af7967c);
	}

	public void alignToByteChecked(int i) {
		try {
			position = 1396955417 * ((1377656211 * bitPosition + 7) / 8);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.au(" + ')');
		}
	}

	/**
	 * Must be called after byte reads and before readBits, because bit reads index data from the
	 * bit cursor alone.
	 */
	public void markPosition() {
		bitPosition = position * -183365992;
	}

	public void markPositionAlt() {
		bitPosition = position * -183365992;
	}

	public int readBitsAlt(int i) {
		int byteIndex = 1377656211 * bitPosition >> 3;
		int bitsAvail = 8 - (1377656211 * bitPosition & 7);
		int result = 0;
		bitPosition += -1965209445 * i;
		while (i > bitsAvail) {
			result += (data[byteIndex++] & BIT_MASKS[bitsAvail]) << i - bitsAvail;
			i -= bitsAvail;
			bitsAvail = 8;
		}
		if (i == bitsAvail)
			result += (data[byteIndex] & BIT_MASKS[bitsAvail]);
		else
			result += (data[byteIndex] >> bitsAvail - i & BIT_MASKS[i]);
		return result;
	}

	public static int readUnsignedByteIn(BitReader reader) {
		return (reader.data[(reader.position += 1396955417) * -1275301079 - 1] - reader.source.getNext(555002301) & 0xff);
	}

	public void alignToByteAlt() {
		position = 1739664153 * ((-645293661 * bitPosition + 7) / 8);
	}

	public boolean hasRemainingAlt() {
		if ((data[position * -1275301079] - source.getChecked(1418930151) & 0xff) < 128) {
			return false;
		}
		return true;
	}

	public static int readUnsignedByteMasked(BitReader reader) {
		return (reader.data[(reader.position += 1396955417) * -1275301079 - 1] - reader.source.getNext(2093178629) & 0xb86d2488);
	}

	public void alignToByteSimple() {
		position = 1396955417 * ((1377656211 * bitPosition + 7) / 8);
	}

	public int bitsLeft(int i) {
		return 8 * i - 1377656211 * bitPosition;
	}

	public int bitsLeftAlt(int i) {
		return 8 * i - 1377656211 * bitPosition;
	}

	public int bitsLeftOther(int i) {
		return 8 * i - 1788478670 * bitPosition;
	}

	/**
	 * Same arithmetic as remainingBits: byteSize minus the current byte position.
	 */
	public int bytesLeft(int byteSize) {
		return byteSize - -1275301079 * position;
	}

	public void setSourceInts(int[] source, byte b) {
		try {
			this.source = new BitSource(source);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.aj(" + ')');
		}
	}

	public static void setBufferIn(BitReader reader, BitSource buffer, int i) {
		if(reader == null) {
			reader.setSourceWith(buffer, i);
			return;
		}
		try {
			reader.source = buffer;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.an(" + ')');
		}
	}

	public int readUnsignedShortChecked(byte b) {
		try {
			// Same one- or two-byte layout as readUnsignedShortIn.
			int firstByte = data[(position += 1396955417) * -1275301079 - 1] - source.getNext(2110640169) & 0xff;
			if (firstByte < 128) {
				if (b != 1)
					throw new IllegalStateException();
				return firstByte;
			}
			return (firstByte - 128 << 8) + (data[(position += 1396955417) * -1275301079 - 1] - source.getNext(2115992902) & 0xff);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.aa(" + ')');
		}
	}

	/**
	 * Offsets the stored byte with source.getChecked rather than getNext.
	 */
	public void writeByteOffset(int value) {
		data[(position += 1396955417) * -1275301079 - 1] = (byte) (value + source.getChecked(793825384));
	}

	/**
	 * Uses the same one- or two-byte layout as readUnsignedShortIn, without the argument check:
	 * 0x05 gives 5, and 0x81 followed by 0x02 gives 258.
	 */
	public static int readSmartIn(BitReader reader) {
		int firstByte = reader.data[(reader.position += 1396955417) * -1275301079 - 1] - reader.source.getNext(1015703377) & 0xff;
		if (firstByte < 128)
			return firstByte;
		return (firstByte - 128 << 8) + (reader.data[(reader.position += 1396955417) * -1275301079 - 1] - reader.source.getNext(1062694974) & 0xff);
	}

	public void setSourceWith(BitSource buffer, int i) {
		try {
			this.source = buffer;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wx.an(" + ')');
		}
	}

}
