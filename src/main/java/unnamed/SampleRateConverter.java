/*
 * Resamples a SampleBuffer to one fixed output rate and returns a new buffer, leaving the input
 * unchanged.
 */
package unnamed;

/**
 * Converts raw sound from the synthesis rate to the output rate by linear interpolation. One is
 * kept in ConfigConstants.resampler and passed to SoundDefinition.toRawSound; null keeps the rate.
 */
public class SampleRateConverter {
	final int outputRate;

	SampleRateConverter(int outputRate) {
		this.outputRate = outputRate;
	}

	/**
	 * The same sound at outputRate; loop points are scaled along.
	 */
	SampleBuffer convert(SampleBuffer sound) {
		// When the rate already matches or there are no samples, the input object itself is
		// returned, not a copy.
		if (sound.sampleRate == this.outputRate || sound.samples.length == 0) {
			return sound;
		}

		// The product is computed in long so it cannot overflow. For example, 22050 samples at
		// 22050 Hz converted to 44100 Hz give 44100 samples.
		long length = (long) sound.samples.length * this.outputRate / sound.sampleRate;
		int[] output = new int[(int) length];
		for (int i = 0; i < output.length; ++i) {
			// Position in the source with 16 fractional bits.
			long position = ((long) i * sound.sampleRate << 16) / this.outputRate;
			// Converting 22050 to 44100 with i = 3 gives a position of 98304, so index 1 and
			// fraction 32768, which lands halfway between samples 1 and 2.
			int index = (int) (position >> 16);
			int fraction = (int) (position & 0xffff);
			int first = sound.samples[index];
			// The last source sample has no right neighbour, so it is paired with itself.
			int second = index + 1 < sound.samples.length ? sound.samples[index + 1] : first;
			output[i] = first + (int) ((long) (second - first) * fraction >> 16);
		}

		// Loop points are scaled by the same ratio and truncated toward zero.
		return new SampleBuffer(output, this.outputRate, (int) ((long) sound.loopStart * this.outputRate / sound.sampleRate), (int) ((long) sound.loopEnd * this.outputRate / sound.sampleRate));
	}
}
