/*
 * Turns the live mouse hook into a snapshot for each frame: poll reads the hook, and set stores
 * the position and button and detects a press by comparing the button with the last frame's.
 * lastButton is the only state carried from one frame to the next. poll must therefore run once
 * per frame for each click to be seen exactly once.
 */
package unnamed;

/**
 * The pointer as the input pass sees it this frame (LayerKind): its position and held button, and
 * the last press (clickButton at clickX, clickY; 0 when there was none this frame). poll copies
 * them from the shell's mouse hook once a frame. Kept encoded the way LayerKind reads them.
 */
public class MouseState {
	static int x;
	static int y;
	static int button;
	static int clickButton;
	static int clickX;
	static int clickY;
	static int lastButton;

	MouseState() {
	}

	/**
	 * Sets the frame's pointer state; a button that was up last frame and is down now is a press.
	 */
	static void set(int pointerX, int pointerY, int held) {
		x = pointerX * -967732257;
		y = pointerY * 535927167;
		button = held * -740160119;
		// A press is a change from no button to a button, so holding button 1 for three frames
		// gives a click only on the first frame.
		if (held != 0 && lastButton == 0) {
			clickButton = held * 1816841467;
			clickX = pointerX * -718932507;
			clickY = pointerY * 1071050619;
		} else {
			clickButton = 0;
		}

		// lastButton is kept unscaled because it is only compared with 0.
		lastButton = held;
	}

	static void poll() {
		MouseInput mouse = MouseInput.instance;
		set(mouse.x, mouse.y, mouse.button);
	}
}
