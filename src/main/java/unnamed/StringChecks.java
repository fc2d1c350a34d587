/*
 * Tests text with Integer.parseInt and turns its exception into false.
 */
package unnamed;

/**
 * Text checks; the shell's start uses isNumber on the update number of the Java version.
 */
public class StringChecks {

	/**
	 * True when text is a decimal int: an optional sign and one or more digits, within the int
	 * range.
	 */
	public static boolean isNumber(String text, int check) {
		try {
			// "+5" and "-12" pass, while "", "1.0", "2147483648" and null fail; check is not read.
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
