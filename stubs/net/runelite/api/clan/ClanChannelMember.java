package net.runelite.api.clan;

/**
 * Stands in for the host's API: one member of a clan channel. The host reaches members through
 * ClanChannel.getMembers, findMember and the join and leave events.
 */
public interface ClanChannelMember {
}
