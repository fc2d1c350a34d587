/*
 * Decodes an archive's table into parallel arrays indexed by table position, answers group and
 * file lookups from them, and unpacks a group's files only on first read. loaded is the one entry
 * point for fetched bytes: table bytes go to decodeTable, and group bytes go into the groups
 * index. Every lookup first passes tableReady, which requests the table while it is missing, so a
 * caller that gets null, false, 0 or -1 only has to ask again later.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * An archive: groups of files, each group and file found by id or by name. Its table (the groups,
 * their files, and the hashes of their names) is one record in tableStore under the archive's id;
 * each group's data is one record in store under the group id. Both are read through
 * AssetLoader.fetchAsync, which hands the bytes back to loaded. Until the table or a group is in
 * its store, the readers answer null, false, 0 or -1, and a later call reads the store again.
 *
 * Table record: group count (4 bytes), then per group its id, name hash and file count, then per
 * file its id and name hash (4 bytes each). Group record: per file, in table order, its length (4
 * bytes) and its bytes. A name hash is the lowercased name's String.hashCode; an unnamed entry
 * has hash 0.
 *
 * Used by the definition loaders (ConfigDefinition, SequenceDefinition, PlayerAppearance,
 * TileData2, WorldEntry, ...), RegionLoader, WorldMapLoader and StateMachine.
 */
public class Archive extends Cache {

	/**
	 * Key of this archive's table record in tableStore; loaded matches it to tell the table apart
	 * from other records.
	 */
	final int id;

	/**
	 * Group records, keyed by group id.
	 */
	final DataStore store;

	/**
	 * Archive tables, keyed by archive id.
	 */
	final DataStore tableStore;

	/**
	 * The table, in table order; null until its record has been read.
	 */
	int[] groupIds;

	/**
	 * Parallel to groupIds: entry g is the name hash of group g.
	 */
	int[] groupNameHashes;

	/**
	 * fileIds[g] lists group g's file ids in record order, which is also the order of the files
	 * inside the group record.
	 */
	int[][] fileIds;

	/**
	 * Parallel to fileIds, holding each file's name hash.
	 */
	int[][] fileNameHashes;

	/**
	 * Group id to its position in the table.
	 */
	final HashMap<Integer, Integer> groupPositions = new HashMap<Integer, Integer>();

	/**
	 * The groups read so far.
	 */
	final ArchiveIndex groups = new ArchiveIndex(this);

	public Archive(int id, DataStore store, DataStore tableStore) {
		this.id = id;
		this.store = store;
		this.tableStore = tableStore;
	}

	@Override
	void loaded(DataStore from, int key, byte[] data, boolean fromStore) {
		// Null data means the record is not in the store yet, so nothing changes and the readers
		// keep answering as if it were missing; table records under other archive ids are ignored.
		if (data == null)
			return;
		if (from == tableStore && key == id)
			decodeTable(data);
		else if (from == store)
			groups.entries.put(key, new CacheEntry(data));
	}

	void decodeTable(byte[] data) {
		// ByteBuffer reads big-endian by default. A record shorter than its counts claim throws
		// BufferUnderflowException before any field is replaced, so the old table stays in force.
		ByteBuffer buffer = ByteBuffer.wrap(data);
		int count = buffer.getInt();
		int[] ids = new int[count];
		int[] nameHashes = new int[count];
		int[][] files = new int[count][];
		int[][] fileHashes = new int[count][];
		for (int g = 0; g < count; g++) {
			ids[g] = buffer.getInt();
			nameHashes[g] = buffer.getInt();
			int fileCount = buffer.getInt();
			files[g] = new int[fileCount];
			fileHashes[g] = new int[fileCount];
			for (int f = 0; f < fileCount; f++) {
				files[g][f] = buffer.getInt();
				fileHashes[g][f] = buffer.getInt();
			}
		}
		// Rebuilt from scratch so that positions from an older table cannot linger; when a group
		// id appears twice, the later position wins.
		groupPositions.clear();
		for (int g = 0; g < count; g++)
			groupPositions.put(ids[g], g);
		groupNameHashes = nameHashes;
		fileIds = files;
		fileNameHashes = fileHashes;
		// Set last: a non-null groupIds means the whole table is in place.
		groupIds = ids;
	}

	/**
	 * The table record for the given groups and files (the inverse of decodeTable). Null names
	 * are unnamed.
	 */
	public static byte[] encodeTable(int[] groupIds, String[] groupNames, int[][] fileIds, String[][] fileNames) {
		// Size is 4 for the count, then 12 per group (id, hash, file count) plus 8 per file; e.g.
		// groups of 1 and 3 files need 4 + 20 + 36 = 60 bytes. The name arrays must be parallel to
		// the id arrays.
		int size = 4;
		for (int g = 0; g < groupIds.length; g++)
			size += 12 + 8 * fileIds[g].length;
		ByteBuffer buffer = ByteBuffer.allocate(size);
		buffer.putInt(groupIds.length);
		for (int g = 0; g < groupIds.length; g++) {
			buffer.putInt(groupIds[g]);
			buffer.putInt(hashName(groupNames[g]));
			buffer.putInt(fileIds[g].length);
			for (int f = 0; f < fileIds[g].length; f++) {
				buffer.putInt(fileIds[g][f]);
				buffer.putInt(hashName(fileNames[g][f]));
			}
		}
		return buffer.array();
	}

	/**
	 * The group record holding files in order (the inverse of unpackGroup).
	 */
	public static byte[] packGroup(byte[][] files) {
		// Each file costs 4 length bytes plus its contents, so an empty file still takes 4 bytes;
		// e.g. files of 3 and 0 bytes give 11 bytes.
		int size = 0;
		for (byte[] file : files)
			size += 4 + file.length;
		ByteBuffer buffer = ByteBuffer.allocate(size);
		for (byte[] file : files) {
			buffer.putInt(file.length);
			buffer.put(file);
		}
		return buffer.array();
	}

	static byte[][] unpackGroup(byte[] data, int count) {
		// count comes from the table, not from the record, so a group record must hold at least
		// that many files; any trailing bytes are ignored.
		ByteBuffer buffer = ByteBuffer.wrap(data);
		byte[][] files = new byte[count][];
		for (int f = 0; f < count; f++) {
			files[f] = new byte[buffer.getInt()];
			buffer.get(files[f]);
		}
		return files;
	}

	static int hashName(String name) {
		// Lowercasing makes name lookups case-insensitive, and null hashes to 0, the same as an
		// unnamed entry; names with equal hashes cannot be told apart, and the first match in
		// table order wins.
		return name == null ? 0 : name.toLowerCase().hashCode();
	}

	/**
	 * True once the table is in; asks the store for it while it is not.
	 */
	boolean tableReady() {
		if (groupIds == null)
			AssetLoader.fetchAsync(id, tableStore, this);
		// groupIds is tested again after the fetch, so a table that reaches loaded during the call
		// is answered at once.
		return groupIds != null;
	}

	/**
	 * The group's position in the table, or -1 when the table or the group is not there.
	 */
	int groupPosition(int group) {
		if (!tableReady())
			return -1;
		Integer position = groupPositions.get(group);
		return position == null ? -1 : position;
	}

	/**
	 * The file's index within the group at position, or -1.
	 */
	int fileIndex(int position, int file) {
		// Linear scan; position must be a valid table position from groupPosition. A duplicated
		// file id resolves to its first index.
		int[] files = fileIds[position];
		for (int f = 0; f < files.length; f++) {
			if (files[f] == file)
				return f;
		}
		return -1;
	}

	/**
	 * The bytes of one file of a group, or null while the table or the group is not in its store,
	 * or when the archive has no such file. guard is not read.
	 */
	public static byte[] readFile(Archive archive, int group, int file, int guard) {
		// The table lookups run first, so a missing group or file returns without fetching the
		// group record.
		int position = archive.groupPosition(group);
		if (position < 0)
			return null;
		int index = archive.fileIndex(position, file);
		if (index < 0)
			return null;
		CacheEntry entry = archive.groups.loadEntry(group, -1143491372);
		if (entry == null)
			return null;
		// Unpacked files are kept on the entry, so later reads of any file in the group skip
		// unpackGroup until clearFiles runs; the array itself is returned, not a copy.
		if (entry.files == null)
			entry.files = unpackGroup(entry.data, archive.fileIds[position].length);
		return entry.files[index];
	}

	/**
	 * The file of the named group with the given name, or null as readFile. guard is not read.
	 */
	public static byte[] readNamedFile(Archive archive, String group, String file, int guard) {
		// A null name hashes to 0 and so matches the first unnamed entry.
		int groupId = archive.getGroupId(group, (byte) 0);
		if (groupId < 0)
			return null;
		int fileId = archive.getFileId(groupId, file, 0);
		if (fileId < 0)
			return null;
		return readFile(archive, groupId, fileId, guard);
	}

	/**
	 * The file ids of a group in table order; empty while the table is not in or when there is no
	 * such group. guard is not read.
	 */
	public int[] getFileIds(int group, byte guard) {
		int position = groupPosition(group);
		// clone hands out a copy, so callers can change it without touching the table.
		return position < 0 ? new int[0] : fileIds[position].clone();
	}

	/**
	 * The number of groups; 0 while the table is not in. guard is not read.
	 */
	public int groupCount(byte guard) {
		return tableReady() ? groupIds.length : 0;
	}

	/**
	 * The id of the group with this name, or -1. guard is not read.
	 */
	public int getGroupId(String name, byte guard) {
		if (!tableReady())
			return -1;
		int hash = hashName(name);
		for (int g = 0; g < groupIds.length; g++) {
			if (groupNameHashes[g] == hash)
				return groupIds[g];
		}
		return -1;
	}

	/**
	 * The id of the file with this name in the group, or -1. guard is not read.
	 */
	public int getFileId(int group, String name, int guard) {
		int position = groupPosition(group);
		if (position < 0)
			return -1;
		int hash = hashName(name);
		for (int f = 0; f < fileNameHashes[position].length; f++) {
			if (fileNameHashes[position][f] == hash)
				return fileIds[position][f];
		}
		return -1;
	}

	/**
	 * True when the table names this group and file, whether or not the group's data is in.
	 * guard is not read.
	 */
	public boolean hasFile(String group, String file, int guard) {
		int groupId = getGroupId(group, (byte) 0);
		// Uses only the table and never fetches the group record.
		return groupId >= 0 && getFileId(groupId, file, 0) >= 0;
	}

	/**
	 * True when the named file exists and its group's data is in (read now if the store has it).
	 * guard is not read.
	 */
	public boolean isFileReady(String group, String file, int guard) {
		int groupId = getGroupId(group, (byte) 0);
		if (groupId < 0 || getFileId(groupId, file, 0) < 0)
			return false;
		// Unlike hasFile, this may start a fetch of the group record through loadEntry.
		return groups.loadEntry(groupId, -1143491372) != null;
	}

	/**
	 * Drops the files unpacked from the groups read so far; the groups' data stays. guard is not
	 * read.
	 */
	public static void clearFiles(Archive archive, int guard) {
		// Frees the unpacked arrays but keeps the packed bytes; readFile unpacks again on its next
		// use.
		for (CacheEntry entry : archive.groups.entries.values())
			entry.files = null;
	}

	/**
	 * Drops the groups read so far; the next read takes them from the store again. guard is not
	 * read.
	 */
	public static void clearGroups(Archive archive, int guard) {
		// The table stays; only group records are fetched again.
		archive.groups.entries.clear();
	}
}
