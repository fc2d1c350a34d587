/*
 * Supplies ValueEntry objects by index, or as the first, second or default entry.
 */
package unnamed;

public interface ValueSource2 {

    ValueEntry getByIndex(int index);

    ValueEntry getFirst();

    ValueEntry getSecond();

    ValueEntry getDefault();
}
