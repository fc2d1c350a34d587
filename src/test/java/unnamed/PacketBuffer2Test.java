/*
 * Checks PacketBuffer2 and BitReader by round trips: values go in through the write calls the
 * client code uses and come back out, from position 0, through the matching reads, which must give
 * the values back and stop at the same position. Further tests cover the appended checksum, the
 * block cipher over whole 8-byte blocks, RSA over the written bytes, the smart and variable-length
 * integer forms with their byte counts, bit reads followed by byte reads, and bytes masked by a
 * keystream.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;

/**
 * The byte buffer (PacketBuffer2) with the write and read forms the files use, its checksum and
 * ciphers, and BitReader's bit access and keystream-masked bytes.
 */
class PacketBuffer2Test {

	@Test
	void valuesWrittenWithTheCallersFormsReadBack() {
		PacketBuffer2 buf = new PacketBuffer2(256);
		PacketBuffer2.writeByteStatic(buf, 200, (byte) 81);
		// The -5 comes back signed through readByteStaticAlt, the reader paired with
		// writeByteOffsetB.
		buf.writeByteOffsetB(-5, 0);
		buf.writeShortBE(0xbeef, (byte) 11);
		// -2 comes back through the signed short reader, the form this write is paired with.
		buf.writeShortBE(-2, (byte) 11);
		buf.writeInt(0x12345678, (byte) 82);
		buf.writeInt(-7, (byte) 82);
		buf.writeLongBEAlt(0x0123456789abcdefL);
		// The text holds characters outside ASCII, so the round trip checks that the writer's and
		// the reader's character mappings agree.
		buf.writeCString("caf\u00e9 \u20ac5", -1559098139);
		buf.writeCString("", -1559098139);
		buf.writeBoolean(true, 1194800231);
		buf.writeBoolean(false, 1194800231);
		// The text includes a character above U+00FF, so this pair must carry more than one byte
		// for some chars to round-trip it.
		buf.writeCharSeq("gr\u00fc\u00df \u2603");
		int end = buf.getPosition();

		buf.setPosition(0);
		assertEquals(200, PacketBuffer2.readUnsignedByteStatic(buf, (byte) 3));
		assertEquals(-5, PacketBuffer2.readByteStaticAlt(buf, 587875902));
		assertEquals(0xbeef, buf.readUnsignedShort(1629915914));
		assertEquals(-2, PacketBuffer2.readShortStaticB(buf, 1189396039));
		assertEquals(0x12345678, buf.readInt(1687107415));
		assertEquals(-7, buf.readInt(1687107415));
		assertEquals(0x0123456789abcdefL, PacketBuffer2.readLongStatic(buf, 2009405640));
		assertEquals("caf\u00e9 \u20ac5", PacketBuffer2.readCStringStaticAlt(buf, (byte) -22));
		assertNull(buf.readNullableStringAlt((byte) -52));
		assertTrue(buf.readBooleanStrict(1620390389));
		assertFalse(buf.readBooleanStrict(1620390389));
		assertEquals("gr\u00fc\u00df \u2603", buf.readStringLength(1000000000));
		// Ending exactly at end shows each read took as many bytes as its write.
		assertEquals(end, buf.getPosition());
	}

	@Test
	void checksumAppendedByTheBufferIsCheckedAndCatchesAChangedByte() {
		PacketBuffer2 buf = new PacketBuffer2(64);
		buf.writeInt(0xcafebabe, (byte) 82);
		buf.writeCString("payload", -1559098139);
		// Position 16 is 4 for the int, 8 for the string, and 4 for the appended checksum.
		buf.hashBytesWrite(0, 0);
		assertTrue(buf.checksumMatches((short) 128));
		assertEquals(16, buf.getPosition());

		// Flipping one bit in the int's last byte is enough to fail the check.
		buf.data[3] ^= 1;
		assertFalse(buf.checksumMatches((short) 128));
		// The table CRC is the standard CRC-32: "123456789" gives 0xcbf43926.
		assertEquals(0xcbf43926, PacketBuffer2.hashBytes("123456789".getBytes(), 9));
	}

	@Test
	void xteaDecryptUndoesEncryptOnWholeBlocksOnly() {
		int[] keys = { 0x01234567, 0x89abcdef, 0xfedcba98, 0x76543210 };
		PacketBuffer2 buf = new PacketBuffer2(64);
		for (int i = 0; i < 21; ++i) {
			PacketBuffer2.writeByteStatic(buf, i * 37, (byte) 81);
		}
		byte[] plain = Arrays.copyOf(buf.data, 21);

		// 21 bytes are two whole 8-byte blocks plus 5: only the first 16 bytes change, the 5-byte
		// tail stays as written, and the position stays at 21.
		buf.xteaEncrypt(keys, 0, 21);
		assertEquals(21, buf.getPosition());
		assertFalse(Arrays.equals(Arrays.copyOf(plain, 16), Arrays.copyOf(buf.data, 16)));
		assertArrayEquals(Arrays.copyOfRange(plain, 16, 21), Arrays.copyOfRange(buf.data, 16, 21));

		// Decrypting the same 0 to 21 range with the same keys gives back all 21 bytes.
		buf.xteaDecryptRegionAlt(keys, 0, 21, -2000000000);
		assertArrayEquals(plain, Arrays.copyOf(buf.data, 21));
		assertEquals(21, buf.getPosition());
	}

	@Test
	void rsaEncryptedBlockDecryptsWithThePrivateKey() {
		Random random = new Random(7);
		BigInteger p = BigInteger.probablePrime(512, random);
		BigInteger q = BigInteger.probablePrime(512, random);
		BigInteger modulus = p.multiply(q);
		BigInteger exponent = BigInteger.valueOf(65537);
		// secret is the inverse of 65537 modulo (p - 1)(q - 1), so modPow with it undoes
		// encryption with the public pair; seed 7 makes the primes the same on every run.
		BigInteger secret = exponent.modInverse(p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE)));

		PacketBuffer2 buf = new PacketBuffer2(5000);
		PacketBuffer2.writeByteStatic(buf, 10, (byte) 81);
		buf.writeInt(123456789, (byte) 82);
		buf.writeLongBEAlt(-99L);
		buf.writeCString("secret", -1559098139);
		byte[] plain = Arrays.copyOf(buf.data, buf.getPosition());

		// rsaEncrypt replaces the buffer's contents with the block prefixed by its length as an
		// unsigned short, which is why a short is read before the block.
		buf.rsaEncrypt(exponent, modulus, (byte) 0);
		buf.setPosition(0);
		byte[] block = new byte[buf.readUnsignedShort(1629915914)];
		buf.readBytes(block, 0, block.length);
		assertNotEquals(new BigInteger(plain), new BigInteger(block));

		// toByteArray drops leading zero bytes, so matching plain relies on its first byte being
		// the non-zero 10.
		PacketBuffer2 opened = new PacketBuffer2(new BigInteger(block).modPow(secret, modulus).toByteArray());
		assertArrayEquals(plain, opened.data);
		assertEquals(10, PacketBuffer2.readUnsignedByteStatic(opened, (byte) 3));
		assertEquals(123456789, opened.readInt(1687107415));
		assertEquals(-99L, PacketBuffer2.readLongStatic(opened, 2009405640));
		assertEquals("secret", PacketBuffer2.readCStringStaticAlt(opened, (byte) -22));
	}

	@Test
	void smartIntRanges() {
		PacketBuffer2 buf = new PacketBuffer2(64);
		// Values up to 127 take one byte, 128 to 32767 two.
		int[] values = { 0, 127, 128, 32767 };
		int[] sizes = { 1, 1, 2, 2 };
		for (int i = 0; i < values.length; ++i) {
			int start = buf.getPosition();
			buf.writeSmartRange(values[i]);
			assertEquals(sizes[i], buf.getPosition() - start);
		}
		// A big smart is runs of 32767 and a final smart below it.
		buf.writeSmartRange(32767);
		buf.writeSmartRange(7233);
		buf.setPosition(0);
		for (int value : values) {
			assertEquals(value, buf.readUnsignedSmart(1687107415));
		}
		assertEquals(40000, buf.readBigSmartUnsigned(0));

		// Signed smart: one byte -64..63, two bytes -16384..16383.
		PacketBuffer2 signed = new PacketBuffer2(new byte[] { 0, 127, (byte) 0x80, 0, (byte) 0xff, (byte) 0xff });
		assertEquals(-64, signed.readSmartSmallSigned());
		assertEquals(63, signed.readSmartSmallSigned());
		assertEquals(-16384, signed.readSmartSmallSigned());
		assertEquals(16383, signed.readSmartSmallSigned());

		// The friends chat count smart is one lower; the icon id smart is a short (32767 is -1) or,
		// with the top bit set, an int.
		PacketBuffer2 other = new PacketBuffer2(new byte[] { 0, (byte) 0x80, 1, 0x7f, (byte) 0xff, (byte) 0x80, 1, 0, 0 });
		// Traced: byte 0 gives 0 - 1 = -1, and bytes 0x80 0x01 give 1 - 1 = 0.
		assertEquals(-1, PacketBuffer2.readSmartStatic2(other, (byte) -83));
		assertEquals(0, PacketBuffer2.readSmartStatic2(other, (byte) -83));
		// 0x7fff gives -1; 0x80 then starts four bytes, and 0x80010000 without its top bit is
		// 0x10000.
		assertEquals(-1, PacketBuffer2.readBigSmartStatic(other, -441782524));
		assertEquals(0x10000, PacketBuffer2.readBigSmartStatic(other, -441782524));
	}

	@Test
	void variableIntRanges() {
		PacketBuffer2 buf = new PacketBuffer2(100);
		// Each byte carries 7 bits, so 128, 16384, 0x200000 and 0x10000000 are where one more byte
		// is needed; negative values fill all 32 bits and take 5.
		int[] values = { 0, 127, 128, 16383, 16384, 0x1fffff, 0x200000, 0xfffffff, 0x10000000, -1, Integer.MIN_VALUE };
		int[] sizes = { 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 5 };
		for (int i = 0; i < values.length; ++i) {
			int start = buf.getPosition();
			buf.writeVarIntAlt(values[i]);
			assertEquals(sizes[i], buf.getPosition() - start, "lowest group first, " + values[i]);
			start = buf.getPosition();
			// Both forms are written for each value in turn, so the read loop below reads the
			// lowest-first form with readVarIntValue and the highest-first form with
			// readVarIntStatic.
			buf.writeSmartVar(values[i], 0);
			assertEquals(sizes[i], buf.getPosition() - start, "highest group first, " + values[i]);
		}
		buf.setPosition(0);
		for (int value : values) {
			assertEquals(value, buf.readVarIntValue(-1743291753));
			assertEquals(value, PacketBuffer2.readVarIntStatic(buf, (byte) 8));
		}
	}

	@Test
	void bitAccessReadsWhatWasPackedAndByteReadsResumeAfterIt() {
		// A short, then bits as the region loader reads them (a 1-bit flag, then 26 bits), then a
		// short again at the next whole byte.
		int[][] fields = { { 1, 1 }, { 26, 0x2abcdef }, { 1, 0 }, { 3, 5 }, { 8, 0xa5 }, { 1, 1 } };
		byte[] packed = new byte[16];
		packed[0] = 0x12;
		packed[1] = 0x34;
		// Bits count from the top bit of byte 0; the fields start at bit 16, after the short, each
		// with its highest bit first.
		int bit = 16;
		for (int[] field : fields) {
			for (int i = field[0] - 1; i >= 0; --i, ++bit) {
				if ((field[1] >>> i & 1) != 0) {
					packed[bit >> 3] |= (byte) (0x80 >>> (bit & 7));
				}
			}
		}
		// The fields take 1 + 26 + 1 + 3 + 8 + 1 = 40 bits, ending at bit 56, so the next whole
		// byte is (56 + 7) / 8 = 7.
		int next = (bit + 7) / 8;
		packed[next] = 0x56;
		packed[next + 1] = 0x78;

		BitReader reader = new BitReader(16);
		System.arraycopy(packed, 0, reader.data, 0, 16);
		reader.setPosition(0);
		assertEquals(0x1234, reader.readUnsignedShort(0));
		// After the short the reader is at byte 2, and readBits then starts at bit 16.
		BitReader.rewindTo(reader, 2033271208);
		for (int[] field : fields) {
			assertEquals(field[1], reader.readBits(field[0], 14815408), field[0] + " bits");
		}
		// Byte reads go back on at the next whole byte, 7 here.
		reader.alignToByteChecked(1653139943);
		assertEquals(next, reader.getPosition());
		assertEquals(0x5678, reader.readUnsignedShort(0));
	}

	@Test
	void keystreamMaskedBytesReadBackWithTheSameKeys() {
		int[] keys = { 11, 22, 33, 44 };
		// The sending side masks as PacketBuilder does: value plus the next keystream value.
		BitSource cipher = new BitSource(keys);
		PacketBuffer2 out = new PacketBuffer2(600);
		int masked = 0;
		for (int i = 0; i < 600; ++i) {
			int value = i * 7 & 0xff;
			// getNext moves the keystream on once per byte; out.data keeps only the low 8 bits of
			// value plus key value.
			PacketBuffer2.writeByteStatic(out, value + cipher.getNext(0), (byte) 0);
			masked += out.data[i] != (byte) value ? 1 : 0;
		}
		assertTrue(masked > 500, "the keystream changes the bytes");

		BitReader in = new BitReader(600);
		System.arraycopy(out.data, 0, in.data, 0, 600);
		// setSource seeds the reader's own keystream with the same keys, so readUnsignedByte takes
		// the same sequence off in the same order.
		in.setSource(keys);
		for (int i = 0; i < 600; ++i) {
			assertEquals(i * 7 & 0xff, in.readUnsignedByte(0), "byte " + i);
		}
	}
}
