/*
 * Runs sound output on one daemon thread. start stops any earlier engine, opens the device,
 * installs a resampler for the device rate and launches the mixing loop; stop ends the loop and
 * closes the device. Both are synchronized on the class, so at most one Engine is live and
 * instance names it. The loop clears a block, lets soundMixer fill it, writes it, and keeps to a
 * fixed 20 ms schedule.
 */
package unnamed;

/**
 * The sound output: Engine.soundMixer holds the playing effects (AreaSound adds and removes
 * them), and a thread started by start mixes a block from it every 20 ms and hands the block to
 * the sound device.
 */
public class Engine implements Runnable {
	static final AudioMixer soundMixer = new AudioMixer();
	static Engine instance;
	final SoundDevice device;
	final int sampleRate;
	/**
	 * volatile, so the mixing thread sees the false that stop writes without any other locking.
	 */
	volatile boolean running;
	Thread thread;

	Engine(SoundDevice device, int sampleRate) {
		this.device = device;
		this.sampleRate = sampleRate;
	}

	/**
	 * Opens the device and starts mixing into it; effects are converted to the device rate.
	 */
	static synchronized Engine start(SoundDevice device, int sampleRate) {
		// Ends the older engine first, so two mixing threads never run at once.
		stop();
		device.open(sampleRate);
		ConfigConstants.resampler = new SampleRateConverter(sampleRate);
		instance = new Engine(device, sampleRate);
		instance.running = true;
		instance.thread = new Thread(instance, "Sound Mixer");
		instance.thread.setDaemon(true);
		instance.thread.start();
		return instance;
	}

	/**
	 * Stops the mixing thread and closes the device.
	 */
	static synchronized void stop() {
		if (instance != null) {
			instance.running = false;
			try {
				// Waits at most one second for the loop to finish its current block before the
				// device is closed.
				instance.thread.join(1000L);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}

			instance.device.close();
			instance = null;
		}
	}

	/**
	 * Mixes one block of count samples from soundMixer into the device.
	 */
	void mixBlock(int[] block, int count) {
		// The same block is reused every cycle, so it is cleared before the mixer writes into it.
		java.util.Arrays.fill(block, 0, count, 0);
		soundMixer.writeBlock(block, 0, count);
		this.device.write(block, count);
	}

	@Override
	public void run() {
		// One block holds a fiftieth of a second of samples; e.g. 22050 Hz gives 441.
		int count = this.sampleRate / 50;
		int[] block = new int[count];
		long next = System.nanoTime();
		while (this.running) {
			this.mixBlock(block, count);
			// next moves forward a fixed 20 ms per block rather than from the current time, so a
			// late block shortens the next wait; when the loop is behind, it does not sleep at
			// all.
			next += 20_000_000L;
			long wait = next - System.nanoTime();
			if (wait > 0L) {
				try {
					Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
