/*
 * Holds text metrics: a line height and a table of advances for the 256 lowest characters. The
 * table is filled either with one fixed width or from AWT FontMetrics.
 */
package unnamed;

import java.awt.FontMetrics;

/**
 * The font a text buffer lays its text out with: the line height and each character's advance.
 * TextEditor.applyChanges hands one to both of its buffers; until then an editor does no layout.
 */
public class EditRecord {
	final int lineHeight;
	final int[] advances = new int[256];

	/**
	 * A fixed-width font: every character advance wide.
	 */
	EditRecord(int advance, int lineHeight) {
		this.lineHeight = lineHeight;
		java.util.Arrays.fill(this.advances, advance);
	}

	/**
	 * The widths and height an AWT font reports.
	 */
	EditRecord(FontMetrics metrics) {
		this.lineHeight = metrics.getHeight();
		for (int i = 0; i < this.advances.length; ++i) {
			this.advances[i] = metrics.charWidth((char) i);
		}
	}

	int advance(char c) {
		// Characters past the table take the width of '?', so every char has a width; e.g. 'é'
		// (233) has its own entry, but '€' (8364) measures like '?'.
		return c < this.advances.length ? this.advances[c] : this.advances['?'];
	}
}
