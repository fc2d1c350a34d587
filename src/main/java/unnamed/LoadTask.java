/*
 * Holds only what call needs. call runs on the executor's thread, and anything loaded throws
 * reaches the Future as an ExecutionException.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * The task an AsyncLoader submits to its executor: runs the listener over the source buffer, and
 * its result becomes the loader's pending result.
 */
public class LoadTask implements Callable {

	final PacketBuffer2 source;

	final LoadListener listener;

	/**
	 * loader is not read.
	 */
	LoadTask(AsyncLoader loader, PacketBuffer2 source, LoadListener listener) {
		this.source = source;
		this.listener = listener;
	}

	@Override
	public Object call() {
		return listener.loaded(source);
	}
}
