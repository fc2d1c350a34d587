/*
 * A plain holder of one int id, kept in multiplied form.
 */
package unnamed;

/**
 * An entry that carries the id of the instance it stands for (ItemContainerStore.getIndex reads
 * it).
 */
public class IndexedEntry {

	/**
	 * The instance id, stored times 1530637799 and read back times -1311042089.
	 */
	int index;

	IndexedEntry() {
	}
}
