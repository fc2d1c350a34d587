/*
 * Declares a per-plane grid contract covering flags, tile arrays, offsets and plane validity, plus
 * static helpers for the music setting, grid extraction and level interpolation.
 */
package unnamed;

public interface TileGrid {
	/**
	 * Writes musicEnabled before calling ConfigNotifier, so the notification comes after the
	 * change.
	 */
	static void setEnabled(AudioPreferences preferences, boolean enabled) {
		if (null == preferences) {
			preferences.resetMasterVolume();
		}

		preferences.musicEnabled = enabled;
		ConfigNotifier.notifyChanged(632031990);
	}

	int getFlag(int plane, int planeOffset);

	boolean isOpen(int first, int second);

	int[] offsetOf(int xPos, int yPos);

	boolean isValidPlane(int plane);

	boolean isBlocked(int first, int second);

	default int flagOf(int index) {
		return this.getFlag(index, 1205864267);
	}

	int[] tileAt(int index);

	int[] planeTiles(int plane);

	int planeSize(int plane);

	int[] planeFlags(int plane);

	boolean isPlaneEmpty(int plane);

	int planeOffset(int plane);

	boolean hasPlane(int plane);

	boolean isPlaneLoaded(int plane);

	static int[][] gridOf(GridData gridData) {
		if (gridData == null) {
			return gridData.getGrid();
		}
		return gridData.grid;
	}

	/**
	 * Interpolates linearly between levels[level][0][y] and levels[level][1][y], then scales the
	 * result. For example, with endpoints 0 and 8192 and fraction 0.5, the interpolated value is
	 * 4096, which scales to about 0.5 before normalize.
	 */
	static float interpolateLevel(MathUtil math, int level, int y, float fraction) {
		if (math == null) {
			math.validate(level, level, fraction);
		}
		float value = fraction * (float) (math.levels[level][1][y] - math.levels[level][0][y]) + (float) math.levels[level][0][y];
		float scaled = value * 0.00012207031F;
		return MathUtil.normalize(scaled);
	}
}
