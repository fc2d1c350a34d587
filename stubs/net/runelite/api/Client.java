package net.runelite.api;

/**
 * Stands in for the host's API: the host's view of the game client. The client implements it and
 * hands on what the host reads through these getters.
 */
public interface Client {

	// Each group adds the getters its parts hand on below its own line.
	// == start ==
	/** The callbacks object that the host handed to the client. */
	net.runelite.api.hooks.Callbacks getCallbacks();

	/** True when a GPU renderer draws the frames; the shell then skips its AWT event pump. */
	boolean isGpu();

	boolean isStretchedEnabled();

	/** True when the canvas follows the window size instead of staying at the fixed size. */
	boolean isResized();

	/** The canvas size before stretching. */
	java.awt.Dimension getRealDimensions();

	/** The on-screen size of the stretched canvas. */
	java.awt.Dimension getStretchedDimensions();

	/** Drops the cached stretched size so that it is worked out again. */
	void invalidateStretching(boolean resize);

	// == core ==
	// == storage ==
	// == defs ==
	/** The item container with this id, or null when the client keeps none under it. */
	ItemContainer getItemContainer(int id);

	/** The local player's appearance, or null before one is set. */
	PlayerComposition getLocalPlayerComposition();

	/** The animation (sequence definition) with this id; an id with no data gives a default one. */
	Animation getAnimation(int id);

	// == social ==
	/** The friend list, with its queue of login notices; null before the client has one. */
	FriendContainer getFriendContainer();

	/** The ignore list; null before the client has one. */
	NameableContainer getIgnoreContainer();

	/** The friends chat channel the player is in, or null. */
	FriendsChatManager getFriendsChatManager();

	// == clan_world_prefs_json ==
	/** The world list, or null before it has loaded. */
	World[] getWorldList();

	/** The client's saved preferences. */
	Preferences getPreferences();

	/** The clan channel in a slot, or null when the player is in none there. */
	net.runelite.api.clan.ClanChannel getClanChannel(int slot);

	// == scene_map ==
	/** The world map interface's state (its zoom), which the client's world map draws at. */
	net.runelite.api.worldmap.WorldMap getWorldMap();

	/** The client's world views: the top-level one and those world entities carry. */
	java.util.List getWorldViews();

	/** The world map loaded by the client, or null before one is made. */
	net.runelite.api.worldmap.WorldMapRenderer getWorldMapRenderer();

	/** The world entities in the world view with this id (-1 the top-level one). */
	java.util.List getWorldEntities(int worldViewId);

	/** The world map element config with this id; an id with no definition gives a default one. */
	net.runelite.api.worldmap.MapElementConfig getMapElementConfig(int id);

	// == sound_ui ==
	/** The area sounds of the world view the local player is in. */
	java.util.List<AmbientSoundEffect> getAmbientSoundEffects();
}
