/*
 * Runs the input pass over the top-level widgets of one loaded interface group.
 */
package unnamed;

/**
 * Runs the input pass over an open sub-interface (LayerKind, for a layer that hosts one): the
 * group's top-level widgets, clipped and offset like their host.
 */
public class InterfaceUpdater {
	InterfaceUpdater() {
	}

	static void update(int group, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int guard) {
		ConfigCache cache = AudioPreferences.widgets;
		// Nothing happens until the widget cache exists and the group has loaded.
		if (cache == null || !cache.load(group)) {
			return;
		}

		Widget[] widgets = cache.groups[group];
		// Passes the whole array, indices 0 to length - 1, with -1 for both parent values.
		LayerKind.renderEntities(widgets, 0, widgets.length - 1, -1, -1, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, (byte) 8);
	}
}
