/*
 * An immutable record of one character cell: the character, its index and its layout position; get
 * returns the index.
 */
package unnamed;

/**
 * One character cell of a text buffer: the character (value), its index and its position in the
 * layout (TextBuffer.charAt). An insert returns one too, whose index is where the caret goes after
 * the inserted text (get).
 */
public class CharCellResult {
	final char value;
	final int index;
	final int x;
	final int y;

	CharCellResult(char value, int index, int x, int y) {
		this.value = value;
		this.index = index;
		this.x = x;
		this.y = y;
	}

	int get(int guard) {
		return this.index;
	}
}
