/*
 * Handles scrollbar dragging and the clearing of target mode for the interface input pass.
 */
package unnamed;

/**
 * Input on interface parts the input pass hands on: the scrollbar at a layer's right edge, and
 * leaving target mode (clearSelection) before a key binding starts it again.
 */
public class InterfaceInput {
	static final int SCROLLBAR_WIDTH = 16;

	InterfaceInput() {
	}

	static void clearSelection(byte guard) {
		client.targetMode = false;
	}

	/**
	 * With the button held on the scrollbar (x..x+16, y..y+height), scrolls the widget so the
	 * pointer's place in the bar matches its place in the content.
	 */
	static void handleScrollbar(Widget widget, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, int guard) {
		// The button is read back from its multiplied form; zero means no button is held, and a
		// pointer outside the bar does nothing.
		if (MouseState.button * -1444120391 == 0 || mouseX < x || mouseX >= x + SCROLLBAR_WIDTH || mouseY < y || mouseY >= y + height) {
			return;
		}

		int range = scrollHeight - height;
		// Example: height 100, scrollHeight 300 and a pointer 50 below y give range 200 and scroll
		// 50 * 200 / 99 = 101. The long keeps the product from overflowing, and max(1, ...) avoids
		// dividing by zero when height is 1.
		int scroll = (int) ((long) (mouseY - y) * range / Math.max(1, height - 1));
		// The scroll is clamped to 0..range, and scrollX is passed back unchanged once read back
		// from its stored form.
		widget.setScroll(widget.scrollX * 127427793, Math.max(0, Math.min(range, scroll)), scrollHeight);
	}
}
