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

	int bodyPart = -1;

	boolean hidden;

	int[] models;

	int[] baseModels;

	short[] recolorFrom;

	short[] recolorTo;

	short[] retextureFrom;

	short[] retextureTo;

	GlobalState() {
	}

	void decode(PacketBuffer2 buffer) {
		while (true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				this.bodyPart = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			} else if (opcode == 2) {
				this.models = readIds(buffer);
			} else if (opcode == 3) {
				this.hidden = true;
			} else if (opcode == 4) {
				this.baseModels = readIds(buffer);
			} else if (opcode == 5) {
				int n = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
				this.recolorFrom = new short[n];
				this.recolorTo = new short[n];
				for (int i = 0; i < n; ++i) {
					this.recolorFrom[i] = (short) buffer.readUnsignedShort(0);
					this.recolorTo[i] = (short) buffer.readUnsignedShort(0);
				}
			} else if (opcode == 6) {
				int n = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
				this.retextureFrom = new short[n];
				this.retextureTo = new short[n];
				for (int i = 0; i < n; ++i) {
					this.retextureFrom[i] = (short) buffer.readUnsignedShort(0);
					this.retextureTo[i] = (short) buffer.readUnsignedShort(0);
				}
			}
		}
	}

	/**
	 * A count byte and that many unsigned shorts.
	 */
	static int[] readIds(PacketBuffer2 buffer) {
		int n = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		int[] ids = new int[n];
		for (int i = 0; i < n; ++i) {
			ids[i] = buffer.readUnsignedShort(0);
		}

		return ids;
	}

	/**
	 * True when this kit dresses body part slot for gender (0 male, 1 female). The int is a guard
	 * and is not read.
	 */
	boolean fits(int slot, int gender, int guard) {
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
		return joinParts(ids, this.recolorFrom, this.recolorTo, null, this.retextureFrom, this.retextureTo, null);
	}

	/**
	 * The models ids (file 0 of their group of the model archive) joined and recoloured, or null
	 * when there are none or one is missing. A non-null replacement array takes the place of the
	 * targets position by position (an item's or NPC's ColorTextureOverride2).
	 */
	static ArrayBuffer joinParts(int[] ids, short[] recolorFrom, short[] recolorTo, short[] colorReplacements, short[] retextureFrom, short[] retextureTo, short[] textureReplacements) {
		if (ids == null || ids.length == 0) {
			return null;
		}

		ArrayBuffer[] parts = new ArrayBuffer[ids.length];
		for (int i = 0; i < ids.length; ++i) {
			parts[i] = ArrayBuffer.load(ModelArchiveHolder.modelArchive, ids[i]);
			if (parts[i] == null) {
				return null;
			}
		}

		ArrayBuffer model = new ArrayBuffer(parts, parts.length);
		if (recolorFrom != null) {
			for (int i = 0; i < recolorFrom.length; ++i) {
				short to = colorReplacements != null && i < colorReplacements.length ? colorReplacements[i] : recolorTo[i];
				ArrayBuffer.recolor(model, recolorFrom[i], to);
			}
		}

		if (retextureFrom != null) {
			for (int i = 0; i < retextureFrom.length; ++i) {
				short to = textureReplacements != null && i < textureReplacements.length ? textureReplacements[i] : retextureTo[i];
				ArrayBuffer.recolor(model, retextureFrom[i], to);
			}
		}

		return model;
	}
}
