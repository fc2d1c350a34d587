/*
 * Carries the client's packet traffic over one TCP socket to the game server, or, when built
 * empty, only records a web request's key, address and body. open asks a TaskWorker to open the
 * socket in the background, and the socket it yields is wrapped by the socket constructor, which
 * takes the streams once. After that, write sends and flushes each block, available polls without
 * blocking and readFully blocks until a known length has come. Both reads throw IOException once
 * the server has closed the link. close can be called on either kind and does nothing when there
 * is no socket.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * A link to a server. The game server link (PacketWriter.connection) wraps the socket that
 * TaskWorker's socket request opens, to the address and port of the settings below, which point at
 * this machine unless the system properties client.server.host and client.server.port say
 * otherwise. ResourceLoader's links are web requests that start only records: the publisher's web
 * service is not reachable from here.
 */
public class Connection {

	/** The game server's address and port. */
	static String host = System.getProperty("client.server.host", "127.0.0.1");
	/**
	 * Integer.getInteger falls back to 43594 when the property is absent or is not a valid
	 * integer.
	 */
	static int port = Integer.getInteger("client.server.port", 43594);

	Socket socket;
	PushbackInputStream in;
	OutputStream out;

	// The web request that start was given.
	String key;
	String url;
	String content;

	public Connection() {
	}

	public Connection(Socket socket) throws IOException {
		this.socket = socket;
		// Turns off send coalescing, so each small packet goes out at once instead of waiting to
		// be batched.
		this.socket.setTcpNoDelay(true);
		// A PushbackInputStream made this way can hold one byte back, which is exactly what
		// available pushes back after its probe read.
		this.in = new PushbackInputStream(socket.getInputStream());
		this.out = socket.getOutputStream();
	}

	/**
	 * Asks the worker to open the game server socket; the caller polls the request and, once its
	 * status is 1, wraps request.result in a Connection.
	 */
	public static AsyncRequest open(TaskWorker worker) {
		return worker.openSocket(host, port);
	}

	/**
	 * Records a web request: the key it is filed under, the address and what it sends.
	 */
	public void start(String key, String url, String content, byte check) {
		this.key = key;
		this.url = url;
		this.content = content;
	}

	public boolean isOpen() {
		return this.socket != null && !this.socket.isClosed();
	}

	public void write(byte[] data, int offset, int length) throws IOException {
		this.out.write(data, offset, length);
		// Flushing after every write means no bytes sit in a stream buffer between packets.
		this.out.flush();
	}

	/**
	 * Bytes that can be read without blocking. When none are waiting, it waits a millisecond for
	 * one, so that a link the server has closed throws here rather than looking idle.
	 */
	public int available() throws IOException {
		int available = this.in.available();
		if (available == 0) {
			// With a one-millisecond timeout the probe read below cannot stall the caller; a
			// timeout leaves available at 0.
			this.socket.setSoTimeout(1);
			try {
				int next = this.in.read();
				if (next < 0) {
					throw new IOException("connection closed");
				}

				// Puts the probed byte back so the next read still sees it; the second available
				// call then counts it.
				this.in.unread(next);
				available = this.in.available();
			} catch (SocketTimeoutException e) {
				;
			} finally {
				// Puts the timeout back to 0 (wait forever), so readFully keeps blocking until its
				// bytes arrive.
				this.socket.setSoTimeout(0);
			}
		}

		return available;
	}

	/**
	 * Reads exactly length bytes, blocking until they have come; a closed stream throws.
	 */
	public void readFully(byte[] data, int offset, int length) throws IOException {
		while (length > 0) {
			// A read may return fewer bytes than asked, so the loop advances offset and length
			// until all have come; a length of 0 returns at once.
			int read = this.in.read(data, offset, length);
			if (read < 0) {
				throw new IOException("connection closed");
			}

			offset += read;
			length -= read;
		}
	}

	public void close() {
		if (this.socket != null) {
			try {
				this.socket.close();
			} catch (IOException e) {
				;
			}
		}
	}
}
