/*
 * An Option that carries a text label, returned by getLabel, getText and getDisplayName, and
 * reports 1 for its type, mode, category and type code. It also holds a static compare that orders
 * two TypedArray values: nulls first, then element by element over the shorter length, then by
 * count. Only arrays whose element types both match as INT, LONG or STRING can be ordered; any
 * other non-identical pairing throws.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.util.ArrayList;

public class NamedOption extends Option {

	/**
	 * Returns -1, 0 or 1. The same reference, including two nulls, is equal; a null first sorts
	 * before anything and a null second after. Most paths throw IllegalStateException unless check
	 * is -514255612, and every RuntimeException, including the mismatch error, is rethrown through
	 * ExceptionWrapper.wrap.
	 */
	public static int compare(TypedArray first, TypedArray second, int check) {
		try {
			if(first == second) {
				return 0;
			} else if(first == null) {
				return -1;
			} else if(null == second) {
				if(check != -514255612)
					throw new IllegalStateException();

				return 1;
			} else {
				int firstCount = first.getCount((byte) -45);
				int secondCount = second.getCount((byte) -115);
				// Only the common prefix is compared element-wise; the count breaks a tie.
				// Example: [1,2] against [1,2,0] matches on two elements, then the shorter count
				// gives -1.
				int minCount = Math.min(firstCount, secondCount);
				int index;
				// An INT first array paired with a different second kind falls through the LONG
				// and STRING checks and reaches the final throw.
				if(ArrayKind.INT == first.elementType) {
					if(check != -514255612)
						throw new IllegalStateException();

					if(ArrayKind.INT == second.elementType) {
						if(check != -514255612)
							throw new IllegalStateException();

						int[] firstInts = first.getIntArrayChecked((byte) -72);
						int[] secondInts = second.getIntArrayChecked((byte) -89);

						for(index = 0; index < minCount; ++index) {
							if(firstInts[index] < secondInts[index]) {
								if(check != -514255612)
									throw new IllegalStateException();

								return -1;
							}

							if(firstInts[index] > secondInts[index]) {
								return 1;
							}
						}

						int result;
						if(firstCount < secondCount) {
							result = -1;
						} else if(secondCount == firstCount) {
							if(check != -514255612)
								throw new IllegalStateException();

							result = 0;
						} else {
							result = 1;
						}

						return result;
					}
				}

				if(ArrayKind.LONG == first.elementType) {
					if(check != -514255612)
						throw new IllegalStateException();

					if(ArrayKind.LONG == second.elementType) {
						if(check != -514255612)
							throw new IllegalStateException();

						long[] firstLongs = first.getLongArray(1705866842);
						long[] secondLongs = second.getLongArray(1935206148);

						for(index = 0; index < minCount; ++index) {
							if(check != -514255612)
								throw new IllegalStateException();

							if(firstLongs[index] < secondLongs[index]) {
								if(check != -514255612)
									throw new IllegalStateException();

								return -1;
							}

							if(firstLongs[index] > secondLongs[index]) {
								if(check != -514255612)
									throw new IllegalStateException();

								return 1;
							}
						}

						if(firstCount < secondCount) {
							return -1;
						} else if(firstCount == secondCount) {
							if(check != -514255612)
								throw new IllegalStateException();

							return 0;
						} else {
							return 1;
						}
					}
				}

				if(first.elementType == ArrayKind.STRING) {
					if(check != -514255612)
						throw new IllegalStateException();

					if(ArrayKind.STRING == second.elementType) {
						Object[] firstStrings = TypedArray.getStringsOf(first, (short) 3204);
						Object[] secondStrings = TypedArray.getStringsOf(second, (short) 3204);

						for(index = 0; index < minCount; ++index) {
							if(check != -514255612)
								throw new IllegalStateException();

							// String.compareTo is case-sensitive and compares by UTF-16 code unit.
							int order = ((String) firstStrings[index]).compareTo((String) secondStrings[index]);
							if(order < 0) {
								if(check != -514255612)
									throw new IllegalStateException();

								return -1;
							}

							if(order > 0) {
								if(check != -514255612)
									throw new IllegalStateException();

								return 1;
							}
						}

						if(firstCount < secondCount) {
							return -1;
						} else if(secondCount == firstCount) {
							if(check != -514255612)
								throw new IllegalStateException();

							return 0;
						} else {
							return 1;
						}
					}
				}

				// Reached for mismatched or unrecognized element kinds.
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ij.ap(" + ')');
		}
	}
	
	// Instance fields
	final OptionGroup outer;
	
	// Class fields
	static Cache sharedCache;
	/**
	 * Returned as the type, mode and category of every NamedOption.
	 */
	static final byte FLAG_ONE = (byte) 1;
	public static final int DEFAULT_CODE = 46;
	static final int MAX_ITEMS = 8;

	/**
	 * The text all three label getters return; set in the constructor.
	 */
	String label;

	NamedOption(OptionGroup outer, String displayName, String label) {
		super(outer, displayName);
		this.outer = outer;
		this.label = label;
	}

	@Override
	public String getLabel(int code) {
		try {
			return label;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ij.ag(" + ')');
		}
	}

	public static void closeWindow(GameAppletShell shell, WindowEvent event) {
		if(shell == null) {
			shell.closeWindow(event);
		}

		shell.destroy();
	}

	@Override
	public int getType() {
		return FLAG_ONE;
	}

	public static ArrayList getItems(ResourceLoader loader) {
		if(loader == null) {
			loader.getFloatsAlt();
		}

		return loader.data.items;
	}

	@Override
	public String getText() {
		return label;
	}

	@Override
	public int getMode() {
		return FLAG_ONE;
	}

	@Override
	public int getTypeCode(int code) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ij.ap(" + ')');
		}
	}

	@Override
	public String getDisplayName() {
		return label;
	}

	@Override
	public int getCategory() {
		return FLAG_ONE;
	}
}
