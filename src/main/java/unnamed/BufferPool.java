/*
 * A fixed-capacity stack of same-size arrays, synchronized per pool; three static pools serve
 * arrays of 100, 5000 and 30000 bytes.
 */
package unnamed;

/**
 * A pool of byte arrays of one size, kept for reuse by BufferAllocator. release hands a buffer's
 * array back to the pool of its size, dropping it when that pool is full or no pool has its size.
 */
public class BufferPool {

	/**
	 * Capacities shrink as sizes grow: 1000, 250 and 50 arrays.
	 */
	static final BufferPool[] POOLS = { new BufferPool(100, 1000), new BufferPool(5000, 250), new BufferPool(30000, 50) };

	final int arraySize;

	final byte[][] arrays;

	int count;

	BufferPool(int arraySize, int capacity) {
		this.arraySize = arraySize;
		this.arrays = new byte[capacity][];
	}

	/**
	 * True when the pool holds an array to hand out.
	 */
	public synchronized boolean isReady(byte guard) {
		return this.count > 0;
	}

	synchronized byte[] take() {
		if (this.count == 0) {
			return null;
		}

		// Last in, first out; the slot is cleared so that the pool keeps no stale reference.
		byte[] data = this.arrays[--this.count];
		this.arrays[this.count] = null;
		return data;
	}

	synchronized void give(byte[] data) {
		if (this.count < this.arrays.length) {
			this.arrays[this.count++] = data;
		}
	}

	public static void release(byte[] data, int guard) {
		for (BufferPool pool : POOLS) {
			// Matching is by exact length: e.g. a 101-byte array matches no pool and is simply
			// dropped.
			if (pool.arraySize == data.length) {
				pool.give(data);
				return;
			}
		}
	}
}
