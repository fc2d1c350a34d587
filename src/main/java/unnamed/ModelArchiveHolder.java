/*
 * Keeps the static model archive and a refresh that clears the three caches built from it, so that
 * later lookups rebuild from the archive.
 */
package unnamed;

/**
 * Holds the model archive: the frame bases (Grid2, file 0 of their group) that
 * SequenceDefinition's skeletons and frame models read, and the meshes (ArrayBuffer, file 0 of
 * their group) of kits, items and NPCs. SequenceDefinition.init sets it.
 */
public class ModelArchiveHolder {

	static Archive modelArchive;

	ModelArchiveHolder() {
	}

	/**
	 * Drops everything built from the model archive (sequences' skeletons and frame models, the
	 * player and NPC models), so that it is read again.
	 */
	void refresh() {
		// Three separate caches are cleared; a new cache built from modelArchive would have to be
		// added here or it keeps its old results.
		SequenceDefinition.clearCaches1();
		PlayerAppearance.clearCaches();
		PlayerCompositionLoader.modelCache.clear();
	}
}
