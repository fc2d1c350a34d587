package net.runelite.api;

/**
 * Stands in for the host's API: a member of the friends chat channel, with its world and rank.
 */
public interface FriendsChatMember extends ChatPlayer {

	FriendsChatRank getRank();
}
