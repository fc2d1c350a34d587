/*
 * Reads kit definitions from an opcode stream and builds the models they describe. decode fills
 * the fields opcode by opcode, and readIds and readPairs are shared with ItemDefinition. allReady
 * tells whether every model id of a list is loaded. joinParts then loads, merges and recolours
 * those models, returning null if any part is still missing. So callers test isModelReady or
 * isBaseModelReady before calling getModel or getBaseModel.
 */
package unnamed;

/**
 * A kit definition: one way to dress one body part (KitDefinitionLoader.getKit). bodyPart is the
 * body part (0..6, BodyPartSlots order) plus 7 for the female kits; hidden kits are skipped when a
 * player cycles or when defaults are picked. models make the part on the posed player, baseModels
 * its still portrait; both are recoloured as the kit says.
 *
 * A kit file is read as opcodes until 0: 1 body part (unsigned byte); 2 models and 4 base models
 * (a count byte, then unsigned shorts); 3 hidden; 5 recolours and 6 retextures (a count byte,
 * then pairs of unsigned shorts, from and to).
 */
public class GlobalState {

	/**
	 * The number of kits, stored times -1806846013 and read back times -2122223381.
	 */
	static int count;

	/**
	 * Stays -1 when no opcode 1 is read, so fits then matches no non-negative slot.
	 */
	int bodyPart = -1;

	boolean hidden;

	int[] models;

	int[] baseModels;

	/**
	 * The recolours and retextures as readPairs reads them: [0] the targets, [1] what each becomes;
	 * null for none.
	 */
	short[][] recolors;

	short[][] retextures;

	GlobalState() {
	}

	void decode(PacketBuffer2 buffer) {
		while (true) {
			// An opcode other than 0 to 6 reads nothing further, so the next byte is taken as
			// another opcode.
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				this.bodyPart = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			} else if (opcode == 2) {
				// A repeated opcode replaces the earlier list rather than adding to it.
				this.models = readIds(buffer);
			} else if (opcode == 3) {
				this.hidden = true;
			} else if (opcode == 4) {
				this.baseModels = readIds(buffer);
			} else if (opcode == 5) {
				this.recolors = readPairs(buffer);
			} else if (opcode == 6) {
				this.retextures = readPairs(buffer);
			}
		}
	}

	/**
	 * A count byte and that many unsigned shorts.
	 */
	static int[] readIds(PacketBuffer2 buffer) {
		int n = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		// The count is 0..255; a zero count gives an empty array, which joinParts treats like no
		// models.
		int[] ids = new int[n];
		for (int i = 0; i < n; ++i) {
			ids[i] = buffer.readUnsignedShort(0);
		}

		return ids;
	}

	/**
	 * A count byte and that many pairs of unsigned shorts: [0] the first of each pair, [1] the
	 * second. Kit, item and NPC files hold their recolours and retextures so.
	 */
	static short[][] readPairs(PacketBuffer2 buffer) {
		int n = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		short[][] pairs = new short[2][n];
		for (int i = 0; i < n; ++i) {
			// The cast keeps the low 16 bits, so values above 32767 are held negative; for
			// example, 40000 becomes -25536.
			pairs[0][i] = (short) buffer.readUnsignedShort(0);
			pairs[1][i] = (short) buffer.readUnsignedShort(0);
		}

		return pairs;
	}

	/**
	 * True when this kit dresses body part slot for gender (0 male, 1 female). The int is a guard
	 * and is not read.
	 */
	boolean fits(int slot, int gender, int guard) {
		// Female kits sit 7 above the male ones: slot 2 with gender 1 matches bodyPart 9, and with
		// gender 0 it matches bodyPart 2.
		return this.bodyPart == slot + (gender == 1 ? 7 : 0);
	}

	boolean isModelReady(int guard) {
		return allReady(this.models);
	}

	boolean isBaseModelReady(int guard) {
		return allReady(this.baseModels);
	}

	/**
	 * The body part's models joined and recoloured, or null when the kit has none.
	 */
	ArrayBuffer getModel(int guard) {
		return this.build(this.models);
	}

	ArrayBuffer getBaseModel(int guard) {
		return this.build(this.baseModels);
	}

	static boolean allReady(int[] ids) {
		// A null list counts as ready, so a kit with no base models reports ready although
		// getBaseModel then gives null.
		if (ids != null) {
			for (int i = 0; i < ids.length; ++i) {
				if (!ArrayBuffer.isReady(ModelArchiveHolder.modelArchive, ids[i])) {
					return false;
				}
			}
		}

		return true;
	}

	ArrayBuffer build(int[] ids) {
		return joinParts(ids, this.recolors, this.retextures, null);
	}

	/**
	 * The models ids (file 0 of their group of the model archive) joined and recoloured, or null
	 * when there are none or one is missing. The override's replacements, where it has them, take
	 * the place of the targets position by position (an item's or NPC's ColorTextureOverride2).
	 */
	static ArrayBuffer joinParts(int[] ids, short[][] recolors, short[][] retextures, ColorTextureOverride2 override) {
		if (ids == null || ids.length == 0) {
			return null;
		}

		ArrayBuffer[] parts = new ArrayBuffer[ids.length];
		for (int i = 0; i < ids.length; ++i) {
			// Stops at the first part that does not load, so a partial model is never returned.
			parts[i] = ArrayBuffer.load(ModelArchiveHolder.modelArchive, ids[i]);
			if (parts[i] == null) {
				return null;
			}
		}

		// All parts are merged into one model before any recolouring.
		ArrayBuffer model = new ArrayBuffer(parts, parts.length);
		// Colours are changed before textures, and each list takes its own replacement array from
		// the override, if any.
		recolor(model, recolors, override == null ? null : override.colorReplacements);
		recolor(model, retextures, override == null ? null : override.textureReplacements);
		return model;
	}

	/**
	 * Each target (pairs[0]) becomes what pairs[1] gives it, or the replacement in the same
	 * position where there is one.
	 */
	static void recolor(ArrayBuffer model, short[][] pairs, short[] replacements) {
		if (pairs != null) {
			for (int i = 0; i < pairs[0].length; ++i) {
				// Example: targets {10, 20}, values {11, 21} and replacements {99}: 10 becomes 99
				// and 20 becomes 21, since the replacements run out after one.
				ArrayBuffer.recolor(model, pairs[0][i], replacements != null && i < replacements.length ? replacements[i] : pairs[1][i]);
			}
		}
	}
}
