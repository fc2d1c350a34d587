/*
 * One shared DEFAULT instance is handed out for views without their own; Region has no fields.
 */
package unnamed;

/**
 * A view's region setting that SceneObjects keeps per view id, falling back to DEFAULT for a view
 * with no entry of its own.
 */
public class Region {

	public static final Region DEFAULT = new Region();
}
