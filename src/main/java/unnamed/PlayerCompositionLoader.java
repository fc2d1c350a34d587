/*
 * Loads NPC definitions on demand and turns them into models. get checks the definition cache,
 * otherwise reads and decodes the file and caches the result, even the default for a missing file.
 * getModel joins the models with the recolours and retextures, lights the result, and caches it
 * under the id only when no override applies. Each call then poses that model by the given
 * sequences or, with none, returns a copy.
 */
package unnamed;

/**
 * An NPC definition as a player shown in NPC form needs it (PlayerAppearance, through get): the
 * NPC's models on the posed body, its baseModels for the still portrait, and its recolours and
 * retextures. Definitions come from group 9 of the config archive (Archives.configArchive) and are
 * cached by id; a missing file gives a default with no models. Lit models are cached by NPC id.
 *
 * An NPC file is read as opcodes until 0: 1 models and 2 base models (a count byte, then unsigned
 * shorts); 3 recolours and 4 retextures (a count byte, then pairs of unsigned shorts, from and
 * to).
 */
public class PlayerCompositionLoader {

	static final int GROUP = 9;

	/**
	 * Decoded definitions by id, shared by every call to get.
	 */
	static LruCache cache = new LruCache(64);

	/**
	 * Lit models by NPC id, filled only by calls without an override, since an override changes
	 * the colours per call.
	 */
	static LruCache modelCache = new LruCache(50);

	/**
	 * The sound output rate that SpriteComparator.setOutputFormat last set, stored times
	 * 1031179987.
	 */
	static int sampleRate;

	int id;

	int[] models;

	int[] baseModels;

	/**
	 * The recolours and retextures, as in GlobalState.
	 */
	short[][] recolors;

	short[][] retextures;

	PlayerCompositionLoader() {
	}

	/**
	 * The byte is a guard and is not read.
	 */
	static PlayerCompositionLoader get(int id, byte guard) {
		PlayerCompositionLoader cached = (PlayerCompositionLoader) cache.get(id);
		if (cached != null) {
			return cached;
		}

		byte[] data = Archive.readFile(Archives.configArchive, GROUP, id, -1626650413);
		PlayerCompositionLoader definition = new PlayerCompositionLoader();
		definition.id = id;
		// With no file the definition keeps every array null.
		if (data != null) {
			definition.decode(new PacketBuffer2(data));
		}

		// Cached even when the file was missing, so later calls skip the archive read.
		DefinitionCache.put(cache, definition, id);
		return definition;
	}

	void decode(PacketBuffer2 buffer) {
		while (true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
			// Opcode 0 ends the definition; an opcode not listed reads no payload, and decoding
			// goes on with the next byte.
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				this.models = GlobalState.readIds(buffer);
			} else if (opcode == 2) {
				this.baseModels = GlobalState.readIds(buffer);
			} else if (opcode == 3) {
				this.recolors = GlobalState.readPairs(buffer);
			} else if (opcode == 4) {
				this.retextures = GlobalState.readPairs(buffer);
			}
		}
	}

	/**
	 * The still portrait model, unlit, or null while a part is missing or when there is none. The
	 * override's replacements take the place of the NPC's own targets; the int is a guard and is
	 * not read.
	 */
	ArrayBuffer getBaseModel(ColorTextureOverride2 override, int guard) {
		return this.build(this.baseModels, override);
	}

	/**
	 * The NPC's lit model posed by seq1 at frame1 and seq2 at frame2 (either may be null), in the
	 * same order PlayerAppearance.getModel poses; null while a part is missing. The int is a guard
	 * and is not read.
	 */
	Model3 getModel(SequenceDefinition seq1, int frame1, SequenceDefinition seq2, int frame2, ColorTextureOverride2 override, int guard) {
		// An override bypasses the cache both ways: it is not read here and the result is not
		// stored below.
		Model3 model = override == null ? (Model3) modelCache.get(this.id) : null;
		if (model == null) {
			// Gives null until every model part is loaded, so nothing partial is built or cached.
			if (!GlobalState.allReady(this.models)) {
				return null;
			}

			ArrayBuffer composite = this.build(this.models, override);
			if (composite == null) {
				return null;
			}

			// Lit once with fixed values, so the cached model is stored already lit and later
			// calls skip lighting.
			model = composite.light(64, 850, -30, -50, -30);
			if (override == null) {
				DefinitionCache.put(modelCache, model, this.id);
			}
		}

		// With both sequences present the combined transform poses the model; otherwise the one
		// present poses it alone.
		if (seq1 != null && seq2 != null) {
			return SequenceDefinition.transformAdvanced(seq1, model, frame1, seq2, frame2, -1053294933);
		} else if (seq1 != null) {
			return seq1.transform(model, frame1, 557371985);
		} else if (seq2 != null) {
			return seq2.transform(model, frame2, 557371985);
		} else {
			return model.copy(true);
		}
	}

	ArrayBuffer build(int[] ids, ColorTextureOverride2 override) {
		// getBaseModel and getModel both join their ids through this path with the same recolours,
		// retextures and override.
		return GlobalState.joinParts(ids, this.recolors, this.retextures, override);
	}
}
