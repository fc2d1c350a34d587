package unnamed;

/**
 * Stands in for the sound device (the audio line the client would play through). It takes the
 * mixed samples that Engine hands it and plays nothing; it only counts the blocks and samples it
 * was given and remembers the loudest sample, so a caller can see that mixing ran.
 */
public class SoundDevice {
	int sampleRate;
	boolean open;
	long blocks;
	long samples;
	int peak;

	public void open(int sampleRate) {
		this.sampleRate = sampleRate;
		this.open = true;
	}

	public synchronized void write(int[] block, int count) {
		++this.blocks;
		this.samples += count;
		for (int i = 0; i < count; ++i) {
			this.peak = Math.max(this.peak, Math.abs(block[i]));
		}
	}

	public void close() {
		this.open = false;
	}
}
