/*
 * Serves as both a cached archive definition and a readiness check. decode reads one opcode byte
 * at a time until it reads 0, handing each opcode to decodeOpcode, which reads nothing more.
 * isValid reads a frame model file, takes the base id from its first two bytes and checks that
 * this base is present in the model archive. Both files have to be readable before it answers
 * true.
 */
package unnamed;

/**
 * Two jobs under one name. As a definition it is a file of group 8 of archiveId, read as
 * opcodes until 0 and cached by id in cache (WorldEntry.loadDefinition); none of its opcodes
 * carries a value that the client reads, so decodeOpcode consumes nothing. isValid is the
 * readiness test SequenceDefinition runs before building a FrameModel.
 */
public class ModelChecker {

	static Archive archiveId;

	static LruCache cache = new LruCache(64);

	ModelChecker() {
	}

	/**
	 * True when the frame model file (file 0 of group id of skeletonArchive) and the base it names
	 * (file 0 of that group of modelArchive) both read back. The int is a guard and is not read.
	 */
	static boolean isValid(Archive skeletonArchive, Archive modelArchive, int id, int guard) {
		byte[] bytes = Archive.readFile(skeletonArchive, id, 0, -1626650413);
		// A file shorter than two bytes cannot hold the base id, so it counts as not ready instead
		// of failing.
		if (bytes == null || bytes.length < 2) {
			return false;
		}

		// The base id is an unsigned big-endian 16-bit value, so bytes 0x01 and 0x2C give base
		// 300.
		int baseId = (bytes[0] & 255) << 8 | bytes[1] & 255;
		return Archive.readFile(modelArchive, baseId, 0, -1626650413) != null;
	}

	/**
	 * Reads opcodes until the 0 that ends the definition.
	 */
	void decode(PacketBuffer2 buffer) {
		while (true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			if (opcode == 0) {
				return;
			}

			this.decodeOpcode(buffer, opcode, 1920155433);
		}
	}

	/**
	 * Same as decode; the int is a guard and is not read.
	 */
	void decode(PacketBuffer2 buffer, int guard) {
		this.decode(buffer);
	}

	/**
	 * No opcode carries a value, so nothing is read past the opcode byte. The int is a guard and is
	 * not read.
	 */
	void decodeOpcode(PacketBuffer2 buffer, int opcode, int guard) {
	}
}
