/*
 * Prints each game message line to standard output, with the type in brackets and a "sender: "
 * prefix only when a sender is given.
 */
package unnamed;

/**
 * The game message area. Each line sent to it (a message type, a sender, which is "" for the
 * game's own messages, and the text) is printed to the client's console, which stands in for the
 * message area here.
 */
public class Messages {

	public static void sendGame(int type, String sender, String text, byte guard) {
		System.out.println("[message " + type + "] " + (sender == null || sender.isEmpty() ? "" : sender + ": ") + text);
	}
}
