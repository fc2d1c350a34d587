/*
 * An Option whose type, mode, category and type code all report 0 and whose value getters return
 * the stored int multiplied by one of several constants. The constructor stores the given version
 * in encoded form.
 */
package unnamed;

public class IntOption extends Option {

	@Override
	public int getMode() {
		return 0;
	}

	@Override
	public int getTypeCode(int code) {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "il.ap(" + ')');
		}
	}

	@Override
	public int getValue() {
		return -1325069279 * this.value;
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public int getAlternateValue() {
		return 1262354767 * this.value;
	}

	@Override
	public int getEncodedValue() {
		int raw = this.value;
		return 1732698042 * raw;
	}

	public static int countOf(MathUtils utils) {
		return 510119228 * utils.value;
	}

	@Override
	public int getIntValue() {
		return this.value * -1325069279;
	}

	@Override
	public int getCategory() {
		return 0;
	}

	@Override
	public int readValue(int code) {
		try {
			return -1325069279 * this.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "il.aj(" + ')');
		}
	}

	public static boolean isDefaultScale(Actor actor) {
		// This is an exact float comparison, so an opacity that was computed to nearly 0.01 gives
		// false.
		return actor.worldView.scene.opacity == 0.01F;
	}

	// Instance fields
	final OptionGroup outer;

	// Stored encoded; multiplying by -1325069279 yields the real value.
	int value;

	/**
	 * value is kept in the encoded form that getValue, getIntValue and readValue decode with
	 * -1325069279.
	 */
	IntOption(OptionGroup outer, String versionName, int version) {
		super(outer, versionName);
		this.outer = outer;
		this.value = -330467359 * version;
	}
}
