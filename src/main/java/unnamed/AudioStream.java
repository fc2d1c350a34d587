/*
 * Defines an abstract sample source that mixes blocks of int samples into a caller's buffer, with
 * subclasses supplying the writing, skipping and traversal methods. Each render entry point reads
 * the volatile active flag: when it is set, the block goes to writeBlock or writeBlockNoLoop.
 * Otherwise the same count is handed to skipSamples or writeSilence. New streams start active, and
 * the static resetStream clears the repaint request on a GameAppletShell.
 */
package unnamed;

public abstract class AudioStream extends Node {
	int priority;
	AudioMixer owner;
	AudioStream parent;
	/**
	 * Read by every render method to choose between writing and skipping; volatile so a change
	 * made on another thread is seen by the next block rendered.
	 */
	volatile boolean active;

	protected abstract void writeSilence(int count);

	int getMaxVolume() {
		return 255;
	}

	protected abstract void mixBlock(int[] buffer, int offset, int count);

	protected AudioStream() {
		// Initialize default state; stream starts active.
		this.active = true;
	}

	/**
	 * Static form of renderBlock. For an active stream it writes count samples at offset into
	 * output; for an inactive one it passes count to skipSamples.
	 */
	public static void playBlock(AudioStream stream, int[] output, int offset, int count) {
		if (stream == null) {
			stream.renderBlockNoLoop(output, offset, offset);
			return;
		}

		if (stream.active) {
			stream.writeBlock(output, offset, count);
		} else {
			stream.skipSamples(count);
		}
	}

	protected abstract AudioStream getNext();

	/**
	 * For a non-null shell, passes false to setRepaintRequested; the int argument takes no part in
	 * that path.
	 */
	public static void resetStream(GameAppletShell p, int dummy) {
		if (p == null) {
			p.clearLayoutPendingB(dummy);
			return;
		}

		p.setRepaintRequested(false);
	}

	protected abstract int getLength();

	protected abstract AudioStream getPrevious();

	protected abstract void writeBlock(int[] buffer, int offset, int count);

	protected abstract int getOffset();

	protected abstract AudioStream getSibling();

	protected abstract void writeBlockNoLoop(int[] buffer, int offset, int count);

	protected abstract AudioStream getHead();

	protected abstract AudioStream getTail();

	protected abstract int getCount();

	protected abstract void readBlock(int[] buffer, int offset, int count);

	final void renderBlock(int[] buf, int offset, int length) {
		// Render or skip depending on active state
		if (this.active) {
			this.writeBlock(buf, offset, length);
		} else {
			this.skipSamples(length);
		}
	}

	protected abstract void skipSamples(int count);

	int getSampleRate() {
		return 400005868;
	}

	/**
	 * Same body as renderBlock and renderBlockOther, so any of the three gives the same result for
	 * the same stream state.
	 */
	final void renderBlockAlt(int[] buf, int offset, int length) {
		// Render or skip depending on active state
		if (this.active) {
			this.writeBlock(buf, offset, length);
		} else {
			this.skipSamples(length);
		}
	}

	protected abstract AudioStream duplicate();

	final void renderBlockOther(int[] buf, int offset, int length) {
		// Render or skip depending on active state
		if (this.active) {
			this.writeBlock(buf, offset, length);
		} else {
			this.skipSamples(length);
		}
	}

	/**
	 * Differs from the other render methods in its pair of calls: writeBlockNoLoop when active and
	 * writeSilence when inactive.
	 */
	final void renderBlockNoLoop(int[] buf, int offset, int length) {
		if (this.active) {
			this.writeBlockNoLoop(buf, offset, length);
		} else {
			this.writeSilence(length);
		}
	}
}
