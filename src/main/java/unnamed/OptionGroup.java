/*
 * Builds options of both kinds and records each value by name; the option's constructor adds it to
 * items, so the add methods only fill the maps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Named options in the order they were added (items), with their values by name: intParams for
 * the int ones, stringParams for the string ones. ResourceData is the group that a JSON resource
 * fills.
 */
public class OptionGroup {

	public final ArrayList items = new ArrayList();
	final HashMap intParams = new HashMap();
	final HashMap stringParams = new HashMap();

	void addInt(String name, int value) {
		new IntOption(this, name, value);
		// A repeated name keeps only its last value in the map while items keeps every option, so
		// a lookup by name and a walk of items can differ.
		this.intParams.put(name, value);
	}

	void addString(String name, String value) {
		new NamedOption(this, name, value);
		this.stringParams.put(name, value);
	}
}
