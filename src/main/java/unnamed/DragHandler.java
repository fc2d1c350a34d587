/*
 * Starts a widget press by recording the widget and the pointer offset and setting five pending
 * drag steps. Each value is written in the scaled form that DragState's readers expect.
 */
package unnamed;

/**
 * A press on a scripted widget (LayerKind): the widget becomes the clicked widget, the pointer's
 * x offset in it is kept (DragState.offsetX), and a drag starts counting down its dead zone.
 */
public class DragHandler {
	static final int DEAD_ZONE_STEPS = 5;

	DragHandler() {
	}

	static void press(Widget widget, int x, int y, int guard) {
		client.clickedWidget = widget;
		DragState.offsetX = x * 819126593;
		DragState.pendingDrags = DEAD_ZONE_STEPS * 1005392017;
	}
}
