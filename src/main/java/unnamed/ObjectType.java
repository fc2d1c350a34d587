package unnamed;

/**
 * The kind of a world view in the registry (SceneObjects): STANDARD views and the ALTERNATE kind
 * that the top-level view is made with by createLastObject.
 */
public class ObjectType {

	public static final ObjectType STANDARD = new ObjectType(0);

	public static final ObjectType ALTERNATE = new ObjectType(1);

	final int id;

	ObjectType(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return this == STANDARD ? "STANDARD" : "ALTERNATE";
	}
}
