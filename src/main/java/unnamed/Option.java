/*
 * Base of named, typed values. Construction adds each option to its group's items in creation
 * order. The int getters default to -1 and the string getters to null, so a subclass overrides
 * only the kind of value it holds.
 */
package unnamed;

/**
 * One named value of an OptionGroup: an int (IntOption, type 0) or a string (NamedOption, type 1).
 * A widget template replaces %NAME% in its text with each option's value (WidgetType).
 */
public abstract class Option {

	final String name;

	Option(OptionGroup group, String name) {
		// The option joins items while it is being built, so the subclass's own fields are not yet
		// set at the moment the group gains it.
		this.name = name;
		group.items.add(this);
	}

	static String getName(Option option, short guard) {
		return option.name;
	}

	/**
	 * 0 for an int option, 1 for a string option; getMode, getCategory and getTypeCode report the
	 * same.
	 */
	public abstract int getType();

	public abstract int getMode();

	public abstract int getCategory();

	public abstract int getTypeCode(int code);

	/**
	 * The int getters; a string option has no int value and gives -1.
	 */
	public int getValue() {
		return -1;
	}

	public int getIntValue() {
		return -1;
	}

	public int readValue(int code) {
		return -1;
	}

	public int getAlternateValue() {
		return -1;
	}

	public int getEncodedValue() {
		return -1;
	}

	/**
	 * The string getters; an int option has no string value and gives null.
	 */
	public String getLabel(int code) {
		return null;
	}

	public String getText() {
		return null;
	}

	public String getDisplayName() {
		return null;
	}
}
