/*
 * Runs URL fetches on one daemon thread, so fetches run in submission order and never keep the JVM
 * alive. request hands back the Resource before its fetch runs, so callers must poll it.
 */
package unnamed;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches URLs one after another on its own background thread; request returns at once with the
 * Resource that the fetch fills. ResourceLoader polls it each tick.
 */
public class SyncListener {

	final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "SyncListener");
		thread.setDaemon(true);
		return thread;
	});

	Resource request(URL url, int guard) {
		Resource resource = new Resource(url);
		this.executor.submit(resource::fetch);
		return resource;
	}
}
