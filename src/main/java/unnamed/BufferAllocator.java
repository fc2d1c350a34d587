/*
 * Looks for the first pool whose array size equals size; an empty pool or an unmatched size falls
 * through to a new zeroed array.
 */
package unnamed;

/**
 * Gives PacketBuffer2 its byte arrays: a size that one of the BufferPools keeps is taken from that
 * pool when it holds one (unless fresh is set), any other size is a new array.
 */
public class BufferAllocator {

	public static byte[] allocate(int size, boolean fresh, byte guard) {
		if (!fresh) {
			for (BufferPool pool : BufferPool.POOLS) {
				if (pool.arraySize == size) {
					byte[] data = pool.take();
					// Pooled arrays come back with their old contents, not zeroed.
					if (data != null) {
						return data;
					}
					// The pool sizes are unique, so no later pool could serve this size.
					break;
				}
			}
		}

		return new byte[size];
	}
}
