/*
 * Runs a list of TaskBase children side by side, and the group counts as done when the list is
 * empty. Each pass polls every child through runTasksChecked. A finished child is removed, and any
 * next task it names is appended to the list. The first child that finishes with a failure copies
 * that failure onto the group, empties the list and ends the group at once. The four run methods
 * share this loop, and the group's state follows the last child to finish.
 */
package unnamed;

import java.util.ArrayList;

/**
 * This class describes a group of midi tasks to run at the same time.
 */
public class ConcurrentTaskGroup extends TaskBase {

    /**
     * A list containing the midi tasks referenced by this concurrent group
     */
    ArrayList tasks;

    static final byte TASK_TYPE = 126;

    static int instanceCount;

    /**
     * Creates a new concurrent midi group of tasks
     * @param parent the parent task to derive from
     * @param tasks the tasks to run
     */
    public ConcurrentTaskGroup(TaskBase parent, ArrayList tasks) {
        super(parent);
        // The list is kept by reference, not copied, so the caller's list is drained as children
        // finish.
        this.tasks = tasks;
        name = "ConcurrentMidiTask";
    }

    /**
     * Runs all tasks and returns whether they have completed execution
     * @return true once all tasks complete or one of them fails, false otherwise
     */
    @Override
    public boolean runTasks() {
        // The bound is re-read on each iteration, so successor tasks appended during this pass are
        // also polled before the method returns.
        for (int index = 0; index < tasks.size(); index++) {
            TaskBase task = (TaskBase) tasks.get(index);
            // A null slot is dropped and the index steps back, so the element shifted into this
            // slot is not skipped.
            if (task == null) {
                tasks.remove(index);
                index--;
            } else if (task.runTasksChecked(1822823713)) {
                // Failure is only checked once the child reports completion, and one failure ends
                // the whole group.
                if (task.hasFailed((byte) -37)) {
                    setFailure(task.getFailure(-1005394200), (byte) -61);
                    // Remaining children are discarded without being run again, and the group
                    // reports done.
                    tasks.clear();
                    return true;

                } else {
                    // A finished child may chain a successor, which joins the end of the list;
                    // getNextTask is called once to test and once to fetch.
                    if (task.getNextTask(484176886) != null) {
                        tasks.add(task.getNextTask(-1570648714));
                    }

                    // When several children finish in one pass, the state of the last one wins.
                    state = task.state;
                    tasks.remove(index);
                    index--;
                }
            }
        }

        // Example: with two children, one finishing without a successor and one still running, one
        // entry is left, so false is returned and the caller must poll again.
        if (tasks.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Same loop as runTasks; only the argument values passed to the child calls differ.
     */
    @Override
    public boolean runTasksAlt() {
        for (int index = 0; index < tasks.size(); index++) {
            TaskBase task = (TaskBase) tasks.get(index);
            if (task == null) {
                tasks.remove(index);
                index--;
            } else if (task.runTasksChecked(1822823713)) {
                if (task.hasFailed((byte) -114)) {
                    setFailure(task.getFailure(-793611013), (byte) -12);
                    tasks.clear();
                    return true;

                } else {
                    if (task.getNextTask(-472859861) != null) {
                        tasks.add(task.getNextTask(-8982425));
                    }

                    state = task.state;
                    tasks.remove(index);
                    index--;
                }
            }
        }

        if (tasks.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Same loop as runTasks; only the argument values passed to the child calls differ.
     */
    @Override
    public boolean runTasksOnce() {
        for (int index = 0; index < tasks.size(); index++) {
            TaskBase task = (TaskBase) tasks.get(index);
            if (task == null) {
                tasks.remove(index);
                index--;
            } else if (task.runTasksChecked(1822823713)) {
                if (task.hasFailed((byte) -108)) {
                    setFailure(task.getFailure(398385746), (byte) -2);
                    tasks.clear();
                    return true;

                } else {
                    if (task.getNextTask(1046391345) != null) {
                        tasks.add(task.getNextTask(-281414860));
                    }

                    state = task.state;
                    tasks.remove(index);
                    index--;
                }
            }
        }

        if (tasks.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Same loop, guarded: any code other than 1822823713 throws IllegalStateException, but only
     * once the loop body runs, so an empty list returns true for any code. Runtime exceptions from
     * the guard or from children are rethrown through ExceptionWrapper.wrap with a label.
     */
    @Override
    public boolean runTasksChecked(int code) {
        try {
            for (int index = 0; index < tasks.size(); index++) {
                if (code != 1822823713) {
                    throw new IllegalStateException();
                }

                TaskBase task = (TaskBase) tasks.get(index);
                if (task == null) {
                    if (code != 1822823713) {
                        throw new IllegalStateException();
                    }

                    tasks.remove(index);
                    index--;
                } else if (task.runTasksChecked(1822823713)) {
                    if (task.hasFailed((byte) -25)) {
                        if (code != 1822823713) {
                            throw new IllegalStateException();
                        }

                        setFailure(task.getFailure(-1589719457), (byte) -113);
                        tasks.clear();
                        return true;
                    } else {

                        if (task.getNextTask(-688349081) != null) {
                            if (code != 1822823713) {
                                throw new IllegalStateException();
                            }

                            tasks.add(task.getNextTask(244377448));
                        }

                        state = task.state;
                        tasks.remove(index);
                        index--;
                    }
                }
            }

            if (tasks.isEmpty()) {
                return true;
            }

            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sv.ap(" + ')');
        }
    }

    /**
     * Derives the reader's bitPosition from its current position field through a fixed multiplier.
     */
    public static void resetBitCounter(BitReader reader) {
        if (reader == null) {
            reader.readSmart();
        }

        reader.bitPosition = reader.position * -183365992;
    }

    /**
     * Drops three pieces of global state: the cached string, the scene state reference and the
     * shared counter. A runtime exception is rethrown wrapped with a label.
     */
    public static void clearStaticState(byte mode) {
        try {
            StringUtil.cached = null;
            ClientHelper.sceneState = null;
            GlobalState.count = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sv.an(" + ')');
        }
    }
}
