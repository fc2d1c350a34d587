/*
 * Returns a new one-element array holding only MapElementType.DEFAULT on every call, so 0 is its
 * only valid index.
 */
package unnamed;

/**
 * The values of the world map element kinds (MapElementType), in id order, as field 29 of a map
 * element definition chooses among them.
 */
public class EnumDefinitions {

	static MapElementType[] getValues(int guard) {
		return new MapElementType[] {MapElementType.DEFAULT};
	}
}
