package net.runelite.api;

/**
 * Stands in for the host's API: a list of named entries (friends, ignores, a chat channel's
 * members). getCount is how many it holds, getSize how many it can hold; findByName looks a
 * current name up.
 */
public interface NameableContainer {

	int getCount();

	int getSize();

	Nameable[] getMembers();

	Nameable findByName(String name);
}
