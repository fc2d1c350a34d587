/*
 * Static holder only; savedConnection stays null until a lost connection is saved.
 */
package unnamed;

/**
 * What the login code keeps between attempts: the server link that was in use when the connection
 * was lost (ConfigDefinition.resetLoginState saves it), for the reconnect to take up.
 */
public class LoginState {

	static Connection savedConnection;

	LoginState() {
	}
}
