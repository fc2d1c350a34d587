/*
 * attach and detach ignore every argument, the check byte included.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Stands in for the renderer's binding to the shell's canvas: the shell attaches it to each new
 * canvas and detaches it from the old one. It draws nothing beyond what the shell draws itself,
 * so binding it does nothing.
 */
public class CanvasRenderer extends Renderer {

	public static void attach(CanvasRenderer renderer, Canvas canvas, byte check) {
	}

	public void detach(Canvas canvas, byte check) {
	}
}
