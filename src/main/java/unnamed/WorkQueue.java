package unnamed;

import java.util.ArrayDeque;

/**
 * Tasks queued to run later, all at once, when the queue is run (TileBounds.flushQueue runs the
 * shared one). A task that throws stops the run; the tasks after it stay queued.
 */
public class WorkQueue implements Runnable {

	static final WorkQueue shared = new WorkQueue();

	final ArrayDeque tasks = new ArrayDeque();

	synchronized void add(Runnable task) {
		this.tasks.add(task);
	}

	@Override
	public void run() {
		while (true) {
			Runnable task;
			synchronized (this) {
				task = (Runnable) this.tasks.poll();
			}
			if (task == null) {
				return;
			}
			task.run();
		}
	}
}
