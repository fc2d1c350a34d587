/*
 * Stores and fetches byte records by integer key through an index buffer and a data buffer. Every
 * access synchronises on the data buffer, so a read never sees a record that is only partly
 * appended. read finds the key's entry, checks it against both buffers' sizes and copies out the
 * record; write appends the bytes and then rewrites the entry. Any IOException becomes null or
 * false instead of propagating.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Keyed records kept on two PagedFileBuffers over DiskFiles. The index holds one 12-byte entry per
 * key, at key * 12: the record's offset in the data buffer (8 bytes) and its length plus one (4
 * bytes), so an entry that was never written (zeros) reads as no record. A write appends the
 * record at the end of the data buffer and then points the key's entry at it; an older record
 * under the same key stays in the data buffer unused. Several stores may share one data buffer,
 * which is also the lock. AssetLoader reads and writes through it, and the archives keep their
 * groups and tables in it.
 */
public class DataStore {

	static final int ENTRY_SIZE = 12;

	final PagedFileBuffer data;

	final PagedFileBuffer index;

	public DataStore(PagedFileBuffer data, PagedFileBuffer index) {
		this.data = data;
		this.index = index;
	}

	/**
	 * The record under key, or null when there is none or it cannot be read. guard is not read.
	 */
	public byte[] read(int key, int guard) {
		synchronized (data) {
			try {
				// An index that ends before this entry means the key was never written; e.g. key 3
				// needs at least 48 bytes. The long arithmetic keeps large keys from overflowing
				// int.
				if (index.getSize() < (key + 1L) * ENTRY_SIZE)
					return null;
				byte[] entry = new byte[ENTRY_SIZE];
				index.setPosition((long) key * ENTRY_SIZE);
				index.read(entry, 0, ENTRY_SIZE, (short) 3181);
				ByteBuffer fields = ByteBuffer.wrap(entry);
				long offset = fields.getLong();
				// The stored value is length plus one, so an unwritten entry (0) becomes -1 and is
				// rejected below, while a stored 1 is an empty record.
				int length = fields.getInt() - 1;
				// An entry that points past the end of the data buffer counts as missing rather
				// than being read short.
				if (length < 0 || offset + length > data.getSize())
					return null;
				byte[] record = new byte[length];
				data.setPosition(offset);
				data.read(record, 0, length, (short) 3181);
				return record;
			} catch (IOException e) {
				return null;
			}
		}
	}

	/**
	 * Stores the first length bytes of bytes under key. Returns false when the buffers refuse the
	 * write (a negative key, or a DiskFile past its cap). guard is not read.
	 */
	public static boolean write(DataStore store, int key, byte[] bytes, int length, int guard) {
		synchronized (store.data) {
			try {
				// New records always go at the current end of the data buffer, so an existing
				// record is never overwritten in place.
				long offset = store.data.getSize();
				byte[] entry = ByteBuffer.allocate(ENTRY_SIZE).putLong(offset).putInt(length + 1).array();
				// The index position is checked first, so a refused key writes nothing.
				store.index.setPosition((long) key * ENTRY_SIZE);
				store.data.setPosition(offset);
				store.data.write(bytes, 0, length, (byte) -17);
				// The index entry is written only after the data write succeeds, so if the data
				// write throws, the key still points at its previous record.
				store.index.write(entry, 0, ENTRY_SIZE, (byte) -17);
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}
}
