/*
 * Combines a static CRC-32 routine and a static sync record with a per-instance position record.
 * compute runs the bytes through PacketBuffer2.CRC32_TABLE. An instance's getters, copyFrom,
 * translate and reset work on its fields, and tile coordinates come from shifting the scene units.
 */
package unnamed;

/**
 * Two things that the files reach under this one name. compute is the CRC-32 (reflected
 * polynomial 0xedb88320, as in PacketBuffer2.CRC32_TABLE) that the buffer appends and checks. An
 * instance is an entity's place in the scene (Actor.movement and each queued step): x and y in
 * scene units, 128 to a tile, with the plane and the orientation (0..2047 a full turn).
 */
public class Checksum {

	int x;

	int y;

	int plane;

	int orientation;

	/**
	 * Read by Actor as the entity's size along each axis; held in the multiplied form that Actor
	 * undoes.
	 */
	int fineX;

	int fineY;

	int value;

	/**
	 * CRC-32 over bytes[offset] up to, but not including, bytes[end].
	 */
	public static int compute(byte[] bytes, int offset, int end, byte guard) {
		// Starts at all ones and is inverted at the end, which is the usual CRC-32 form; an empty
		// range, with offset equal to end, gives ~-1 = 0.
		int crc = -1;
		for (int i = offset; i < end; i++) {
			// Each byte is XORed with the running crc to pick a table entry, and the & 0xff drops
			// the sign bits that the byte brings in; the crc itself is shifted right by 8 without
			// sign.
			crc = crc >>> 8 ^ PacketBuffer2.CRC32_TABLE[(crc ^ bytes[i]) & 0xff];
		}
		return ~crc;
	}

	/**
	 * The world view and sync value that ClientUtil.syncClanChat last passed on; forced marks a
	 * send that did not wait for a change.
	 */
	static Packet syncedView;

	static int syncedValue;

	static boolean syncForced;

	public static void update(Packet view, int value, boolean forced, int guard) {
		// All three values are overwritten together, so no earlier value is kept.
		syncedView = view;
		syncedValue = value;
		syncForced = forced;
	}

	public int getX(int guard) {
		return this.x;
	}

	public int getY(byte guard) {
		return this.y;
	}

	public int getTileX(byte guard) {
		// Shifting by 7 divides by 128, so x = 300 gives tile 2; the arithmetic shift rounds
		// downward, so x = -1 gives tile -1.
		return this.x >> 7;
	}

	public int getTileY(byte guard) {
		return this.y >> 7;
	}

	public int getPlane(byte guard) {
		return this.plane;
	}

	public int getOrientation(byte guard) {
		return this.orientation;
	}

	public void copyFrom(Checksum other, int guard) {
		// Copies every field except value.
		this.x = other.x;
		this.y = other.y;
		this.plane = other.plane;
		this.orientation = other.orientation;
		this.fineX = other.fineX;
		this.fineY = other.fineY;
	}

	/**
	 * Moves the place by dx, dy scene units.
	 */
	public void translate(int dx, int dy, int guard) {
		// Moves only x and y; plane and orientation stay the same.
		this.x += dx;
		this.y += dy;
	}

	public void reset() {
		// Clears value as well, which copyFrom leaves alone.
		this.x = 0;
		this.y = 0;
		this.plane = 0;
		this.orientation = 0;
		this.fineX = 0;
		this.fineY = 0;
		this.value = 0;
	}
}
