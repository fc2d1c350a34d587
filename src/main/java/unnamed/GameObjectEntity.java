/*
 * Holds a placed object's long tag and its encoded tile x and y as package-visible fields with no
 * behaviour.
 */
package unnamed;

/**
 * An object placed on scene tiles: its tag (hash: id and kind bits, kept encoded as a long) and
 * its tile (kept encoded, read with 1979677587 and 1499680739). Grid and Tile2 hold them;
 * ItemAction.getObjectKey looks one up.
 */
public class GameObjectEntity {
	long hash;
	int x;
	int y;
}
