/*
 * drawPixels reads none of the clip statics and checks no bounds, so callers must keep every index
 * inside both arrays.
 */
package unnamed;

/**
 * Stands in for the renderer's palette sprite and the raster it draws into: a sprite is
 * width * height palette indices (0 transparent) with the palette's RGB colours and its offsets;
 * the statics are the raster (rasterPixels, rasterWidth wide) and its clip rectangle.
 * KitModelLoader reads sprites; WidgetType.drawClipped draws one through drawPixels.
 */
public class KitModel {

	static int[] rasterPixels;

	static int rasterWidth;

	static int clipTop;

	static int clipBottom;

	static int clipLeft;

	static int clipRight;

	byte[] pixels;

	int[] palette;

	int width;

	int height;

	int offsetX;

	int offsetY;

	KitModel() {
	}

	/**
	 * Copies height rows of width palette pixels into the raster, skipping index 0; the steps are
	 * added after each row.
	 */
	static void drawPixels(int[] raster, byte[] pixels, int[] palette, int srcIndex, int destIndex, int width, int height, int destStep, int srcStep) {
		for (int row = 0; row < height; ++row) {
			for (int column = 0; column < width; ++column) {
				int index = pixels[srcIndex++] & 255;
				if (index != 0) {
					raster[destIndex] = palette[index];
				}

				++destIndex;
			}

			destIndex += destStep;
			srcIndex += srcStep;
		}
	}
}
