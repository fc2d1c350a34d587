package net.runelite.api.clan;

/**
 * Stands in for the host's API: the rank of a clan member, as the signed rank byte that the clan
 * data carries. Two ranks are equal when their values are.
 */
public final class ClanRank {

	private final int rank;

	public ClanRank(int rank) {
		this.rank = rank;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ClanRank && ((ClanRank) o).rank == this.rank;
	}

	@Override
	public int hashCode() {
		return this.rank;
	}

	@Override
	public String toString() {
		return "ClanRank(" + this.rank + ")";
	}
}
