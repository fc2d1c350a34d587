package unnamed;

/**
 * A source of map region data, handed in arrays to WorldMapLoader (and held in
 * AsyncLoader.entries); the files name only its type.
 */
public class MapRegionSource {
}
