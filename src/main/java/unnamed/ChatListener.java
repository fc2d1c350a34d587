/*
 * A callback for friend list changes. notifyUpdate only calls onFriendsChanged on the listener it
 * is given.
 */
package unnamed;

/**
 * Something that keeps its own view of who is on the friend list; SocialManager tells each one in
 * ConfigNotifier.listeners after the friend list changes.
 */
public interface ChatListener {

	/**
	 * Called after the friend list changed.
	 */
	void onFriendsChanged();

	static void notifyUpdate(ChatListener listener, int guard) {
		listener.onFriendsChanged();
	}
}
