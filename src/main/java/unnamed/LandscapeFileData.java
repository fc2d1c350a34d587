/*
 * Two unrelated pieces share this class: a static table of raw region files, and a bridge that
 * turns a widget action call into a posted WidgetAction event.
 */
package unnamed;

/**
 * The landscape file data of each region in RegionKeys.regionIds, null until it has been read.
 * doAction fires a widget's numbered action (LayerKind, on a key trigger): it is handed to the
 * host's callbacks as an event.
 */
public class LandscapeFileData {

	static byte[][] data;

	/**
	 * A widget action: its number (1 to 10), the widget's id and child index, its item id, and
	 * the target text.
	 */
	static final class WidgetAction {

		final int op;

		final int widgetId;

		final int childIndex;

		final int itemId;

		final String target;

		WidgetAction(int op, int widgetId, int childIndex, int itemId, String target) {
			this.op = op;
			this.widgetId = widgetId;
			this.childIndex = childIndex;
			this.itemId = itemId;
			this.target = target;
		}

		@Override
		public String toString() {
			// Used for display, for example "WidgetAction(op 1, widget 12:3, item 0, target
			// "Use")".
			return "WidgetAction(op " + this.op + ", widget " + this.widgetId + ":" + this.childIndex + ", item " + this.itemId + ", target \"" + this.target + "\")";
		}
	}

	/**
	 * If there is no client instance, or it has no callbacks yet, the event is dropped without an
	 * error and nothing is posted.
	 */
	static void doAction(int op, int widgetId, int childIndex, int itemId, String target, int guard) {
		if (ClientHolder.instance != null && ClientHolder.instance.getCallbacks() != null) {
			ClientHolder.instance.getCallbacks().post(new WidgetAction(op, widgetId, childIndex, itemId, target));
		}
	}
}
