/*
 * A Runnable whose run does nothing, with one shared instance that callers reach by reference.
 */
package unnamed;

/**
 * A queue of deferred work; TileBounds.flushQueue runs the shared one. Nothing in the files
 * queues work on it, so a run has nothing to do.
 */
public class WorkQueue implements Runnable {

	static final WorkQueue shared = new WorkQueue();

	@Override
	public void run() {
	}
}
