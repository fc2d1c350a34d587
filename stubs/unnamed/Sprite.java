package unnamed;

/**
 * Stands in for the renderer's sprite: an image of width by height ARGB pixels, row by row. The
 * renderer that draws sprites is not here; this keeps the pixels that the client decodes
 * (Tile2.decodeSprite) and loads for map icons.
 */
public class Sprite {

	public final int[] pixels;

	public final int width;

	public final int height;

	public Sprite(int[] pixels, int width, int height) {
		this.pixels = pixels;
		this.width = width;
		this.height = height;
	}

	/**
	 * An empty (transparent) sprite of the given size.
	 */
	public Sprite(int width, int height) {
		this(new int[width * height], width, height);
	}
}
