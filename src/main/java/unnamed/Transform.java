/*
 * Holds four plain int scale terms with no behaviour.
 */
package unnamed;

/**
 * The four scale terms of a 2D transform, read by BitTables.rotatedBounds.
 */
public class Transform {

	int scaleA;

	int scaleB;

	int scaleC;

	int scaleD;
}
