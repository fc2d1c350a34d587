/*
 * Keeps a list of child streams and renders each block by letting every child add into the same
 * buffer in list order. All list access is synchronized on the mixer, so streams can be added or
 * removed from another thread while mixing runs. A SoundEffect that reports it stopped is dropped
 * after its block, and its owner is cleared.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Mixes its streams into one output: each block, every stream adds its samples, and finished
 * effects are dropped. Engine.soundMixer is the one the area sounds play through; the mixer is
 * itself a stream, so mixers nest.
 */
public class AudioMixer extends AudioStream {
	/**
	 * Raw list of AudioStream; a stream appears at most once, because add checks contains first.
	 */
	final ArrayList streams = new ArrayList();

	AudioMixer() {
	}

	synchronized void add(AudioStream stream) {
		// A stream already present is left alone; otherwise owner is set before the stream enters
		// the list.
		if (!this.streams.contains(stream)) {
			stream.owner = this;
			this.streams.add(stream);
		}
	}

	/**
	 * Stops the stream and drops it.
	 */
	synchronized void remove(AudioStream stream) {
		// A null stream is ignored.
		if (stream != null) {
			stream.active = false;
			this.detach(stream);
		}
	}

	/**
	 * Drops the stream without stopping it.
	 */
	synchronized void detach(AudioStream stream) {
		if (stream != null && this.streams.remove(stream)) {
			stream.owner = null;
		}
	}

	synchronized int size() {
		return this.streams.size();
	}

	synchronized void mix(int[] buffer, int offset, int count, boolean loop) {
		// loop chooses AudioStream.playBlock, and otherwise renderBlockNoLoop, for every child
		// alike.
		for (int i = 0; i < this.streams.size(); ++i) {
			AudioStream stream = (AudioStream) this.streams.get(i);
			if (loop) {
				AudioStream.playBlock(stream, buffer, offset, count);
			} else {
				stream.renderBlockNoLoop(buffer, offset, count);
			}

			if (stream instanceof SoundEffect && !((SoundEffect) stream).isPlaying()) {
				// i-- keeps the index on the element that slid into the removed slot, so no stream
				// is skipped.
				this.streams.remove(i--);
				stream.owner = null;
			}
		}
	}

	@Override
	protected void writeBlock(int[] buffer, int offset, int count) {
		// The three looping entry points all mix the same way.
		this.mix(buffer, offset, count, true);
	}

	@Override
	protected void mixBlock(int[] buffer, int offset, int count) {
		this.mix(buffer, offset, count, true);
	}

	@Override
	protected void readBlock(int[] buffer, int offset, int count) {
		this.mix(buffer, offset, count, true);
	}

	@Override
	protected void writeBlockNoLoop(int[] buffer, int offset, int count) {
		// The only entry point that mixes with loop set to false.
		this.mix(buffer, offset, count, false);
	}

	@Override
	protected synchronized void skipSamples(int count) {
		for (int i = 0; i < this.streams.size(); ++i) {
			((AudioStream) this.streams.get(i)).skipSamples(count);
		}
	}

	@Override
	protected void writeSilence(int count) {
		// Silence means every child advances by count samples without producing output.
		this.skipSamples(count);
	}

	@Override
	protected synchronized AudioStream getHead() {
		// The head and tail are the first and last child, or null when the list is empty.
		return this.streams.isEmpty() ? null : (AudioStream) this.streams.get(0);
	}

	@Override
	protected synchronized AudioStream getTail() {
		return this.streams.isEmpty() ? null : (AudioStream) this.streams.get(this.streams.size() - 1);
	}

	@Override
	protected AudioStream getNext() {
		// Navigation maps onto the two ends of the list; getSibling is always null.
		return this.getHead();
	}

	@Override
	protected AudioStream getPrevious() {
		return this.getTail();
	}

	@Override
	protected AudioStream getSibling() {
		return null;
	}

	@Override
	protected int getLength() {
		// Length and offset are 0 because the mixer holds no samples of its own; getCount is the
		// child count.
		return 0;
	}

	@Override
	protected int getOffset() {
		return 0;
	}

	@Override
	protected int getCount() {
		return this.size();
	}

	@Override
	protected synchronized AudioStream duplicate() {
		// Shallow copy: the copy shares the child streams, and their owner still points at this
		// mixer.
		AudioMixer copy = new AudioMixer();
		copy.streams.addAll(this.streams);
		return copy;
	}
}
