/*
 * Wraps any Throwable in one unchecked exception and lets each catch site add its tag, reusing the
 * same wrapper as it rises. getMessage puts the tag trail before the cause. The class also hosts
 * unrelated statics: the region keys and a RouteStrategy factory.
 */
package unnamed;

/**
 * The one wrap helper: every method's catch block throws what wrap returns, so a failure carries
 * the tag of each method that it passed through, innermost first.
 */
public class ExceptionWrapper extends RuntimeException {

	String trail;

	ExceptionWrapper(Throwable cause, String tag) {
		super(cause);
		this.trail = tag;
	}

	/**
	 * Adds the tag to a failure that is already wrapped, else wraps it.
	 */
	public static ExceptionWrapper wrap(Throwable e, String tag) {
		if(e instanceof ExceptionWrapper) {
			ExceptionWrapper wrapped = (ExceptionWrapper) e;
			// The same object is changed and thrown again, so tags build up separated by spaces;
			// e.g. tags a then b give the trail "a b".
			wrapped.trail = wrapped.trail + ' ' + tag;
			return wrapped;
		}

		return new ExceptionWrapper(e, tag);
	}

	@Override
	public String getMessage() {
		// e.g. the trail "a b" around an IOException reads "a b | java.io.IOException: ...".
		return this.trail + " | " + this.getCause();
	}

	// Statics that the files reach through this class; each group adds its own below its line.
	// == scene_map ==
	/**
	 * The four key ints of each region the last region packet listed (RegionLoader.readRegionData),
	 * in the order of RegionKeys.regionIds.
	 */
	static int[][] regionKeys;

	// == storage ==
	/**
	 * The route target (x, y) that AsyncRandom.walkTo hands to the path finder. guard is not read.
	 */
	static RouteStrategy createRouteStrategy(int x, int y, byte guard) {
		return new RouteStrategy(x, y);
	}

}
