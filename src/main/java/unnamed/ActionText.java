/*
 * Returns the widget's own targetVerb field unchanged, so a null passes straight back to the
 * caller.
 */
package unnamed;

/**
 * The verb shown for a widget's target action ("Use", "Cast", ...); null when the widget has none,
 * so UiState.defaultTargetVerb is used.
 */
public class ActionText {
	ActionText() {
	}

	static String targetVerb(Widget widget, byte guard) {
		return widget.targetVerb;
	}
}
