/*
 * Links one Definition into an intrusive list by extending Node; the reference is final, so each
 * entry stays tied to one definition.
 */
package unnamed;

/**
 * A node in an EntryOwner's list that refers to one definition (TextEditor.removeEntry unlinks
 * the one for a given definition).
 */
public class DefinitionEntry extends Node {
	final Definition definition;

	DefinitionEntry(Definition definition) {
		this.definition = definition;
	}
}
