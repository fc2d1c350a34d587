package unnamed;

/**
 * Skeletons are loaded by SequenceDefinition.getSkeleton. This class holds one shared static that
 * the shell reads: the ring position in its poll timestamps.
 */
public class SkeletonLoader {

	/**
	 * Next slot (0..31) of GameAppletShell's pollTimestamps ring. Stored times -927230377 and read
	 * back times 733853031.
	 */
	static int pollIndex;

	SkeletonLoader() {
	}
}
