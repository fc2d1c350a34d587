package net.runelite.api;

import java.util.EnumSet;

/**
 * Stands in for the host's API: one entry of the world list (id, types, address, activity,
 * location, player count and its place in the list as it arrived).
 */
public interface World {

	int getId();

	void setId(int id);

	EnumSet<WorldType> getTypes();

	void setTypes(EnumSet<WorldType> types);

	String getAddress();

	void setAddress(String address);

	String getActivity();

	void setActivity(String activity);

	int getLocation();

	void setLocation(int location);

	int getPlayerCount();

	void setPlayerCount(int playerCount);

	int getIndex();

	void setIndex(int index);
}
