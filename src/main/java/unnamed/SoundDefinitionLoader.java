/*
 * Loads an archive file's bytes and turns them into a Model2 that holds the decoded sprite's
 * pixels.
 */
package unnamed;

/**
 * One image file read from an archive by group and file (RegionLoader.loadModel), and the image
 * made from it (createModel): the file decoded as Tile2.decodeSprite does, its pixels copied into
 * a Model2 of the same size.
 */
public class SoundDefinitionLoader {

	final byte[] bytes;

	SoundDefinitionLoader(byte[] bytes) {
		this.bytes = bytes;
	}

	static SoundDefinitionLoader load(Archive archive, int group, int file) {
		byte[] bytes = Archive.readFile(archive, group, file, 0);
		// A missing file gives null rather than an empty loader.
		return bytes == null ? null : new SoundDefinitionLoader(bytes);
	}

	static Model2 createModel(SoundDefinitionLoader loader) {
		Sprite sprite = Tile2.decodeSprite(loader.bytes, 0);
		Model2 model = new Model2(sprite.width, sprite.height);
		// All sprite pixels are copied; if model.data is shorter, the copy throws
		// ArrayIndexOutOfBoundsException.
		System.arraycopy(sprite.pixels, 0, model.data, 0, sprite.pixels.length);
		return model;
	}
}
