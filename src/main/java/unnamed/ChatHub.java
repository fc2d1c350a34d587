/*
 * One static slot for the current friends chat; callers check it for null before use.
 */
package unnamed;

/**
 * Holds the friends chat channel the player is in, or null when in none. SocialManager resets its
 * members' friend flags after the friend list changes; ChatRefresher their ignore flags after the
 * ignore list changes.
 */
public class ChatHub {

	public static FriendsChatManagerImpl instance;
}
