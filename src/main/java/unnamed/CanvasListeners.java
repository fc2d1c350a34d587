/*
 * Detaches the single MouseInput instance from a canvas as its mouse, motion and focus listener,
 * so events from the old canvas no longer reach it.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Takes the shell's mouse hook off a canvas that is about to be replaced (the reverse of
 * GameAppletShell.registerCanvasListeners).
 */
public class CanvasListeners {

	public static void removeMouseListeners(Canvas canvas, byte check) {
		canvas.removeMouseListener(MouseInput.instance);
		canvas.removeMouseMotionListener(MouseInput.instance);
		canvas.removeFocusListener(MouseInput.instance);
	}
}
