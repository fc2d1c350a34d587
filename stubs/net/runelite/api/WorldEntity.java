package net.runelite.api;

/**
 * Stands in for the host's API: an entity that carries its own world view and moves in its
 * parent's scene (the client's Actor). The host reads its view, place and size through these.
 */
public interface WorldEntity {

	WorldView getWorldView();

	float getSizeFloatX();

	float getSizeFloatY();

	int getAngle();

	int getAnimFrame();

	int getAnimSpeed();

	int getBaseX();

	int getHeight(int guard);

	int getLevel();

	int getPositionY();

	int getSceneLevel();

	int getSceneX(byte guard);

	int getSceneY(int guard);

	int getSpeed();

	int getStance();

	int getStepCount();

	int getTileLevel();

	int getTileX();

	int getTileY();
}
