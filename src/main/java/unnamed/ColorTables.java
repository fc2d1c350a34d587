/*
 * Lists the space, hyphen, underscore and full stop as separators, and every other printable ASCII
 * mark as special; together the two arrays cover every printable ASCII character that is not a
 * letter or digit.
 */
package unnamed;

/**
 * The characters besides letters and digits that typed text may hold
 * (MapElementDefinition.isAllowedChar): ALLOWED_CHARS are the separators of names, SPECIAL_CHARS
 * the other printable marks.
 */
public class ColorTables {

	static final char[] ALLOWED_CHARS = { ' ', '-', '_', '.' };

	static final char[] SPECIAL_CHARS = { '!', '"', '#', '$', '%', '&', '\'', '(', ')', '*', '+', ',', '/', ':', ';', '<', '=', '>', '?', '@', '[', '\\', ']', '^', '`', '{', '|', '}', '~' };

	ColorTables() {
	}
}
