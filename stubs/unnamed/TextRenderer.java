package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Stands in for the renderer's text drawing: draws a text field widget (its editor's rows, the
 * selection and the caret) with plain AWT calls, in FONT, whose metrics the client lays the text
 * field out with (client.openTextField).
 */
public class TextRenderer {
	static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 12);

	/**
	 * Draws widget (a text field) with its top left corner at (x, y), clipped to its size.
	 */
	static void draw(Graphics g, Widget widget, int x, int y) {
		TextEditor editor = widget.getEditor(0);
		if (editor == null) {
			return;
		}

		TextBuffer document = editor.getDocument(0);
		int width = widget.getWidth();
		int height = widget.getHeight();
		Graphics clip = g.create(x, y, width, height);
		try {
			clip.setFont(FONT);
			FontMetrics metrics = clip.getFontMetrics();
			clip.setColor(Color.DARK_GRAY);
			clip.fillRect(0, 0, width, height);
			EntryTable origin = TextEditor.computeCaretCell(editor, (byte) 0);
			int left = ((Integer) origin.first).intValue() - editor.getScrollX(0);
			int top = ((Integer) origin.second).intValue() - editor.getScrollY((byte) 0);
			int lineHeight = document.maxWidth(0);
			int selectionStart = Math.min(editor.getSelectionStartAlt(), editor.getCaretIndex());
			int selectionEnd = Math.max(editor.getSelectionStartAlt(), editor.getCaretIndex());
			document.layout();
			for (int row = 0; row < document.rowStarts.length; ++row) {
				int start = document.rowStarts[row];
				int end = document.rowEnds[row];
				int rowY = top + row * lineHeight;
				int from = Math.max(start, selectionStart);
				int to = Math.min(end, selectionEnd);
				if (from < to) {
					clip.setColor(Color.BLUE);
					clip.fillRect(left + document.widthOf(start, from), rowY, document.widthOf(from, to), lineHeight);
				}

				clip.setColor(new Color(document.color));
				clip.drawString(document.getText(0).substring(start, end), left, rowY + metrics.getAscent());
			}

			if (editor.isCaretVisible()) {
				EntryTable caret = document.rangeOf(0, editor.getCaretIndex(), 0).toPair(0);
				clip.setColor(Color.WHITE);
				int caretX = left + ((Integer) caret.first).intValue();
				int caretY = top + ((Integer) caret.second).intValue();
				clip.drawLine(caretX, caretY, caretX, caretY + lineHeight - 1);
			}
		} finally {
			clip.dispose();
		}
	}
}
