/*
 * Five field-less constants tell action kinds apart by identity, and a static lookup fetches a map
 * area by id.
 */
package unnamed;

/**
 * Two things the files reach under this name. An instance is a kind of action an entity is doing
 * (Actor.animator): DEFAULT when idle, MOVE for the move that Tile2.applyInteractions tests routes
 * for, and FIRST to THIRD, the kinds SoundEngine lists. The static getArea looks up a floor area's
 * map colour (MapAreaInfo) by id.
 */
public class InteractType {

	/**
	 * The constants carry no data, so they are told apart only with ==.
	 */
	public static final InteractType DEFAULT = new InteractType();

	public static final InteractType MOVE = new InteractType();

	public static final InteractType FIRST = new InteractType();

	public static final InteractType SECOND = new InteractType();

	public static final InteractType THIRD = new InteractType();

	/**
	 * The area with the given id, or null when there is none.
	 */
	static MapAreaInfo getArea(int areaId, int guard) {
		// Looks the id up in the shared MapAreaInfo.areas table and casts the result.
		return (MapAreaInfo) MapAreaInfo.areas.get(areaId);
	}
}
