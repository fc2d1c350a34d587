/*
 * The zero check and the reset both happen under the lock, so two wakes cannot both see 0 and
 * start two threads.
 */
package unnamed;

/**
 * Wakes the AssetLoader thread after a request has been queued.
 */
public class LoaderSignal {

	/**
	 * Under AssetLoader.lock: starts a new daemon loader thread when none runs (the counter is 0),
	 * then sets the counter to 600 idle ticks of 100 ms, so the thread stays a minute after its
	 * last request. guard is not read.
	 */
	static void wake(int guard) {
		synchronized (AssetLoader.lock) {
			if (AssetLoader.pendingCount == 0) {
				Thread thread = new Thread(new AssetLoader());
				thread.setDaemon(true);
				// The thread is a daemon, so it does not keep the JVM alive at exit.
				thread.start();
			}
			// 600, stored multiplied by 950530679 as AssetLoader reads it.
			AssetLoader.pendingCount = 600 * 950530679;
		}
	}
}
