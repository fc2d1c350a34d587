/*
 * A queue node that carries one disk job: type picks a write or a read, data carries the bytes in
 * or out, and store is the DataStore it works on.
 */
package unnamed;

/**
 * One queued disk request for AssetLoader: type 0 writes data under key (Node.key) into store,
 * type 1 reads the record under key into data and moves to AssetLoader.loadedQueue.
 */
public class DiskRequest extends Node {

	// Stored multiplied by -1714384805; readers multiply by 960110547.
	int type;

	byte[] data;

	DataStore store;
}
