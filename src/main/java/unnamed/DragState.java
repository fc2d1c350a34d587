/*
 * Holds two static drag fields, both written in scaled form by DragHandler.press, which sets
 * pendingDrags to five steps.
 */
package unnamed;

/**
 * Drag bookkeeping: the number of drag steps still to come before a pressed widget counts as
 * dragged (pendingDrags, read with 2105061489), and the pointer's x offset in the pressed widget
 * (offsetX, read with -680874303).
 */
public class DragState {
	static int pendingDrags;
	static int offsetX;

	DragState() {
	}
}
