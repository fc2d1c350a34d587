/*
 * Sends text as a type 0 game message with an empty sender name.
 */
package unnamed;

/**
 * Shows a plain game message (type 0) in the message area.
 */
public class ChatMessages {

	public static void show(String text, int guard) {
		Messages.sendGame(0, "", text, (byte) 15);
	}
}
