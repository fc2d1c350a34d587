/*
 * Throws IllegalArgumentException unless the array matches both the expected element kind and the
 * expected resizability.
 */
package unnamed;

/**
 * Argument checks on typed arrays (Actor.sumValues): an array of the wrong element kind, or one
 * that is resizable when a fixed one is wanted (or the other way round), is refused.
 */
public class ArrayChecks {

	static void requireKind(TypedArray array, ArrayKind kind, boolean resizable, int guard) {
		if (array.elementType != kind) {
			throw new IllegalArgumentException();
		}
		// Checked after the kind, so a wrong kind is caught first; both give the same exception
		// without a message.
		if (array.resizable != resizable) {
			throw new IllegalArgumentException();
		}
	}
}
