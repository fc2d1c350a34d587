/*
 * Converts single-byte text to a String, with a lookup table for bytes 0x80 to 0x9f. Also counts
 * key presses and dispatched inputs under the instance's lock: pollCount reads and clears the
 * count, and reset, detach and focus loss clear it.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Two things under one name. decode turns bytes of the buffer's one-byte text form (cp1252) back
 * into a String; StringEncoder is its inverse. An instance is the shell's keyboard hook
 * (GameAppletShell.inputManager): attached to the canvas it counts each key pressed, dispatch
 * counts an input handed on by the shell, pollCount takes the number counted since the last poll,
 * and reset (or losing focus) drops them.
 */
public class StringDecoder implements KeyListener, FocusListener {

	/**
	 * The characters of bytes 0x80..0x9f; the five bytes cp1252 leaves undefined read as '?'.
	 */
	static final char[] HIGH_CHARS = {
		'\u20ac', '?', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021',
		'\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', '?', '\u017d', '?',
		'?', '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014',
		'\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', '?', '\u017e', '\u0178'
	};

	/**
	 * Inputs counted since the last poll or reset, guarded by this object's monitor.
	 */
	int count;

	/**
	 * The text of data[start .. start + length), one character a byte.
	 */
	public static String decode(byte[] data, int start, int length, int guard) {
		// A length of 0 gives an empty string, and a range past the end of data throws
		// ArrayIndexOutOfBoundsException.
		char[] chars = new char[length];
		for (int i = 0; i < length; ++i) {
			int b = data[start + i] & 0xff;
			// Bytes 0x80 to 0x9f go through HIGH_CHARS, so 0x85 reads HIGH_CHARS[5]. Every other
			// byte keeps its own value as the char.
			chars[i] = b >= 0x80 && b < 0xa0 ? HIGH_CHARS[b - 0x80] : (char) b;
		}

		return new String(chars);
	}

	public synchronized void attach(Canvas canvas, int guard) {
		canvas.addKeyListener(this);
		canvas.addFocusListener(this);
	}

	public synchronized void detach(Canvas canvas, int guard) {
		canvas.removeKeyListener(this);
		canvas.removeFocusListener(this);
		// Detaching also drops any counts not yet polled.
		this.count = 0;
	}

	public synchronized void dispatch(InputListener listener, int code, int guard) {
		// listener and code are not read, so every dispatch counts once.
		++this.count;
	}

	public synchronized int pollCount(int guard) {
		// The read and the clear happen under one lock, so a key press on the event thread lands
		// in either this poll or the next.
		int count = this.count;
		this.count = 0;
		return count;
	}

	public synchronized void reset(int guard) {
		this.count = 0;
	}

	@Override
	public synchronized void keyPressed(KeyEvent event) {
		// Only presses count; releases and typed characters are ignored.
		++this.count;
	}

	@Override
	public void keyReleased(KeyEvent event) {
	}

	@Override
	public void keyTyped(KeyEvent event) {
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	@Override
	public synchronized void focusLost(FocusEvent event) {
		// Losing focus discards counted inputs, so none carry over when focus returns.
		this.count = 0;
	}
}
