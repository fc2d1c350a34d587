/*
 * Collects key events on the AWT thread and applies them on the client thread. The AWT callbacks
 * only translate each event and append a small [kind, value] array to a queue under the object
 * lock. poll drains that queue, updates down and reports each event to the listeners in arrival
 * order. It then rebuilds the pressed, released and typed arrays for the frame. attach must run
 * before events can arrive, and poll runs once per frame, since each call replaces the previous
 * frame's arrays.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The client's keyboard (client.keyboard): added to the canvas, it queues AWT key events, and
 * poll, once a frame on the client thread, turns them into client key codes (KeyCodes.table),
 * keeps which keys are down, which went down and up this frame, and the characters typed, and
 * hands each event to its listeners (GameKeyController). Losing focus releases every key.
 */
public class KeyInput implements java.awt.event.KeyListener, FocusListener {
	static KeyInput instance;
	/**
	 * Indexed by client key code; only codes found in KeyCodes.table are ever queued, never -1.
	 */
	final boolean[] down = new boolean[128];
	/**
	 * Shared by the AWT thread, which adds, and poll, which removes; every access holds this
	 * object's lock.
	 */
	final ArrayDeque events = new ArrayDeque();
	final ArrayList listeners = new ArrayList();
	int[] pressed = new int[0];
	int[] released = new int[0];
	// The key last pressed: a typed character is put down to it.
	int lastPressed;

	KeyInput() {
	}

	void attach(Component component) {
		component.addKeyListener(this);
		component.addFocusListener(this);
	}

	void addListener(KeyListener listener) {
		this.listeners.add(listener);
	}

	static int toClientCode(int awtCode) {
		// Codes outside the table give -1, as does any unmapped key.
		return awtCode >= 0 && awtCode < KeyCodes.table.length ? KeyCodes.table[awtCode] : -1;
	}

	@Override
	public synchronized void keyPressed(KeyEvent event) {
		int code = toClientCode(event.getKeyCode());
		if (code >= 0) {
			// Event kinds are 0 for down, 1 for up, 2 for a typed character and 3 for focus lost.
			this.events.add(new int[] {0, code});
			// Only presses of known keys are consumed; releases and typed characters pass on to
			// other AWT listeners.
			event.consume();
		}
	}

	@Override
	public synchronized void keyReleased(KeyEvent event) {
		int code = toClientCode(event.getKeyCode());
		if (code >= 0) {
			this.events.add(new int[] {1, code});
		}
	}

	@Override
	public synchronized void keyTyped(KeyEvent event) {
		char c = event.getKeyChar();
		// Control characters, DEL and undefined characters are dropped, matching
		// InputState.acceptsChar.
		if (c >= ' ' && c != 127 && c != KeyEvent.CHAR_UNDEFINED) {
			this.events.add(new int[] {2, c});
		}
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	@Override
	public synchronized void focusLost(FocusEvent event) {
		// Queued like a key event, so the release happens on the client thread, in order with the
		// other events.
		this.events.add(new int[] {3, 0});
	}

	/**
	 * Handles the events queued since the last frame and fills client.typedKeyChars with the
	 * characters typed and client.typedKeyCodes with the key each was typed with.
	 */
	void poll() {
		ArrayList pressedNow = new ArrayList();
		ArrayList releasedNow = new ArrayList();
		ArrayList typed = new ArrayList();
		while (true) {
			int[] event;
			synchronized (this) {
				// One event is taken per hold of the lock, so the AWT thread can keep adding while
				// the listeners run.
				event = (int[]) this.events.poll();
			}

			if (event == null) {
				break;
			}

			int code = event[1];
			switch (event[0]) {
				case 0:
					this.down[code] = true;
					pressedNow.add(Integer.valueOf(code));
					this.lastPressed = code;
					// Every listener sees every event, and their return values are not read.
					for (int i = 0; i < this.listeners.size(); ++i) {
						((KeyListener) this.listeners.get(i)).onKeyDown(code, Integer.MAX_VALUE);
					}
					break;
				case 1:
					this.down[code] = false;
					releasedNow.add(Integer.valueOf(code));
					for (int i = 0; i < this.listeners.size(); ++i) {
						((KeyListener) this.listeners.get(i)).onKeyUp(code, Integer.MAX_VALUE);
					}
					break;
				case 2:
					// Example: pressing A and then typing a pairs the character with client code
					// 48.
					typed.add(new int[] {this.lastPressed, code});
					for (int i = 0; i < this.listeners.size(); ++i) {
						((KeyListener) this.listeners.get(i)).onCharTyped((char) code, -1362136571);
					}
					break;
				default:
					// Focus loss releases every held key and reports each one to the listeners as
					// an up event.
					for (int key = 0; key < this.down.length; ++key) {
						if (this.down[key]) {
							this.down[key] = false;
							releasedNow.add(Integer.valueOf(key));
							for (int i = 0; i < this.listeners.size(); ++i) {
								((KeyListener) this.listeners.get(i)).onKeyUp(key, Integer.MAX_VALUE);
							}
						}
					}
					break;
			}
		}

		// Replaced on every poll, so they list only this frame's keys; a frame without events
		// gives empty arrays.
		this.pressed = toArray(pressedNow);
		this.released = toArray(releasedNow);
		// The count is kept in multiplied form, and the two arrays are new and sized exactly.
		client.typedKeyCount = typed.size() * 1376264271;
		client.typedKeyCodes = new int[typed.size()];
		client.typedKeyChars = new int[typed.size()];
		for (int i = 0; i < typed.size(); ++i) {
			client.typedKeyCodes[i] = ((int[]) typed.get(i))[0];
			client.typedKeyChars[i] = ((int[]) typed.get(i))[1];
		}
	}

	static int[] toArray(ArrayList list) {
		int[] array = new int[list.size()];
		for (int i = 0; i < array.length; ++i) {
			array[i] = ((Integer) list.get(i)).intValue();
		}

		return array;
	}

	boolean isDown(int code, int guard) {
		// Out-of-range codes, including -1, count as not down.
		return code >= 0 && code < this.down.length && this.down[code];
	}

	int[] pressedKeys(byte guard) {
		return this.pressed;
	}

	int[] releasedKeys(byte guard) {
		return this.released;
	}

	/**
	 * Whether the key went down this frame.
	 */
	static boolean wasPressed(int code, int guard) {
		// Reads the static instance rather than a particular keyboard; when it is null the answer
		// is false.
		if (instance == null) {
			return false;
		}

		for (int i = 0; i < instance.pressed.length; ++i) {
			if (instance.pressed[i] == code) {
				return true;
			}
		}

		return false;
	}
}
