package unnamed;

import java.util.HashMap;

/**
 * Definitions by id, as they are put in; TextEditor.removeEntry finds the one to remove here.
 */
public class DefinitionLookup {
	static final HashMap definitions = new HashMap();

	DefinitionLookup() {
	}

	static void put(int id, Definition definition) {
		definitions.put(Integer.valueOf(id), definition);
	}

	static Definition get(int id, int guard) {
		return (Definition) definitions.get(Integer.valueOf(id));
	}
}
