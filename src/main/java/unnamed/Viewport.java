package unnamed;

/**
 * The 3D view's widget (content type 1337): picking in the scene is the renderer's, so the pointer
 * position relative to the view is kept for it.
 */
public class Viewport {
	/**
	 * Both stay -1 until the first handleMouse call.
	 */
	static int mouseX = -1;
	static int mouseY = -1;

	Viewport() {
	}

	/**
	 * A canvas point of (400, 300) with the view at left 4, top 4 gives (396, 296). A pointer left
	 * of or above the view gives negative values.
	 */
	static void handleMouse(int canvasX, int canvasY, int left, int top, byte guard) {
		mouseX = canvasX - left;
		mouseY = canvasY - top;
	}
}
