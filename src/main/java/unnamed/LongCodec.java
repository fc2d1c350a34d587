/*
 * Moves Long values through a PacketBuffer2 for callers that use the ValueCodec interface.
 * writeValue and writeDirect cast the object to Long and go through write, whose ExceptionWrapper
 * tag names the failing method. writeWith, writeUnwrapped and writeRaw make the same
 * writeLongBEAlt call directly, without wrapping. The read methods each pass a different int to
 * readLongStatic.
 */
package unnamed;

/**
 * Codec for Long values; every write ends in writeLongBEAlt and every read in PacketBuffer2.readLong.
 */
final class LongCodec implements ValueCodec {

	static final int HIGH_MASK = -65536;
	static final int SLOT_BITS = 4;
	static final int SLOT_SIZE = 8;

	void write(Long value, PacketBuffer2 buffer, int i) {
		try {
			buffer.writeLongBEAlt(value);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vs.ac(" + ')');
		}
	}

	public static void writeWith(LongCodec codec, Long value, PacketBuffer2 buffer) {
		if (codec == null)
			codec.readDefault(buffer);
		buffer.writeLongBEAlt(value);
	}

	@Override
	public Object readDefault(PacketBuffer2 buffer) {
		return PacketBuffer2.readLongStatic(buffer, 2092850081);
	}

	@Override
	public void writeValue(Object object, PacketBuffer2 buffer, int i) {
		try {
			// A non-Long object fails the cast here, and the resulting ClassCastException is
			// wrapped along with any failure from the write itself.
			write((Long) object, buffer, -2123068888);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vs.ap(" + ')');
		}
	}

	@Override
	public void writeDirect(Object object, PacketBuffer2 buffer) {
		write((Long) object, buffer, -664817973);
	}

	@Override
	public Object readNull(PacketBuffer2 buffer) {
		return PacketBuffer2.readLongStatic(buffer, 2145677248);
	}

	void writeUnwrapped(Long value, PacketBuffer2 buffer) {
		buffer.writeLongBEAlt(value);
	}

	@Override
	public Object readValue(PacketBuffer2 buffer, byte i) {
		try {
			// Only this read wraps runtime failures; readDefault and readNull let them propagate
			// unchanged.
			return PacketBuffer2.readLongStatic(buffer, 2009405640);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vs.aj(" + ')');
		}
	}

	void writeRaw(Long value, PacketBuffer2 buffer) {
		buffer.writeLongBEAlt(value);
	}
}
