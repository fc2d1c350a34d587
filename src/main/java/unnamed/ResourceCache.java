/*
 * Holds a static LruCache pool, with three methods that each empty it, plus a check that reports
 * whether a character is a decimal digit.
 */
package unnamed;

public class ResourceCache extends DoublyLinkedNode {

    static LruCache pool = new LruCache(64);
    public static final int MAX_ENTRIES = 27;
    public static final int MIN_LEVEL = 5;
    public static final int DEFAULT_CAPACITY = 1792;

    public static void flushPool() {
        pool.clear();
    }

    /**
     * Always throws, so the class is used only statically.
     */
    ResourceCache() throws Throwable {
        throw new Error();
    }

    public static void resetPool() {
        pool.clear();
    }

    public static void clearPool() {
        pool.clear();
    }

    /**
     * True only for '0' through '9'. Once c >= '0', check must be 10, or IllegalStateException is
     * thrown and rewrapped by ExceptionWrapper. For example ('7', 10) gives true, ('a', 10) gives
     * false, (' ', 3) gives false without testing check, and ('5', 3) throws.
     */
    public static boolean isDigit(char c, byte check) {
        try {
            if (c >= '0') {
                if (check != 10)
                    throw new IllegalStateException();
                if (c <= '9') {
                    if (check != 10)
                        throw new IllegalStateException();
                    return true;
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hz.ah(" + ')');
        }
    }
}
