/*
 * Reads every frame file of one archive group into slots indexed by file id. The shared base is
 * loaded once, from the id in the first file, and each Frame then parses its transforms against
 * that base.
 */
package unnamed;

/**
 * One group of the frame archive: the frames of an animation, one file each, all posing the base
 * (Grid2) that the first two bytes of every file name. SequenceDefinition.getSkeleton builds it
 * once every file of the group and the base read back; a packed frame id names the group in its
 * high 16 bits and the file (its slot here) in its low 16.
 *
 * A frame file holds: the base id (unsigned short), the number of transforms (unsigned byte), then
 * for each transform the base group it moves (unsigned byte), a flags byte (1: x given, 2: y given,
 * 4: z given) and the given values as signed shorts, in that order. A value not given is 0, or 128
 * for a scale group. Groups come in ascending order.
 */
public class Skeleton {

	/**
	 * The frames by file id; a file id the group lacks leaves its slot null.
	 */
	final Frame[] slots;

	/**
	 * The base every frame of the group poses.
	 */
	final Grid2 base;

	Skeleton(Archive frameArchive, Archive baseArchive, int group) {
		int[] fileIds = frameArchive.getFileIds(group, (byte) 0);
		int last = -1;
		for (int i = 0; i < fileIds.length; ++i) {
			// Slots cover ids 0 up to the largest file id. Ids {0, 2, 5} give 6 slots with 1, 3
			// and 4 left null, and an empty group gives no slots and a null base.
			last = Math.max(last, fileIds[i]);
		}

		this.slots = new Frame[last + 1];
		Grid2 grid = null;
		for (int i = 0; i < fileIds.length; ++i) {
			byte[] bytes = Archive.readFile(frameArchive, group, fileIds[i], -1626650413);
			// Only the first file's base id is read; Frame skips the others' ids without comparing
			// them.
			if (grid == null) {
				// The id is a big-endian unsigned short, so bytes 0x01 and 0x02 give 258.
				int baseId = (bytes[0] & 255) << 8 | bytes[1] & 255;
				grid = new Grid2(baseId, Archive.readFile(baseArchive, baseId, 0, -1626650413));
			}

			// Every Frame is parsed against the same base object.
			this.slots[fileIds[i]] = new Frame(grid, new PacketBuffer2(bytes));
		}

		this.base = grid;
	}

	/**
	 * True when the frame at slot moves nothing (or the group has no such file). The byte is a
	 * guard and is not read.
	 */
	boolean isEmptyAt(int slot, byte guard) {
		// A slot past the end of the array throws ArrayIndexOutOfBoundsException rather than
		// returning true.
		Frame frame = this.slots[slot];
		return frame == null || frame.empty;
	}

	/**
	 * One frame: parallel arrays of the groups it moves and their x, y and z values.
	 */
	static final class Frame {

		final int[] groups;

		final int[] xs;

		final int[] ys;

		final int[] zs;

		/**
		 * True when the frame has no transform, so a model posed by it keeps its vertices.
		 */
		final boolean empty;

		Frame(Grid2 base, PacketBuffer2 buffer) {
			// Skips the base id, which Skeleton has already read.
			buffer.readUnsignedShort(0);
			int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			this.groups = new int[count];
			this.xs = new int[count];
			this.ys = new int[count];
			this.zs = new int[count];
			for (int i = 0; i < count; ++i) {
				int group = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
				int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
				// The length check keeps a group beyond the base's table from throwing; such a
				// group defaults to 0.
				int unset = group < base.gridValues.length && base.gridValues[group] == 3 ? 128 : 0;
				this.groups[i] = group;
				// The cast sign-extends, so 0xFFFF reads as -1 and 0x8000 as -32768.
				this.xs[i] = (flags & 1) != 0 ? (short) buffer.readUnsignedShort(0) : unset;
				this.ys[i] = (flags & 2) != 0 ? (short) buffer.readUnsignedShort(0) : unset;
				this.zs[i] = (flags & 4) != 0 ? (short) buffer.readUnsignedShort(0) : unset;
			}

			// Any transform makes the frame non-empty, even one whose values are all defaults.
			this.empty = count == 0;
		}
	}
}
