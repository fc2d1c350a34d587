/*
 * Defines the callback that a finished disk load runs. handleLoaded passes the store, key, bytes
 * and flag to the cache's loaded unchanged, so each subclass decides what to keep.
 */
package unnamed;

/**
 * What a finished disk load is handed to: AssetLoader.fetchAsync passes the bytes read for a key
 * (null when the store has none) to handleLoaded. Archive is the one kind the files use.
 */
public abstract class Cache {

	/**
	 * Receives the record read for key from store; fromStore is true when it came through the
	 * disk queue.
	 */
	abstract void loaded(DataStore store, int key, byte[] data, boolean fromStore);

	/**
	 * guard is not read.
	 */
	static void handleLoaded(Cache cache, DataStore store, int key, byte[] data, boolean fromStore, int guard) {
		cache.loaded(store, key, data, fromStore);
	}
}
