/*
 * Reads one SampleBuffer forward from position, counts loops down at each wrap, and adds
 * volume-scaled samples into the mixer's buffer. Every block method funnels into render, and the
 * effect stands alone with no linked streams.
 */
package unnamed;

/**
 * A playing sound effect: raw sound read at a position, looped loops more times (-1 for ever),
 * mixed in at a volume (256 = full). AreaSound creates one per loop or one-shot and hands it to
 * Engine.soundMixer; QueuedEvent uses one as its handler.
 */
public class SoundEffect extends AudioStream {
	SampleBuffer sound;
	int position;
	/**
	 * Repeats left: 0 plays to the end and stops, a positive count drops by one at each wrap, and
	 * a negative count never runs out.
	 */
	int loops;
	int volume;
	boolean finished;

	SoundEffect(SampleBuffer sound, int volume) {
		this.sound = sound;
		this.volume = volume;
	}

	/**
	 * A new effect at the start of sound, playing once.
	 */
	static SoundEffect create(SampleBuffer sound, int guard, int volume) {
		// The guard is not read, and loops starts at 0, so the effect plays once.
		return new SoundEffect(sound, volume);
	}

	void setLoops(int loops) {
		this.loops = loops;
	}

	void setVolume(int volume) {
		this.volume = volume;
	}

	boolean isPlaying() {
		return !this.finished;
	}

	/**
	 * The slot is the volume the effect plays at.
	 */
	void setSlot(int slot, int guard) {
		this.setVolume(slot);
	}

	boolean isActive(int guard) {
		// active is the field inherited from AudioStream.
		return this.active && this.isPlaying();
	}

	/**
	 * Mixes up to count samples into buffer from offset, or moves past them when output is null.
	 */
	void render(int[] buffer, int offset, int count, boolean loop) {
		int[] samples = this.sound.samples;
		// Without a valid loop span, the whole buffer serves as the loop.
		int end = this.sound.loopEnd > this.sound.loopStart ? this.sound.loopEnd : samples.length;
		for (int i = 0; i < count && !this.finished; ++i) {
			// Take 1000 samples, a loop of 200 to 800 and loops 2. The effect plays 0 to 799,
			// wraps to 200 (loops 1), plays 200 to 799, wraps again (loops 0), then plays 200 to
			// 999 and finishes.
			if (this.position >= (loop && this.loops != 0 ? end : samples.length)) {
				if (!loop || this.loops == 0) {
					this.finished = true;
					break;
				}

				if (this.loops > 0) {
					--this.loops;
				}

				this.position = this.sound.loopEnd > this.sound.loopStart ? this.sound.loopStart : 0;
				// Only an empty buffer reaches this case, because the restart point is then 0 and
				// end is 0.
				if (this.position >= end) {
					this.finished = true;
					break;
				}
			}

			if (buffer != null) {
				// Volume 256 keeps the sample as it is and 128 halves it, so 1000 at volume 128
				// adds 500.
				buffer[offset + i] += samples[this.position] * this.volume >> 8;
			}

			++this.position;
		}
	}

	@Override
	protected void writeBlock(int[] buffer, int offset, int count) {
		this.render(buffer, offset, count, true);
	}

	@Override
	protected void mixBlock(int[] buffer, int offset, int count) {
		this.render(buffer, offset, count, true);
	}

	@Override
	protected void readBlock(int[] buffer, int offset, int count) {
		this.render(buffer, offset, count, true);
	}

	@Override
	protected void writeBlockNoLoop(int[] buffer, int offset, int count) {
		this.render(buffer, offset, count, false);
	}

	@Override
	protected void skipSamples(int count) {
		// A null buffer moves the position forward, looping included, without mixing anything.
		this.render(null, 0, count, true);
	}

	@Override
	protected void writeSilence(int count) {
		this.render(null, 0, count, true);
	}

	@Override
	protected AudioStream getNext() {
		// All the linked-stream accessors return null, because the effect has no neighbours or
		// children.
		return null;
	}

	@Override
	protected AudioStream getPrevious() {
		return null;
	}

	@Override
	protected AudioStream getSibling() {
		return null;
	}

	@Override
	protected AudioStream getHead() {
		return null;
	}

	@Override
	protected AudioStream getTail() {
		return null;
	}

	@Override
	protected int getLength() {
		return this.sound.samples.length;
	}

	@Override
	protected int getOffset() {
		return this.position;
	}

	@Override
	protected int getCount() {
		return this.loops;
	}

	@Override
	protected AudioStream duplicate() {
		// The copy shares the samples and starts again at position 0, not finished.
		SoundEffect copy = new SoundEffect(this.sound, this.volume);
		copy.loops = this.loops;
		return copy;
	}
}
