/*
 * Represents one looked-up definition with only a scaled id and an optional map layer image.
 * isReady returns true for every type. ax draws the image scaled into a box and does nothing when
 * no image is set.
 */
package unnamed;

/**
 * A definition the client looks up by id: an object's (TrigTable asks whether the models of a
 * shape type are ready before placing it), a sprite's (WorldEntity2.loadSprite loads sprite id and
 * keeps it in spriteCache), or a loaded map layer image (SpriteLoader.ap) that ax draws into a
 * box. TextEditor compares definitions by identity.
 */
public class Definition {

	/**
	 * Sprites by id, loaded once (WorldEntity2.loadSprite).
	 */
	static final LruCache spriteCache = new LruCache(64);

	/**
	 * Stored scaled (read back times 2068008965).
	 */
	int id;

	/**
	 * The image of a map layer, or null.
	 */
	Sprite image;

	Definition(int id) {
		// Stores the id in scaled form; code that needs the plain id must multiply by the
		// read-back factor given on the field.
		this.id = id * 1531247821;
	}

	/**
	 * True when the models this definition needs for shape type are loaded. Models are the
	 * renderer's, whose stand-in holds none to wait for, so every type is ready.
	 */
	boolean isReady(int type, int guard) {
		return true;
	}

	/**
	 * Draws the image scaled into the width by height box at (x, y).
	 */
	void ax(int x, int y, int width, int height) {
		if (this.image != null) {
			MapDrawer.drawSprite(this.image, x, y, width, height);
		}
	}
}
