package unnamed;

/**
 * Scattered statics: three outgoing packet types (the clan member action, the clan kick by widget
 * slot, and a one-byte packet of NodeIterator), and the client's preferences, which
 * client.startClanWorldPrefsJson reads in.
 */
public class BufferHolder {

	/** NodeIterator.sendPacket: one byte of body. */
	public static final SettingsList PACKET_OPCODE = new SettingsList(6, 1);

	/** ConfigDefinition.sendMenuAction: a size byte, index, slot, flag and name. */
	public static final SettingsList memberActionPacket = new SettingsList(7, -1);

	/** WidgetSlot: a size byte, index, widget index and name. */
	public static final SettingsList packetType = new SettingsList(8, -1);

	/**
	 * The preferences: AreaSound reads their volumes, LabelComponent their flags, ClientUtil the
	 * stored login data, ClearRequestTask sets the music volume.
	 */
	public static AudioPreferences preferences;

	/** A stray static that GameKeyController clears; no file reads it. */
	public static AudioPreferences buffer;
}
