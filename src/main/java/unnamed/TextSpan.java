/*
 * Holds two indexes into a TextBuffer without copying text. getText and toPair read the buffer as
 * it is at call time, so edits made after rangeOf shift what a span refers to.
 */
package unnamed;

/**
 * A span [start, end) of a text buffer (TextBuffer.rangeOf): its text, whether it is empty, and
 * the layout position of its end (toPair: x, y), which is where a caret at end is drawn.
 */
public class TextSpan {
	final TextBuffer buffer;
	final int start;
	final int end;

	TextSpan(TextBuffer buffer, int start, int end) {
		this.buffer = buffer;
		this.start = start;
		this.end = end;
	}

	String getText(int guard) {
		return this.buffer.text.substring(this.start, this.end);
	}

	boolean isEmpty(int guard) {
		return this.start == this.end;
	}

	EntryTable toPair(int guard) {
		int[] point = this.buffer.pointOf(this.end);
		return new EntryTable(Integer.valueOf(point[0]), Integer.valueOf(point[1]));
	}
}
