/*
 * Keeps the game state as one static int with a setter; the setter stores any value without
 * checking it against the listed states.
 */
package unnamed;

/**
 * Holds the client's game state: 10 the login screen, 20 logging in, 25 loading the map, 30 logged
 * in, 40 the link to the server lost and being restored. setGameState is how the login, map and
 * connection code moves it.
 */
public class GameStateManager {

	static int gameState;

	GameStateManager() {
	}

	/**
	 * The byte is a guard and is not read.
	 */
	static void setGameState(int state, byte guard) {
		gameState = state;
	}
}
