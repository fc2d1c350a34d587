/*
 * Returns the system clock in milliseconds since the epoch.
 */
package unnamed;

/**
 * The wall clock that the shell reads for its deadlines, frame history and repaint timing.
 */
public class TimeSource {

	public static long currentTimeMillis(byte check) {
		return System.currentTimeMillis();
	}
}
