package unnamed;

/**
 * Stands in for the renderer's scene renderable: the shaped floor model of a scene tile (Tile2.sceneTileModel). The renderer that builds
 * and draws it is not here; the tile only holds it.
 */
public class TileModel {
}
