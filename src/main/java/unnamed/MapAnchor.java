/*
 * A single static reference, null until set; MapRegionLoader.applyRegions returns early while it
 * is null.
 */
package unnamed;

/**
 * The archive of the scene's map and landscape groups, named "m" and "l" with the region's x and
 * y ("m50_51"), which RegionLoader and ResampleSorter look the region groups up in.
 */
public class MapAnchor {

	static Archive cache;
}
