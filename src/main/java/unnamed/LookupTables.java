/*
 * The array reference is final, but its entries can be written and all start at 0.
 */
package unnamed;

/**
 * A 2048-entry table that ClientUtil.lookupTable indexes with the low 11 bits of its argument. No
 * file fills it.
 */
public class LookupTables {

	public static final int[] table = new int[2048];
}
