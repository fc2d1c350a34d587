/*
 * Downloads one URL on whatever thread runs it, copying the stream in 4096-byte chunks until read
 * returns -1.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * One URL read on a NetworkContext thread: run reads the whole response into bytes, or keeps the
 * failure; isDone turns true when either is there.
 */
public class RequestData implements Runnable {

	final URL url;

	volatile boolean done;

	byte[] bytes;

	Exception failure;

	RequestData(URL url) {
		this.url = url;
	}

	@Override
	public void run() {
		try (InputStream in = url.openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			for (int n; (n = in.read(chunk)) != -1;)
				out.write(chunk, 0, n);
			bytes = out.toByteArray();
		} catch (Exception e) {
			failure = e;
		}
		// done is set last and is volatile, so a thread that sees it true also sees the bytes or
		// failure written before it.
		done = true;
	}

	/**
	 * guard is not read.
	 */
	boolean isDone(int guard) {
		return done;
	}

	/**
	 * The bytes read; a failed read throws its exception. Call once isDone. guard is not read.
	 */
	static byte[] readBytes(RequestData request, int guard) throws Exception {
		// A failure wins over bytes; after a failure bytes stays null.
		if (request.failure != null)
			throw request.failure;
		return request.bytes;
	}
}
