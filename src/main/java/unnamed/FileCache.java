/*
 * Maps a file name to a File under BitUtil.storageDir and keeps each result in one shared static
 * Hashtable, but only after proving the file can be opened read-write. Four lookup methods run the
 * same steps. Each requires the initialized flag and returns a cached File when one exists.
 * Otherwise it checks the parent directory, opens the file in "rw" mode (which creates a missing
 * file), rewrites the first byte, closes the file and caches it. The two clear methods empty the
 * table, so the next lookup probes the disk again.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class FileCache {

    static boolean initialized = false;
    /**
     * Keyed by the filename passed in, not the full path; Hashtable rejects a null key, so a null
     * name fails with NullPointerException before any disk access.
     */
    static Hashtable fileCache = new Hashtable(16);
    static final int MAX_CACHE = 8;
    static KitModel sharedHandle;
    public static final int MODE_READ = 2;
    public static final int MODE_WRITE = 13;
    static final int STATE_CLOSED = 46;

    /**
     * Throws while initialized is false; once a name is cached, later calls return that same File
     * without touching the disk.
     */
    static File getCacheFile(String filename) {
        if (!initialized) {
            throw new RuntimeException("");
        } else {
            File existing = (File) fileCache.get(filename);
            if (existing != null) {
                return existing;
            } else {
                File target = new File(BitUtil.storageDir, filename);
                RandomAccessFile raf = null;
                try {
                    File parent = new File(target.getParent());
                    // Mode "rw" does not create missing directories, so the parent must already
                    // exist; this exception is caught below and replaced by a RuntimeException
                    // with no message.
                    if (!parent.exists()) {
                        throw new RuntimeException("");
                    } else {
                        // rewrite the first byte to make sure the file is writable
                        raf = new RandomAccessFile(target, "rw");
                        // On an empty or newly created file, read returns -1 and write keeps only
                        // its low eight bits, so the file ends up one byte long holding 0xFF;
                        // otherwise the existing first byte is written back unchanged.
                        int firstByte = raf.read();
                        raf.seek(0L);
                        raf.write(firstByte);
                        raf.seek(0L);
                        raf.close();
                        // The entry is added only after the write and close succeed, so a failed
                        // probe leaves no entry and the next call tries again.
                        fileCache.put(filename, target);
                        return target;
                    }
                } catch (Exception e) {
                    // Closing here keeps a failure from leaking the handle; errors from close are
                    // dropped, so the caller always sees the RuntimeException below.
                    try {
                        if (null != raf) {
                            raf.close();
                            raf = null;
                        }
                    } catch (Exception ignored) {
                    }

                    throw new RuntimeException();
                }
            }
        }
    }

    /**
     * Same steps and failure handling as getCacheFile on the same table, so a name probed by
     * either method comes back from the cache for both.
     */
    static File openStorageFile(String filename) {
        if (!FileCache.initialized) {
            throw new RuntimeException("");
        } else {
            File existing = (File) FileCache.fileCache.get(filename);
            if (existing != null) {
                return existing;
            }

            File target = new File(BitUtil.storageDir, filename);
            RandomAccessFile raf = null;

            try {
                File parent = new File(target.getParent());
                if (!parent.exists()) {
                    throw new RuntimeException("");
                }

                // rewrite the first byte to make sure the file is writable
                raf = new RandomAccessFile(target, "rw");
                int firstByte = raf.read();
                raf.seek(0L);
                raf.write(firstByte);
                raf.seek(0L);
                raf.close();
                FileCache.fileCache.put(filename, target);
                return target;
            } catch (Exception e) {
                try {
                    if (null != raf) {
                        raf.close();
                        raf = null;
                    }
                } catch (Exception ignored) {
                }

                throw new RuntimeException();
            }
        }
    }

    /**
     * Behaves exactly like openStorageFile: an existing file is kept and its first byte rewritten,
     * not truncated.
     */
    static File createStorageFile(String filename) {
        if (!FileCache.initialized) {
            throw new RuntimeException("");
        } else {
            File existing = (File) FileCache.fileCache.get(filename);
            if (existing != null) {
                return existing;
            }

            File target = new File(BitUtil.storageDir, filename);
            RandomAccessFile raf = null;

            try {
                File parent = new File(target.getParent());
                if (!parent.exists()) {
                    throw new RuntimeException("");
                }

                // rewrite the first byte to make sure the file is writable
                raf = new RandomAccessFile(target, "rw");
                int firstByte = raf.read();
                raf.seek(0L);
                raf.write(firstByte);
                raf.seek(0L);
                raf.close();
                FileCache.fileCache.put(filename, target);
                return target;
            } catch (Exception e) {
                try {
                    if (null != raf) {
                        raf.close();
                        raf = null;
                    }
                } catch (Exception ignored) {
                }

                throw new RuntimeException();
            }
        }
    }

    /**
     * Always throws, so the class is used only through its static members.
     */
    FileCache() throws Throwable {
        throw new Error();
    }

    static File resolveStorageFile(String filename) {
        if (!FileCache.initialized) {
            throw new RuntimeException("");
        } else {
            File existing = (File) FileCache.fileCache.get(filename);
            if (existing != null) {
                return existing;
            }

            File target = new File(BitUtil.storageDir, filename);
            RandomAccessFile raf = null;

            try {
                File parent = new File(target.getParent());
                if (!parent.exists()) {
                    throw new RuntimeException("");
                }

                // rewrite the first byte to make sure the file is writable
                raf = new RandomAccessFile(target, "rw");
                int firstByte = raf.read();
                raf.seek(0L);
                raf.write(firstByte);
                raf.seek(0L);
                raf.close();
                FileCache.fileCache.put(filename, target);
                return target;
            } catch (Exception e) {
                try {
                    if (null != raf) {
                        raf.close();
                        raf = null;
                    }
                } catch (Exception ignored) {
                }

                throw new RuntimeException();
            }
        }
    }

    /**
     * Drops the cached File objects only; files on disk are untouched, and resetFileCache has the
     * same effect.
     */
    public static void clearFileCache() {
        fileCache.clear();
    }

    public static void resetFileCache() {
        fileCache.clear();
    }
}
