/*
 * Answers whether a widget is hidden by walking its parent chain up to the root.
 */
package unnamed;

/**
 * Whether a widget is hidden: hidden itself, or under a hidden parent.
 */
public class Visibility {
	Visibility() {
	}

	static boolean isHidden(Widget widget, byte guard) {
		// A null widget answers false; the first hidden widget on the way up ends the walk with
		// true.
		for (Widget w = widget; w != null; w = w.parent) {
			if (w.hidden) {
				return true;
			}
		}

		return false;
	}
}
