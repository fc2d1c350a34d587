package unnamed;

/**
 * Stands in for the renderer's raster state: the pixel buffer the 2D drawing goes to (aq) with its
 * width (ay) and height (ba), its depth buffer (bx), and the clip rectangle. The world map saves and
 * restores it around drawing its squares (WorldMapLoader); es and ec save and restore the clip, eu
 * fills a circle. Drawing is plain arithmetic on the pixel buffer, if one is set.
 */
public class RenderState {

	public static int[] aq;

	public static int ay;

	public static int ba;

	public static float[] bx;

	static int clipLeft;

	static int clipTop;

	static int clipRight;

	static int clipBottom;

	/**
	 * Saves the clip rectangle into out (left, top, right, bottom).
	 */
	public static void es(int[] out) {
		out[0] = clipLeft;
		out[1] = clipTop;
		out[2] = clipRight;
		out[3] = clipBottom;
	}

	/**
	 * Restores a clip rectangle that es saved.
	 */
	public static void ec(int[] saved) {
		clipLeft = saved[0];
		clipTop = saved[1];
		clipRight = saved[2];
		clipBottom = saved[3];
	}

	/**
	 * Makes pixels (width by height, with its depth buffer) the target and clips to all of it.
	 */
	static void setRaster(int[] pixels, int width, int height, float[] depth) {
		aq = pixels;
		ay = width;
		ba = height;
		bx = depth;
		clipLeft = 0;
		clipTop = 0;
		clipRight = width;
		clipBottom = height;
	}

	/**
	 * Fills a circle of the given radius at (x, y) with color, blended by alpha (0..256).
	 */
	public static void eu(int x, int y, int radius, int color, int alpha) {
		if (aq == null) {
			return;
		}
		for (int dy = -radius; dy <= radius; ++dy) {
			int py = y + dy;
			if (py < clipTop || py >= clipBottom) {
				continue;
			}
			for (int dx = -radius; dx <= radius; ++dx) {
				int px = x + dx;
				if (px < clipLeft || px >= clipRight || dx * dx + dy * dy > radius * radius) {
					continue;
				}
				int index = px + py * ay;
				int old = aq[index];
				int r = ((color >> 16 & 255) * alpha + (old >> 16 & 255) * (256 - alpha)) >> 8;
				int g = ((color >> 8 & 255) * alpha + (old >> 8 & 255) * (256 - alpha)) >> 8;
				int b = ((color & 255) * alpha + (old & 255) * (256 - alpha)) >> 8;
				aq[index] = r << 16 | g << 8 | b;
			}
		}
	}
}
