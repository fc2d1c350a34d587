/*
 * Decodes an item's equipment fields from an opcode stream and builds its worn models. decode
 * reuses GlobalState's readers, and the four model methods pick the male or female list. build
 * passes that list to GlobalState.joinParts, together with the item's recolours and retextures and
 * a slot's override. As with kits, a model comes back only once every part has loaded, so the
 * ready checks belong before the builds.
 */
package unnamed;

/**
 * An item definition as a worn item needs it (ItemDefinitionLoader.get): the equipment slot it
 * fills, up to two slots it empties, its models per gender (models on the posed player,
 * baseModels for the still portrait) and its recolours and retextures, which a slot's
 * ColorTextureOverride2 may replace.
 *
 * An item file is read as opcodes until 0: 1 equipment slot, 2 first cleared slot, 3 second
 * cleared slot (unsigned bytes); 4 male models, 5 female models, 6 male base models, 7 female base
 * models (a count byte, then unsigned shorts); 8 recolours and 9 retextures (a count byte, then
 * pairs of unsigned shorts, from and to).
 */
public class ItemDefinition {

	/**
	 * The slot the item is worn in, or -1; stored times 1214750149, read back times 1057872141.
	 */
	int equipSlot = -1214750149;

	/**
	 * A slot wearing the item empties, or -1; stored times 735507475, read back times 1011807771.
	 */
	int clearsSlot = -735507475;

	/**
	 * A second slot wearing the item empties, or -1; stored times 346572333, read back times
	 * 521009573.
	 */
	int clearsSecondSlot = -346572333;

	int[] maleModels;

	int[] femaleModels;

	int[] maleBaseModels;

	int[] femaleBaseModels;

	/**
	 * The recolours and retextures, as in GlobalState.
	 */
	short[][] recolors;

	short[][] retextures;

	ItemDefinition() {
	}

	void decode(PacketBuffer2 buffer) {
		while (true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				// Each slot byte is multiplied into its stored form before it is kept.
				this.equipSlot = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) * 1214750149;
			} else if (opcode == 2) {
				this.clearsSlot = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) * 735507475;
			} else if (opcode == 3) {
				this.clearsSecondSlot = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) * 346572333;
			} else if (opcode == 4) {
				// A repeated opcode replaces the earlier list rather than adding to it.
				this.maleModels = GlobalState.readIds(buffer);
			} else if (opcode == 5) {
				this.femaleModels = GlobalState.readIds(buffer);
			} else if (opcode == 6) {
				this.maleBaseModels = GlobalState.readIds(buffer);
			} else if (opcode == 7) {
				this.femaleBaseModels = GlobalState.readIds(buffer);
			} else if (opcode == 8) {
				this.recolors = GlobalState.readPairs(buffer);
			} else if (opcode == 9) {
				this.retextures = GlobalState.readPairs(buffer);
			}
		}
	}

	/**
	 * The models worn by gender (1 female, else male). The last arguments of the four model
	 * methods are guards and are not read.
	 */
	boolean isModelReady(int gender, ColorTextureOverride2 override, byte guard) {
		// Any gender other than 1, including 0, gives the male list; the override is not read by
		// the ready checks.
		return GlobalState.allReady(gender == 1 ? this.femaleModels : this.maleModels);
	}

	boolean isBaseModelReady(int gender, ColorTextureOverride2 override, byte guard) {
		return GlobalState.allReady(gender == 1 ? this.femaleBaseModels : this.maleBaseModels);
	}

	/**
	 * Example: gender 1 builds femaleModels, with the override's replacements applied over the
	 * item's recolours and retextures.
	 */
	ArrayBuffer getModel(int gender, ColorTextureOverride2 override, int guard) {
		return this.build(gender == 1 ? this.femaleModels : this.maleModels, override);
	}

	ArrayBuffer getBaseModel(int gender, ColorTextureOverride2 override, int guard) {
		return this.build(gender == 1 ? this.femaleBaseModels : this.maleBaseModels, override);
	}

	/**
	 * The models joined and recoloured, or null when there are none. The override's replacements
	 * take the place of the item's own targets, position by position.
	 */
	ArrayBuffer build(int[] ids, ColorTextureOverride2 override) {
		// A null override leaves the item's own values, and a null or empty id list gives null.
		return GlobalState.joinParts(ids, this.recolors, this.retextures, override);
	}
}
