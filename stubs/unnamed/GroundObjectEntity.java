package unnamed;

import net.runelite.api.GroundObject;

/**
 * Stands in for the renderer's scene renderable: a ground decoration on a scene tile
 * (Tile2.groundObject), which the host may also set. The renderer that draws it is not here.
 */
public class GroundObjectEntity implements GroundObject {
}
