/*
 * Holds fixed English message strings as constants. Callers join each prefix and suffix pair
 * around a player name, which is why each suffix starts with a space and each prefix ends with
 * one.
 */
package unnamed;

/**
 * The short game-message texts that SocialManager shows for the friend and ignore lists: the
 * list-limit, self and already-listed refusals of an add, the login and logout notices, and the
 * empty-list and notice texts of its unjoined message helpers. Prefixes and suffixes go around a
 * player name.
 */
public class Texts {

	public static final String FRIEND_LIST_FULL = "Your friend list is full.";

	public static final String SELF_FRIEND = "You can't add yourself to your own friend list.";

	/**
	 * Around a name already on the friend list.
	 */
	public static final String FRIEND_EXISTS_SUFFIX = " is already on your friend list.";

	/**
	 * Around a name that is on the ignore list when it is added as a friend.
	 */
	public static final String ALREADY_PREFIX = "Please remove ";

	/**
	 * Completes ALREADY_PREFIX, giving "Please remove X from your ignore list first." for a name
	 * X.
	 */
	public static final String ALREADY_SUFFIX = " from your ignore list first.";

	public static final String IGNORE_LIST_FULL = "Your ignore list is full.";

	public static final String SELF_IGNORE = "You can't add yourself to your own ignore list.";

	/**
	 * After a name already on the ignore list.
	 */
	public static final String IGNORED_SUFFIX = " is already on your ignore list.";

	/**
	 * Around a name that is on the friend list when it is added as an ignore.
	 */
	public static final String IGNORED_PREFIX = "Please remove ";

	/**
	 * Completes IGNORED_PREFIX, giving "Please remove X from your friend list first." for a name
	 * X.
	 */
	public static final String IGNORED_SUFFIX_ALT = " from your friend list first.";

	/**
	 * This and LOGGED_OUT follow a player name, as in "X has logged in."
	 */
	public static final String LOGGED_IN = " has logged in.";

	public static final String LOGGED_OUT = " has logged out.";

	public static final String EMPTY_LIST = "The list is empty.";

	public static final String NOTICE_SUFFIX = " - notice.";
}
