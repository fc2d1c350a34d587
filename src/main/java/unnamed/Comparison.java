/*
 * A mutable float vector, together with a pool that holds up to 32 spare vectors. obtain pops a
 * spare and zeroes every field, or makes a new vector. release pushes a vector back, so the caller
 * must stop using it afterwards. All pool access is synchronized on the pool array.
 */
package unnamed;

/**
 * A three-component float vector (x, y, z), y being up, as the scene transforms use it: an entity's
 * origin and scale in a ColorSet, the points TransformMatrix.transform returns, and the points
 * LinkedTable.resolveRegion hands to the sound and camera code. Instances come from a shared pool
 * (ColorFactory.create, obtain) and go back through release. level and plane carry the tile level
 * a caller attaches to a resolved point; offset the projected screen offset.
 */
public class Comparison {

	static Comparison[] pool = new Comparison[32];

	static int poolSize = 0;

	public float x;

	public float y;

	public float z;

	public int level;

	public int plane;

	public int offset;

	Comparison() {
	}

	/**
	 * Takes a vector from the pool, or makes one, cleared to (0, 0, 0).
	 */
	public static Comparison obtain() {
		// Locking the pool array keeps two threads from popping or pushing the same slot at once.
		synchronized (pool) {
			if (poolSize == 0) {
				// A new vector's fields already start at zero, just like a cleared spare.
				return new Comparison();
			}
			Comparison vector = pool[--poolSize];
			vector.set(0.0F, 0.0F, 0.0F, 0);
			vector.level = 0;
			vector.plane = 0;
			vector.offset = 0;
			return vector;
		}
	}

	/**
	 * Hands the vector back to the pool; when the pool is full it is simply dropped.
	 */
	public void release(int guard) {
		synchronized (pool) {
			// Nothing here checks whether the vector is already in the pool, so each vector must
			// be released only once; when the pool is full the vector is left to the garbage
			// collector.
			if (poolSize < pool.length) {
				pool[poolSize++] = this;
			}
		}
	}

	public void set(float x, float y, float z, int guard) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void copyFrom(Comparison other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
	}

	/**
	 * Adds (dx, dy, dz) to this vector.
	 */
	public void offset(int dx, float dy, int dz, int guard) {
		// dx and dz are ints widened to float; only dy comes in as a float.
		this.x += (float) dx;
		this.y += dy;
		this.z += (float) dz;
	}

	public void add(Comparison other, int guard) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
	}

	public void scale(float factor, byte guard) {
		this.x *= factor;
		this.y *= factor;
		this.z *= factor;
	}

	/**
	 * Exact component equality; either side may be null only if both are.
	 */
	public static boolean compare(Comparison a, Comparison b, int guard) {
		// The same reference, including two nulls, counts as equal; a single null side does not.
		if (a == b) {
			return true;
		}
		if (a == null || b == null) {
			return false;
		}
		// Uses float ==, so 0.0 equals -0.0 and NaN never equals itself, whereas hashCode compares
		// floatToIntBits, where 0.0 and -0.0 differ.
		return a.x == b.x && a.y == b.y && a.z == b.z;
	}

	@Override
	public int hashCode() {
		// A 31-based hash over the three float bit patterns; level, plane and offset are left out.
		int hash = 1;
		hash = 31 * hash + Float.floatToIntBits(this.x);
		hash = 31 * hash + Float.floatToIntBits(this.y);
		hash = 31 * hash + Float.floatToIntBits(this.z);
		return hash;
	}

	@Override
	public String toString() {
		// Prints the vector as "x,y,z", for example "1.0,2.5,0.0".
		return this.x + "," + this.y + "," + this.z;
	}
}
