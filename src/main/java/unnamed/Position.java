/*
 * Holds a node's x, y, plane and height, each stored multiplied by its own constant. The
 * constructor, setPosition and resetPosition assign them the same way, and getPlane multiplies the
 * stored plane by a second constant. Two unrelated integer helpers sit alongside: an atan2-based
 * angle and a round-up to a power of two.
 */
package unnamed;

public class Position extends Node {
	int y;

	int plane;

	static final char FLAG_MASK = '\u00c0';

	int x;

	int height;

	static int instanceCount;

	Position(int x, int y, int plane, int height) {
		this.x = x * -1110406903;
		this.y = y * 414936683;
		this.plane = plane * -1380923459;
		this.height = height * 930203877;
	}

	/**
	 * atan2 takes dy first and returns radians in the range -pi to pi. The factor maps pi to 8192,
	 * and the mask wraps negative results. Example: dx 0 and dy -1 give -4096, which becomes
	 * 12288.
	 */
	public static int computeAngle(int dy, int dx, int dummy) {
		/**
		 * Computes the angle of the vector (dx, dy) in units of 1/16384 of a turn.
		 */
		try {
			double angle = Math.atan2(dy, dx);
			return (int) Math.round(angle * 2607.5945876176133D) & 16383;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("cv.aj(").append(')').toString());
		}
	}

	public int getPlane() {
		return plane * -969200747;
	}

	void setPosition(int x, int y, int plane, int height) {
		this.x = x * -1110406903;
		this.y = y * 414936683;
		this.plane = plane * -1380923459;
		this.height = height * 930203877;
	}

	void resetPosition(int x, int y, int plane, int height, int dummy) {
		try {
			this.x = x * -1110406903;
			this.y = y * 414936683;
			this.plane = plane * -1380923459;
			this.height = height * 930203877;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, new StringBuilder().append("cv.ap(").append(')').toString());
		}
	}

	/**
	 * Decrementing first keeps exact powers unchanged: 8 becomes 7, the shifts fill every lower
	 * bit to give 7, and adding 1 returns 8, while 9 gives 16. An input of 0 returns 0, and inputs
	 * above 2^30 wrap to Integer.MIN_VALUE.
	 */
	public static int nextPowerOfTwo(int value, int dummy) {
		/**
		 * Returns the smallest power of two that is greater than or equal to the given value.
		 */
		try {
			--value;
			value |= value >>> 1;
			value |= value >>> 2;
			value |= value >>> 4;
			value |= value >>> 8;
			value |= value >>> 16;
			return value + 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("cv.ac(").append(')').toString());
		}
	}
}
