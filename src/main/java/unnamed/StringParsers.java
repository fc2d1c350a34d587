/*
 * Parses a decimal int through Integer.parseInt, which throws NumberFormatException on text that
 * is not one.
 */
package unnamed;

/**
 * Text to number; the shell's start parses the update number of the Java version.
 */
public class StringParsers {

	/**
	 * The decimal int in text; text must pass StringChecks.isNumber.
	 */
	public static int parseInt(String text, int check) {
		return Integer.parseInt(text);
	}
}
