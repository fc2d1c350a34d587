/*
 * Declares five abstract methods for writing and reading values through a PacketBuffer2. Two
 * static helpers sit alongside them: one closes a DiskFile with an optional sync, and one looks up
 * a widget or one of its children.
 */
package unnamed;

import java.io.IOException;
import java.io.SyncFailedException;

/**
 * Reads and writes values of one type to a PacketBuffer2.
 */
public interface ValueCodec {

	public static void closeDiskFile(DiskFile diskfile, boolean sync)
			throws IOException {
		if (diskfile.randomAccessFile != null) {
			if (sync) {
				try {
					diskfile.randomAccessFile.getFD().sync();
				} catch (SyncFailedException syncfailedexception) {
					/* empty */
				}
			}
			diskfile.randomAccessFile.close();
			diskfile.randomAccessFile = null;
		}
	}

	public static Widget getWidgetChild(ConfigCache cache, int i, int childIndex) {
		if (cache == null)
			cache.lookup(i, i);
		Widget widget = ConfigCache.getWidget(cache, i, (byte) 48);
		// A childIndex of -1 returns the widget itself. Otherwise a child comes back only when the
		// widget and its children array exist and the index is below the array length, so asking
		// for index 5 of 3 children gives null.
		if (-1 == childIndex)
			return widget;
		if (null != widget && widget.children != null
				&& childIndex < widget.children.length)
			return widget.children[childIndex];
		return null;
	}

	public void writeValue(Object object, PacketBuffer2 buffer, int i);

	public Object readValue(PacketBuffer2 buffer, byte i);

	public void writeDirect(Object object, PacketBuffer2 buffer);

	public Object readDefault(PacketBuffer2 buffer);

	public Object readNull(PacketBuffer2 buffer);
}
