package unnamed;

/**
 * A record that knows its index (AsyncLoader.decodeIndex).
 */
public class IndexedRecord {

	// Stored multiplied by -1845417499; readers multiply by 841739245.
	int encodedIndex;
}
