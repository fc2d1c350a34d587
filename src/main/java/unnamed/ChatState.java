/*
 * Static login texts and the active mode level, shared across the client.
 */
package unnamed;

/**
 * The login screen's text lines (primaryText, secondaryText), which ClientUtil.refreshLoginState
 * sets, and the client's active mode (level) that ItemAction.setActiveLevel switches.
 */
public class ChatState {

	public static String primaryText;

	public static String secondaryText;

	// Stored scaled: the mode is -63164875 * level; setActiveLevel writes level * 1310471197.
	public static int level;
}
