/*
 * Paces a game loop: each tick call sleeps until a target time, then reports how many frame steps,
 * at most ten, are due, so the caller can catch up after a stall. tick picks tickAdaptive when
 * client.adaptiveTiming is set and client.tickRate times its multiplier is at least 25, and
 * tickFixed otherwise. Both share targetTime, which the constructor and the reset methods set to
 * the current time. tickAdaptive also keeps its own nextFrameTime schedule and publishes skipFrame
 * and frameFraction as static results for the caller to read after each call.
 */
package unnamed;

public class FrameTimer extends GameClock {

	/**
	 * Absolute System.nanoTime deadline for the next frame step in tickAdaptive, kept in raw
	 * nanoseconds, unlike targetTime.
	 */
	public long nextFrameTime;

	/**
	 * Time of the latest step taken in tickAdaptive; frameFraction is measured from it.
	 */
	public long lastTickTime;
	// Stored encoded; multiplying by 6819442525678503227L yields nanoseconds.
	long targetTime;
	/**
	 * tickAdaptive clears it only when it wakes before targetTime with the frame deadline nearer;
	 * tickFixed always sets it true.
	 */
	public static boolean skipFrame;
	/**
	 * How far, from 0 to 1, the current time has moved through the present step interval.
	 */
	public static double frameFraction;

	public int tickAdaptive(int frameMillis, int minSleepMillis) {
		long now = System.nanoTime();
		skipFrame = true;
		// A frameInterval of zero or less skips the target-time sleep entirely, so only the
		// nextFrameTime schedule applies and skipFrame stays true.
		if(client.frameInterval > 0L) {
			long untilTarget = this.targetTime * 6819442525678503227L - now;
			long untilNextFrame = this.nextFrameTime - now;
			// Sleeps until whichever deadline comes first; a negative or sub-millisecond gap gives
			// zero and sleepMillis does nothing.
			sleepMillis(Math.min(untilTarget, untilNextFrame) / 1000000L);
			now = System.nanoTime();
			// Waking before targetTime because the frame deadline came first means no new frame is
			// due; otherwise targetTime moves forward one frameInterval and is snapped to now if
			// it had fallen behind, so a long stall does not cause a burst.
			if(now < this.targetTime * 6819442525678503227L && untilTarget > untilNextFrame) {
				skipFrame = false;
			} else {
				this.targetTime = (this.targetTime * 6819442525678503227L + client.frameInterval) * -7906383012122194957L;
				if(this.targetTime * 6819442525678503227L < now) {
					this.targetTime = now * -7906383012122194957L;
				}
			}
		}

		int ticks = 0;
		long interval;

		for(interval = (long) frameMillis * 1000000L; ticks < 10; ++ticks) {
			// The first step is taken unless skipFrame was cleared; later steps only while
			// nextFrameTime lags now. Example: frameMillis 20 and nextFrameTime 50 ms behind gives
			// deadlines -30, -10, then +10, which stops the loop and returns 3.
			if(!(ticks < 1 && !skipFrame || this.nextFrameTime < now)) {
				break;
			}

			this.nextFrameTime += interval;
			this.lastTickTime = now;
		}

		// After ten steps the schedule may still lag; resetting it to now drops the remaining
		// steps instead of carrying them to the next call.
		if(this.nextFrameTime < now) {
			this.nextFrameTime = now;
		}

		// Capped at one interval so the fraction never exceeds 1; e.g. 5 ms since the last step
		// with a 20 ms interval gives 0.25.
		frameFraction = (double) Math.min(now - this.lastTickTime, interval) / (double) interval;
		return ticks;
	}

	FrameTimer() {
		// Starting at the current time makes the first tickFixed call due as soon as its minimum
		// sleep ends.
		this.targetTime = System.nanoTime() * -7906383012122194957L;
	}

	@Override
	public void reset(byte code) {
		try {
			this.targetTime = System.nanoTime() * -7906383012122194957L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ir.ap(" + ')');
		}
	}

	@Override
	public int tick(int frameMillis, int minSleepMillis, byte code) {
		return client.adaptiveTiming && 2062449695 * client.tickRate >= 25 ? this.tickAdaptive(frameMillis, minSleepMillis) : this.tickFixed(frameMillis, minSleepMillis);
	}

	public int tickFixed(int frameMillis, int minSleepMillis) {
		long minSleep = (long) minSleepMillis * 1000000L;
		long nanos = this.targetTime * 6819442525678503227L - System.nanoTime();
		// Clamps the wait to at least minSleepMillis even when targetTime has already passed.
		if(nanos < minSleep) {
			nanos = minSleep;
		}

		sleepMillis(nanos / 1000000L);
		nanos = System.nanoTime();

		int ticks;
		for(ticks = 0; ticks < 10; ++ticks) {
			// Takes at least one step, then more while targetTime, advanced by frameMillis each
			// step, is still behind the wake time; capped at ten.
			if(ticks >= 1 && !(this.targetTime * 6819442525678503227L < nanos)) {
				break;
			}

			this.targetTime = (this.targetTime * 6819442525678503227L + (long) frameMillis * 1000000L) * -7906383012122194957L;
		}

		if(this.targetTime * 6819442525678503227L < nanos) {
			this.targetTime = nanos * -7906383012122194957L;
		}

		skipFrame = true;
		return ticks;
	}

	/**
	 * Multiples of ten are split into millis minus one plus a 1 ms sleep; other values sleep once.
	 * Interruptions are swallowed, so a call may return early, and zero or negative input does
	 * nothing.
	 */
	public static void sleepMillis(long millis) {
		if(millis > 0L) {
			if(millis % 10L == 0L) {
				try {
					Thread.sleep(millis - 1L);
				} catch (InterruptedException e) {
					;
				}

				try {
					Thread.sleep(1L);
				} catch (InterruptedException e) {
					;
				}
			} else {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException e) {
					;
				}
			}

		}
	}

	public static int getCounter(CounterSource source) {
		if(source == null) {
			source.refresh();
		}

		return source.counter;
	}

	@Override
	public void resetTime() {
		this.targetTime = System.nanoTime() * -7906383012122194957L;
	}

	@Override
	public void resetTimestamp() {
		this.targetTime = System.nanoTime() * -7906383012122194957L;
	}

	@Override
	public int tickSleepable(int frameMillis, int minSleepMillis) {
		long minSleep = (long) minSleepMillis * 1000000L;
		long nanos = this.targetTime * 6819442525678503227L - System.nanoTime();
		if(nanos < minSleep) {
			nanos = minSleep;
		}

		// Unlike tickFixed, this never touches skipFrame.
		sleepMillis(nanos / 1000000L);
		nanos = System.nanoTime();

		int ticks;
		for(ticks = 0; ticks < 10; ++ticks) {
			if(ticks >= 1 && !(this.targetTime * 6819442525678503227L < nanos)) {
				break;
			}

			this.targetTime += (long) frameMillis * 2178334161122927296L;
		}

		if(this.targetTime * 6819442525678503227L < nanos) {
			this.targetTime = -7906383012122194957L * nanos;
		}

		return ticks;
	}

	@Override
	public int tickNoSkip(int frameMillis, int minSleepMillis) {
		long minSleep = (long) minSleepMillis * 1000000L;
		long nanos = this.targetTime * 6819442525678503227L - System.nanoTime();
		if(nanos < minSleep) {
			nanos = minSleep;
		}

		sleepMillis(nanos / 1000000L);
		nanos = System.nanoTime();

		int ticks;
		for(ticks = 0; ticks < 10; ++ticks) {
			if(ticks >= 1 && !(this.targetTime * 6819442525678503227L < nanos)) {
				break;
			}

			this.targetTime += (long) frameMillis * 2178334161122927296L;
		}

		if(this.targetTime * 6819442525678503227L < nanos) {
			this.targetTime = -7906383012122194957L * nanos;
		}

		return ticks;
	}

	@Override
	public int tickDefault(int frameMillis, int minSleepMillis) {
		// Goes through tick, so the adaptive or fixed choice applies.
		return this.tick(frameMillis, minSleepMillis, (byte) -51);
	}
}
