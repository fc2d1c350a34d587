package net.runelite.api;

/**
 * Stands in for the host's API: a world view, the scene a world entity carries or the top-level
 * one (the client's Packet). The host reaches views through the client and through
 * WorldEntity.getWorldView, and reads its id, plane, base tile and size.
 */
public interface WorldView {

	/** The view's id: -1 for the top-level view, else the id of the world entity carrying it. */
	int getId();

	int getPlane();

	int getBaseX();

	int getBaseY();

	int getSizeX();

	int getSizeY();
}
