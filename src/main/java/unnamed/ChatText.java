/*
 * Two shared statics: a further login text line and one model.
 */
package unnamed;

/**
 * A third login screen text line, cleared with the other two; and the shared model that
 * PixelSize.selectVariant picks for the primary-only case.
 */
public class ChatText {

	public static String text;

	public static KitModel primaryModel;
}
