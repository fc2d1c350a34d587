/*
 * Holds one static three-level byte table, indexed by plane, row and column, that the scene code
 * shares.
 */
package unnamed;

/**
 * A byte table per plane, row and column that the scene keeps between region loads;
 * GameKeyController.resetStaticCaches drops it.
 */
public class BytePlaneStore {
	static byte[][][] planes;

	BytePlaneStore() {
	}
}
