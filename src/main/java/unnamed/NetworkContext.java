/*
 * Submits URL requests to a single-thread executor, so they are read one after another in the
 * order they were opened; each request is returned for polling.
 */
package unnamed;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens URL requests, each read on one background daemon thread; requester is the one the client
 * uses (AsyncLoader.loadTable).
 */
public class NetworkContext {

	static NetworkContext requester = new NetworkContext();

	final ExecutorService executor = Executors.newSingleThreadExecutor(new DaemonThreadFactory());

	/**
	 * Starts reading url and returns the request; poll it with isDone. guard is not read.
	 */
	RequestData openRequest(URL url, int guard) {
		RequestData request = new RequestData(url);
		// The Future that submit returns is not kept; the caller reads the outcome from the
		// request itself.
		executor.submit(request);
		return request;
	}
}
