/*
 * Holds a sound's samples (the array is kept, not copied), its rate and its loop points, all
 * counted in samples.
 */
package unnamed;

/**
 * Raw sound: signed 16-bit samples at sampleRate, with a loop span. Built by
 * SoundDefinition.toRawSound and played by SoundEffect; SoundEngine.getBuffer reads the samples.
 */
public class SampleBuffer {
	int[] samples;
	int sampleRate;
	/**
	 * SoundEffect loops between these points only when loopEnd is greater than loopStart.
	 */
	int loopStart;
	int loopEnd;

	SampleBuffer(int[] samples, int sampleRate, int loopStart, int loopEnd) {
		this.samples = samples;
		this.sampleRate = sampleRate;
		this.loopStart = loopStart;
		this.loopEnd = loopEnd;
	}
}
