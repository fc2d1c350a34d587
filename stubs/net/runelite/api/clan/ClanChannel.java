package net.runelite.api.clan;

import java.util.List;

/**
 * Stands in for the host's API: a clan channel, its name and its members.
 */
public interface ClanChannel {

	String getName();

	List getMembers();

	ClanChannelMember findMember(String name);
}
