package unnamed;

/**
 * Stands in for the renderer's scene renderable: a wall on a scene tile (Tile2.wallObject). The renderer that builds
 * and draws it is not here; the tile only holds it.
 */
public class WallObject {
}
