/*
 * Three shared constants stand for the element kinds, and each keeps its type code in scaled form.
 */
package unnamed;

/**
 * The element kind of a TypedArray: ints, longs or strings. code is the kind's script type code
 * (TextEditor.pushValueOfType sends 3 to the int stack and 0 to the object stack), held in the
 * multiplied form that its reader undoes.
 */
public class ArrayKind {

	public static final ArrayKind INT = new ArrayKind(3);

	public static final ArrayKind LONG = new ArrayKind(1);

	public static final ArrayKind STRING = new ArrayKind(0);

	final int code;

	ArrayKind(int code) {
		// The code is scaled at construction, so the field never holds the raw 3, 1 or 0.
		this.code = code * -1715499123;
	}
}
