/*
 * Keeps an RGB image the size of the canvas and copies it onto that canvas when drawn. Locking
 * takes two steps: setLockedState and setLocked only record the request, and applyLockedState and
 * applyLock make it take effect, so a drawAt between the two still uses the old state.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * The frame's image, of the canvas size, and the canvas it is shown on. The shell makes a new one
 * whenever the canvas size changes, and draws it again when AWT asks for a repaint.
 */
public final class CanvasBuffer extends AssetCache {

	final BufferedImage image;

	Canvas canvas;

	boolean pendingLock;

	boolean locked;

	public CanvasBuffer(int width, int height, Canvas canvas, boolean locked) {
		this.width = width * -257226415;
		this.height = height * -144329075;
		// Math.max keeps the image at least 1x1, because BufferedImage rejects a zero size; width
		// and height keep the raw values.
		this.image = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB);
		this.canvas = canvas;
		this.pendingLock = locked;
		this.locked = locked;
	}

	/**
	 * Shows the buffer on another canvas from now on.
	 */
	public static void bind(CanvasBuffer buffer, Canvas canvas, int check) {
		buffer.canvas = canvas;
	}

	@Override
	public void drawAt(int x, int y, int check) {
		// A locked buffer draws nothing at all.
		if (this.locked) {
			return;
		}

		Graphics graphics = this.canvas.getGraphics();
		// getGraphics returns null while the canvas is not displayable, and then nothing is drawn.
		if (graphics != null) {
			graphics.drawImage(this.image, x, y, null);
			graphics.dispose();
		}
	}

	@Override
	public void setLockedState(boolean locked) {
		this.pendingLock = locked;
	}

	@Override
	public void applyLockedState() {
		this.locked = this.pendingLock;
	}

	@Override
	public void setLocked(boolean locked, int check) {
		this.setLockedState(locked);
	}

	@Override
	public void applyLock(byte check) {
		this.applyLockedState();
	}
}
