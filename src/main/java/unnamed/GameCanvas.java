/*
 * An AWT Canvas that passes paint and update on to the owning component instead of drawing itself.
 * Because both are overridden, neither Canvas default runs, and the canvas shows only what the
 * owner draws.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

/**
 * The canvas the shell draws on. AWT's paint and update calls on it go to the shell, which only
 * flags a redraw; the frame loop does the drawing.
 */
public final class GameCanvas extends Canvas {

	final Component owner;

	public GameCanvas(Component owner) {
		this.owner = owner;
	}

	@Override
	public final void paint(Graphics graphics) {
		this.owner.paint(graphics);
	}

	@Override
	public final void update(Graphics graphics) {
		this.owner.update(graphics);
	}
}
