/*
 * Holds a scaled rectangle of map squares, unscaling each field in its getter, alongside two
 * shared statics. contains answers whether an opcode is in the static set; the set starts empty,
 * so contains answers false until opcodes are added.
 */
package unnamed;

import java.util.HashSet;

/**
 * Three things the files reach under this name. An instance is the range of world map squares a
 * view covers (WorldMapLoader.computeRegionRangeLocal): an and ai, the first column and row in the
 * grid; ap and aj, how many columns and rows. These are stored scaled: an is read back times
 * -461915513, ap times -2126470515, ai times -1761956193, aj times 1866073183. The statics are the
 * archive the area sounds load from (soundArchive) and a set of menu opcodes that
 * IndexedEntryTable gives their own layer rule (none unless added).
 */
public class RegionRange {

	static Archive soundArchive;

	static final HashSet opcodes = new HashSet();

	int an;

	int ap;

	int ai;

	int aj;

	/**
	 * The map argument is not stored, and all four fields start at 0.
	 */
	RegionRange(WorldMapLoader map) {
	}

	static boolean contains(int opcode, byte guard) {
		return opcodes.contains(opcode);
	}

	public int getStartX() {
		return this.an * -461915513;
	}

	public int getStartY() {
		return this.ai * -1761956193;
	}

	public int getWidth() {
		return this.ap * -2126470515;
	}

	public int getHeight() {
		return this.aj * 1866073183;
	}
}
