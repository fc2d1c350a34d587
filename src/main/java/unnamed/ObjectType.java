/*
 * Two constants with no fields and no equals method, so a view kind is told apart only by which
 * instance it is.
 */
package unnamed;

/**
 * The kind of a world view in the registry (SceneObjects): STANDARD views and the ALTERNATE kind
 * that the top-level view is made with by createLastObject.
 */
public class ObjectType {

	public static final ObjectType STANDARD = new ObjectType();

	public static final ObjectType ALTERNATE = new ObjectType();
}
