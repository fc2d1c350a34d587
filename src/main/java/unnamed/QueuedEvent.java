/*
 * Carries one queued event's data: its target task, an encoded position, a sound handler with its
 * slot, and a lock flag; it has no behaviour of its own.
 */
package unnamed;

/**
 * An event waiting in EventQueue2: it counts down its target task's timer and, when that reaches
 * zero, finishes the task and notifies the listeners at its position (ClearRequestTask). The sound
 * handler gets the new slot when the event heads EventQueue2.events (RegionLoader).
 */
public class QueuedEvent {
	TaskBase target;
	// Position handed to the shell's listeners; kept encoded, read with 1904445923 and -1196301321.
	int posX;
	int posY;
	SoundEffect handler;
	/**
	 * A locked event keeps its handler's slot unchanged.
	 */
	boolean locked;
	int slot;
	// The slot, kept encoded with -1471545367.
	int encodedSlot;
}
