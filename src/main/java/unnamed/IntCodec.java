/*
 * Moves Integer values through a PacketBuffer2: writes unbox the value and call writeInt, and
 * reads return readInt's result. writeValue, readValue and write send runtime failures through
 * ExceptionWrapper.wrap with a tag naming the method. writeDirect and writeUnwrapped make the same
 * buffer call without wrapping. A non-Integer object passed to writeValue or writeDirect fails the
 * cast, and only writeValue wraps that failure.
 */
package unnamed;

/**
 * Codec for Integer values written as a PacketBuffer2 int; the three read methods make the same call.
 */
final class IntCodec implements ValueCodec {

	static Archive valuePool;

	public static int instanceCount;

	@Override
	public Object readValue(PacketBuffer2 buffer, byte i) {
		try {
			return buffer.readInt(1687107415);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vy.aj(" + ')');
		}
	}

	@Override
	public void writeValue(Object object, PacketBuffer2 buffer, int i) {
		try {
			write((Integer) object, buffer, -1559092440);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vy.ap(" + ')');
		}
	}

	@Override
	public void writeDirect(Object object, PacketBuffer2 buffer) {
		write((Integer) object, buffer, -1553226265);
	}

	@Override
	public Object readDefault(PacketBuffer2 buffer) {
		return buffer.readInt(1687107415);
	}

	@Override
	public Object readNull(PacketBuffer2 buffer) {
		return buffer.readInt(1687107415);
	}

	void writeUnwrapped(Integer integer, PacketBuffer2 buffer) {
		// A null Integer fails at intValue before anything reaches the buffer.
		buffer.writeInt(integer.intValue(), (byte) 79);
	}

	void write(Integer integer, PacketBuffer2 buffer, int i) {
		try {
			buffer.writeInt(integer.intValue(), (byte) 23);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vy.ac(" + ')');
		}
	}

	static final String CHARACTER_ID_KEY = "JX_CHARACTER_ID";
}
