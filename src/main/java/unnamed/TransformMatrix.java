/*
 * Stores the matrix in a flat 16-float array indexed row * 4 + column, so the translation sits at
 * 3, 7 and 11 and the bottom row stays 0, 0, 0, 1. apply writes the whole matrix, invert solves
 * only the upper 3x3 and rebuilds the translation from it, and transform reads the array into a
 * new pooled vector.
 */
package unnamed;

/**
 * A 4x4 affine transform, row-major, acting on column vectors (x, y, z, 1). Actor builds one from
 * an entity's ColorSet (scale, then rotation, then translation to the origin), inverts it to go the
 * other way, and maps single points through transform. Matrices are pooled in MatrixPool.
 */
public class TransformMatrix {

	final float[] m = new float[16];

	TransformMatrix() {
		this.setIdentity();
	}

	void setIdentity() {
		for (int i = 0; i < 16; ++i) {
			// Indexes 0, 5, 10 and 15 form the diagonal of a row-major 4x4, which is why i % 5
			// picks them.
			this.m[i] = i % 5 == 0 ? 1.0F : 0.0F;
		}
	}

	/**
	 * Sets this matrix to T(origin) * R(transform) * S(scale) for the given set.
	 */
	public void apply(ColorSet set, int guard) {
		Quaternion q = set.transform;
		float x = q.x;
		float y = q.y;
		float z = q.z;
		float w = q.w;
		// These are the rotation terms of the quaternion; they are only a pure rotation when it
		// has unit length.
		float r00 = 1.0F - 2.0F * (y * y + z * z);
		float r01 = 2.0F * (x * y - z * w);
		float r02 = 2.0F * (x * z + y * w);
		float r10 = 2.0F * (x * y + z * w);
		float r11 = 1.0F - 2.0F * (x * x + z * z);
		float r12 = 2.0F * (y * z - x * w);
		float r20 = 2.0F * (x * z - y * w);
		float r21 = 2.0F * (y * z + x * w);
		float r22 = 1.0F - 2.0F * (x * x + y * y);
		Comparison scale = set.scale;
		Comparison origin = set.origin;
		float[] m = this.m;
		// Each column is multiplied by one scale axis, forming R times a diagonal S, so scale acts
		// before rotation.
		m[0] = r00 * scale.x;
		m[1] = r01 * scale.y;
		m[2] = r02 * scale.z;
		m[3] = origin.x;
		m[4] = r10 * scale.x;
		m[5] = r11 * scale.y;
		m[6] = r12 * scale.z;
		m[7] = origin.y;
		m[8] = r20 * scale.x;
		m[9] = r21 * scale.y;
		m[10] = r22 * scale.z;
		m[11] = origin.z;
		m[12] = 0.0F;
		m[13] = 0.0F;
		m[14] = 0.0F;
		m[15] = 1.0F;
	}

	/**
	 * Replaces this affine matrix with its inverse. A singular linear part (a zero scale) leaves
	 * the matrix unchanged.
	 */
	public void invert(int guard) {
		float[] m = this.m;
		float a = m[0], b = m[1], c = m[2];
		float d = m[4], e = m[5], f = m[6];
		float g = m[8], h = m[9], i = m[10];
		// Determinant of the 3x3 linear part; the bottom row is taken to be 0, 0, 0, 1, as apply
		// leaves it.
		float det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
		if (det == 0.0F) {
			return;
		}
		float inv = 1.0F / det;
		// The adjugate divided by the determinant gives the 3x3 inverse.
		float n00 = (e * i - f * h) * inv;
		float n01 = (c * h - b * i) * inv;
		float n02 = (b * f - c * e) * inv;
		float n10 = (f * g - d * i) * inv;
		float n11 = (a * i - c * g) * inv;
		float n12 = (c * d - a * f) * inv;
		float n20 = (d * h - e * g) * inv;
		float n21 = (b * g - a * h) * inv;
		float n22 = (a * e - b * d) * inv;
		float tx = m[3], ty = m[7], tz = m[11];
		m[0] = n00;
		m[1] = n01;
		m[2] = n02;
		// The new translation is minus the inverse times the old one. With an identity linear part
		// and t = (1, 2, 3), it becomes (-1, -2, -3).
		m[3] = -(n00 * tx + n01 * ty + n02 * tz);
		m[4] = n10;
		m[5] = n11;
		m[6] = n12;
		m[7] = -(n10 * tx + n11 * ty + n12 * tz);
		m[8] = n20;
		m[9] = n21;
		m[10] = n22;
		m[11] = -(n20 * tx + n21 * ty + n22 * tz);
	}

	/**
	 * The point (x, y, z) mapped through the matrix, as a pooled vector that the caller owns.
	 */
	public static Comparison transform(TransformMatrix matrix, float x, float y, float z, int guard) {
		float[] m = matrix.m;
		// w is taken as 1, so translation always applies, and the result is not divided by a w
		// term.
		return ColorFactory.create(m[0] * x + m[1] * y + m[2] * z + m[3], m[4] * x + m[5] * y + m[6] * z + m[7], m[8] * x + m[9] * y + m[10] * z + m[11], guard);
	}

	/**
	 * Hands the matrix back to MatrixPool; it must not be used afterwards.
	 */
	public void release(int guard) {
		MatrixPool.release(this);
	}
}
