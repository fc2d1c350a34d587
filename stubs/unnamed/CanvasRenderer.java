package unnamed;

import java.awt.Canvas;

/**
 * Stands in for the renderer's binding to the shell's canvas: the shell attaches it to each new
 * canvas and detaches it from the old one. It draws nothing beyond what the shell draws itself.
 */
public class CanvasRenderer extends Renderer {

	public static void attach(CanvasRenderer renderer, Canvas canvas, byte check) {
		renderer.canvas = canvas;
	}

	public void detach(Canvas canvas, byte check) {
		if (this.canvas == canvas) {
			this.canvas = null;
		}
	}
}
