/*
 * A plain mutable int holder with no behaviour of its own.
 */
package unnamed;

/**
 * Holds one int, stored in the multiplied form that DiskFile.getHeldValue undoes.
 */
public class ValueHolder {

	/**
	 * Written already multiplied; a raw read is still scaled.
	 */
	int value;
}
