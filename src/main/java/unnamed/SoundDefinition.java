/*
 * Decodes a tone list through a shared byte cursor. toRawSound then adds each tone's waveform,
 * scaled by its envelope, into one buffer at SYNTH_RATE, clips the sum, and optionally resamples
 * it. canTarget is an unrelated flag test.
 */
package unnamed;

import java.util.Random;

/**
 * A sound effect definition: a set of tones, each a waveform at a frequency, started after a delay
 * and shaped by a volume envelope, plus a loop span. toRawSound synthesizes it into a SampleBuffer.
 * Loaded through ModelDecoder; AreaSound plays the result through SoundEffect.
 * <p>
 * Layout (big-endian): u8 tone count; per tone u8 waveform (0 silent, 1 square, 2 sine, 3 saw,
 * 4 noise), u16 frequency in Hz, u16 duration in ms, u16 delay in ms, u8 point count and per point
 * u16 position (65536 = the tone's end) and u16 level; then u16 loop start and u16 loop end in ms.
 */
public class SoundDefinition {
	static final int SYNTH_RATE = 22050;
	int[] waveforms;
	int[] frequencies;
	int[] durations;
	int[] delays;
	SampleStream[] envelopes;
	int loopStart;
	int loopEnd;

	SoundDefinition() {
	}

	static SoundDefinition decode(byte[] data) {
		SoundDefinition definition = new SoundDefinition();
		// A one-element array serves as the read cursor that readByte and readShort advance. Data
		// that is too short throws ArrayIndexOutOfBoundsException.
		int[] position = new int[1];
		int count = readByte(data, position);
		definition.waveforms = new int[count];
		definition.frequencies = new int[count];
		definition.durations = new int[count];
		definition.delays = new int[count];
		definition.envelopes = new SampleStream[count];
		for (int i = 0; i < count; ++i) {
			definition.waveforms[i] = readByte(data, position);
			definition.frequencies[i] = readShort(data, position);
			definition.durations[i] = readShort(data, position);
			definition.delays[i] = readShort(data, position);
			int points = readByte(data, position);
			int[] offsets = new int[points];
			int[] levels = new int[points];
			for (int j = 0; j < points; ++j) {
				offsets[j] = readShort(data, position);
				levels[j] = readShort(data, position);
			}

			// A tone with no points gets no envelope, and toRawSound skips it.
			definition.envelopes[i] = points == 0 ? null : new SampleStream(offsets, levels);
		}

		definition.loopStart = readShort(data, position);
		definition.loopEnd = readShort(data, position);
		return definition;
	}

	static int readByte(byte[] data, int[] position) {
		return data[position[0]++] & 0xff;
	}

	static int readShort(byte[] data, int[] position) {
		// Big-endian, so bytes 0x01 and 0x2C give 300.
		return readByte(data, position) << 8 | readByte(data, position);
	}

	/**
	 * Synthesizes every tone at SYNTH_RATE, sums them with clipping to 16 bits, and converts the
	 * result with the given converter (none when null).
	 */
	SampleBuffer toRawSound(SampleRateConverter converter) {
		int length = 0;
		for (int i = 0; i < this.durations.length; ++i) {
			// The buffer length covers the latest tone end. A delay of 100 ms plus a duration of
			// 500 ms gives 600 * 22050 / 1000 = 13230 samples.
			length = Math.max(length, (this.delays[i] + this.durations[i]) * SYNTH_RATE / 1000);
		}

		int[] samples = new int[length];
		// The fixed seed 0 makes noise tones identical on every call.
		Random noise = new Random(0L);
		for (int i = 0; i < this.durations.length; ++i) {
			int start = this.delays[i] * SYNTH_RATE / 1000;
			int count = this.durations[i] * SYNTH_RATE / 1000;
			SampleStream envelope = this.envelopes[i];
			// Silent and envelope-less tones add no samples but still count toward the length.
			if (envelope == null || this.waveforms[i] == 0) {
				continue;
			}

			// Envelopes belong to the definition and are reused, so each render restarts them from
			// the first point.
			envelope.reset();
			// Phase in 1/65536 of a cycle.
			int phaseStep = (int) (((long) this.frequencies[i] << 16) / SYNTH_RATE);
			// phase advances by phaseStep each sample. At 441 Hz, phaseStep is (441 << 16) / 22050
			// = 1310, or one cycle in about 50 samples.
			int phase = 0;
			for (int j = 0; j < count; ++j) {
				int level = envelope.nextSample(count);
				int wave;
				switch (this.waveforms[i]) {
					case 1:
						// Square wave: full positive for the first half of each cycle and full
						// negative for the second half.
						wave = (phase & 0xffff) < 32768 ? 32767 : -32767;
						break;
					case 2:
						wave = (int) (Math.sin((phase & 0xffff) * Math.PI / 32768.0) * 32767.0);
						break;
					case 3:
						// Sawtooth: rises from -32768 to 32767 across each cycle.
						wave = (phase & 0xffff) - 32768;
						break;
					default:
						// nextInt(65535) gives 0 to 65534, so noise spans -32767 to 32767.
						wave = noise.nextInt(65535) - 32767;
						break;
				}

				// The product is shifted down 16 bits, so a wave of 32767 at level 32768 adds
				// 16383.
				samples[start + j] += (int) ((long) wave * level >> 16);
				phase += phaseStep;
			}
		}

		for (int i = 0; i < length; ++i) {
			// Clipping happens after summing, so overlapping tones saturate instead of wrapping.
			samples[i] = Math.max(-32767, Math.min(32767, samples[i]));
		}

		// Loop points are converted to samples and capped at the buffer length.
		SampleBuffer sound = new SampleBuffer(samples, SYNTH_RATE, Math.min(length, this.loopStart * SYNTH_RATE / 1000), Math.min(length, this.loopEnd * SYNTH_RATE / 1000));
		return converter == null ? sound : converter.convert(sound);
	}

	/**
	 * Whether a widget with these flags accepts a dragged widget (bit 20).
	 */
	static boolean canTarget(int flags, short guard) {
		// Tests bit 20 only, so flags 0x100000 give true and 0xFFFFF give false; guard is not
		// read.
		return (flags >> 20 & 1) != 0;
	}
}
