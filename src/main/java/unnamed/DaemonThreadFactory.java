/*
 * A ThreadFactory whose threads are all marked daemon, so work still pending in them never holds
 * the JVM open.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes daemon threads, so that the frame model pool (SequenceDefinition.getFrameModel) and the
 * world list fetch (NetworkContext) never keep the program alive.
 */
public class DaemonThreadFactory implements ThreadFactory {

	@Override
	public Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable);
		// Must be set before the thread starts; the JVM can exit while only daemon threads remain.
		thread.setDaemon(true);
		return thread;
	}
}
