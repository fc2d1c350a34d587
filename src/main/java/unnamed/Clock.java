/*
 * Wraps System.currentTimeMillis, which counts milliseconds since the Unix epoch.
 */
package unnamed;

/**
 * The wall clock, in milliseconds. Login notices are timed by it.
 */
public class Clock {

	public static long currentTimeMillis(byte guard) {
		return System.currentTimeMillis();
	}
}
