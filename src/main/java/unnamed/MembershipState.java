/*
 * The UNKNOWN value lets callers tell a check not yet done apart from a negative answer.
 */
package unnamed;

/**
 * A cached yes/no of a chat member (on the friend list, on the ignore list): UNKNOWN until it is
 * worked out, then MEMBER or NON_MEMBER. DEFAULT is UNKNOWN.
 */
public enum MembershipState {
	UNKNOWN,
	MEMBER,
	NON_MEMBER;

	public static final MembershipState DEFAULT = UNKNOWN;
}
