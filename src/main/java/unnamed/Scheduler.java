/*
 * Holds only the static counter; all stepping of it happens in SoundEngine.
 */
package unnamed;

/**
 * The sequence counter SoundEngine.nextSequence steps; kept encoded.
 */
public class Scheduler {
	static int counter;

	Scheduler() {
	}
}
