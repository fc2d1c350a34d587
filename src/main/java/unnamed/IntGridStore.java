/*
 * Holds one shared two-dimensional int array, null until assigned.
 */
package unnamed;

/**
 * An int table per row and column that the scene keeps between region loads;
 * GameKeyController.resetStaticCaches drops it.
 */
public class IntGridStore {
	static int[][] grid;

	IntGridStore() {
	}
}
