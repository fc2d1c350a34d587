/*
 * Parses one animation file into per-frame transform arrays and loads its base grid from the model
 * archive, all in the constructor. The four jagged arrays share one shape: for frame f and slot i,
 * the group and the x, y and z values sit at [f][i]. isFlagged and checkFlag report whether every
 * frame is empty. The static executor and thread count belong to the pool that loads frame models.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * A whole animation in one file (a sequence with maya data names it by mayaId): every frame's
 * transforms on one base (grid). SequenceDefinition.getFrameModelAlt builds it after
 * ModelChecker.isValid finds the file and its base, and keeps it in frameCache; the executor and
 * its thread count are set up there on the first load.
 *
 * The file is file 0 of group id of the skeleton archive: the base id (unsigned short, file 0 of
 * that group of the model archive), the frame count (unsigned short), then per frame the number of
 * transforms (unsigned byte) and for each the base group it moves (unsigned byte) and its x, y and
 * z values (signed shorts).
 */
public class FrameModel {

	static ThreadPoolExecutor executor;

	/**
	 * Stored times 1902432927 and read back times 1097451871.
	 */
	static int threadCount;

	/**
	 * The base that the frames pose.
	 */
	final Grid2 grid;

	/**
	 * frameGroups[frame] are the groups frame moves, with their values in the same positions of
	 * frameXs, frameYs and frameZs.
	 */
	final int[][] frameGroups;

	final int[][] frameXs;

	final int[][] frameYs;

	final int[][] frameZs;

	FrameModel(Archive skeletonArchive, Archive modelArchive, int id) {
		PacketBuffer2 buffer = new PacketBuffer2(Archive.readFile(skeletonArchive, id, 0, -1626650413));
		int baseId = buffer.readUnsignedShort(0);
		// The base is loaded before the frame count is read because the base id comes first in the
		// file.
		this.grid = new Grid2(baseId, Archive.readFile(modelArchive, baseId, 0, -1626650413));
		int frameCount = buffer.readUnsignedShort(0);
		this.frameGroups = new int[frameCount][];
		this.frameXs = new int[frameCount][];
		this.frameYs = new int[frameCount][];
		this.frameZs = new int[frameCount][];
		for (int frame = 0; frame < frameCount; ++frame) {
			// The count is one unsigned byte, so a frame holds 0 to 255 transforms.
			int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			this.frameGroups[frame] = new int[count];
			this.frameXs[frame] = new int[count];
			this.frameYs[frame] = new int[count];
			this.frameZs[frame] = new int[count];
			for (int i = 0; i < count; ++i) {
				this.frameGroups[frame][i] = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
				// Casting the unsigned short to short restores the sign; e.g. 65535 becomes -1 and
				// 32768 becomes -32768.
				this.frameXs[frame][i] = (short) buffer.readUnsignedShort(0);
				this.frameYs[frame][i] = (short) buffer.readUnsignedShort(0);
				this.frameZs[frame][i] = (short) buffer.readUnsignedShort(0);
			}
		}
	}

	/**
	 * True when no frame has a transform, so a model posed by it keeps its vertices. The byte is a
	 * guard and is not read.
	 */
	boolean isFlagged(byte guard) {
		// Stops at the first frame that has a transform; a model with zero frames counts as
		// flagged.
		for (int frame = 0; frame < this.frameGroups.length; ++frame) {
			if (this.frameGroups[frame].length != 0) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Same test as isFlagged; the short is a guard and is not read.
	 */
	static boolean checkFlag(FrameModel model, short guard) {
		return model.isFlagged((byte) 0);
	}
}
