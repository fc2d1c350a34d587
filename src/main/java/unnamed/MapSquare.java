/*
 * A square is built, then given its kind by ac or aa, which also copy in its region's icons. af
 * makes and caches its image, eg draws it, and ak draws the icons and records where. az reads that
 * recorded layout, so it depends on ak having run first. Tile data is read lazily through the
 * decodeHeader and decodeBody overrides.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;

/**
 * One region square of the world map (64 by 64 tiles), a cell of WorldMapLoader's grid. A square
 * with tile data (ac) reads its tiles from the map archive when it is first drawn: the group named
 * by its region id ((regionX << 8) + regionY, as a decimal number), file 0, holding the plane
 * count (byte) and then each tile of plane 0 column by column in TileData2's tile layout. A square
 * without (aa) is drawn in the map's background colour. Each square also keeps the icons of its
 * region.
 *
 * aa and am hold the region x and y, stored scaled: aa * -2010321600 and am * -476800064 give the
 * square's left and bottom edge in map pixels, 64 to a region.
 */
public class MapSquare extends TileData2 implements WorldMapRegion {

	int aa;

	int am;

	final int regionX;

	final int regionY;

	/**
	 * Icon sprites by element id, shared by every square of the map.
	 */
	final HashMap spriteCache;

	/**
	 * Filled only by addIcons; icons appear twice if ac or aa runs twice.
	 */
	final List icons = new ArrayList();

	/**
	 * True for a square that has tile data.
	 */
	boolean hasTiles;

	/**
	 * Also the starting colour of every tile, and the fallback passed to getMapColor.
	 */
	int background;

	/**
	 * The image af made last, and whether ag asked for the square's outline.
	 */
	Sprite image;

	boolean outlined;

	/**
	 * Where ak drew the square last: its top left and size on screen.
	 */
	int drawnX;

	int drawnY;

	int drawnSize;

	MapSquare(int regionX, int regionY, int planes, HashMap spriteCache) {
		this.regionX = regionX;
		this.regionY = regionY;
		this.spriteCache = spriteCache;
		this.aa = regionX * -1382227299;
		this.am = regionY * 82398351;
		// TileData2's width and height receive the region coordinates in MapLocation's scaled
		// form.
		this.width = regionX * 1566481031;
		this.height = regionY * -1996904409;
	}

	/**
	 * The chunk y of a packed chunk reference (bits 3 to 13; CoordHelper.getRegionX gives the
	 * chunk x).
	 */
	static int getY(int packed, short guard) {
		// For example, packed (100 << 3) | 5 = 805 gives 100; the low 3 bits are dropped and 11
		// bits are kept, so values reach at most 2047.
		return packed >> 3 & 2047;
	}

	int regionId() {
		// Region (50, 51) gives 12851, and af looks up the map group named "12851".
		return (this.regionX << 8) + this.regionY;
	}

	/**
	 * A square with tile data (location), taking the icons of its region from iconsByRegion.
	 */
	void ac(MapLocation location, HashMap iconsByRegion, byte guard) {
		this.hasTiles = true;
		this.addIcons(iconsByRegion);
	}

	/**
	 * A square without tile data, drawn in background, taking the icons of its region.
	 */
	void aa(int background, HashMap iconsByRegion, int guard) {
		this.hasTiles = false;
		this.background = background;
		this.addIcons(iconsByRegion);
	}

	void addIcons(HashMap iconsByRegion) {
		List list = (List) iconsByRegion.get(this.regionId());
		if (list != null) {
			this.icons.addAll(list);
		}
	}

	@Override
	void decodeHeader(PacketBuffer2 buffer) {
		// A plane count of 0 is raised to 1, so the arrays always have plane 0, which af reads.
		int planes = Math.max(1, PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0));
		this.levels = planes;
		this.underlayIds = new short[planes][64][64];
		this.overlayIds = new short[planes][64][64];
		this.overlayShapes = new byte[planes][64][64];
		this.overlayRotations = new byte[planes][64][64];
		this.locations = new Location[planes][64][64][];
	}

	@Override
	void decodeBody(PacketBuffer2 buffer, int guard) {
		this.decodeHeader(buffer);
		// x is the outer loop and y the inner one, so the file lists each column's 64 tiles before
		// the next column.
		for (int x = 0; x < 64; ++x) {
			for (int y = 0; y < 64; ++y) {
				this.decodeTile(x, y, buffer, 0);
			}
		}
	}

	/**
	 * Makes the square's image at the given whole zoom (64 * zoom pixels across) and keeps it in
	 * tiles. Tile colours come from the tile's overlay, else its underlay
	 * (MapElementDefinition.getMapColor), scaled by brightness; map y runs up, so row 0 of the
	 * image is the top of the square.
	 */
	void af(int zoom, ZoomTileSet tiles, MapRegionSource[] sources, Archive mapArchive, Archive configArchive, double brightness) {
		// A cached image for this region is reused as it is, with no check of zoom or brightness.
		Sprite cached = tiles.get(this.regionId());
		if (cached != null) {
			this.image = cached;
			return;
		}
		// Only a square with tiles that is not yet complete is loaded. A group missing from the
		// archive leaves it unloaded, and it is then drawn in the background colour.
		if (this.hasTiles && !this.isFullyLoaded()) {
			int group = mapArchive.getGroupId(String.valueOf(this.regionId()), (byte) 0);
			if (group >= 0) {
				this.fileId = group * -1934413651;
				this.fileKey = 0;
				loadFromArchive(this, mapArchive);
			}
		}
		int size = 64 * zoom;
		int[] pixels = new int[size * size];
		for (int x = 0; x < 64; ++x) {
			for (int y = 0; y < 64; ++y) {
				int color = this.background;
				if (this.hasTiles && this.isFullyLoaded()) {
					// The ids are shorts, so masking with 0xffff reads them unsigned. 0 means
					// none, so id n is passed to getMapColor as n - 1.
					int overlay = this.overlayIds[0][x][y] & 0xffff;
					int underlay = this.underlayIds[0][x][y] & 0xffff;
					if (overlay > 0) {
						color = MapElementDefinition.getMapColor(overlay - 1, this.background, (byte) 0);
					} else if (underlay > 0) {
						color = MapElementDefinition.getMapColor(underlay - 1, this.background, (byte) 0);
					}
				}
				// Each channel is scaled and capped at 255: red 200 at brightness 1.5 gives 300,
				// which is kept as 255.
				int r = Math.min(255, (int) ((color >> 16 & 255) * brightness));
				int g = Math.min(255, (int) ((color >> 8 & 255) * brightness));
				int b = Math.min(255, (int) ((color & 255) * brightness));
				int shaded = 0xff000000 | r << 16 | g << 8 | b;
				// Map y runs up but image rows run down, so tile y 63 starts at row 0 and tile y 0
				// at row 63 * zoom.
				int top = (63 - y) * zoom;
				for (int row = 0; row < zoom; ++row) {
					for (int column = 0; column < zoom; ++column) {
						// Each tile fills a zoom by zoom block. With zoom 2 and size 128, tile (1,
						// 63) at row 0, column 1 lands at index 1 * 2 + 1 + 0 * 128 = 3.
						pixels[x * zoom + column + (top + row) * size] = shaded;
					}
				}
			}
		}
		this.image = new Sprite(pixels, size, size);
		// An image made before the tile data arrived is not cached, so the next call retries the
		// load.
		if (!this.hasTiles || this.isFullyLoaded()) {
			tiles.put(this.regionId(), this.image);
		}
	}

	/**
	 * Draws the image af made, size pixels across, with its top left at (x, y).
	 */
	void eg(int x, int y, int size, int guard) {
		if (this.image != null) {
			MapDrawer.drawSprite(this.image, x, y, size, size);
		}
		// The red outline is drawn after the image, so it lies on top.
		if (this.outlined) {
			MapDrawer.drawRect(x, y, size, size, 0xff0000);
		}
	}

	/**
	 * Asks for the square's outline to be drawn with it (the debug view).
	 */
	void ag(int guard) {
		this.outlined = true;
	}

	/**
	 * Where icon lands on screen for the square drawn size pixels across at (x, y).
	 */
	int[] screenPoint(MapIcon icon, int x, int y, int size) {
		int localX = icon.aa.x * 1137350719 - this.regionX * 64;
		int localY = icon.aa.y * -1165521101 - this.regionY * 64;
		// The multiply comes before the divide by 64 to keep precision, and y is flipped. For
		// example, square (50, 50) drawn at (100, 200) with size 128, and icon tile (3210, 3230),
		// give local (10, 30) and point (120, 268).
		return new int[] {x + localX * size / 64, y + size - localY * size / 64};
	}

	Sprite spriteOf(MapIcon icon) {
		if (icon.definition == null) {
			return null;
		}
		Sprite sprite = (Sprite) this.spriteCache.get(icon.elementId);
		if (sprite == null) {
			// A null sprite is not stored, so the lookup is retried on the next draw.
			sprite = icon.definition.getMapIcon(false);
			if (sprite != null) {
				this.spriteCache.put(icon.elementId, sprite);
			}
		}
		return sprite;
	}

	/**
	 * Draws the square's shown icons, except those whose element category is in hidden.
	 */
	void ak(int x, int y, int size, HashSet hidden, byte guard) {
		this.drawnX = x;
		this.drawnY = y;
		this.drawnSize = size;
		if (this.outlined) {
			MapDrawer.drawRect(x, y, size, size, 0xff0000);
		}
		for (Object entry : this.icons) {
			MapIcon icon = (MapIcon) entry;
			// Icons whose category is hidden are skipped; a null hidden set hides nothing.
			if (!MapIcon.ya(icon, 0) || hidden != null && hidden.contains(icon.definition.getCategory())) {
				continue;
			}
			Sprite sprite = this.spriteOf(icon);
			if (sprite != null) {
				int[] point = this.screenPoint(icon, x, y, size);
				MapDrawer.drawSprite(sprite, point[0] - sprite.width / 2, point[1] - sprite.height / 2, sprite.width, sprite.height);
			}
		}
	}

	/**
	 * Marks the icons whose element id is in flashing, where ak last drew the square, during the
	 * first half of each cycle of cycleLength ticks.
	 */
	void az(HashSet flashing, int ticks, int cycleLength, int guard) {
		// A cycle length of 0 or less returns early, which also avoids a division by zero. With a
		// length of 30, ticks 0 to 14 of each cycle draw the markers and ticks 15 to 29 do not.
		if (cycleLength <= 0 || ticks % cycleLength >= cycleLength / 2) {
			return;
		}
		for (Object entry : this.icons) {
			MapIcon icon = (MapIcon) entry;
			if (flashing.contains(icon.elementId)) {
				int[] point = this.screenPoint(icon, this.drawnX, this.drawnY, this.drawnSize);
				RenderState.eu(point[0], point[1], 2, 16776960, 256);
			}
		}
	}

	/**
	 * The icons of the square's region.
	 */
	List bf(byte guard) {
		// Returns the live list, not a copy, so changes through it change the square.
		return this.icons;
	}

	/**
	 * The shown icons of square whose drawn box (its sprite, or 16 pixels) contains the point
	 * (pointX, pointY), with the square drawn size pixels across at (x, y).
	 */
	static List cb(MapSquare square, int x, int y, int size, int pointX, int pointY, int guard) {
		List found = new ArrayList();
		for (Object entry : square.icons) {
			MapIcon icon = (MapIcon) entry;
			if (!MapIcon.ya(icon, 0)) {
				continue;
			}
			Sprite sprite = square.spriteOf(icon);
			// An icon without a sprite gets a 16 by 16 box.
			int width = sprite != null ? sprite.width : 16;
			int height = sprite != null ? sprite.height : 16;
			int[] point = square.screenPoint(icon, x, y, size);
			// The box is half-open: for a 16-pixel box centred at (120, 268), x from 112 to 127
			// and y from 260 to 275 hit.
			if (pointX >= point[0] - width / 2 && pointX < point[0] + width / 2 && pointY >= point[1] - height / 2 && pointY < point[1] + height / 2) {
				found.add(icon);
			}
		}
		return found;
	}

	@Override
	public String toString() {
		return "region " + this.regionX + "," + this.regionY + (this.hasTiles ? " with tiles" : " background " + Integer.toHexString(this.background)) + ", icons " + this.icons;
	}
}
