/*
 * Keeps helpers for names and widgets. formatName memoises each cleaned name in a static map that
 * nothing here clears, so later calls return the same String instance. revalidate reparents each
 * child of a layer, optionally clips it, and refreshes it. updateMinimap stores the widget and
 * point in statics.
 */
package unnamed;

import java.util.HashMap;

/**
 * String and widget helpers: formatName turns a name as the server sends it into its display form
 * (kept in cached); revalidate fits a layer's children to it again after its content changed;
 * updateMinimap keeps where the minimap widget is drawn.
 */
public class StringUtil {
	static HashMap cached;
	static int minimapX;
	static int minimapY;
	static Widget minimap;

	StringUtil() {
	}

	/**
	 * Non-breaking spaces and underscores become spaces, runs of spaces one space, and the ends
	 * are trimmed. Null stays null.
	 */
	static String formatName(String name, int guard) {
		if (name == null) {
			return null;
		}

		if (cached == null) {
			cached = new HashMap();
		}

		String formatted = (String) cached.get(name);
		if (formatted == null) {
			// For example, a leading non-breaking space, a double underscore and a trailing space
			// in "_Big__Bob " become " Big  Bob ", then " Big Bob " after collapsing, then "Big
			// Bob" after trimming.
			formatted = name.replace('\u00a0', ' ').replace('_', ' ').replaceAll(" +", " ").trim();
			cached.put(name, formatted);
		}

		return formatted;
	}

	/**
	 * Gives each child its parent again and marks it for drawing; with clip set, children are cut
	 * to the parent's size.
	 */
	static void revalidate(Widget[] children, Widget parent, boolean clip, byte guard) {
		if (children == null) {
			return;
		}

		for (int i = 0; i < children.length; ++i) {
			Widget child = children[i];
			if (child == null) {
				continue;
			}

			child.parent = parent;
			if (clip) {
				// Width is cut to what is left of the parent to the right of the child's x, never
				// below 0. A parent 100 wide with a child 40 wide at x 80 gives min(40, 20) = 20.
				int width = Math.min(child.getWidth(), Math.max(0, parent.getWidth() - child.getX()));
				int height = Math.min(child.getHeight(), Math.max(0, parent.getHeight() - child.getY()));
				child.setBounds(child.getX(), child.getY(), width, height);
			}

			Refresher.refresh(child, 0);
		}
	}

	static void updateMinimap(Widget widget, int x, int y, byte guard) {
		minimap = widget;
		minimapX = x;
		minimapY = y;
	}
}
