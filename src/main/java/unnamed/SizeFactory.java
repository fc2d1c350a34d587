/*
 * Holds a single static Image, which stays null while none has been made.
 */
package unnamed;

import java.awt.Image;

/**
 * The off-screen image the shell composes its progress box in, made on first use and dropped by
 * clearFontCache.
 */
public class SizeFactory {

	public static Image progressImage;
}
