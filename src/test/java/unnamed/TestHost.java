/*
 * Records what the client posts to its callbacks so tests can assert on it, and feeds raw packet
 * bodies to the client's static packet table. attach builds the one client lazily, then on every
 * call installs a fresh recorder as both the client's callbacks and its static hooks and publishes
 * the client through ClientHolder.instance, so a test must call attach before it reads posted or
 * errors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.hooks.Callbacks;

/**
 * The host as the tests stand in for it: one client, made once (an Applet needs the test
 * display), set as ClientHolder.instance, whose callbacks object keeps what is posted to it.
 */
final class TestHost implements Callbacks {

	static client host;

	final List<Object> posted = new ArrayList<>();

	final List<Throwable> errors = new ArrayList<>();

	/**
	 * Sets a fresh recording callbacks object on the one test client and returns it.
	 */
	static TestHost attach() {
		if (host == null) {
			host = new client();
		}

		TestHost callbacks = new TestHost();
		host.callbacks = callbacks;
		client.hooks = callbacks;
		ClientHolder.instance = host;
		return callbacks;
	}

	/**
	 * post and posted(Class) share this object's lock, so filtering never reads the list while
	 * another thread adds to it.
	 */
	@Override
	public synchronized void post(Object event) {
		posted.add(event);
	}

	@Override
	public void postDeferred(Object event) {
		// Deferred events are recorded at once, so tests see them without running a later tick.
		post(event);
	}

	@Override
	public synchronized void error(String message, Throwable throwable) {
		errors.add(throwable);
	}

	/**
	 * Hands an incoming packet's body to the client's packet table, as the connection does, and
	 * answers whether a part took it.
	 */
	static boolean dispatch(int opcode, byte[] body) {
		BitReader buffer = new BitReader(body.length);
		System.arraycopy(body, 0, buffer.data, 0, body.length);
		return client.dispatchPacket(opcode, buffer, body.length);
	}

	/** The events of one type posted so far, in order. */
	synchronized <T> List<T> posted(Class<T> type) {
		return posted.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}
}
