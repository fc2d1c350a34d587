/*
 * Defines the base of step-wise tasks. A task links itself as the follow-on of its parent when
 * built, and callers then step it through runTasksChecked until it returns true. All six public
 * run methods forward to runTasksChecked with the same value. A failure is recorded with a message
 * that getFailure reads, and done, name and state are plain settable fields.
 */
package unnamed;

/**
 * One step-wise task of the timed task family. A task is run until it reports completion; it may
 * then hand on a follow-on task, a failure message, and its state. A timer counts down while a
 * queued event (QueuedEvent) targets the task. Extended by ConcurrentTaskGroup and
 * ClearRequestTask; WorldEntity2 names tasks.
 */
public abstract class TaskBase {
	/**
	 * The task that runs after this one completes; set when a task is built with this one as its
	 * parent.
	 */
	TaskBase nextTask;
	String name;
	boolean done;
	boolean failed;
	String failure;
	int state;
	// Ticks left before a queued event finishes this task; kept encoded, read with 100551355.
	int timer;

	/**
	 * A non-null parent gets this task as its follow-on task.
	 */
	TaskBase(TaskBase parent) {
		// Building a second child of the same parent overwrites the earlier link, so a parent
		// keeps only its latest child.
		if (parent != null) {
			parent.nextTask = this;
		}
	}

	/**
	 * Runs one step and returns true once the task has completed (or failed). Callers pass
	 * 1822823713.
	 */
	public abstract boolean runTasksChecked(int guard);

	public boolean runTasks() {
		return this.runTasksChecked(1822823713);
	}

	public boolean runTasksAlt() {
		return this.runTasksChecked(1822823713);
	}

	public boolean runTasksOnce() {
		return this.runTasksChecked(1822823713);
	}

	public boolean processAll() {
		return this.runTasksChecked(1822823713);
	}

	public boolean processAllFast() {
		return this.runTasksChecked(1822823713);
	}

	public boolean processAllTimed() {
		return this.runTasksChecked(1822823713);
	}

	TaskBase getNextTask(int guard) {
		return this.nextTask;
	}

	boolean hasFailed(byte guard) {
		return this.failed;
	}

	String getFailure(int guard) {
		return this.failure;
	}

	/**
	 * Marks the task failed with the given message.
	 */
	void setFailure(String message, byte guard) {
		// Nothing here clears failed or failure, so a task stays failed once marked.
		this.failed = true;
		this.failure = message;
	}

	/**
	 * Same as setFailure.
	 */
	void reportError(String message, byte guard) {
		this.setFailure(message, guard);
	}

	void setLabel(String label) {
		this.name = label;
	}

	void markDone(int guard) {
		this.done = true;
	}

	void setState(int state, int guard) {
		this.state = state;
	}
}
