/*
 * Stores widget arrays per group in a fixed-size table and resolves packed ids to widgets. add
 * stamps each widget's id before storing its group, and getWidget splits an id and checks both
 * parts.
 */
package unnamed;

/**
 * The interface store: the widgets of each interface group, by group id. A widget id is the
 * group in the high 16 bits and the component index in the low 16. The interface definitions come
 * from game data that is not here, so groups are put in with add. Reached as
 * AudioPreferences.widgets.
 */
public class ConfigCache {
	Widget[][] groups;

	ConfigCache(int groupCount) {
		this.groups = new Widget[groupCount][];
	}

	/**
	 * Puts in a group's widgets, giving each its id from its index in the group.
	 */
	void add(int group, Widget[] widgets) {
		for (int i = 0; i < widgets.length; ++i) {
			if (widgets[i] != null) {
				// Packs group and index together: group 3 with index 5 gives 3 << 16 | 5 = 196613;
				// null slots are left as they are.
				widgets[i].setId(group << 16 | i);
			}
		}

		// Replaces any earlier array for the group; a group outside the table throws
		// ArrayIndexOutOfBoundsException.
		this.groups[group] = widgets;
	}

	/**
	 * Whether the group is there.
	 */
	boolean load(int group) {
		return group >= 0 && group < this.groups.length && this.groups[group] != null;
	}

	/**
	 * Same as load.
	 */
	boolean lookup(int group, int guard) {
		return this.load(group);
	}

	/**
	 * The widget with this id, or null when its group or component is not there.
	 */
	static Widget getWidget(ConfigCache cache, int id, byte guard) {
		// The shift is arithmetic, so a negative id gives a negative group, which load rejects.
		int group = id >> 16;
		int index = id & 0xffff;
		// The mask means the index can never be negative, so only its upper bound is checked; the
		// slot itself may still be null.
		if (!cache.load(group) || index >= cache.groups[group].length) {
			return null;
		}

		return cache.groups[group][index];
	}

	/**
	 * Same as getWidget.
	 */
	static Widget findWidget(ConfigCache cache, int id, byte guard) {
		return getWidget(cache, id, guard);
	}
}
