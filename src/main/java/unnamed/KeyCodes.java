/*
 * Builds a fixed lookup from AWT key codes to client key codes once, when the class loads.
 */
package unnamed;

import java.awt.event.KeyEvent;

/**
 * Maps AWT key codes (the index) to the client's own key codes, or -1 for a key the client does
 * not know. The client numbers keys by their place on the keyboard: Esc 13; the digit row 16..25
 * (1..9, 0); the letter rows from Q (32), A (48) and Z (64); Shift 81, Ctrl 82, Enter 84,
 * Backspace 85; arrows 96..99 (left, right, up, down); Delete 101, Home 102, End 103, Page Up 104,
 * Page Down 105. The punctuation keys are added by the shell's initKeyMap, which writes up to
 * index 520.
 */
public class KeyCodes {

	/**
	 * Has 521 entries, indices 0 to 520; unmapped entries stay -1.
	 */
	public static final int[] table = new int[521];

	static {
		java.util.Arrays.fill(table, -1);
		table[KeyEvent.VK_ESCAPE] = 13;
		for (int i = 1; i <= 9; i++) {
			// VK_1 to VK_9 follow VK_0 in order, so digits 1..9 map to 16..24.
			table[KeyEvent.VK_0 + i] = 15 + i;
		}
		// 0 sits after 9 on the digit row, so it gets 25.
		table[KeyEvent.VK_0] = 25;
		String[] rows = { "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM" };
		int[] starts = { 32, 48, 64 };
		for (int row = 0; row < rows.length; row++) {
			// Example: E, third in the Q row, maps to 32 + 2 = 34, and L in the A row maps to 48 +
			// 8 = 56.
			for (int i = 0; i < rows[row].length(); i++) {
				// The AWT codes of the letters are their upper-case characters.
				table[rows[row].charAt(i)] = starts[row] + i;
			}
		}
		table[KeyEvent.VK_SHIFT] = 81;
		table[KeyEvent.VK_CONTROL] = 82;
		table[KeyEvent.VK_ENTER] = 84;
		table[KeyEvent.VK_BACK_SPACE] = 85;
		table[KeyEvent.VK_LEFT] = 96;
		table[KeyEvent.VK_RIGHT] = 97;
		table[KeyEvent.VK_UP] = 98;
		table[KeyEvent.VK_DOWN] = 99;
		table[KeyEvent.VK_DELETE] = 101;
		table[KeyEvent.VK_HOME] = 102;
		table[KeyEvent.VK_END] = 103;
		table[KeyEvent.VK_PAGE_UP] = 104;
		table[KeyEvent.VK_PAGE_DOWN] = 105;
	}
}
