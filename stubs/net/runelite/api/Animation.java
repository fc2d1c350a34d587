package net.runelite.api;

/**
 * Stands in for the host's API: an animation (a sequence definition) as the host reads it. The
 * sequence definition implements it.
 */
public interface Animation {

	int getId();

	/** The number of frames: frame ids, or the frame model's length for a single-model animation. */
	int getNumFrames();

	/** The number of frame lengths. */
	int getDuration();

	int[] getFrameLengths();

	/** How many frames the animation steps back when it runs past its last frame. */
	int getFrameStep();

	/** True when the animation is one frame model instead of a list of frames. */
	boolean isMayaAnim();

	int getRestartMode();

	void setRestartMode(int restartMode);
}
