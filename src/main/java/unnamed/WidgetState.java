/*
 * Wraps a widget with eight free int slots and a line count taken from its current text. The count
 * is worked out on every call, not cached.
 */
package unnamed;

/**
 * Per-widget int slots kept alongside a widget (Widget.stateOf). When a template widget's content
 * changes, LayerKind stores the content's line count in slot 3.
 */
public class WidgetState {
	final Widget widget;
	final int[] slots = new int[8];

	WidgetState(Widget widget) {
		this.widget = widget;
	}

	/**
	 * The number of lines of the widget's text.
	 */
	int value(byte guard) {
		String text = this.widget.text;
		// Null or empty text counts as no lines.
		if (text == null || text.isEmpty()) {
			return 0;
		}

		// "a\nb" gives 2, and "a\n" also gives 2: every newline adds a line, a trailing one too.
		int lines = 1;
		for (int i = 0; i < text.length(); ++i) {
			if (text.charAt(i) == '\n') {
				++lines;
			}
		}

		return lines;
	}

	WidgetState editor(int guard) {
		// Answers this same object, not a TextEditor.
		return this;
	}

	void set(int slot, int value, byte guard) {
		// slot must be 0..7; any other throws ArrayIndexOutOfBoundsException.
		this.slots[slot] = value;
	}
}
