package net.runelite.api;

/**
 * Stands in for the host's API: a rank in a friends chat channel, as the signed rank byte that
 * the channel packets carry.
 */
public final class FriendsChatRank {

	private final int value;

	private FriendsChatRank(int value) {
		this.value = value;
	}

	/**
	 * The rank for a rank byte.
	 */
	public static FriendsChatRank valueOf(int value) {
		// A new object on each call, with no equals, unlike the library's enum, which returns one
		// shared constant per rank.
		return new FriendsChatRank(value);
	}

	public int getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return "FriendsChatRank(" + this.value + ")";
	}
}
