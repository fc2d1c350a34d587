/*
 * Owns one Connection, which close shuts once and then forgets.
 */
package unnamed;

/**
 * A session the client keeps with a server beside the game link (client.session): the link it
 * runs on. close ends it.
 */
public class SessionHandler {

	Connection connection;

	/**
	 * Closes the session's link; a null session, or one already closed, is left as it is. The int
	 * is a guard and is not read.
	 */
	static void close(SessionHandler session, int guard) {
		if (session != null && session.connection != null) {
			session.connection.close();
			// Clearing the field makes a second close do nothing instead of closing the link
			// again.
			session.connection = null;
		}
	}
}
