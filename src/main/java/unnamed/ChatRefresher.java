/*
 * Two static hooks run after list or field changes: flush acts only on a current friends chat, and
 * refresh has an empty body.
 */
package unnamed;

/**
 * Two refreshes that follow a change of what the player has typed or listed.
 * <p>
 * flush runs after each change of the ignore list: the friends chat members cache whether they
 * are ignored, and it clears those caches so that each is worked out again from the list.
 * <p>
 * refresh runs after the login screen's name field (ChatState.primaryText) is filled in or
 * cleared (ClientUtil). Nothing in the files keeps a view of that field apart from
 * ChatState, so there is nothing for it to bring up to date.
 */
public class ChatRefresher {

	public static void flush(int guard) {
		// Does nothing when the player is not in a friends chat.
		if (ChatHub.instance != null) {
			ChatHub.instance.clearMembers(700549413);
		}
	}

	public static void refresh(int guard) {
	}
}
