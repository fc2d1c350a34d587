package net.runelite.api.worldmap;

/**
 * Stands in for the host's API: a world map element's configuration (the client's
 * MapElementDefinition): its icon, and the category it is listed under. The icon is typed Object
 * here, the host's sprite type not being part of this stand-in.
 */
public interface MapElementConfig {

	Object getMapIcon(boolean alternate);

	int getCategory();
}
