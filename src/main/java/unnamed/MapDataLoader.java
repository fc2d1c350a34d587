/*
 * Used in a fixed order: cn fills the squares and icons, then ae derives the bounds and av files
 * the icons by region, and the getters only return what those calls stored. cn never clears, so a
 * second call adds to what the first one read, while ae and av start over each time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Reads one world map area for WorldMapLoader.loadMap (cn) and works out what the loader builds
 * from it: the region squares that have tile data (af, each a MapLocation), the background colour
 * of the rest (ak), the icons (icons, and az, the same icons by region id), the plane count (ad)
 * and the region bounds (ak() to az() across, aw() to at() up, inclusive).
 *
 * The area file (the map's file in the tiles group): plane count (byte), background RGB (int),
 * square count (short), then per square its region x and y (shorts). The icon file (the map's file
 * in the locations group): icon count (short), then per icon its element id (short), plane (byte)
 * and world tile x and y (shorts). Region x of a tile x is x / 64.
 */
public class MapDataLoader {

	/**
	 * The squares that have tile data.
	 */
	final HashSet af = new HashSet();

	/**
	 * The RGB colour of squares without tile data.
	 */
	int ak;

	/**
	 * The icons by region id ((regionX << 8) + regionY), each a List of MapIcon.
	 */
	final HashMap az = new HashMap();

	final List icons = new ArrayList();

	int planes;

	int minRegionX;

	int minRegionY;

	int maxRegionX;

	int maxRegionY;

	/**
	 * Reads the area file and the icon file (fileId, the map's file id in the tiles group, and
	 * highRes are not needed for it).
	 */
	void cn(PacketBuffer2 tileData, PacketBuffer2 locData, int fileId, boolean highRes, int guard) {
		// The area file is read strictly in field order: plane byte, background int, then the
		// square list.
		this.planes = PacketBuffer2.readUnsignedByteStatic(tileData, (byte) 0);
		this.ak = tileData.readInt(1687107415);
		int squares = tileData.readUnsignedShort(0);
		for (int i = 0; i < squares; ++i) {
			MapLocation location = new MapLocation();
			// Region coordinates are stored in MapLocation's scaled form; ae reads them back with
			// the matching constants.
			location.am = tileData.readUnsignedShort(0) * 1566481031;
			location.ah = tileData.readUnsignedShort(0) * -1996904409;
			// MapLocation does not override equals or hashCode, so two squares with the same
			// coordinates are both kept.
			this.af.add(location);
		}
		int count = locData.readUnsignedShort(0);
		for (int i = 0; i < count; ++i) {
			int elementId = locData.readUnsignedShort(0);
			int plane = PacketBuffer2.readUnsignedByteStatic(locData, (byte) 0);
			int x = locData.readUnsignedShort(0);
			int y = locData.readUnsignedShort(0);
			this.icons.add(new MapIcon(elementId, new Point2(plane, x, y)));
		}
	}

	/**
	 * Works out the region bounds from the squares and the icons.
	 */
	void ae(int guard) {
		// The bounds start inverted so the first include sets all four. For example, squares (50,
		// 50) and (51, 52) give x 50 to 51 and y 50 to 52.
		this.minRegionX = Integer.MAX_VALUE;
		this.minRegionY = Integer.MAX_VALUE;
		this.maxRegionX = Integer.MIN_VALUE;
		this.maxRegionY = Integer.MIN_VALUE;
		for (Object square : this.af) {
			MapLocation location = (MapLocation) square;
			this.include(location.am * -2064708809, location.ah * 1038960535);
		}
		for (Object icon : this.icons) {
			Point2 position = ((MapIcon) icon).aa;
			// Icons widen the bounds too: the stored tile x and y are read back and shifted right
			// by 6, so tile 3200 falls in region 50.
			this.include(position.x * 1137350719 >> 6, position.y * -1165521101 >> 6);
		}
		// With no squares and no icons the minimum still exceeds the maximum, so all four bounds
		// fall back to 0.
		if (this.minRegionX > this.maxRegionX) {
			this.minRegionX = this.maxRegionX = 0;
			this.minRegionY = this.maxRegionY = 0;
		}
	}

	void include(int regionX, int regionY) {
		this.minRegionX = Math.min(this.minRegionX, regionX);
		this.minRegionY = Math.min(this.minRegionY, regionY);
		this.maxRegionX = Math.max(this.maxRegionX, regionX);
		this.maxRegionY = Math.max(this.maxRegionY, regionY);
	}

	/**
	 * Files the icons by region id.
	 */
	void av(short guard) {
		// Clearing first lets av run again without doubling the lists.
		this.az.clear();
		for (Object icon : this.icons) {
			Point2 position = ((MapIcon) icon).aa;
			// For example, tile (3200, 3264) lies in region (50, 51), whose id is (50 << 8) + 51 =
			// 12851.
			int regionId = ((position.x * 1137350719 >> 6) << 8) + (position.y * -1165521101 >> 6);
			List list = (List) this.az.get(regionId);
			if (list == null) {
				list = new ArrayList();
				this.az.put(regionId, list);
			}
			list.add(icon);
		}
	}

	int ad(int guard) {
		return this.planes;
	}

	int ak(int guard) {
		return this.minRegionX;
	}

	int aw(int guard) {
		return this.minRegionY;
	}

	/**
	 * The lowest region y, as aw.
	 */
	int af(int guard) {
		return this.minRegionY;
	}

	int az(int guard) {
		return this.maxRegionX;
	}

	int at(byte guard) {
		return this.maxRegionY;
	}
}
