/*
 * Returns a SecureRandom that has already produced one value.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.Callable;

/**
 * AsyncRandom's background task: builds a SecureRandom and draws from it once, so that its
 * seeding happens on the worker thread.
 */
public class SecureRandomLoader implements Callable {

	@Override
	public Object call() {
		SecureRandom random = new SecureRandom();
		// The drawn value is discarded; only the draw's effect on the generator matters.
		random.nextInt();
		return random;
	}
}
