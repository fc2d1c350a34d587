/*
 * Reads a widget's target mask by passing its flags and the guard to ActionMasks.targetMask.
 */
package unnamed;

/**
 * A widget's target mask (ActionMasks.targetMask of its flags); nonzero means it can start target
 * mode, so the input pass looks at it.
 */
public class Targeting {
	Targeting() {
	}

	static int getTargetMask(Widget widget, int guard) {
		return ActionMasks.targetMask(widget.flags, guard);
	}
}
