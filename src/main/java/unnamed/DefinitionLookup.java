/*
 * A static raw HashMap from Integer id to Definition; get boxes the id and returns null for an id
 * with no entry.
 */
package unnamed;

import java.util.HashMap;

/**
 * Definitions by id; TextEditor.removeEntry finds the one to remove here. No line of the files
 * puts one in.
 */
public class DefinitionLookup {
	static final HashMap definitions = new HashMap();

	DefinitionLookup() {
	}

	static Definition get(int id, int guard) {
		return (Definition) definitions.get(Integer.valueOf(id));
	}
}
