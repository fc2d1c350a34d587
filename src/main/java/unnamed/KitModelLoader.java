/*
 * Turns one archive file into an array of sprites in one forward pass over the buffer; every value
 * is read in file order, so reading one out of turn misreads everything after it.
 */
package unnamed;

/**
 * Reads a file of palette sprites (KitModel): the palette size (unsigned byte) and that many RGB
 * colours (3 bytes each, entry 0 is transparent and not stored), the sprite count (unsigned
 * short), then per sprite its x and y offsets, width and height (unsigned shorts) and width *
 * height palette indices (bytes).
 */
public class KitModelLoader {

	KitModelLoader() {
	}

	/**
	 * The sprites of file fileId of group groupId, or null while that file is missing. The byte is
	 * a guard and is not read.
	 */
	static KitModel[] load(Archive archive, int groupId, int fileId, byte guard) {
		byte[] data = Archive.readFile(archive, groupId, fileId, -1626650413);
		if (data == null) {
			return null;
		}

		PacketBuffer2 buffer = new PacketBuffer2(data);
		int colors = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		// Index 0 is never written and stays 0, so pixel index 0 maps to the transparent entry;
		// for example, 2 colours give a 3-entry palette.
		int[] palette = new int[colors + 1];
		for (int i = 1; i <= colors; ++i) {
			int red = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			int green = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			int blue = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			palette[i] = red << 16 | green << 8 | blue;
		}

		KitModel[] sprites = new KitModel[buffer.readUnsignedShort(0)];
		for (int s = 0; s < sprites.length; ++s) {
			KitModel sprite = new KitModel();
			// Every sprite from the file shares this one palette array, so changing an entry
			// recolours all of them.
			sprite.palette = palette;
			sprite.offsetX = buffer.readUnsignedShort(0);
			sprite.offsetY = buffer.readUnsignedShort(0);
			sprite.width = buffer.readUnsignedShort(0);
			sprite.height = buffer.readUnsignedShort(0);
			// A 4 by 3 sprite reads 12 index bytes; a width or height of 0 gives no pixels.
			sprite.pixels = new byte[sprite.width * sprite.height];
			for (int i = 0; i < sprite.pixels.length; ++i) {
				// Java bytes are signed, so indices above 127 are stored as negative values and
				// readers must mask with 0xff before indexing the palette.
				sprite.pixels[i] = (byte) PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			}

			sprites[s] = sprite;
		}

		return sprites;
	}
}
