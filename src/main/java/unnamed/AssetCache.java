/*
 * An abstract drawing surface that lets the shell blit a frame and set a display lock in two
 * steps, set and then apply; subclasses decide how each is done.
 */
package unnamed;

/**
 * The frame's pixel buffer as the shell sees it (AssetLoader.cache): its size, drawing it onto the
 * canvas, and the display lock. CanvasBuffer is the one implementation.
 */
public abstract class AssetCache {

	// Stored scaled: the shell reads width * -1974345807 and height * -433062843.
	int width;
	/**
	 * Stored scaled like width and read back with its own multiplier.
	 */
	int height;

	/**
	 * Draws the whole buffer with its top left corner at x, y of the canvas.
	 */
	public abstract void drawAt(int x, int y, int check);

	/**
	 * Sets the lock that applyLockedState then puts in force: while it is in force, drawAt leaves
	 * the screen as it is.
	 */
	public abstract void setLockedState(boolean locked);

	/**
	 * Takes no argument; it puts in force whatever setLockedState last stored.
	 */
	public abstract void applyLockedState();

	public abstract void setLocked(boolean locked, int check);

	public abstract void applyLock(byte check);
}
