/*
 * Wraps a single nullable reference so it can be tested and dropped in one place.
 */
package unnamed;

/**
 * Holds one reference that MapElementDefinition.clearReference drops.
 */
public class ReferenceHolder {

	Object reference;

	/**
	 * True while a reference is held.
	 */
	boolean check() {
		return this.reference != null;
	}
}
