/*
 * A fixed set of shared ValueKind instances, each built from a small integer code from 0 to 13
 * that the constructor stores in encoded form in the code field. It also holds a static helper
 * that reads a ListUtil count through a multiplier.
 */
package unnamed;

public class ValueKind {
	// Class fields
	public static final ValueKind EIGHT = new ValueKind(8);
	static final ValueKind ONE = new ValueKind(1);
	public static final ValueKind THREE = new ValueKind(3);
	public static final ValueKind FOUR = new ValueKind(4);
	public static final ValueKind FIVE = new ValueKind(5);
	public static final ValueKind SIX = new ValueKind(6);
	public static final ValueKind SEVEN = new ValueKind(7);
	static final ValueKind TWO = new ValueKind(2);
	public static final ValueKind NINE = new ValueKind(9);
	public static final ValueKind TEN = new ValueKind(10);
	public static final ValueKind ELEVEN = new ValueKind(11);
	static final ValueKind TWELVE = new ValueKind(12);
	static final ValueKind THIRTEEN = new ValueKind(13);
	public static final int MAX_CODE = 12;
	static final ValueKind NONE = new ValueKind(0);
	public static final int MIN_CODE = 1;
	public final int code;

	ValueKind(int code) {
		// The argument is multiplied by 1146071029 with int overflow, so code equals the number
		// passed in only for NONE's 0; comparing code with a plain literal such as 5 will not
		// match FIVE.
		this.code = code * 1146071029;
	}

	public static int sizeOf(ListUtil list) {
		return null == list ? list.recount() : 586960285 * list.count;
	}
}
