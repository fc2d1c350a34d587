/*
 * Clears the shared collection of open sub-interfaces when a session ends.
 */
package unnamed;

/**
 * The end of a session for the interfaces: ClientHelper.resetClientState calls reset last.
 */
public class Interfaces {

	/**
	 * Closes every open sub-interface (client.openInterfaces).
	 */
	public static void reset(byte check) {
		client.openInterfaces.clear();
	}
}
