package unnamed;

/**
 * Two refreshes that follow a change of what the player has typed or listed.
 * <p>
 * flush runs after each change of the ignore list: the friends chat members cache whether they
 * are ignored, and it clears those caches so that each is worked out again from the list.
 * <p>
 * refresh runs after the login screen's name field (ChatState.primaryText) is filled in or
 * cleared: it picks the field that typed keys go to, the name field while it is empty, else the
 * password field.
 */
public class ChatRefresher {

	/**
	 * The login field that takes typed keys: 0 the name, 1 the password.
	 */
	static int loginField;

	public static void flush(int guard) {
		if (ChatHub.instance != null) {
			ChatHub.instance.clearMembers(700549413);
		}
	}

	public static void refresh(int guard) {
		loginField = ChatState.primaryText == null || ChatState.primaryText.isEmpty() ? 0 : 1;
	}
}
