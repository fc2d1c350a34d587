/*
 * A static map from group id to EntryGroup, empty at start.
 */
package unnamed;

import java.util.HashMap;

/**
 * The entry groups by group id that AsyncLoader.lookupEntry reads.
 */
public class EntryGroupTable {

	static HashMap<Integer, EntryGroup> groups = new HashMap<Integer, EntryGroup>();
}
