/*
 * Declares two callbacks for implementers: one to submit an item, and one carrying a change
 * notification.
 */
package unnamed;

/**
 * Told when something changed: a text editor's change and caret listeners (TextEditor); ItemAction
 * sends its widget's change command.
 */
public interface ActionSink {

	void submitItem();

	/**
	 * The change happened; callers pass a constant.
	 */
	void notifyItemChanged(byte guard);
}
