/*
 * Describes outgoing packet types as an opcode plus a body size; the statics are the only
 * instances created here.
 */
package unnamed;

/**
 * A packet type: its opcode, and its size in bytes after the opcode, or -1 when a size byte
 * follows the opcode (the builders write it as the first byte of the body). Its statics are the
 * client's outgoing packet types that SocialManager and the shell build.
 */
public class SettingsList {

	public final int opcode;

	/**
	 * A value of -1 marks a variable-size body, whose length byte is written first.
	 */
	public final int size;

	SettingsList(int opcode, int size) {
		this.opcode = opcode;
		this.size = size;
	}

	/**
	 * All five types here have variable size and use opcodes 1 to 5 in turn.
	 */
	public static final SettingsList FRIEND_ADD = new SettingsList(1, -1);
	public static final SettingsList FRIEND_SYNC = new SettingsList(2, -1);
	public static final SettingsList IGNORE_ADD = new SettingsList(3, -1);
	public static final SettingsList IGNORE_FLAG = new SettingsList(4, -1);
	/** A string and one trailing byte (the shell's typed command, SocialManager.sendStringAndInt). */
	public static final SettingsList STRING_INT = new SettingsList(5, -1);
	// The names that the copies of SocialManager's senders use for the same two types.
	public static final SettingsList FRIEND_SYNC_ALT = FRIEND_SYNC;
	/**
	 * Each alias is the same object as its original, so either name compares equal with ==.
	 */
	public static final SettingsList IGNORE_FLAG_ALT = IGNORE_FLAG;
}
