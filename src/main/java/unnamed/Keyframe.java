/*
 * Holds one frame event's five values, fixed when it is constructed.
 */
package unnamed;

/**
 * One event that a sequence ties to a frame (opcode 14 files them by frame in
 * SequenceDefinition.groups): an id, a mode byte, a repeat count and two further bytes, as
 * SequenceDefinition.readKeyframe reads them.
 */
public class Keyframe {

	final int id;

	final int mode;

	final int repeats;

	final int delay;

	final int range;

	/**
	 * Values are stored exactly as passed; nothing is checked or converted.
	 */
	Keyframe(int id, int mode, int repeats, int delay, int range) {
		this.id = id;
		this.mode = mode;
		this.repeats = repeats;
		this.delay = delay;
		this.range = range;
	}
}
