package net.runelite.api.events;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;

/**
 * Stands in for the host's API: posted when a member joins a clan channel.
 */
public final class ClanMemberJoined {

	private final ClanChannel clanChannel;

	private final ClanChannelMember clanMember;

	public ClanMemberJoined(ClanChannel clanChannel, ClanChannelMember clanMember) {
		this.clanChannel = clanChannel;
		this.clanMember = clanMember;
	}

	/**
	 * No getters here, unlike the library's event, which has getClanChannel and getClanMember.
	 */
	@Override
	public String toString() {
		return "ClanMemberJoined(clanChannel=" + this.clanChannel.getName() + ", clanMember=" + this.clanMember + ")";
	}
}
