/*
 * Returns the widget's raw flag word unchanged; callers extract the fields themselves.
 */
package unnamed;

/**
 * Reads a widget's flag bits (Widget.flags): the target mask, the parent depth for drag targets
 * (bits 17..19) and the drop flag.
 */
public class BitUnpacker {

	public static int getFlags(Widget widget, int check) {
		return widget.flags;
	}
}
