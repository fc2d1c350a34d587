package unnamed;

/**
 * A press on a scripted widget (LayerKind): the widget becomes the clicked widget, the pointer's
 * offset in it is kept, and a drag starts counting down its dead zone.
 */
public class DragHandler {
	static final int DEAD_ZONE_STEPS = 5;
	static int offsetY;

	DragHandler() {
	}

	static void press(Widget widget, int x, int y, int guard) {
		client.clickedWidget = widget;
		DragState.offsetX = x * 819126593;
		offsetY = y;
		DragState.pendingDrags = DEAD_ZONE_STEPS * 1005392017;
	}
}
