/*
 * A fixed table of 4000 variable values, all of which start at 0.
 */
package unnamed;

/**
 * The values of the client's condition variables, indexed by variable id. SoundEngine's widget
 * requirement check reads a widget's conditions through getValue; ScriptVar picks its variant
 * from one of them.
 */
public class Conditions {
	static int[] values = new int[4000];

	Conditions() {
	}

	/**
	 * The value of variable id; 0 for an id outside the table.
	 */
	static int valueOf(int id) {
		// An id that is negative or 4000 and above reads as 0 instead of throwing.
		return id >= 0 && id < values.length ? values[id] : 0;
	}

	/**
	 * The current value of the widget's condition k.
	 */
	static int getValue(Widget widget, int k, int guard) {
		// k must be a valid index into the widget's conditionVars.
		return valueOf(widget.conditionVars[k]);
	}
}
