package net.runelite.api;

import java.awt.Canvas;

/**
 * Stands in for the host's API: the host's view of the applet shell that runs the client
 * (GameAppletShell implements it).
 */
public interface GameEngine {

	Canvas getCanvas();

	Thread getClientThread();

	boolean isClientThread();

	void resizeCanvas();
}
