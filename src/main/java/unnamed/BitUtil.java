/*
 * Holds the storage folder as a static, plus an arithmetic shift helper.
 */
package unnamed;

import java.io.File;

/**
 * Statics that the files reach through BitUtil: the folder FileCache keeps its files in, set at
 * start-up together with FileCache.initialized, and the bit helper SequenceDefinition uses on
 * packed frame ids.
 */
public class BitUtil {

	static File storageDir;

	/**
	 * The bits of value above the lowest shift bits (value >> shift); SequenceDefinition reads a
	 * nonzero result of shift 16 as an id that names no frame model.
	 */
	static int getBits(int value, byte shift) {
		// Arithmetic shift, so negative values stay negative: e.g. -1 >> 16 is -1, which is
		// nonzero.
		return value >> shift;
	}
}
