/*
 * Two public statics that record the running applet shell and its start value.
 */
package unnamed;

/**
 * What the shell's start publishes: the applet that runs, and the value it was started with.
 */
public class AppletSettings {

	public static GameAppletShell applet;

	// Stored scaled: startApplet writes value * 1950184921. No file reads it.
	public static int value;
}
