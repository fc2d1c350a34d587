/*
 * Keeps the per-tile state of a scene in flat arrays sized by prepare, which must run before
 * anything reads them. Tiles are numbered level first, then x, then y (tileIndex), the same order
 * as cells. objectCounts is read by that index, and objects has room for five per tile. shift
 * moves one level's height samples in a cell array, and clampRange counts the in-grid tiles of a
 * box. refresh hands the grid to NodeList.resetBuffers to empty its entry arrays and zone lists.
 */
package unnamed;

/**
 * The scene grid: levels of width by height tiles around a border of offset tiles. It holds the
 * height samples (cells), up to five objects a tile (objectCounts, objects), the per-tile entry
 * arrays that NodeList.resetBuffers empties, the 8 by 8 tile zones, and the view rectangle.
 */
public class Grid {

	int levels;

	int width;

	int height;

	int offset;

	int viewX;

	int viewY;

	int viewWidth;

	int viewHeight;

	/**
	 * Height samples by [level][x][y].
	 */
	int[][][] cells;

	byte[] objectCounts;

	GameObjectEntity[] objects;

	int[] counts;

	Object[] entries;

	Object[] records;

	Object[] handles;

	Object[] instances;

	Object[] bindings;

	Object[] attachments;

	Object[] references;

	Object[] queued;

	int queuedCount;

	Object[] overlays;

	PendingState[][] zones;

	/**
	 * Sizes every array for levels of width by height tiles.
	 */
	public void prepare(int levels, int width, int height) {
		this.levels = levels;
		this.width = width;
		this.height = height;
		// Example: 4 levels of 104 by 104 give 43264 tiles and 216320 object slots.
		int tiles = levels * width * height;
		this.cells = new int[levels][width][height];
		this.objectCounts = new byte[tiles];
		this.objects = new GameObjectEntity[tiles * 5];
		this.counts = new int[tiles];
		this.entries = new Object[tiles];
		this.records = new Object[tiles];
		this.handles = new Object[tiles];
		this.instances = new Object[tiles];
		this.bindings = new Object[tiles];
		this.attachments = new Object[tiles];
		this.references = new Object[tiles];
		this.queued = new Object[tiles];
		this.overlays = new Object[tiles];
		// One zone covers 8 by 8 tiles, rounding down: a width of 104 gives 13 columns, and a
		// width of 100 leaves its last 4 tiles without a zone.
		this.zones = new PendingState[width >> 3][height >> 3];
		for (int x = 0; x < width >> 3; ++x) {
			for (int y = 0; y < height >> 3; ++y) {
				// Every zone gets its own PendingState, so none of them is null after prepare.
				this.zones[x][y] = new PendingState();
			}
		}
	}

	int tileIndex(int level, int x, int y) {
		// Example: width 104, height 104, level 1, x 2, y 3 gives (104 + 2) * 104 + 3 = 11027.
		return (level * this.width + x) * this.height + y;
	}

	public boolean hasObjects(int key) {
		// key is a tileIndex value, and the count is a signed byte.
		return this.objectCounts[key] > 0;
	}

	/**
	 * The height sample at (x, y) on level z.
	 */
	public static int sampleAt(Grid grid, int x, int y, int z) {
		// The arguments come as x, y, z, but the array is indexed level first; nothing is clamped.
		return grid.cells[z][x][y];
	}

	/**
	 * The number of tiles of the box from (x1, y1, z1) to (x2, y2, z2) that lie on the grid.
	 */
	public int clampRange(int x1, int y1, int z1, int x2, int y2, int z2) {
		// Example: width 104, x1 -5, x2 10 gives min(10, 103) - max(-5, 0) + 1 = 11 columns.
		int dx = Math.min(x2, this.width - 1) - Math.max(x1, 0) + 1;
		int dy = Math.min(y2, this.height - 1) - Math.max(y1, 0) + 1;
		int dz = Math.min(z2, this.levels - 1) - Math.max(z1, 0) + 1;
		// An axis with no overlap gives a zero or negative span, so the count is then 0 rather
		// than a product of signs.
		return dx > 0 && dy > 0 && dz > 0 ? dx * dy * dz : 0;
	}

	/**
	 * Moves the samples of one level by (deltaX, deltaY) tiles and raises them by deltaZ (the
	 * other way round when reverse is set); samples moved in from outside are 0. False when the
	 * level is not on the grid.
	 */
	public boolean shift(int[][][] cells, int level, int deltaX, int deltaY, int deltaZ, boolean reverse) {
		if (level < 0 || level >= cells.length) {
			return false;
		}

		if (reverse) {
			deltaX = -deltaX;
			deltaY = -deltaY;
			deltaZ = -deltaZ;
		}

		int[][] plane = cells[level];
		// The result is built in a new plane so that every sample is read from the old values,
		// whatever the direction of the move.
		int[][] moved = new int[plane.length][];
		for (int x = 0; x < plane.length; ++x) {
			moved[x] = new int[plane[x].length];
			for (int y = 0; y < plane[x].length; ++y) {
				int fromX = x - deltaX;
				int fromY = y - deltaY;
				// Each column's own length is checked, so columns of uneven length are handled.
				if (fromX >= 0 && fromX < plane.length && fromY >= 0 && fromY < plane[fromX].length) {
					// Example: deltaX 1 moves plane[4][y] to moved[5][y]; column 0 has no source
					// and stays 0.
					moved[x][y] = plane[fromX][fromY] + deltaZ;
				}
			}
		}

		// Replaces the level in the array passed in, which need not be this grid's cells.
		cells[level] = moved;
		return true;
	}

	/**
	 * Empties the entry arrays and the zone lists (NodeList.resetBuffers).
	 */
	public void refresh() {
		NodeList.resetBuffers(this);
	}
}
