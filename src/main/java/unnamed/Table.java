/*
 * Holds one table id behind a getter.
 */
package unnamed;

/**
 * A table known by an id; SocialManager.checkTable reads it. Nothing in the files makes one.
 */
public class Table {

	int tableId;

	public int getTableID() {
		return this.tableId;
	}
}
