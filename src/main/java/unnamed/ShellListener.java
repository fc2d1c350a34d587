/*
 * Receives two ints plus a check value with each notification the shell sends.
 */
package unnamed;

/**
 * A listener in ListenerRegistry; GameAppletShell.notifyListeners passes it two values.
 */
public interface ShellListener {

	void handle(int first, int second, int check);
}
