package unnamed;

/**
 * Stands in for the renderer's scene renderable: the pile of ground items on a scene tile (Tile2.itemLayer). The renderer that builds
 * and draws it is not here; the tile only holds it.
 */
public class ItemLayer {
}
