/*
 * Holds one static object array that is cleared along with the other static buffers.
 */
package unnamed;

/**
 * A static cache that GameKeyController.resetStaticCaches drops with the other static buffers.
 */
public class CacheHolder {

	static Object[] entries;
}
