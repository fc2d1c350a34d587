/*
 * Stores the source of a target action in statics and switches client.targetMode on. A value of -1
 * marks an unset source id, child or item.
 */
package unnamed;

/**
 * Target mode: a widget (or key binding) picks what its action is used on next. begin records the
 * source widget, child, item and which kinds of target it may pick.
 */
public class TargetMode {
	static int sourceId = -1;
	static int sourceChild = -1;
	static int targetMask;
	static int itemId = -1;

	TargetMode() {
	}

	static void begin(int widgetId, int childIndex, int mask, int item, int guard) {
		sourceId = widgetId;
		sourceChild = childIndex;
		targetMask = mask;
		itemId = item;
		client.targetMode = true;
	}
}
