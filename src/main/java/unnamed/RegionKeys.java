/*
 * Keeps region ids in one static array; each splits back into regionX = id >> 8 and regionY = id &
 * 0xff, so 12850 is region (50, 50).
 */
package unnamed;

/**
 * The region ids ((regionX << 8) + regionY) of the regions the last region packet listed
 * (RegionLoader.readRegionData), in the order their map and landscape group ids and keys follow.
 */
public class RegionKeys {

	static int[] regionIds;
}
