/*
 * Reads a whole URL into memory with readAllBytes; any IO failure leaves data null. ready is set
 * after data and both are volatile, so a poller that sees ready also sees the final data.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The fetch of one URL that a SyncListener runs in the background: ready once it has ended, with
 * the bytes read, or null bytes when the URL could not be read.
 */
public class Resource {

	final URL url;
	volatile byte[] data;
	volatile boolean ready;

	Resource(URL url) {
		this.url = url;
	}

	void fetch() {
		try (InputStream in = this.url.openStream()) {
			this.data = in.readAllBytes();
		} catch (IOException e) {
			this.data = null;
		}

		this.ready = true;
	}

	boolean isReady(int guard) {
		return this.ready;
	}

	static byte[] readBytes(Resource resource, int guard) {
		return resource.data;
	}
}
