/*
 * Holds one shared three-dimensional int array, null until assigned.
 */
package unnamed;

/**
 * A int table per plane, row and column that the scene keeps between region loads;
 * GameKeyController.resetStaticCaches drops it.
 */
public class IntPlaneStore {
	static int[][][] planes;

	IntPlaneStore() {
	}
}
