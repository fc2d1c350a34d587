/*
 * Abstract frame pacing for a loop: each tick variant sleeps and returns the number of logic ticks
 * owed, and the reset variants drop accumulated time so that a pause is not replayed as a burst of
 * ticks.
 */
package unnamed;

/**
 * The pacing clock of the shell's frame loop: each tick call sleeps until the next frame is due
 * and returns how many logic ticks to run. FrameTimer is the one implementation.
 */
public abstract class GameClock {

	/**
	 * Restarts the timing from now, dropping any backlog.
	 */
	public abstract void reset(byte code);

	/**
	 * Sleeps until the next frame and returns the logic ticks due. frameMillis is the length of
	 * one tick, minSleepMillis the least time slept.
	 */
	public abstract int tick(int frameMillis, int minSleepMillis, byte code);

	public abstract void resetTime();

	public abstract void resetTimestamp();

	public abstract int tickSleepable(int frameMillis, int minSleepMillis);

	public abstract int tickNoSkip(int frameMillis, int minSleepMillis);

	public abstract int tickDefault(int frameMillis, int minSleepMillis);
}
