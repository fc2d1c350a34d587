/*
 * Defines seventeen effect kinds as static Effect instances with indexes 0 to 16 in declaration
 * order. Because each constant's index is its position, the index can select that effect from any
 * array built in the same order.
 */
package unnamed;

/**
 * The seventeen effect kinds, in order (WidgetEntry.getFxValues lists them); each has its index.
 */
public class Effect {
	static final Effect FIRST = new Effect(0);
	static final Effect SECOND = new Effect(1);
	static final Effect THIRD = new Effect(2);
	static final Effect FOURTH = new Effect(3);
	static final Effect FIFTH = new Effect(4);
	static final Effect SIXTH = new Effect(5);
	static final Effect SEVENTH = new Effect(6);
	static final Effect EIGHTH = new Effect(7);
	static final Effect NINTH = new Effect(8);
	static final Effect TENTH = new Effect(9);
	static final Effect ELEVENTH = new Effect(10);
	static final Effect TWELFTH = new Effect(11);
	static final Effect THIRTEENTH = new Effect(12);
	static final Effect FOURTEENTH = new Effect(13);
	static final Effect FIFTEENTH = new Effect(14);
	static final Effect SIXTEENTH = new Effect(15);
	static final Effect SEVENTEENTH = new Effect(16);
	/**
	 * Matches the constant's position among the seventeen; e.g. EIGHTH has 7.
	 */
	final int index;

	Effect(int index) {
		this.index = index;
	}
}
