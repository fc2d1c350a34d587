/*
 * Orders chat players through their name-key comparison and offers a fixed-point rotation helper.
 */
package unnamed;

/**
 * Orders chat players by name key (NameableNode.compareNameKeysSimple). It also holds rotateDepth,
 * the depth half of the camera pitch rotation that ResourceLoader.renderQuad pairs with
 * Rotations.rotateY.
 */
public class KeyComparator {

	int compare(WorldChatPlayer first, WorldChatPlayer second, int guard) {
		return first.compareNameKeysSimple(second);
	}

	public int compareObjects(Object first, Object second) {
		// Throws ClassCastException for anything but a WorldChatPlayer.
		return this.compare((WorldChatPlayer) first, (WorldChatPlayer) second, 506981664);
	}

	/**
	 * The depth of the point (y, z) after turning it by the angle whose sine and cosine (16.16
	 * fixed point) are given: y * sin + z * cos, back in whole units.
	 */
	public static int rotateDepth(int y, int z, int sin, int cos, int guard) {
		// The shift applies to the whole sum. Example: y 10, z 4, sin and cos 32768 (both 0.5)
		// give (327680 + 131072) >> 16 = 7.
		return y * sin + z * cos >> 16;
	}
}
