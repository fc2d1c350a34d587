/*
 * Draws a floor curve as straight segments between its points and scales the output by a decibel
 * factor for each height. findLeft and findRight pick a point's neighbours among the points placed
 * before it, computeDistance predicts its height from them, and mixSegment applies one segment to
 * the output.
 */
package unnamed;

/**
 * A floor curve as the Vorbis I specification defines floor type 1: x positions of its points
 * (positions, the first two being 0 and the block end) and an amplitude multiplier (stride, 1..4).
 * ResampleSorter predicts each point from its neighbours, sorts the points by x and draws the
 * line segments between the points in use, multiplying each output sample by the decibel factor
 * of the line's height (RECIPROCALS).
 */
public class Resampler {
	/**
	 * The amplitude range of a point for each multiplier 1..4.
	 */
	static final int[] SCALE_TABLE = {256, 128, 86, 64};
	/**
	 * The factor for each line height 0..255: 10 to the power 7 * (height - 255) / 256, so 255
	 * gives 1 and each step down about 0.55 dB less.
	 */
	static final float[] RECIPROCALS = new float[256];
	final int[] positions;
	final int stride;

	static {
		// Example: i = 255 gives 10^0 = 1; i = 0 gives 10^(-7 * 255 / 256), about 1.1e-7.
		for (int i = 0; i < RECIPROCALS.length; ++i) {
			RECIPROCALS[i] = (float) Math.pow(10.0, 7.0 * (i - 255) / 256.0);
		}
	}

	Resampler(int[] positions, int stride) {
		this.positions = positions;
		this.stride = stride;
	}

	/**
	 * Of the points before index, the one with the greatest x below x[index].
	 */
	int findLeft(int[] x, int index) {
		// Starts at point 0, which is returned when no earlier point qualifies.
		int found = 0;
		int best = Integer.MIN_VALUE;
		for (int i = 0; i < index; ++i) {
			if (x[i] < x[index] && x[i] > best) {
				best = x[i];
				found = i;
			}
		}

		return found;
	}

	/**
	 * Of the points before index, the one with the smallest x above x[index].
	 */
	int findRight(int[] x, int index) {
		int found = 0;
		int best = Integer.MAX_VALUE;
		for (int i = 0; i < index; ++i) {
			if (x[i] > x[index] && x[i] < best) {
				best = x[i];
				found = i;
			}
		}

		return found;
	}

	/**
	 * The height at x of the line from (x0, y0) to (x1, y1), rounded toward y0.
	 */
	int computeDistance(int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		int ady = Math.abs(dy);
		// Integer division truncates the offset, so the height rounds toward y0; example: from (0,
		// 10) to (8, 2) at x = 4, offset = 8 * 4 / 8 = 4, giving 6.
		int offset = ady * (x - x0) / adx;
		return dy < 0 ? y0 - offset : y0 + offset;
	}

	/**
	 * Draws the line from (x0, y0) to (x1, y1) with integer steps, multiplying output[x] by the
	 * factor of the line's height at each x from x0 up to x1 (exclusive) and below limit.
	 */
	void mixSegment(int x0, int y0, int x1, int y1, float[] output, int limit) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		// Example: dy = 5 over adx = 2 gives base 2, sy 3 and ady 1, so the height climbs 2 on one
		// step and 3 on the next.
		int base = dy / adx;
		int sy = dy < 0 ? base - 1 : base + 1;
		int ady = Math.abs(dy) - Math.abs(base) * adx;
		int x = x0;
		int y = y0;
		int error = 0;
		// The first sample takes y0 exactly; the loop then starts at x0 + 1.
		if (x < limit) {
			output[x] *= RECIPROCALS[y];
		}

		// Stops before x1, which the next segment's first sample covers, and before limit so no
		// write lands past the part of output in use.
		for (x = x0 + 1; x < x1 && x < limit; ++x) {
			error += ady;
			if (error >= adx) {
				error -= adx;
				y += sy;
			} else {
				y += base;
			}

			output[x] *= RECIPROCALS[y];
		}
	}
}
