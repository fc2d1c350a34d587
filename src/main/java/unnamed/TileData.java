/*
 * Wraps a file's bytes read through Archive.readFile. load and read are the same call, and they
 * return null rather than a wrapper when no bytes come back.
 */
package unnamed;

/**
 * The bytes of one file of an archive, as RegionLoader caches them by group and file; null comes
 * back when the archive has no such file or its group is not in yet.
 */
public class TileData {

	final byte[] bytes;

	TileData(byte[] bytes) {
		this.bytes = bytes;
	}

	static TileData load(Archive archive, int group, int file) {
		byte[] bytes = Archive.readFile(archive, group, file, 0);
		return bytes == null ? null : new TileData(bytes);
	}

	static TileData read(Archive archive, int group, int file) {
		return load(archive, group, file);
	}
}
