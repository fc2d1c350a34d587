package unnamed;

/**
 * Stands in for the sound device (the audio line the client would play through). It takes the
 * mixed samples that Engine hands it and plays nothing; it only counts the blocks and samples it
 * was given and keeps the loudest sample of the latest block, so a caller can see what is mixed.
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
		int peak = 0;
		for (int i = 0; i < count; ++i) {
			peak = Math.max(peak, Math.abs(block[i]));
		}
		this.peak = peak;
	}

	public void close() {
		this.open = false;
	}
}
