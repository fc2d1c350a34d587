/*
 * Supplies int values by plain call, by byte index, or as a count.
 */
package unnamed;

public interface ValueSource
{

	int readValue();

	int readValueAt(byte index);

	default int readDefault()
	{
		return this.readValueAt((byte) 26);
	}

	int readCount();

}
