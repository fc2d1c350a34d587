package net.runelite.api;

/**
 * Stands in for the host's API: the friends chat channel the player is in: its members, owner,
 * name, the rank needed to kick, and the player's own rank.
 */
public interface FriendsChatManager extends NameableContainer {

	String getOwner();

	String getName();

	FriendsChatRank getKickRank();

	FriendsChatRank getMyRank();
}
