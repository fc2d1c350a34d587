package unnamed;

import net.runelite.api.Model;

/**
 * Stands in for the renderer's lit model: vertices with a label each, triangles with a colour
 * (a packed HSL index, see ColorPalette), a label, an alpha, a priority and a texture. It draws
 * nothing; it holds what the sequences pose. A frame moves the vertices whose labels a base group
 * names (SequenceDefinition, through addSkeleton and its kin); posing always works on a derived
 * copy, which shares the source's vertex and alpha arrays until it first writes them, so a cached
 * model is never changed.
 *
 * Transform types of a base group: 0 sets the pivot to the mean of the group's vertices plus the
 * values, 1 moves the vertices, 2 turns them about the pivot (values in 1/256 of a turn, z then x
 * then y), 3 scales them about the pivot (128 is 1), 5 adds the x value times 8 to the alpha of
 * the group's faces.
 */
public class Model3 implements Model {

	int vertexCount;

	int[] verticesX;

	int[] verticesY;

	int[] verticesZ;

	int[] vertexLabels;

	int faceCount;

	int[] faceA;

	int[] faceB;

	int[] faceC;

	/**
	 * Each face's colour, a packed HSL index.
	 */
	int[] faceIndices;

	int[] faceLabels;

	byte[] faceAlphas;

	byte[] facePriorities;

	byte priority;

	short[] faceTextures;

	byte[] textureCoords;

	/**
	 * The vertices of each label, built when a frame is first applied; size is its length.
	 * Tween.clearState drops them once posing is done.
	 */
	int[][] data;

	int size;

	/**
	 * Transforms held back by applyBlend until a finishing pass: pendingCount records of group, x,
	 * y and z, on the base pendingGrid. MenuActionSwitchMap.reset drops them.
	 */
	int[] pendingData;

	int pendingCount;

	Grid2 pendingGrid;

	boolean sharedVertices;

	boolean sharedAlphas;

	int pivotX;

	int pivotY;

	int pivotZ;

	Model3() {
	}

	/**
	 * A copy that may be posed. With ownVertices its vertex arrays are copied now, else on the first
	 * write; the alphas are always copied on the first write.
	 */
	Model3 derive(boolean ownVertices) {
		Model3 copy = new Model3();
		copy.vertexCount = this.vertexCount;
		copy.verticesX = this.verticesX;
		copy.verticesY = this.verticesY;
		copy.verticesZ = this.verticesZ;
		copy.sharedVertices = true;
		copy.vertexLabels = this.vertexLabels;
		copy.faceCount = this.faceCount;
		copy.faceA = this.faceA;
		copy.faceB = this.faceB;
		copy.faceC = this.faceC;
		copy.faceIndices = this.faceIndices;
		copy.faceLabels = this.faceLabels;
		copy.faceAlphas = this.faceAlphas;
		copy.sharedAlphas = true;
		copy.facePriorities = this.facePriorities;
		copy.priority = this.priority;
		copy.faceTextures = this.faceTextures;
		copy.textureCoords = this.textureCoords;
		if (ownVertices) {
			copy.ownVertices();
		}

		return copy;
	}

	Model3 deriveAlt(boolean ownVertices) {
		return this.derive(ownVertices);
	}

	Model3 deriveCopy(boolean ownVertices) {
		return this.derive(ownVertices);
	}

	Model3 deriveCopy2(boolean ownVertices) {
		return this.derive(ownVertices);
	}

	Model3 deriveCopy3(boolean ownVertices) {
		return this.derive(ownVertices);
	}

	static Model3 deriveStatic(Model3 model, boolean ownVertices) {
		return model.derive(ownVertices);
	}

	/**
	 * The copy PlayerAppearance hands out when no sequence poses the model.
	 */
	Model3 copy(boolean ownVertices) {
		return this.derive(ownVertices);
	}

	void ownVertices() {
		if (this.sharedVertices) {
			this.verticesX = this.verticesX.clone();
			this.verticesY = this.verticesY.clone();
			this.verticesZ = this.verticesZ.clone();
			this.sharedVertices = false;
		}
	}

	void ownAlphas() {
		if (this.faceAlphas == null) {
			this.faceAlphas = new byte[this.faceCount];
		} else if (this.sharedAlphas) {
			this.faceAlphas = this.faceAlphas.clone();
		}

		this.sharedAlphas = false;
	}

	/**
	 * The vertex indices of each label.
	 */
	int[][] labelGroups() {
		if (this.data == null) {
			int labels = 0;
			for (int i = 0; i < this.vertexCount; ++i) {
				labels = Math.max(labels, this.vertexLabels[i] + 1);
			}

			int[] counts = new int[labels];
			for (int i = 0; i < this.vertexCount; ++i) {
				++counts[this.vertexLabels[i]];
			}

			this.data = new int[labels][];
			for (int label = 0; label < labels; ++label) {
				this.data[label] = new int[counts[label]];
				counts[label] = 0;
			}

			for (int i = 0; i < this.vertexCount; ++i) {
				int label = this.vertexLabels[i];
				this.data[label][counts[label]++] = i;
			}

			this.size = labels;
		}

		return this.data;
	}

	/**
	 * Applies the frame at slot of skeleton.
	 */
	void addSkeleton(Skeleton skeleton, int slot) {
		Skeleton.Frame frame = skeleton.slots[slot];
		if (frame == null) {
			return;
		}

		this.pivotX = 0;
		this.pivotY = 0;
		this.pivotZ = 0;
		for (int i = 0; i < frame.groups.length; ++i) {
			this.applyTransform(skeleton.base, frame.groups[i], frame.xs[i], frame.ys[i], frame.zs[i]);
		}
	}

	void addSkeletonSimple(Skeleton skeleton, int slot) {
		this.addSkeleton(skeleton, slot);
	}

	/**
	 * Applies the transforms of the frame whose group names a label in labels (masked true) or none
	 * of them (masked false); pivot transforms always apply. labels ends with 9999999.
	 */
	void addSkeletonFiltered(Skeleton skeleton, int slot, int[] labels, boolean masked) {
		Skeleton.Frame frame = skeleton.slots[slot];
		if (frame == null) {
			return;
		}

		this.pivotX = 0;
		this.pivotY = 0;
		this.pivotZ = 0;
		for (int i = 0; i < frame.groups.length; ++i) {
			int group = frame.groups[i];
			if (isPivot(skeleton.base, group) || inMask(skeleton.base, group, labels) == masked) {
				this.applyTransform(skeleton.base, group, frame.xs[i], frame.ys[i], frame.zs[i]);
			}
		}
	}

	void addSkeletonAlt(Skeleton skeleton, int slot, int[] labels, boolean masked) {
		this.addSkeletonFiltered(skeleton, slot, labels, masked);
	}

	/**
	 * The first frame on the groups that labels leaves out, the second on those it names. Without
	 * labels the first frame applies whole and the second adds nothing.
	 */
	void addSkeletonPairMapped(Skeleton skeleton, int slot, Skeleton skeleton2, int slot2, int[] labels) {
		if (labels == null) {
			this.addSkeleton(skeleton, slot);
			return;
		}

		this.addSkeletonFiltered(skeleton, slot, labels, false);
		this.addSkeletonFiltered(skeleton2, slot2, labels, true);
	}

	/**
	 * A pose between the frame at slot and the one at slot2: tick of length of the way from the
	 * first to the second (turns take the shorter way). Without a second frame, or with no length,
	 * the first frame applies alone.
	 */
	void addSkeletonPair(Skeleton skeleton, int slot, Skeleton skeleton2, int slot2, int tick, int length) {
		Skeleton.Frame frame = skeleton.slots[slot];
		if (frame == null) {
			return;
		}

		Skeleton.Frame frame2 = skeleton2 == null || slot2 < 0 || slot2 >= skeleton2.slots.length ? null : skeleton2.slots[slot2];
		if (frame2 == null || length <= 0) {
			this.addSkeleton(skeleton, slot);
			return;
		}

		Grid2 base = skeleton.base;
		int groups = base.gridValues.length;
		int[][] first = valuesByGroup(frame, groups);
		int[][] second = valuesByGroup(frame2, groups);
		this.pivotX = 0;
		this.pivotY = 0;
		this.pivotZ = 0;
		for (int group = 0; group < groups; ++group) {
			if (first[group] == null && second[group] == null) {
				continue;
			}

			int type = base.gridValues[group];
			int unset = type == 3 ? 128 : 0;
			int[] from = first[group] == null ? new int[] { unset, unset, unset } : first[group];
			int[] to = second[group] == null ? new int[] { unset, unset, unset } : second[group];
			int[] value = new int[3];
			for (int axis = 0; axis < 3; ++axis) {
				int delta = to[axis] - from[axis];
				if (type == 2) {
					delta &= 255;
					if (delta >= 128) {
						delta -= 256;
					}
				}

				value[axis] = from[axis] + delta * tick / length;
			}

			this.applyTransform(base, group, value[0], value[1], value[2]);
		}
	}

	static int[][] valuesByGroup(Skeleton.Frame frame, int groups) {
		int[][] values = new int[groups][];
		for (int i = 0; i < frame.groups.length; ++i) {
			if (frame.groups[i] < groups) {
				values[frame.groups[i]] = new int[] { frame.xs[i], frame.ys[i], frame.zs[i] };
			}
		}

		return values;
	}

	/**
	 * Applies every transform of frame of the frame model, on its own base.
	 */
	static void applyFrame(Model3 model, FrameModel frameModel, int frame) {
		if (frame < 0 || frame >= frameModel.frameGroups.length) {
			return;
		}

		model.pivotX = 0;
		model.pivotY = 0;
		model.pivotZ = 0;
		int[] groups = frameModel.frameGroups[frame];
		for (int i = 0; i < groups.length; ++i) {
			model.applyTransform(frameModel.grid, groups[i], frameModel.frameXs[frame][i], frameModel.frameYs[frame][i], frameModel.frameZs[frame][i]);
		}
	}

	/**
	 * One frame of a frame model on grid, limited to the groups whose entry in mask equals masked
	 * (every group with no mask). A pass that does not finish only holds its transforms back; the
	 * finishing pass applies the held ones first, then its own.
	 */
	void applyBlend(Grid2 grid, FrameModel frameModel, int frame, boolean[] mask, boolean masked, boolean finish) {
		if (frame < 0 || frame >= frameModel.frameGroups.length) {
			return;
		}

		int[] groups = frameModel.frameGroups[frame];
		if (!finish) {
			for (int i = 0; i < groups.length; ++i) {
				if (mask == null || (groups[i] < mask.length && mask[groups[i]]) == masked) {
					this.hold(grid, groups[i], frameModel.frameXs[frame][i], frameModel.frameYs[frame][i], frameModel.frameZs[frame][i]);
				}
			}

			return;
		}

		this.pivotX = 0;
		this.pivotY = 0;
		this.pivotZ = 0;
		for (int i = 0; i < this.pendingCount; ++i) {
			this.applyTransform(this.pendingGrid, this.pendingData[i * 4], this.pendingData[i * 4 + 1], this.pendingData[i * 4 + 2], this.pendingData[i * 4 + 3]);
		}

		this.pendingCount = 0;
		this.pendingData = null;
		this.pendingGrid = null;
		for (int i = 0; i < groups.length; ++i) {
			if (mask == null || (groups[i] < mask.length && mask[groups[i]]) == masked) {
				this.applyTransform(grid, groups[i], frameModel.frameXs[frame][i], frameModel.frameYs[frame][i], frameModel.frameZs[frame][i]);
			}
		}
	}

	void applyBlendAlt(Grid2 grid, FrameModel frameModel, int frame, boolean[] mask, boolean masked, boolean finish) {
		this.applyBlend(grid, frameModel, frame, mask, masked, finish);
	}

	void hold(Grid2 grid, int group, int x, int y, int z) {
		if (this.pendingData == null) {
			this.pendingData = new int[16];
		} else if (this.pendingData.length < this.pendingCount * 4 + 4) {
			this.pendingData = java.util.Arrays.copyOf(this.pendingData, this.pendingData.length * 2);
		}

		this.pendingGrid = grid;
		this.pendingData[this.pendingCount * 4] = group;
		this.pendingData[this.pendingCount * 4 + 1] = x;
		this.pendingData[this.pendingCount * 4 + 2] = y;
		this.pendingData[this.pendingCount * 4 + 3] = z;
		++this.pendingCount;
	}

	static boolean isPivot(Grid2 base, int group) {
		return group < base.gridValues.length && base.gridValues[group] == 0;
	}

	static boolean inMask(Grid2 base, int group, int[] labels) {
		if (group >= base.gridLists.length) {
			return false;
		}

		int[] groupLabels = base.gridLists[group];
		for (int i = 0; i < groupLabels.length; ++i) {
			for (int j = 0; j < labels.length; ++j) {
				if (labels[j] == groupLabels[i]) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * One transform of base group group (see the class comment). A group the base lacks does
	 * nothing.
	 */
	void applyTransform(Grid2 base, int group, int x, int y, int z) {
		if (group < 0 || group >= base.gridValues.length) {
			return;
		}

		int type = base.gridValues[group];
		int[] labels = base.gridLists[group];
		int[][] groups = this.labelGroups();
		if (type == 0) {
			int count = 0;
			long sumX = 0L;
			long sumY = 0L;
			long sumZ = 0L;
			for (int i = 0; i < labels.length; ++i) {
				if (labels[i] < groups.length) {
					int[] vertices = groups[labels[i]];
					for (int j = 0; j < vertices.length; ++j) {
						sumX += this.verticesX[vertices[j]];
						sumY += this.verticesY[vertices[j]];
						sumZ += this.verticesZ[vertices[j]];
						++count;
					}
				}
			}

			this.pivotX = x + (count == 0 ? 0 : (int) (sumX / count));
			this.pivotY = y + (count == 0 ? 0 : (int) (sumY / count));
			this.pivotZ = z + (count == 0 ? 0 : (int) (sumZ / count));
		} else if (type == 5) {
			this.ownAlphas();
			for (int face = 0; face < this.faceCount; ++face) {
				for (int i = 0; i < labels.length; ++i) {
					if (this.faceLabels != null && this.faceLabels[face] == labels[i]) {
						int alpha = (this.faceAlphas[face] & 255) + x * 8;
						this.faceAlphas[face] = (byte) Math.max(0, Math.min(255, alpha));
						break;
					}
				}
			}
		} else if (type >= 1 && type <= 3) {
			this.ownVertices();
			for (int i = 0; i < labels.length; ++i) {
				if (labels[i] >= groups.length) {
					continue;
				}

				int[] vertices = groups[labels[i]];
				for (int j = 0; j < vertices.length; ++j) {
					int v = vertices[j];
					if (type == 1) {
						this.verticesX[v] += x;
						this.verticesY[v] += y;
						this.verticesZ[v] += z;
					} else if (type == 2) {
						this.turn(v, x, y, z);
					} else {
						this.verticesX[v] = this.pivotX + (this.verticesX[v] - this.pivotX) * x / 128;
						this.verticesY[v] = this.pivotY + (this.verticesY[v] - this.pivotY) * y / 128;
						this.verticesZ[v] = this.pivotZ + (this.verticesZ[v] - this.pivotZ) * z / 128;
					}
				}
			}
		}
	}

	void turn(int v, int pitch, int yaw, int roll) {
		long dx = this.verticesX[v] - this.pivotX;
		long dy = this.verticesY[v] - this.pivotY;
		long dz = this.verticesZ[v] - this.pivotZ;
		if ((roll & 255) != 0) {
			long sin = ColorPalette.SIN_TABLE[(roll & 255) << 3];
			long cos = ColorPalette.COS_TABLE[(roll & 255) << 3];
			long nx = dy * sin + dx * cos >> 16;
			dy = dy * cos - dx * sin >> 16;
			dx = nx;
		}

		if ((pitch & 255) != 0) {
			long sin = ColorPalette.SIN_TABLE[(pitch & 255) << 3];
			long cos = ColorPalette.COS_TABLE[(pitch & 255) << 3];
			long ny = dy * cos - dz * sin >> 16;
			dz = dy * sin + dz * cos >> 16;
			dy = ny;
		}

		if ((yaw & 255) != 0) {
			long sin = ColorPalette.SIN_TABLE[(yaw & 255) << 3];
			long cos = ColorPalette.COS_TABLE[(yaw & 255) << 3];
			long nx = dz * sin + dx * cos >> 16;
			dz = dz * cos - dx * sin >> 16;
			dx = nx;
		}

		this.verticesX[v] = this.pivotX + (int) dx;
		this.verticesY[v] = this.pivotY + (int) dy;
		this.verticesZ[v] = this.pivotZ + (int) dz;
	}

	/**
	 * A quarter turn about the vertical axis: (x, z) becomes (z, -x).
	 */
	void rotate90() {
		this.ownVertices();
		for (int i = 0; i < this.vertexCount; ++i) {
			int x = this.verticesX[i];
			this.verticesX[i] = this.verticesZ[i];
			this.verticesZ[i] = -x;
		}
	}

	void rotate180() {
		this.ownVertices();
		for (int i = 0; i < this.vertexCount; ++i) {
			this.verticesX[i] = -this.verticesX[i];
			this.verticesZ[i] = -this.verticesZ[i];
		}
	}

	/**
	 * Three quarter turns: (x, z) becomes (-z, x), undoing rotate90.
	 */
	void rotate270() {
		this.rotate90();
		this.rotate180();
	}

	/**
	 * The counter-clockwise turns: a quarter turn this way is rotate270.
	 */
	void rotateY90Ccw() {
		this.rotate270();
	}

	void rotateY180Ccw() {
		this.rotate180();
	}

	void rotateY270Ccw() {
		this.rotate90();
	}

	void translate(int x, int y, int z) {
		this.ownVertices();
		for (int i = 0; i < this.vertexCount; ++i) {
			this.verticesX[i] += x;
			this.verticesY[i] += y;
			this.verticesZ[i] += z;
		}
	}

	/**
	 * The renderer works out a model's bounds after a change; the stand-in keeps none, so
	 * invalidateBounds and validate do nothing.
	 */
	void invalidateBounds() {
	}

	void validate() {
	}

	/**
	 * The texture coordinate index of each face, or null.
	 */
	byte[] getTexIndices2() {
		return this.textureCoords;
	}
}
