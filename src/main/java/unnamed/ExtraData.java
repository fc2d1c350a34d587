/*
 * Reads length unsigned shorts from the buffer in order during construction; a length of 0 reads
 * nothing and leaves an empty array.
 */
package unnamed;

/**
 * The optional block at the end of a frame base (Grid2): length values of one unsigned short
 * each. Tween.getLength reads how many there are.
 */
public class ExtraData {

	final int[] values;

	ExtraData(PacketBuffer2 buffer, int length) {
		this.values = new int[length];
		for (int i = 0; i < length; ++i) {
			this.values[i] = buffer.readUnsignedShort(0);
		}
	}
}
