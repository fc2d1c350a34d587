/*
 * Holds one static client option flag, read by the input pass; the flag starts false.
 */
package unnamed;

/**
 * Client options read by the input pass: with singleButtonMouse set, only button 1 presses
 * widgets.
 */
public class Options {
	static boolean singleButtonMouse;

	Options() {
	}
}
