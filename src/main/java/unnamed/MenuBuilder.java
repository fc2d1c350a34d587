/*
 * Collects right-click menu entries in one shared static list, which the input pass fills widget
 * by widget and another class empties.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The right-click menu's entries: for each widget under the pointer the input pass adds one entry
 * per action it has (addWidgetEntries); EntryTable.reset empties it.
 */
public class MenuBuilder {
	static final ArrayList entries = new ArrayList();

	MenuBuilder() {
	}

	/**
	 * Adds "action" entries for the widget's actions, each as {action text, widget id, index}.
	 */
	static void addWidgetEntries(Widget widget, int guard) {
		if (widget.actions == null) {
			return;
		}

		// Each entry keeps the slot index i, so a chosen entry maps back to its action slot; null
		// slots are skipped but later slots keep their own index, so actions {"Use", null, "Drop"}
		// give entries 0 and 2.
		for (int i = 0; i < widget.actions.length; ++i) {
			if (widget.actions[i] != null) {
				entries.add(new Object[] {widget.actions[i], Integer.valueOf(widget.getId()), Integer.valueOf(i)});
			}
		}
	}
}
