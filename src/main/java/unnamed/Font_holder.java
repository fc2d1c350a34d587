/*
 * One static AWT Font, null until first use.
 */
package unnamed;

import java.awt.Font;

/**
 * The font of the shell's progress bar, made on first use and dropped by clearFontCache.
 */
public class Font_holder {

	public static Font font;
}
