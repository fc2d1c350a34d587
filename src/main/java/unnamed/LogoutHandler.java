/*
 * Holds no state; logout only changes client fields and the game state.
 */
package unnamed;

/**
 * Ends a session on the player's side: the server link is closed and the client goes back to the
 * login screen (game state 10).
 */
public class LogoutHandler {

	LogoutHandler() {
	}

	/**
	 * The int is a guard and is not read.
	 */
	static void logout(int guard) {
		// The null check lets logout run when no connection is open.
		if (client.connection != null) {
			client.connection.close();
		}

		client.logoutTimer = 0;
		GameStateManager.setGameState(10, (byte) 0);
	}
}
