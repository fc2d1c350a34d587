/*
 * Holds one baseline value that the resampler reads through getBaseline.
 */
package unnamed;

/**
 * The context of NodeListIterator.resample: the baseline value of the samples.
 */
public class ResamplerContext {

	int baseline;

	public int getBaseline() {
		return this.baseline;
	}
}
