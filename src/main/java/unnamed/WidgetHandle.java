/*
 * Pairs a widget with its id, decoded once at construction.
 */
package unnamed;

/**
 * The interface component that has the client's attention (client.activeWidget, set through
 * WidgetEntry.setActiveWidget): the widget and its id.
 */
public class WidgetHandle {
	final Widget widget;
	final int id;

	WidgetHandle(Widget widget) {
		this.widget = widget;
		// Taken once here; a later setId on the widget does not change it.
		this.id = widget.getId();
	}
}
