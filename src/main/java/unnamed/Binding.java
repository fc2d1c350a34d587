/*
 * Holds an editor reference plus three argument arrays, all stored as given.
 */
package unnamed;

/**
 * A text field's binding: its editor, and the script argument lists its Commands carry when it
 * gains or loses focus (focusArgs), when Enter submits it (submitArgs) and when its text changes
 * (payload, sent by ItemAction). GameKeyController reads it through Widget.getBinding.
 */
public class Binding {
	/**
	 * Final, so a binding stays tied to one editor; the argument arrays may be replaced later.
	 */
	final TextEditor editor;
	Object[] focusArgs;
	Object[] submitArgs;
	Object[] payload;

	Binding(TextEditor editor, Object[] focusArgs, Object[] submitArgs, Object[] payload) {
		this.editor = editor;
		this.focusArgs = focusArgs;
		this.submitArgs = submitArgs;
		this.payload = payload;
	}
}
