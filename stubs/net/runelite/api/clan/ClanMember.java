package net.runelite.api.clan;

import java.time.LocalDate;

/**
 * Stands in for the host's API: one member of a clan as the clan settings list it.
 */
public interface ClanMember {

	String getName();

	ClanRank getRank();

	LocalDate getJoinDate();
}
