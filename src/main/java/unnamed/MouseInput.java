/*
 * Tracks the pointer and the held button through AWT mouse, motion and focus callbacks, which run
 * on the event thread. The fields are volatile, so the frame loop reads current values without
 * taking the lock. A press records the position and then the button. A release or a focus loss
 * sets the button to 0, and leaving the canvas sets the position to -1. Popup-trigger events are
 * consumed, which marks them as handled.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * The shell's mouse hook (MouseInput.instance), added to each new canvas: it keeps the pointer
 * position and the button held. Losing focus releases the button.
 */
public class MouseInput implements MouseListener, MouseMotionListener, FocusListener {

	public static final MouseInput instance = new MouseInput();

	/**
	 * Pointer position on the canvas; -1 while the pointer is outside it.
	 */
	public volatile int x = -1;
	public volatile int y = -1;

	/**
	 * 0 for none, 1 for the left button, 2 for the right (or any button with a modifier that asks
	 * for the menu).
	 */
	public volatile int button;

	static int buttonOf(MouseEvent event) {
		// Any of these tests gives 2; a left or middle click without such a modifier gives 1.
		return event.isMetaDown() || event.isPopupTrigger() || event.getButton() == MouseEvent.BUTTON3 ? 2 : 1;
	}

	@Override
	public synchronized void mousePressed(MouseEvent event) {
		// The press point is written before the button, so a reader that sees the new button also
		// sees where it was pressed.
		this.mouseMoved(event);
		this.button = buttonOf(event);
		// isPopupTrigger is checked on press, release and click alike, because platforms report
		// the popup trigger on different ones of these.
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	@Override
	public synchronized void mouseReleased(MouseEvent event) {
		this.button = 0;
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		this.mouseMoved(event);
	}

	@Override
	public synchronized void mouseExited(MouseEvent event) {
		// -1 marks the pointer as off the canvas; a held button is kept until it is released or
		// focus is lost.
		this.x = -1;
		this.y = -1;
	}

	@Override
	public void mouseDragged(MouseEvent event) {
		this.mouseMoved(event);
	}

	@Override
	public synchronized void mouseMoved(MouseEvent event) {
		this.x = event.getX();
		this.y = event.getY();
	}

	@Override
	public void focusGained(FocusEvent event) {
	}

	@Override
	public synchronized void focusLost(FocusEvent event) {
		// Clearing the button here means a release made while another window has focus cannot
		// leave the button held.
		this.button = 0;
	}
}
