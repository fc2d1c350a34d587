/*
 * Keeps up to 16 spare matrices under the array's lock: obtain pops one or makes a new one, and
 * release pushes one back or drops it when the pool is full.
 */
package unnamed;

/**
 * The shared pool of 4x4 transform matrices that Actor's world/local conversions borrow and hand
 * back through TransformMatrix.release.
 */
public class MatrixPool {

	static TransformMatrix[] pool = new TransformMatrix[16];

	static int size = 0;

	/**
	 * A matrix from the pool, or a new one, set to identity.
	 */
	public static TransformMatrix obtain(int guard) {
		synchronized (pool) {
			if (size == 0) {
				return new TransformMatrix();
			}
			// A returned matrix still holds its last values, hence the setIdentity before it is
			// handed out.
			TransformMatrix matrix = pool[--size];
			matrix.setIdentity();
			return matrix;
		}
	}

	static void release(TransformMatrix matrix) {
		synchronized (pool) {
			if (size < pool.length) {
				pool[size++] = matrix;
			}
		}
	}
}
