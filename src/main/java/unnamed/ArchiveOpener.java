/*
 * Keeps three static text lines; open replaces all three on every call, so passing null for one
 * clears that line.
 */
package unnamed;

/**
 * The three lines of text that ResampleSorter.openArchive shows after switching the game state:
 * a name, a title and a message.
 */
public class ArchiveOpener {

	static String name;

	static String title;

	static String message;

	/**
	 * Replaces the three lines. guard is not read.
	 */
	static void open(String name, String title, String message, int guard) {
		ArchiveOpener.name = name;
		ArchiveOpener.title = title;
		ArchiveOpener.message = message;
	}
}
