/*
 * Writes each typed array kind with TypedArray.writeArray and reads it back with
 * TypedArray.decode, requiring the same element type, NamedOption.compare giving 0, and the read
 * ending where the write did. The int and long codecs are checked the same way, and decode must
 * throw on bad input while still taking a 5000-int array.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * Typed arrays through their wire form (TypedArray.writeArray, read back by TypedArray.decode),
 * and the value codecs through a buffer.
 */
class TypedArrayTest {

	static final int COMPARE = -514255612;

	@Test
	void eachKindRoundTripsThroughABuffer() {
		TypedArray[] arrays = {
			TypedArray.fromIntArray(new int[] { 3, -1, Integer.MAX_VALUE, 0 }),
			TypedArray.wrapLongs(new long[] { 1L, -2L, Long.MIN_VALUE }),
			StringArrayFactory.create(new String[] { "one", "", "\u20ac three" }, 0),
		};
		for (TypedArray array : arrays) {
			PacketBuffer2 buf = new PacketBuffer2(200);
			TypedArray.writeArray(array, buf, (byte) 0);
			int end = buf.getPosition();

			buf.setPosition(0);
			TypedArray decoded = TypedArray.decode(buf);
			assertSame(array.elementType, decoded.elementType);
			assertEquals(0, NamedOption.compare(array, decoded, COMPARE));
			// decode must consume exactly the bytes writeArray produced, no more and no fewer.
			assertEquals(end, buf.getPosition());
		}
	}

	@Test
	void valueCodecsRoundTripThroughABuffer() {
		ValueCodec ints = new IntCodec();
		ValueCodec longs = new LongCodec();
		PacketBuffer2 buf = new PacketBuffer2(64);
		ints.writeValue(-123456, buf, 0);
		ints.writeDirect(7, buf);
		longs.writeValue(0x7edcba9876543210L, buf, 0);
		longs.writeDirect(-5L, buf);
		// 4 + 4 + 8 + 8 = 24: each value takes its plain width, with nothing written around it.
		assertEquals(24, buf.getPosition());

		buf.setPosition(0);
		assertEquals(-123456, ints.readValue(buf, (byte) 0));
		assertEquals(7, ints.readDefault(buf));
		assertEquals(0x7edcba9876543210L, longs.readValue(buf, (byte) 0));
		assertEquals(-5L, longs.readNull(buf));
	}

	@Test
	void decoderRejectsBadLengthsAndKinds() {
		PacketBuffer2 tooLong = new PacketBuffer2(new byte[] { 0x13, (byte) 0x89, 0 });
		assertThrows(RuntimeException.class, () -> TypedArray.decode(tooLong));
		PacketBuffer2 badKind = new PacketBuffer2(new byte[] { 0, 0, 3 });
		assertThrows(RuntimeException.class, () -> TypedArray.decode(badKind));

		// The longest array, 5000 ints, is accepted.
		PacketBuffer2 longest = new PacketBuffer2(5 + 4 * 5000);
		// The buffer was sized 5 + 4 * 5000 bytes: 5000 four-byte ints and 5 bytes more.
		TypedArray.writeArray(TypedArray.fromIntArray(new int[5000]), longest, (byte) 0);
		longest.setPosition(0);
		assertEquals(5000, TypedArray.decode(longest).getCount((byte) 0));
	}
}
