package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

/**
 * Stands in for the host's API: posted when a member joins the friends chat channel.
 */
public final class FriendsChatMemberJoined {

	private final FriendsChatMember member;

	public FriendsChatMemberJoined(FriendsChatMember member) {
		this.member = member;
	}

	public FriendsChatMember getMember() {
		return this.member;
	}
}
