/*
 * Contract for a source that reports a count and a size and returns an int for a given index.
 */
package unnamed;

public interface IndexedSource {
    public int getCount();
    public int getSize();
    public int getIndexed(int index);
}
