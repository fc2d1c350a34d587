/*
 * A plain record of a placed element, with a validity test in which a negative elementId marks an
 * empty candidate.
 */
package unnamed;

/**
 * A map element placed in a world map area: which element it shows and where. TileData2 picks the
 * nearest candidate by position; ClearRequestTask draws the valid ones whose element type is
 * wanted. x and y are kept encoded (read with -2130091973 and 1918705007).
 */
public class Candidate {
	Point2 position;
	int elementId;
	int x;
	int y;

	int lookupId(int guard) {
		return this.elementId;
	}

	/**
	 * A candidate is valid when it names an element.
	 */
	static boolean isValid(Candidate candidate, int guard) {
		// Null and negative ids both fail, so callers can pass a lookup miss straight in.
		return candidate != null && candidate.elementId >= 0;
	}
}
