/*
 * resolve never reads its guard argument, and ak only passes its four arguments on to
 * RenderState.setRaster.
 */
package unnamed;

/**
 * Stands in for the renderer's source of drawing targets. The static ak makes a pixel buffer the
 * raster target again (WorldMapLoader restores the one it saved); an instance resolves an object
 * kind to the kind its model is drawn as (SceneObjects.mapObjectKind), which the renderer would do
 * from its model data: here every kind resolves to itself.
 */
public class KindSource {

	public static void ak(int[] pixels, int width, int height, float[] depth) {
		RenderState.setRaster(pixels, width, height, depth);
	}

	public int resolve(int kind, int guard) {
		return kind;
	}
}
