package unnamed;

/**
 * Stands in for the renderer's map drawing: sprites and markers drawn into the raster target that
 * RenderState holds (nothing is drawn while none is set). drawElement puts a map element's sprite
 * at its place on the minimap; an instance (MapFileData.renderer) draws the rotated edge marker;
 * drawSprite scales a sprite into a box; drawRect outlines a box. Pixels with alpha 0 are skipped.
 */
public class MapDrawer {

	/**
	 * Draws sprite centred on the point deltaX right of and deltaY above the centre of the box of
	 * bias's size at (x, y).
	 */
	static void drawElement(int x, int y, int deltaX, int deltaY, Sprite sprite, CoordHelper bias, int guard) {
		if (sprite == null) {
			return;
		}
		int centerX = x + bias.x * 1125397623 / 2 + deltaX;
		int centerY = y + bias.y * 2137417273 / 2 - deltaY;
		drawSprite(sprite, centerX - sprite.width / 2, centerY - sprite.height / 2, sprite.width, sprite.height);
	}

	/**
	 * Draws the edge marker: a width by height box at (x, y) turned by angle (radians) about
	 * (anchorX, anchorY) inside it, at scale / 256.
	 */
	void drawRotated(int x, int y, int width, int height, int anchorX, int anchorY, double angle, int scale) {
		int[] pixels = RenderState.aq;
		if (pixels == null) {
			return;
		}
		double sin = Math.sin(angle) * scale / 256.0D;
		double cos = Math.cos(angle) * scale / 256.0D;
		for (int row = 0; row < height; ++row) {
			for (int column = 0; column < width; ++column) {
				int dx = column - anchorX;
				int dy = row - anchorY;
				int px = x + anchorX + (int) (dx * cos - dy * sin);
				int py = y + anchorY + (int) (dx * sin + dy * cos);
				plot(px, py, 0xffff00);
			}
		}
	}

	/**
	 * Draws sprite scaled to width by height with its top left at (x, y).
	 */
	static void drawSprite(Sprite sprite, int x, int y, int width, int height) {
		if (RenderState.aq == null || sprite.width == 0 || sprite.height == 0) {
			return;
		}
		for (int row = 0; row < height; ++row) {
			int sy = row * sprite.height / height;
			for (int column = 0; column < width; ++column) {
				int color = sprite.pixels[column * sprite.width / width + sy * sprite.width];
				if ((color >>> 24) != 0 || (color & 0xffffff) != 0) {
					plot(x + column, y + row, color);
				}
			}
		}
	}

	static void drawRect(int x, int y, int width, int height, int color) {
		for (int i = 0; i < width; ++i) {
			plot(x + i, y, color);
			plot(x + i, y + height - 1, color);
		}
		for (int i = 0; i < height; ++i) {
			plot(x, y + i, color);
			plot(x + width - 1, y + i, color);
		}
	}

	static void plot(int x, int y, int color) {
		int[] pixels = RenderState.aq;
		if (pixels != null && x >= 0 && y >= 0 && x < RenderState.ay && y < RenderState.ba) {
			pixels[x + y * RenderState.ay] = color;
		}
	}
}
