/*
 * Keeps a definition's raw bytes, plus a shared 64-entry LRU cache of definitions.
 */
package unnamed;

import java.util.Arrays;

/**
 * A definition record read from the archive by AudioPreferences.loadDefinition and kept in cache
 * by id. decode keeps the record's bytes as they stand.
 */
public class CachedDefinition {

	static LruCache cache = new LruCache(64);

	byte[] data = new byte[0];

	public void decode(PacketBuffer2 buffer, int guard) {
		int start = buffer.position * -1275301079;
		// Copies everything from the read position to the end of the buffer and then sets the
		// position from the data length, so every remaining byte is consumed.
		this.data = Arrays.copyOfRange(buffer.data, start, buffer.data.length);
		buffer.position = buffer.data.length * 1396955417;
	}
}
