/*
 * Pairs an archive group's packed bytes with its files, which are unpacked on the first read, and
 * adds a sine helper that works in TrigTable's angle unit.
 */
package unnamed;

/**
 * One group of an Archive as read from its store: the packed data and, once a file has been asked
 * for, its files in table order. Held in ArchiveIndex.entries.
 */
public class CacheEntry {

	final byte[] data;

	/**
	 * Unpacked on the first file read; Archive.clearFiles drops them again.
	 */
	byte[][] files;

	CacheEntry(byte[] data) {
		this.data = data;
	}

	/**
	 * The sine of an angle in 16384 steps to the turn (TrigTable's unit). guard is not read.
	 */
	static double sine(int angle, int guard) {
		// Converts through TrigTable.toRadians, so 4096, a quarter of the 16384 steps, gives 1.0.
		return Math.sin(TrigTable.toRadians(angle));
	}
}
