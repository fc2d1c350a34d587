package net.runelite.api;

import java.util.List;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

/**
 * Stands in for the host's API: a scene tile (the client's Tile2). The objects on it are typed
 * Object here, since the host types for walls, decorations, item layers and tile models are not
 * part of this stand-in; the client's tile returns its own types for them.
 */
public interface Tile {

	Object getDecorativeObject();

	Object[] getGameObjects();

	GroundObject getGroundObject();

	void setGroundObject(GroundObject object);

	Object getSceneTilePaint();

	Object getItemLayer();

	List getGroundItems();

	LocalPoint getLocalLocation();

	Point getSceneLocation();

	Tile getBridge();

	Object getSceneTileModel();

	Object getWallObject();

	WorldPoint getWorldLocation();

	int getPlane();

	int getRenderLevel();
}
