package unnamed;

/**
 * One variable of a widget's text template (a ResourceLoader's items): its name, whose upper-case
 * form in %...% is replaced, its type (0 int, otherwise string) and its value. WidgetType reads it.
 */
public class TemplateVar {
	final String name;
	final int type;
	int intValue;
	String stringValue;

	TemplateVar(String name, int type, int intValue, String stringValue) {
		this.name = name;
		this.type = type;
		this.intValue = intValue;
		this.stringValue = stringValue;
	}

	static String getName(TemplateVar var, short guard) {
		return var.name;
	}

	int getType(int guard) {
		return this.type;
	}

	int getIntValue(int guard) {
		return this.intValue;
	}

	String getStringValue(int guard) {
		return this.stringValue;
	}
}
