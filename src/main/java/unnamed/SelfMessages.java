/*
 * Shows the fixed self-ignore text as a game chat message, passing guard along.
 */
package unnamed;

/**
 * The game message for an attempt to ignore oneself.
 */
public class SelfMessages {

	public static void showSelfError(int guard) {
		ChatMessages.show(Texts.SELF_IGNORE, guard);
	}
}
