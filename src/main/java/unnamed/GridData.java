/*
 * Wraps one int[][] that getGrid returns as it is, so every caller shares the same rows.
 */
package unnamed;

/**
 * A two-dimensional int grid that TileGrid.gridOf hands out.
 */
public class GridData {

	int[][] grid;

	int[][] getGrid() {
		return this.grid;
	}
}
