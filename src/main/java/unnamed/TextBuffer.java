/*
 * Lays the text out lazily. Every edit or setting that moves characters nulls rowStarts, and the
 * next query that needs rows calls layout to rebuild both row arrays. rowOf and pointOf go from
 * index to pixel, and offsetAt goes from pixel to index. Row height comes from maxWidth, and
 * settings that only affect drawing, such as colour, spacing or the row limit, leave the layout as
 * it is.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The text of a text field and its layout: the characters, the font they are measured with
 * (EditRecord), the rows they break into (at newlines, and at the wrap width when one is set),
 * the alignment of the block in the view, and the row limit. TextEditor edits it and asks it where
 * characters are; offsets are character indexes, positions are pixels from the block's corner.
 */
public class TextBuffer {
	/**
	 * Shared by every buffer that has no font of its own; applyEdit falls back to it on null.
	 */
	static final EditRecord DEFAULT_FONT = new EditRecord(8, 12);
	final StringBuilder text = new StringBuilder();
	EditRecord font = DEFAULT_FONT;
	// Rows break at this width in pixels; Integer.MAX_VALUE for no wrapping.
	int wrapWidth = Integer.MAX_VALUE;
	int maxLines = Integer.MAX_VALUE;
	// Extra pixels between rows.
	int lineSpacing;
	// 0 left/top, 1 centre, 2 right/bottom.
	int horizontalAlign;
	int verticalAlign;
	int color = 0xffffff;
	int shadowColor = -1;
	int style;
	/**
	 * Start index of each row, and one past its last character (a row's newline is not in it).
	 * Null when the layout must be made again.
	 */
	int[] rowStarts;
	int[] rowEnds;

	TextBuffer() {
	}

	void invalidate() {
		this.rowStarts = null;
	}

	/**
	 * Breaks the text into rows. A row ends at a newline, or, when it would pass the wrap width,
	 * after the last space that still fits (or before the character that does not fit).
	 */
	void layout() {
		// Rows are rebuilt only after invalidate has nulled rowStarts.
		if (this.rowStarts != null) {
			return;
		}

		ArrayList starts = new ArrayList();
		ArrayList ends = new ArrayList();
		int length = this.text.length();
		int start = 0;
		int width = 0;
		int lastSpace = -1;
		int i = 0;
		while (i < length) {
			char c = this.text.charAt(i);
			// A newline ends its row without being part of it. For example, "a\nb" gives rows
			// [0,1) and [2,3).
			if (c == '\n') {
				starts.add(Integer.valueOf(start));
				ends.add(Integer.valueOf(i));
				start = i + 1;
				width = 0;
				lastSpace = -1;
				++i;
				continue;
			}

			int advance = this.font.advance(c);
			// The check i > start keeps at least one character per row, so a character wider than
			// wrapWidth still advances instead of looping.
			if (width + advance > this.wrapWidth && i > start) {
				// Breaks after the row's last space, keeping the space on it, or else before the
				// current character. With 5-pixel characters and wrap width 20, "ab cd" overflows
				// at 'd' (25 > 20) with lastSpace 2, giving rows "ab " [0,3) and "cd" [3,5).
				int end = lastSpace >= start ? lastSpace + 1 : i;
				starts.add(Integer.valueOf(start));
				ends.add(Integer.valueOf(end));
				start = end;
				width = 0;
				lastSpace = -1;
				i = end;
				continue;
			}

			if (c == ' ') {
				lastSpace = i;
			}

			width += advance;
			++i;
		}

		// The last row is always added, so empty text, or text ending in a newline, still has a
		// row for the caret.
		starts.add(Integer.valueOf(start));
		ends.add(Integer.valueOf(length));
		this.rowStarts = new int[starts.size()];
		this.rowEnds = new int[ends.size()];
		for (int row = 0; row < this.rowStarts.length; ++row) {
			this.rowStarts[row] = ((Integer) starts.get(row)).intValue();
			this.rowEnds[row] = ((Integer) ends.get(row)).intValue();
		}
	}

	int rowCount() {
		this.layout();
		return this.rowStarts.length;
	}

	/**
	 * The row an index is drawn on; an index where a wrapped row ends belongs to the next row.
	 */
	int rowOf(int index) {
		this.layout();
		// A row is chosen by where the next row starts. Index 3 in the wrap example lands on row
		// 1, and an index past every start falls to the last row.
		for (int row = 0; row < this.rowStarts.length - 1; ++row) {
			if (index < this.rowStarts[row + 1]) {
				return row;
			}
		}

		return this.rowStarts.length - 1;
	}

	int widthOf(int start, int end) {
		int width = 0;
		for (int i = start; i < end; ++i) {
			width += this.font.advance(this.text.charAt(i));
		}

		return width;
	}

	/**
	 * The pixel position (x, top y) of index in the block.
	 */
	int[] pointOf(int index) {
		index = Math.max(0, Math.min(index, this.text.length()));
		int row = this.rowOf(index);
		// Clamping to rowEnds puts a newline's index at its row's right end instead of measuring
		// past it.
		int end = Math.min(index, this.rowEnds[row]);
		return new int[] {this.widthOf(this.rowStarts[row], end), row * this.maxWidth(0)};
	}

	int length(int guard) {
		return this.text.length();
	}

	int textLength(int guard) {
		return this.text.length();
	}

	int contentLength(int guard) {
		return this.text.length();
	}

	String getText(int guard) {
		return this.text.toString();
	}

	static void setText(TextBuffer buffer, String text, byte guard) {
		buffer.text.setLength(0);
		buffer.text.append(text);
		buffer.invalidate();
	}

	CharCellResult charAt(int index, int guard) {
		int[] point = this.pointOf(index);
		// index must lie inside the text: pointOf clamps it, but text.charAt does not.
		return new CharCellResult(this.text.charAt(index), index, point[0], point[1]);
	}

	TextSpan rangeOf(int start, int end, int guard) {
		int length = this.text.length();
		// The ends may come in either order and are clamped to 0..length, so (7, 2) on a
		// 5-character text gives [2, 5).
		int from = Math.max(0, Math.min(Math.min(start, end), length));
		int to = Math.max(0, Math.min(Math.max(start, end), length));
		return new TextSpan(this, from, to);
	}

	/**
	 * Deletes the characters between the two indexes and returns the lower one.
	 */
	static int deleteRange(TextBuffer buffer, int start, int end, int guard) {
		int length = buffer.text.length();
		int from = Math.max(0, Math.min(Math.min(start, end), length));
		int to = Math.max(0, Math.min(Math.max(start, end), length));
		buffer.text.delete(from, to);
		buffer.invalidate();
		return from;
	}

	/**
	 * Deletes the character at index, if there is one, and returns index.
	 */
	int lineStart(int index, byte guard) {
		if (index >= 0 && index < this.text.length()) {
			this.text.deleteCharAt(index);
			this.invalidate();
		}

		return index;
	}

	/**
	 * Inserts c at index while the text is shorter than maxLength; the result's index is where the
	 * caret goes.
	 */
	CharCellResult replaceChar(char c, int index, int maxLength, int guard) {
		index = Math.max(0, Math.min(index, this.text.length()));
		// Once the text is maxLength long nothing is inserted, and the returned index stays put,
		// so the caret does not move.
		if (this.text.length() < maxLength) {
			this.text.insert(index, c);
			this.invalidate();
			++index;
		}

		return new CharCellResult(c, index, 0, 0);
	}

	/**
	 * Inserts as much of string at index as keeps the text within maxLength.
	 */
	CharCellResult replaceText(String string, int index, int maxLength, int guard) {
		index = Math.max(0, Math.min(index, this.text.length()));
		// room is never negative. With 8 of 10 characters used, "hello" inserts "he" and the
		// result's index is index + 2; the char is '\0' when nothing fit.
		int room = Math.max(0, maxLength - this.text.length());
		String inserted = string.length() > room ? string.substring(0, room) : string;
		this.text.insert(index, inserted);
		this.invalidate();
		return new CharCellResult(inserted.isEmpty() ? '\0' : inserted.charAt(inserted.length() - 1), index + inserted.length(), 0, 0);
	}

	/**
	 * The index nearest to the pixel point (x, y) of the block.
	 */
	int offsetAt(int x, int y, int guard) {
		this.layout();
		int lineHeight = this.maxWidth(0);
		// y picks a row by whole row heights, clamped to the first and last rows, so a point above
		// or below the block still lands on text.
		int row = Math.max(0, Math.min(this.rowStarts.length - 1, y < 0 ? 0 : y / lineHeight));
		int position = 0;
		for (int i = this.rowStarts[row]; i < this.rowEnds[row]; ++i) {
			int advance = this.font.advance(this.text.charAt(i));
			// A point before a character's middle goes to its left side. With 6-pixel characters,
			// x 2 is before 3 and gives the row start, while x 4 gives the next index.
			if (x < position + advance / 2) {
				return i;
			}

			position += advance;
		}

		return this.rowEnds[row];
	}

	/**
	 * The index rows rows below (negative: above) index, at the same x; the row is clamped to the
	 * text.
	 */
	int offsetIndex(int index, int rows, int guard) {
		int[] point = this.pointOf(index);
		int row = Math.max(0, Math.min(this.rowCount() - 1, this.rowOf(index) + rows));
		// Going through pixels keeps the caret's x when moving between rows of different lengths.
		return this.offsetAt(point[0], row * this.maxWidth(0), guard);
	}

	/**
	 * The row height.
	 */
	int maxWidth(int guard) {
		// The result is at least 1, so offsetAt's division by the row height cannot divide by
		// zero, even with negative spacing.
		return Math.max(1, this.font.lineHeight + this.lineSpacing);
	}

	int totalHeight(int guard) {
		return this.rowCount() * this.maxWidth(guard);
	}

	/**
	 * The width of the widest row.
	 */
	static int maxColumn(TextBuffer buffer, byte guard) {
		buffer.layout();
		int widest = 0;
		for (int row = 0; row < buffer.rowStarts.length; ++row) {
			widest = Math.max(widest, buffer.widthOf(buffer.rowStarts[row], buffer.rowEnds[row]));
		}

		return widest;
	}

	/**
	 * The number of rows.
	 */
	int getSize(byte guard) {
		return this.rowCount();
	}

	static int countLines(TextBuffer buffer, int guard) {
		return buffer.rowCount();
	}

	/**
	 * The x of the block's left edge in a view this wide, by the horizontal alignment.
	 */
	static int columnAt(TextBuffer buffer, int viewWidth, int guard) {
		int free = viewWidth - maxColumn(buffer, (byte) 0);
		// free is negative when the block is wider than the view, which moves centred or
		// right-aligned text past the view's left edge.
		return buffer.horizontalAlign == 1 ? free / 2 : buffer.horizontalAlign == 2 ? free : 0;
	}

	/**
	 * The y of the block's top edge in a view this high, by the vertical alignment.
	 */
	static int rowAt(TextBuffer buffer, int viewHeight, byte guard) {
		int free = viewHeight - buffer.totalHeight(0);
		return buffer.verticalAlign == 1 ? free / 2 : buffer.verticalAlign == 2 ? free : 0;
	}

	/**
	 * Sets both alignments (0..2 each); true when either changed.
	 */
	boolean isValid(int horizontal, int vertical, int guard) {
		// Alignment values other than 1 and 2 place the block like 0 in columnAt and rowAt.
		boolean changed = this.horizontalAlign != horizontal || this.verticalAlign != vertical;
		this.horizontalAlign = horizontal;
		this.verticalAlign = vertical;
		return changed;
	}

	int getCaretMode(int guard) {
		return this.horizontalAlign;
	}

	int currentMode(int guard) {
		return this.verticalAlign;
	}

	void applyEdit(EditRecord font, int guard) {
		this.font = font == null ? DEFAULT_FONT : font;
		this.invalidate();
	}

	/**
	 * The most rows the text may take (charCountAt); TextEditor cuts what lies past them.
	 */
	void removeAt(int maxLines, int guard) {
		this.maxLines = maxLines < 0 ? Integer.MAX_VALUE : maxLines;
	}

	int charCountAt(int guard) {
		return this.maxLines;
	}

	/**
	 * The wrap width (getMaxLength); Integer.MAX_VALUE for none.
	 */
	void setCursor(int wrapWidth, int guard) {
		// A negative width means no wrapping. The width moves row breaks, so the layout is made
		// again.
		this.wrapWidth = wrapWidth < 0 ? Integer.MAX_VALUE : wrapWidth;
		this.invalidate();
	}

	int getMaxLength(int guard) {
		return this.wrapWidth;
	}

	void setWidth(int lineSpacing, int guard) {
		// Spacing moves rows apart but not where they break, so the layout stays.
		this.lineSpacing = lineSpacing;
	}

	void setRow(int color, int guard) {
		this.color = color;
	}

	void setRowScroll(int shadowColor, int guard) {
		this.shadowColor = shadowColor;
	}

	void applyState(int style, int guard) {
		this.style = style;
	}
}
