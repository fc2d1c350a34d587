/*
 * Drives the client's text input end to end: send() hands AWT key events straight to the listeners
 * on an image-backed canvas, frame() runs one client update and captures its printout, and state()
 * reads an editor back as text|anchor,caret. start() attaches a fresh TestHost, empties the
 * keyboard's listeners and opens the text field anew before each test, because these are static
 * and shared. Other tests drive a bare editor from field(), or drive client.keyController
 * directly.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Text input as the client joins it: the text field the client opens at start, typed into through
 * the keyboard registered on the canvas and the key controller; the text editor's rules; the
 * widget input pass the client's frame runs over the open interface.
 */
class TextInputTest {

	/** A canvas whose drawing lands in an image. */
	static final class ImageCanvas extends Canvas {
		final BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB);

		@Override
		public Graphics getGraphics() {
			return this.image.getGraphics();
		}
	}

	client host;

	TestHost events;

	ImageCanvas canvas;

	@BeforeEach
	void start() {
		events = TestHost.attach();
		host = TestHost.host;
		host.initClipboard();
		canvas = new ImageCanvas();
		host.canvas = canvas;
		// Listeners left by an earlier test are dropped and the keyboard polled once, so the field
		// opened below is the only one hearing keys from send().
		client.keyboard.listeners.clear();
		client.keyboard.poll();
		client.openTextField(canvas);
	}

	/** Hands an AWT key event to the listeners registered on the canvas. */
	void send(int id, int code, char c) {
		KeyEvent event = new KeyEvent(canvas, id, 0L, 0, code, c);
		for (java.awt.event.KeyListener listener : canvas.getKeyListeners()) {
			if (id == KeyEvent.KEY_PRESSED)
				listener.keyPressed(event);
			else if (id == KeyEvent.KEY_RELEASED)
				listener.keyReleased(event);
			else
				listener.keyTyped(event);
		}
	}

	void type(String text) {
		for (char c : text.toCharArray())
			send(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, c);
	}

	/** Presses the keys in order and lets them go in reverse, as one chord. */
	void keys(int... codes) {
		for (int code : codes)
			send(KeyEvent.KEY_PRESSED, code, KeyEvent.CHAR_UNDEFINED);
		for (int i = codes.length - 1; i >= 0; i--)
			send(KeyEvent.KEY_RELEASED, codes[i], KeyEvent.CHAR_UNDEFINED);
	}

	/** Runs the client's frame step and returns what it printed. */
	String frame() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			host.updateSoundUi();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	static String state(TextEditor editor) {
		// Example: text "hello worl" with the anchor at 6 and the caret at 10 reads "hello
		// worl|6,10"; a collapsed caret shows one index twice.
		return editor.document.getText(0) + "|" + editor.getSelectionStartAlt() + "," + editor.getCaretIndex();
	}

	/** A text field of w by h pixels laid out in 8-pixel characters, 13-pixel rows. */
	static TextEditor field(int w, int h) {
		Widget widget = new Widget();
		widget.setType(12);
		widget.setBounds(0, 0, w, h);
		// The editor comes from binding the widget, so the line breaking and scrolling tests
		// measure against these pixels: a 40-pixel-high view holds three full 13-pixel rows.
		return widget.bindEditor(new EditRecord(8, 12), null, null, null).editor;
	}

	@Test
	void typingIntoTheFieldThroughTheCanvasKeyboard() throws Exception {
		TextEditor editor = client.textField.getEditor(0);
		Clipboard clipboard = host.getClipboardB(0);
		type("hello world");
		keys(KeyEvent.VK_BACK_SPACE);
		frame();
		assertEquals("hello worl|10,10", state(editor));
		// Ctrl+Left jumps to the start of "worl" at 6; shift+End then anchors at 6 and takes the
		// caret to 10.
		keys(KeyEvent.VK_CONTROL, KeyEvent.VK_LEFT);
		keys(KeyEvent.VK_SHIFT, KeyEvent.VK_END);
		frame();
		assertEquals("hello worl|6,10", state(editor));
		keys(KeyEvent.VK_CONTROL, KeyEvent.VK_C);
		frame();
		assertEquals("worl", clipboard.getData(DataFlavor.stringFlavor));
		assertEquals("hello worl|6,10", state(editor));
		// Left collapses 6..10 to its start, 6; shift+Left selects the space at 5..6, and ctrl+X
		// cuts it, leaving "helloworl" with the caret at 5.
		keys(KeyEvent.VK_LEFT);
		keys(KeyEvent.VK_SHIFT, KeyEvent.VK_LEFT);
		keys(KeyEvent.VK_CONTROL, KeyEvent.VK_X);
		frame();
		assertEquals(" ", clipboard.getData(DataFlavor.stringFlavor));
		assertEquals("helloworl|5,5", state(editor));
		// Home, paste " " (caret 1), Delete removes the h after it, and two Rights take the caret
		// from 1 to 3.
		keys(KeyEvent.VK_HOME);
		keys(KeyEvent.VK_CONTROL, KeyEvent.VK_V);
		keys(KeyEvent.VK_DELETE);
		keys(KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT);
		frame();
		assertEquals(" elloworl|3,3", state(editor));
		keys(KeyEvent.VK_CONTROL, KeyEvent.VK_A);
		type("ok");
		frame();
		assertEquals("ok|2,2", state(editor));

		// The field is drawn: its box and its text.
		assertEquals(Color.DARK_GRAY.getRGB(), canvas.image.getRGB(client.FIELD_X + 1, client.FIELD_Y + 30));
		// The text is checked by counting white pixels in the field's first 20 by 14, where more
		// than ten means glyphs were drawn.
		int lit = 0;
		for (int x = client.FIELD_X; x < client.FIELD_X + 20; x++)
			for (int y = client.FIELD_Y; y < client.FIELD_Y + 14; y++)
				lit += canvas.image.getRGB(x, y) == Color.WHITE.getRGB() ? 1 : 0;
		assertTrue(lit > 10);

		// Enter sends the field's command and releases the field.
		keys(KeyEvent.VK_ENTER);
		assertTrue(frame().contains("Widget 0:0 type 12 args=[submit]"));
		assertNull(client.keyController.getBoundTarget());
		assertFalse(editor.isFocused(0));
		type("x");
		frame();
		assertEquals("ok", editor.document.getText(0));
	}

	/** Puts the pointer over a character index of the field, button held or not; runs a frame. */
	void pointer(int index, int button) {
		MouseInput.instance.x = client.FIELD_X + index * canvas.getFontMetrics(TextRenderer.FONT).charWidth('a') + 1;
		MouseInput.instance.y = client.FIELD_Y + 20;
		MouseInput.instance.button = button;
		frame();
	}

	@Test
	void pressInTheFieldPlacesTheCaretAndDragSelects() {
		TextEditor editor = client.textField.getEditor(0);
		type("hello world again");
		try {
			// The first frame places the pointer with no button, so the next one sees button 1 go
			// down at column 6: caret there, nothing selected.
			pointer(6, 0);
			pointer(6, 1);
			assertEquals("hello world again|6,6", state(editor));
			pointer(14, 1);
			assertEquals("hello world again|6,14", state(editor));
		} finally {
			MouseInput.instance.button = 0;
			MouseInput.instance.x = -1;
			MouseInput.instance.y = -1;
			frame();
		}
	}

	@Test
	void caretAndSelectionAfterEachEdit() throws Exception {
		TextEditor editor = field(200, 40);
		Clipboard clipboard = new Clipboard("test");
		for (char c : "abcdef".toCharArray())
			editor.insertChar(c, 0);
		assertEquals("abcdef|6,6", state(editor));
		// Anchor 4, caret 1 selects "bcd"; typing X replaces it, leaving the caret after X at 2.
		editor.setSelection(4, 1, 0);
		editor.insertChar('X', 0);
		assertEquals("aXef|2,2", state(editor));
		editor.deleteBefore((byte) 0);
		assertEquals("aef|1,1", state(editor));
		// Here this call removes the character after the caret: "aef" with the caret at 1 becomes
		// "af", caret unmoved.
		editor.moveCaretLineStart(73104931);
		assertEquals("af|1,1", state(editor));
		editor.setSelection(0, 2, 0);
		editor.deleteBefore((byte) 0);
		assertEquals("|0,0", state(editor));
		editor.deleteBefore((byte) 0);
		editor.moveCaretLineStart(73104931);
		assertEquals("|0,0", state(editor));

		clipboard.setContents(new StringSelection("one two"), null);
		editor.pasteFrom(clipboard, 0);
		assertEquals("one two|7,7", state(editor));
		editor.setSelection(4, 7, 0);
		TextEditor.copySelectionToClipboard(editor, clipboard, 0);
		assertEquals("one two|4,7", state(editor));
		editor.setSelection(0, 3, 0);
		editor.pasteFrom(clipboard, 0);
		assertEquals("two two|3,3", state(editor));
		// The anchor 7 lies after the caret 3; the cut still takes 3..7, " two", so the
		// selection's direction does not matter.
		editor.setSelection(7, 3, 0);
		TextEditor.copyOrCut(editor, clipboard, -861855548);
		assertEquals("two|3,3", state(editor));
		assertEquals(" two", clipboard.getData(DataFlavor.stringFlavor));
		TextEditor.deleteWordAfter(editor, 0);
		assertEquals("two|3,3", state(editor));
		editor.deleteWordBefore(0);
		assertEquals("|0,0", state(editor));
	}

	@Test
	void lineBreakingLimitsAndScrolling() {
		TextEditor editor = field(200, 40);
		// Rows break after the last space that fits 80 pixels (10 characters).
		TextEditor.setCaretAt(editor, 80, 0);
		// 19 characters split after "aaaa bbbb " (10), leaving "cccc dddd" on row two; the caret
		// at 19 is column 9 of row two, so up lands on index 9 and down returns to 19.
		for (char c : "aaaa bbbb cccc dddd".toCharArray())
			editor.insertChar(c, 0);
		assertEquals(2, editor.document.getSize((byte) 0));
		editor.moveUp(false, (short) 8220);
		assertEquals(9, editor.getCaretIndex());
		editor.moveDown(false, -766864718);
		assertEquals(19, editor.getCaretIndex());

		// Six rows of 13 pixels in a 40-pixel view: the view follows the caret, within 0..39.
		editor.selectAll(0);
		for (char c : "1\n2\n3\n4\n5\n6".toCharArray())
			editor.insertChar(c, 0);
		assertEquals(39, editor.getScrollY((byte) 0));
		TextEditor.moveToTextStart(editor, false, 0);
		assertEquals(0, editor.getScrollY((byte) 0));
		// A page is the 40-pixel view, three rows: from row 0 the caret goes to the start of row
		// 3, index 6 in "1\n2\n3\n4\n5\n6".
		editor.pageDown(false, -1189458116);
		assertEquals(6, editor.getCaretIndex());
		// 1000 is past the end, so it is clamped back to the largest scroll, 39; one scroll up is
		// one 13-pixel row, 39 - 13 = 26.
		editor.clampScroll(0, 1000, Integer.MAX_VALUE);
		assertEquals(39, editor.getScrollY((byte) 0));
		editor.scrollUp(0);
		assertEquals(26, editor.getScrollY((byte) 0));

		// A row limit cuts the rows past it, a length limit the characters past it; the caret
		// comes back inside.
		editor.moveToTextEnd(false, (byte) 0);
		// With 4 the text keeps its first four rows, "1\n2\n3\n4", and the caret, at the old end,
		// is pulled back to 7.
		editor.insertAt(4, -616747997);
		assertEquals("1\n2\n3\n4", editor.document.getText(0));
		assertEquals(7, editor.getCaretIndex());
		// With 3 the text keeps three characters, "1\n2"; at that limit the typed x is refused.
		editor.setVisibleRows(3, 0);
		assertEquals("1\n2|3,3", state(editor));
		editor.insertChar('x', 0);
		assertEquals("1\n2|3,3", state(editor));
	}

	@Test
	void wordMovesStopAtSpacesTabsAndNewlines() {
		TextEditor editor = field(400, 40);
		for (char c : "ab  cd\tef\ngh".toCharArray())
			editor.insertChar(c, 0);
		// Leftward from the end (12) the caret stops at word starts 10, 7 and 4, then at 3 inside
		// the two-space run, then at 0, where it stays.
		int[] left = {10, 7, 4, 3, 0, 0};
		for (int expected : left) {
			TextEditor.moveWordLeft(editor, false, (byte) 0);
			assertEquals(expected, editor.getCaretIndex());
		}
		// Rightward it stops at word ends 2, 6, 9 and 12, and at 3 inside the space run.
		int[] right = {2, 3, 6, 9, 12, 12};
		for (int expected : right) {
			editor.moveWordRight(false, (byte) 1);
			assertEquals(expected, editor.getCaretIndex());
		}
		editor.setSelection(5, 5, 0);
		TextEditor.moveWordLeft(editor, false, (byte) 0);
		assertEquals(4, editor.getCaretIndex());
	}

	@Test
	void shiftExtendsTheSelectionAndPlainMovesCollapseIt() {
		TextEditor editor = client.textField.getEditor(0);
		GameKeyController keys = client.keyController;
		type("one two three");
		frame();
		// While 81 stays down each 96 moves the caret one left and keeps the anchor at 13: two
		// presses give 13,11.
		keys.onKeyDown(81, Integer.MAX_VALUE);
		keys.onKeyDown(96, Integer.MAX_VALUE);
		keys.onKeyDown(96, Integer.MAX_VALUE);
		assertEquals("one two three|13,11", state(editor));
		// With 82 down as well, 96 jumps a word instead, from 11 to the start of "two" at 8.
		keys.onKeyDown(82, Integer.MAX_VALUE);
		keys.onKeyDown(96, Integer.MAX_VALUE);
		assertEquals("one two three|13,8", state(editor));
		keys.onKeyUp(82, Integer.MAX_VALUE);
		keys.onKeyDown(97, Integer.MAX_VALUE);
		assertEquals("one two three|13,9", state(editor));
		keys.onKeyDown(102, Integer.MAX_VALUE);
		assertEquals("one two three|13,0", state(editor));
		keys.onKeyUp(81, Integer.MAX_VALUE);
		// Once 81 is up, a plain move collapses the selection: 97 goes to its end, 13, and below
		// 96 goes to the start of 2..9, which is 2.
		keys.onKeyDown(97, Integer.MAX_VALUE);
		assertEquals("one two three|13,13", state(editor));
		editor.setSelection(2, 9, 0);
		keys.onKeyDown(96, Integer.MAX_VALUE);
		assertEquals("one two three|2,2", state(editor));
		keys.onKeyDown(81, Integer.MAX_VALUE);
		keys.onKeyDown(103, Integer.MAX_VALUE);
		keys.onKeyUp(81, Integer.MAX_VALUE);
		assertEquals("one two three|2,13", state(editor));
	}

	@Test
	void characterFilterOnTypingPastingAndExistingText() {
		TextEditor editor = field(400, 40);
		Clipboard clipboard = new Clipboard("test");
		for (char c : "ab1 2c3".toCharArray())
			editor.insertChar(c, 0);
		// Mode 3, digits: the text already there is filtered too.
		assertTrue(editor.replaceText(3, Integer.MIN_VALUE));
		// The existing "ab1 2c3" is now "123"; replaceText answered true above, where text was
		// cut, and answers false in the loop below, where the text is empty.
		assertEquals("123", editor.document.getText(0));
		for (char c : "x4 ".toCharArray())
			editor.insertChar(c, 0);
		clipboard.setContents(new StringSelection("5a6"), null);
		editor.pasteFrom(clipboard, 0);
		assertEquals("123456|6,6", state(editor));
		String[] typed = {"9kKmMbBx ", "aZ9 _", "aZ9 _", "aZ9 _"};
		int[] modes = {4, 2, 1, 0};
		// Mode 4 keeps digits and k, m, b in either case; 2 letters only; 1 letters and digits; 0
		// everything typed.
		String[] kept = {"9kKmMbB", "aZ", "aZ9", "aZ9 _"};
		for (int i = 0; i < modes.length; i++) {
			editor.selectAll(0);
			editor.deleteBefore((byte) 0);
			assertFalse(editor.replaceText(modes[i], Integer.MIN_VALUE));
			for (char c : typed[i].toCharArray())
				editor.insertChar(c, 0);
			assertEquals(kept[i], editor.document.getText(0), "mode " + modes[i]);
		}
	}

	@Test
	void inputPassQueuesTheCommandsOfWidgetsUnderThePointerAndOfKeyBindings() {
		// Placed at index 1 of the group, so its commands print as Widget 0:1; it lies under the
		// pointer at (10, 20), while away, at x 200, does not.
		Widget under = new Widget();
		under.setBounds(0, 0, 100, 50);
		under.isScripted = true;
		under.hasListeners = true;
		under.onPress = new Object[] {"press"};
		under.onMouseOver = new Object[] {"over"};
		under.onKeyTyped = new Object[] {"typed"};
		under.onKeyDown = new Object[] {"down"};
		under.onTimer = new Object[] {"timer"};
		Widget away = new Widget();
		away.setBounds(200, 0, 100, 50);
		away.isScripted = true;
		away.hasListeners = true;
		away.onMouseOver = new Object[] {"away"};
		Widget bound = new Widget();
		bound.receivesKeys = true;
		// Slot 1 binds key 48, the code the printed key line shows for A, with modifier value 1;
		// slot 0 has no binding.
		bound.keyCodes = new int[][] {null, {48}};
		bound.keyModifiers = new byte[][] {null, {1}};
		bound.keyRepeatDelays = new int[2];
		AudioPreferences.widgets.add(client.TEXT_FIELD_GROUP, new Widget[] {client.textField, under, away, bound});
		client.keyFocusMode = 0;
		GameAppletShell.canvasWidth = 765 * -2082631529;
		GameAppletShell.canvasHeight = 503 * 124978811;
		MouseInput.instance.x = 10;
		MouseInput.instance.y = 20;
		MouseInput.instance.button = 1;
		try {
			keys(KeyEvent.VK_A);
			type("a");
			String printed = frame();
			// The binding of slot 1 wants ctrl (82) held with A: nothing yet.
			assertTrue(events.posted.isEmpty());
			assertEquals("[script] Widget 0:1 type 0 args=[press] mouse=10,20\n"
					+ "[script] Widget 0:1 type 0 args=[over] mouse=10,20\n"
					+ "[script] Widget 0:1 type 0 args=[typed] key=48 char=97\n"
					+ "[script] Widget 0:1 type 0 args=[down] key=48 char=0\n"
					+ "[script] Widget 0:1 type 0 args=[timer]\n", printed.replace("\r", ""));
			send(KeyEvent.KEY_PRESSED, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED);
			send(KeyEvent.KEY_PRESSED, KeyEvent.VK_A, KeyEvent.CHAR_UNDEFINED);
			frame();
			// With ctrl down the binding fires once, and the action names widget 3, the bound
			// widget's index in the group.
			assertEquals("[WidgetAction(op 2, widget 3:-1, item -1, target \"\")]", events.posted.toString());
		} finally {
			MouseInput.instance.button = 0;
			MouseInput.instance.x = -1;
			MouseInput.instance.y = -1;
			send(KeyEvent.KEY_RELEASED, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED);
			client.keyboard.poll();
			client.clickedWidget = null;
		}
	}
}
