/*
 * A plain holder of the map loaders, the covered area and an encoded capacity, with no behaviour
 * of its own.
 */
package unnamed;

/**
 * The world map state that TileData2.findNearest searches: the map (resources, groups), the area it
 * covers, and a capacity read by ClientHelper.getCapacity (stored scaled, read back times
 * 2094776895).
 */
public class WorldState {

	WorldMapLoader resources;

	WorldMapLoader groups;

	TileBounds area;

	int capacity;
}
