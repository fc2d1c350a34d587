package unnamed;

/**
 * Stands in for the renderer's unlit model: vertices with a label each, triangles with a colour
 * (a packed HSL index, see ColorPalette), a texture and a label, and room for the renderer's vertex
 * normals (valuesX, valuesY and valuesZ, size of them). Kit, item and NPC definitions decode their
 * parts into it; PlayerAppearance joins the parts, recolours them and lights the result into a
 * Model3. It draws nothing.
 *
 * A model file holds the vertex count and the face count (unsigned shorts), each vertex's x, y and
 * z (signed shorts) and label (unsigned byte), then each face's three vertex indices and colour
 * (unsigned shorts) and label (unsigned byte).
 */
public class ArrayBuffer {

	int count;

	int[] xs;

	int[] ys;

	int[] zs;

	int[] labels;

	int faceCount;

	int[] faceA;

	int[] faceB;

	int[] faceC;

	short[] faceColors;

	short[] faceTextures;

	int[] faceLabels;

	/**
	 * The number of vertex normals held; the stand-in holds none.
	 */
	int size;

	float[] valuesX;

	float[] valuesY;

	float[] valuesZ;

	ArrayBuffer() {
	}

	/**
	 * Joins the first count parts into one model, in order; each part's faces keep pointing at its
	 * own vertices.
	 */
	ArrayBuffer(ArrayBuffer[] parts, int count) {
		for (int p = 0; p < count; ++p) {
			this.count += parts[p].count;
			this.faceCount += parts[p].faceCount;
		}

		this.xs = new int[this.count];
		this.ys = new int[this.count];
		this.zs = new int[this.count];
		this.labels = new int[this.count];
		this.faceA = new int[this.faceCount];
		this.faceB = new int[this.faceCount];
		this.faceC = new int[this.faceCount];
		this.faceColors = new short[this.faceCount];
		this.faceTextures = new short[this.faceCount];
		this.faceLabels = new int[this.faceCount];
		int vertex = 0;
		int face = 0;
		for (int p = 0; p < count; ++p) {
			ArrayBuffer part = parts[p];
			System.arraycopy(part.xs, 0, this.xs, vertex, part.count);
			System.arraycopy(part.ys, 0, this.ys, vertex, part.count);
			System.arraycopy(part.zs, 0, this.zs, vertex, part.count);
			System.arraycopy(part.labels, 0, this.labels, vertex, part.count);
			for (int f = 0; f < part.faceCount; ++f) {
				this.faceA[face] = part.faceA[f] + vertex;
				this.faceB[face] = part.faceB[f] + vertex;
				this.faceC[face] = part.faceC[f] + vertex;
				this.faceColors[face] = part.faceColors[f];
				this.faceTextures[face] = part.faceTextures[f];
				this.faceLabels[face] = part.faceLabels[f];
				++face;
			}

			vertex += part.count;
		}
	}

	/**
	 * Reads a model file (see the class comment).
	 */
	static ArrayBuffer decode(byte[] data) {
		PacketBuffer2 buffer = new PacketBuffer2(data);
		ArrayBuffer model = new ArrayBuffer();
		model.count = buffer.readUnsignedShort(0);
		model.faceCount = buffer.readUnsignedShort(0);
		model.xs = new int[model.count];
		model.ys = new int[model.count];
		model.zs = new int[model.count];
		model.labels = new int[model.count];
		for (int i = 0; i < model.count; ++i) {
			model.xs[i] = (short) buffer.readUnsignedShort(0);
			model.ys[i] = (short) buffer.readUnsignedShort(0);
			model.zs[i] = (short) buffer.readUnsignedShort(0);
			model.labels[i] = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		}

		model.faceA = new int[model.faceCount];
		model.faceB = new int[model.faceCount];
		model.faceC = new int[model.faceCount];
		model.faceColors = new short[model.faceCount];
		model.faceTextures = new short[model.faceCount];
		model.faceLabels = new int[model.faceCount];
		for (int f = 0; f < model.faceCount; ++f) {
			model.faceA[f] = buffer.readUnsignedShort(0);
			model.faceB[f] = buffer.readUnsignedShort(0);
			model.faceC[f] = buffer.readUnsignedShort(0);
			model.faceColors[f] = (short) buffer.readUnsignedShort(0);
			model.faceTextures[f] = -1;
			model.faceLabels[f] = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		}

		return model;
	}

	/**
	 * The model in file 0 of group id of archive, or null while that file is missing.
	 */
	static ArrayBuffer load(Archive archive, int id) {
		byte[] data = Archive.readFile(archive, id, 0, -1626650413);
		return data == null ? null : decode(data);
	}

	/**
	 * True when file 0 of group id of archive reads back.
	 */
	static boolean isReady(Archive archive, int id) {
		return Archive.readFile(archive, id, 0, -1626650413) != null;
	}

	/**
	 * Every face colour equal to from, and every face texture equal to from, becomes to.
	 */
	static void recolor(ArrayBuffer model, short from, short to) {
		for (int f = 0; f < model.faceCount; ++f) {
			if (model.faceColors[f] == from) {
				model.faceColors[f] = to;
			}

			if (model.faceTextures[f] == from) {
				model.faceTextures[f] = to;
			}
		}
	}

	/**
	 * The renderer works out and rescales its vertex normals here (valuesX, valuesY and valuesZ,
	 * size of them); the stand-in keeps none, so commit, touch and update do nothing.
	 */
	void commit() {
	}

	void touch() {
	}

	void update() {
	}

	/**
	 * A Model3 of the same vertices and faces, each face in its own colour: the renderer's lighting
	 * (ambient, contrast, the light's direction) is not done.
	 */
	Model3 light(int ambient, int contrast, int x, int y, int z) {
		Model3 model = new Model3();
		model.vertexCount = this.count;
		model.verticesX = this.xs.clone();
		model.verticesY = this.ys.clone();
		model.verticesZ = this.zs.clone();
		model.vertexLabels = this.labels.clone();
		model.faceCount = this.faceCount;
		model.faceA = this.faceA.clone();
		model.faceB = this.faceB.clone();
		model.faceC = this.faceC.clone();
		model.faceLabels = this.faceLabels.clone();
		model.faceTextures = this.faceTextures.clone();
		model.faceIndices = new int[this.faceCount];
		for (int f = 0; f < this.faceCount; ++f) {
			model.faceIndices[f] = this.faceColors[f] & 65535;
		}

		return model;
	}
}
