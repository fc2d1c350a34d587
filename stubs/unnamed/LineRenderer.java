package unnamed;

/**
 * Stands in for the renderer's 3D line drawing between two scene points (ResourceLoader.renderQuad).
 * There is no scene raster here, so the stand-in draws nothing.
 */
public class LineRenderer {

	static void drawLine(int x1, int y1, int z1, int x2, int y2, int z2, byte guard) {
	}
}
