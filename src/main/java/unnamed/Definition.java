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
	 * The shape types whose models are not loaded yet; none by default.
	 */
	final java.util.HashSet pendingTypes = new java.util.HashSet();

	/**
	 * The image of a map layer, or null.
	 */
	Sprite image;

	Definition(int id) {
		this.id = id * 1531247821;
	}

	/**
	 * True when the models this definition needs for shape type are loaded.
	 */
	boolean isReady(int type, int guard) {
		return !this.pendingTypes.contains(type);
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
