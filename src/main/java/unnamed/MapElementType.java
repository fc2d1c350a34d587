/*
 * readValue and readValueAt both return the id, so a type reads as one fixed number.
 */
package unnamed;

/**
 * The kind of a world map element (MapElementDefinition.elementType). Field 29 of a definition
 * picks one by its id among EnumDefinitions.getValues (ScriptCounter.getEnumValue reads the id as
 * readValue); DEFAULT, id 0, is what a new definition has.
 */
public class MapElementType implements ValueSource {

	public static final MapElementType DEFAULT = new MapElementType(0);

	final int id;

	MapElementType(int id) {
		this.id = id;
	}

	@Override
	public int readValue() {
		return this.id;
	}

	@Override
	public int readValueAt(byte index) {
		return this.id;
	}

	@Override
	public int readCount() {
		return this.id;
	}
}
