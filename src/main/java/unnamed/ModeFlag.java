/*
 * Holds two mode constants, NONE built from 0 and FULL from 1, each stored after scaling by a
 * constant. It also provides a static helper that gives one Model3 the same optional per-face
 * arrays as another.
 */
package unnamed;

import java.util.Arrays;

public class ModeFlag {
	final int mode;
	static final ModeFlag FULL = new ModeFlag(1);
	public static final int LIMIT = 20;
	public static final ModeFlag NONE = new ModeFlag(0);

	// gives model the optional face arrays that other has, filled with defaults
	public static void fillMissingArrays(Model3 model, Model3 other) {
		// New arrays are sized by model.faceIndices.length, so each face gets one slot.
		int vertexCount = model.faceIndices.length;
		// Priorities are also created when the two models' single priorities differ. They are
		// filled with the model's own priority, so every face keeps its current value.
		if (model.facePriorities == null && (other.facePriorities != null || model.priority != other.priority)) {
			model.facePriorities = new byte[vertexCount];
			Arrays.fill(model.facePriorities, model.priority);
		}
		// Defaults are alpha 0, texture -1 and texture coordinate -1, applied only where model
		// lacks an array that other has.
		if (model.faceAlphas == null && other.faceAlphas != null) {
			model.faceAlphas = new byte[vertexCount];
			Arrays.fill(model.faceAlphas, (byte) 0);
		}
		if (model.faceTextures == null && other.faceTextures != null) {
			model.faceTextures = new short[vertexCount];
			Arrays.fill(model.faceTextures, (short) -1);
		}
		if (model.textureCoords == null && other.textureCoords != null) {
			model.textureCoords = new byte[vertexCount];
			Arrays.fill(model.textureCoords, (byte) -1);
		}
	}

	ModeFlag(int value) {
		this.mode = value * 1105823573;
	}
}
