/*
 * Keeps an envelope's point arrays as given, together with the stepping state that
 * SoundHelper.interpolateSample advances. reset must run before each fresh pass over the envelope.
 */
package unnamed;

/**
 * A piecewise-linear envelope read one sample at a time: samples holds the level at each point
 * and offsets the point's position as a fraction of the whole length (65536 = the end).
 * SoundHelper.interpolateSample steps it; SoundDefinition uses one as each tone's volume envelope.
 */
public class SampleStream {
	int[] samples;
	int[] offsets;
	/**
	 * Set once from samples.length in the constructor.
	 */
	int sampleCount;
	int sampleIndex;
	// Sample position at which the current segment ends.
	int segmentLength;
	int elapsed;
	// Current level and per-sample step, with 15 fractional bits.
	int value;
	int step;

	SampleStream(int[] offsets, int[] samples) {
		this.offsets = offsets;
		this.samples = samples;
		this.sampleCount = samples.length;
		// Every envelope starts at point 0 with level 0.
		this.reset();
	}

	/**
	 * Rewinds to the first point.
	 */
	void reset() {
		this.sampleIndex = 0;
		this.segmentLength = 0;
		this.elapsed = 0;
		this.value = 0;
		this.step = 0;
	}

	/**
	 * The next level for an envelope spread over rate samples.
	 */
	int nextSample(int rate) {
		// SoundDefinition passes the tone's sample count as rate, so the point offsets are spread
		// across that many samples.
		return SoundHelper.interpolateSample(this, rate);
	}
}
