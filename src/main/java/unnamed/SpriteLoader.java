/*
 * Decodes image bytes into a sprite and stores it on a new Definition(-1); guard is not read.
 */
package unnamed;

/**
 * Turns the bytes of an image file (a world map's icon layer) into a drawable map layer
 * (Definition), decoding them as Tile2.decodeSprite does.
 */
public class SpriteLoader {

	static Definition ap(byte[] data, int guard) {
		Definition layer = new Definition(-1);
		layer.image = Tile2.decodeSprite(data, 0);
		return layer;
	}
}
