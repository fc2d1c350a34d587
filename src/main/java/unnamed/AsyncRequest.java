/*
 * A plain request record linked into a queue through next. result and status are volatile and
 * written in that order, so a caller on another thread that sees status 1 also sees the result.
 */
package unnamed;

/**
 * One request queued on a TaskWorker: what to do (type 1 opens a socket to the host in target on
 * port argument, 2 starts the Runnable in target at priority argument, 4 opens the URL in target),
 * and, once the worker has run it, the result and the status that callers poll.
 */
public class AsyncRequest {

	/**
	 * The next request in the worker's queue.
	 */
	AsyncRequest next;

	/**
	 * Stored scaled: TaskWorker.enqueue writes type * -921790719 and the worker reads
	 * 218261761 * type.
	 */
	int type;

	/**
	 * Port for type 1 and thread priority for type 2.
	 */
	int argument;

	/**
	 * Host name, Runnable or URL, depending on type.
	 */
	Object target;

	/**
	 * The Socket, Thread or DataInputStream made for the request; set before status.
	 */
	public volatile Object result;

	/**
	 * 0 while pending, 1 when done, 2 when it failed.
	 */
	public volatile int status = 0;
}
