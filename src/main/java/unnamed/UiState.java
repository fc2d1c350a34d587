/*
 * Holds two statics: the verb, which starts as "Use", and the tooltip widget, which starts null.
 */
package unnamed;

/**
 * Interface state read and set by the input pass: the default target verb, and the widget whose
 * tooltip shows (a type 8 widget under the pointer).
 */
public class UiState {
	static String defaultTargetVerb = "Use";
	static Widget tooltipWidget;

	UiState() {
	}
}
