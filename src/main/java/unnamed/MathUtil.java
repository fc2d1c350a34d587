/*
 * Holds per-level value rows and two helpers: validate throws on a bad blend argument and
 * normalize clamps a value into 0..1.
 */
package unnamed;

/**
 * Per-level pairs of value rows, levels[level][end][y], that TileGrid.interpolateLevel blends
 * between, with the checks on its arguments and the clamp of its result to 0..1.
 */
public class MathUtil {

	int[][][] levels;

	/**
	 * Refuses a level or row outside levels, or a fraction outside 0..1.
	 */
	void validate(int level, int y, float fraction) {
		// Only levels[level][0] is measured, so the row count of end 0 is taken to bound both
		// ends.
		if (level < 0 || level >= this.levels.length || y < 0 || y >= this.levels[level][0].length || fraction < 0.0F || fraction > 1.0F) {
			throw new IllegalArgumentException();
		}
	}

	static float normalize(float value) {
		// For example 1.3 becomes 1.0, -0.2 becomes 0.0 and 0.4 stays 0.4.
		return Math.max(0.0F, Math.min(1.0F, value));
	}
}
