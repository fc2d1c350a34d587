/*
 * Holds two unrelated static helpers: lookup keeps Definition objects by id in a 64-entry
 * LruCache, and open builds a DiskFile for a name inside a directory. lookup makes a new
 * Definition on every miss, so once the cache has dropped an id, a later call returns a different
 * object for that id.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Scattered statics: opening the client's local files (AudioPreferences saves its preferences
 * through open), and the object definitions by id that TrigTable looks up before placing an
 * object.
 */
public class ConnectionOpener {

	/** Object definitions by id, made once each. */
	static final LruCache definitions = new LruCache(64);

	/**
	 * The object definition of id, from the cache or made and cached.
	 */
	public static Definition lookup(int id, int check) {
		Definition definition = (Definition) definitions.get(id);
		if (definition == null) {
			definition = new Definition(id);
			definitions.put(definition, id);
		}

		return definition;
	}

	/**
	 * Opens the file name in directory, for reading and writing when write is set, else for
	 * reading only, with no size limit.
	 */
	public static DiskFile open(String name, File directory, boolean write, byte check) throws IOException {
		return new DiskFile(new File(directory, name), write ? "rw" : "r", -1L);
	}
}
