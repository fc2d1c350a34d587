package unnamed;

/**
 * Two things the files reach under this name. An instance is a kind of action an entity is doing
 * (Actor.animator): DEFAULT when idle, MOVE for the move that Tile2.applyInteractions tests routes
 * for, and FIRST to THIRD, the kinds SoundEngine lists. The static getArea looks up a floor area's
 * map colour (MapAreaInfo) by id.
 */
public class InteractType {

	public static final InteractType DEFAULT = new InteractType(0);

	public static final InteractType MOVE = new InteractType(1);

	public static final InteractType FIRST = new InteractType(2);

	public static final InteractType SECOND = new InteractType(3);

	public static final InteractType THIRD = new InteractType(4);

	final int id;

	InteractType(int id) {
		this.id = id;
	}

	/**
	 * The area with the given id, or null when there is none.
	 */
	static MapAreaInfo getArea(int areaId, int guard) {
		return (MapAreaInfo) MapAreaInfo.areas.get(areaId);
	}
}
