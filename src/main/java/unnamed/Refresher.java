/*
 * Sets a widget's dirty flag; a null widget is ignored, so callers need not check first.
 */
package unnamed;

/**
 * Marks a widget for drawing again after its content or state changed (GameKeyController after an
 * edit, LayerKind after a content change).
 */
public class Refresher {
	Refresher() {
	}

	static void refresh(Widget widget, int guard) {
		if (widget != null) {
			widget.dirty = true;
		}
	}
}
