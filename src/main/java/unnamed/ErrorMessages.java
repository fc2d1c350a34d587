/*
 * Appends the friend-exists suffix to the name and shows the result as one chat message.
 */
package unnamed;

/**
 * The game message for a name that is already on the friend list.
 */
public class ErrorMessages {

	public static void showNameExists(String name, int guard) {
		ChatMessages.show(name + Texts.FRIEND_EXISTS_SUFFIX, guard);
	}
}
