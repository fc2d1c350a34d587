/*
 * Holds one static three-level short array, indexed by plane, then row, then column.
 */
package unnamed;

/**
 * A short table per plane, row and column that the scene keeps between region loads;
 * GameKeyController.resetStaticCaches drops it.
 */
public class ShortPlaneStore {
	static short[][][] planes;

	ShortPlaneStore() {
	}
}
