/*
 * Forwards each command to ScriptEngine.run unchanged.
 */
package unnamed;

/**
 * The client's current state as the input handlers reach it (AsyncLoader.getClient, from
 * client.currentState): a Command sent to it goes to the script engine to run.
 */
public class ClientState {

	void send(Command command) {
		ScriptEngine.run(command);
	}
}
