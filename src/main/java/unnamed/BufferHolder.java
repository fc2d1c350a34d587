package unnamed;

/**
 * Scattered statics: three outgoing packet types (the clan member action, the clan kick by widget
 * slot, and a one-byte packet of NodeIterator), and the client's preferences under the names its
 * readers use. Nothing in the files sets the preferences fields.
 */
public class BufferHolder {

	/** NodeIterator.sendPacket: one byte of body. */
	public static final SettingsList PACKET_OPCODE = new SettingsList(6, 1);

	/** ConfigDefinition.sendMenuAction: a size byte, index, slot, flag and name. */
	public static final SettingsList memberActionPacket = new SettingsList(7, -1);

	/** WidgetSlot: a size byte, index, widget index and name. */
	public static final SettingsList packetType = new SettingsList(8, -1);

	/** The preferences whose volumes AreaSound reads and whose flags LabelComponent reads. */
	public static AudioPreferences preferences;

	/** The preferences that AudioPreferences.saveToFile writes out (GameKeyController clears it). */
	public static AudioPreferences buffer;

	/** The preferences' stored login data that ClientUtil.refreshLoginState reads. */
	public static AudioPreferences store;

	/** The preferences whose volume ClearRequestTask.setClampedVolume sets. */
	public static AudioPreferences volume;
}
