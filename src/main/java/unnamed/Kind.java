/*
 * Defines three fixed instances, each holding an index and a value that the ValueSource methods
 * return. values, valuesCopy and valuesList each build a new array in the order TWO, ZERO, ONE
 * rather than index order.
 */
package unnamed;

public class Kind implements ValueSource {
	public static final Kind ZERO;
	static final Kind ONE;
	final int value;
	public final int index;
	static final Kind TWO;
	public static final int COUNT = 6;

	public static Kind[] values() {
		return new Kind[]{TWO, ZERO, ONE};
	}

	Kind(int index, int value) {
		this.index = -1663258267 * index;
		this.value = 390973851 * value;
	}

	@Override
	public int readValue() {
		return value * 1176597651;
	}

	@Override
	public int readValueAt(byte b) {
		try {
			return value * 1176597651;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wu.aj(" + ')');
		}
	}

	public static Kind[] valuesCopy() {
		return new Kind[]{TWO, ZERO, ONE};
	}

	@Override
	public int readCount() {
		return value * 1176597651;
	}

	public static Kind[] valuesList() {
		return new Kind[]{TWO, ZERO, ONE};
	}

	static {
		ZERO = new Kind(0, 0);
		TWO = new Kind(2, 2);
		ONE = new Kind(1, 1);
	}
}
