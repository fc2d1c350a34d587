/*
 * Creates a fresh SkeletonArchiveHolder on each call; nothing is cached or shared between calls.
 */
package unnamed;

/**
 * Makes the holder that ResourceLoader fills from a version 2 resource.
 */
public class ArchiveFactory {

	/**
	 * A new, empty holder. guard is not read.
	 */
	static SkeletonArchiveHolder newHolder(byte guard) {
		return new SkeletonArchiveHolder();
	}
}
