/*
 * Clears the repaint request first, then redraws the cached frame at the origin; with no frame
 * nothing is drawn, but the request is still cleared.
 */
package unnamed;

/**
 * Answers a full AWT repaint of the canvas (the shell's repaintRequested): the last frame in the
 * pixel buffer is drawn again, and the request is cleared.
 */
public class RepaintHandler {

	public static void repaint(GameAppletShell shell, int check) {
		shell.repaintRequested = false;
		if (AssetLoader.cache != null) {
			AssetLoader.cache.drawAt(0, 0, check);
		}
	}
}
