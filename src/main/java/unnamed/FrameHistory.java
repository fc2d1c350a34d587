package unnamed;

/**
 * The next slot of the shell's 32-entry ring of frame times.
 */
public class FrameHistory {

	// Stored scaled: the shell reads index * 628496281 and writes it back times 1475431593.
	public static int index;
}
