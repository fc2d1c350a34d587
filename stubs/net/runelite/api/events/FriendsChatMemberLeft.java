package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

/**
 * Stands in for the host's API: posted when a member leaves the friends chat channel.
 */
public final class FriendsChatMemberLeft {

	private final FriendsChatMember member;

	public FriendsChatMemberLeft(FriendsChatMember member) {
		this.member = member;
	}

	public FriendsChatMember getMember() {
		return this.member;
	}
}
