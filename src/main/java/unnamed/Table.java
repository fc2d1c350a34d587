package unnamed;

/**
 * A table known by an id; SocialManager.checkTable reads it.
 */
public class Table {

	final int tableId;

	Table(int tableId) {
		this.tableId = tableId;
	}

	public int getTableID() {
		return this.tableId;
	}
}
