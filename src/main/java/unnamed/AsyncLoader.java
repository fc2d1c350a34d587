/*
 * Runs one background load per instance on a single-thread executor and keeps its Future in
 * pending, so callers poll it with the isDone-based methods and then read the result with
 * getResult or awaitResult. The constructor submits the first load. startLoad can submit again,
 * and the newest Future replaces the old one. shutdown, release and stop all shut the executor
 * down and clear it, so they must come after any submission. Static helpers alongside load and
 * sort the world list in steps, look up group entries and read the client state.
 */
package unnamed;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncLoader {
    /**
     * Blocks until the task finishes; any exception from get, including interruption or a failure
     * inside the task, yields null instead of propagating.
     */
    public PacketBuffer2 getResult() {
        try {
            return (PacketBuffer2) pending.get();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isFinished(AsyncLoader loader) {
        return loader.pending.isDone();
    }

    /**
     * The executor field is left null, so submitting after this call cannot work.
     */
    public void shutdown() {
        executor.shutdown();
        executor = null;
    }

    public boolean hasResult() {
        return pending.isDone();
    }

    /**
     * Future of the most recently submitted LoadTask; each submission replaces it, so the status
     * and result methods see only the latest load.
     */
    Future pending;

    final PacketBuffer2 source;

    void submitLoad(byte b) {
        try {
            // A RuntimeException from submit, such as rejection by a shut-down executor, is
            // rethrown wrapped with a tag string.
            pending = executor.submit(new LoadTask(this, source, listener));
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "am.ai(" + ')');
        }
    }

    public static void startLoad(AsyncLoader loader) {
        // Same submission as submitLoad but without wrapping; the earlier Future is no longer
        // tracked.
        loader.pending = loader.executor.submit(new LoadTask(loader, loader.source, loader.listener));
    }

    ExecutorService executor;

    static MapRegionSource[] entries;

    public static int decodeIndex(IndexedRecord index) {
        // Plain int multiplication, which wraps silently on overflow.
        return 841739245 * index.encodedIndex;
    }

    public static void stopExecutor(AsyncLoader loader, int i) {
        if (null == loader) {
            loader.stop(i);
            return;
        }
        try {
            loader.executor.shutdown();
            loader.executor = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "am.aj(" + ')');
        }
    }

    static int[][] tables;

    // Starts the world list download on the first call; returns true once the
    // response has arrived and the entries have been parsed and sorted.
    static boolean loadTable(int mode) {
        try {
            try {
                // The first call only opens the request and returns false; later calls poll it
                // until it completes.
                if (null == WorldListFetch.request) {
                    // A wrong mode throws here, and the catch below turns that into false with the
                    // request cleared.
                    if (mode != -3407872) {
                        throw new IllegalStateException();
                    }
                    WorldListFetch.request = NetworkContext.requester.openRequest(new URL(ClientSettings.worldListUrl), 2089531643);
                    return false;
                } else if (!WorldListFetch.request.isDone(-520081333)) {
                    return false;
                } else {
                    if (mode != -3407872) {
                        throw new IllegalStateException();
                    }
                    // The response starts with an int that is read and discarded, then an unsigned
                    // short entry count, then each entry's fields in the order read below.
                    byte[] bytes = RequestData.readBytes(WorldListFetch.request, -257518754);
                    PacketBuffer2 buffer = new PacketBuffer2(bytes);
                    buffer.readInt(1687107415);
                    WorldEntry.worldCount = buffer.readUnsignedShort(1278043889) * 163776141;
                    EntryTable.worlds = new WorldEntry[642460741 * WorldEntry.worldCount];

                    for (int index = 0; index < 642460741 * WorldEntry.worldCount; index++) {
                        if (mode != -3407872) {
                            throw new IllegalStateException();
                        }
                        WorldEntry entry = EntryTable.worlds[index] = new WorldEntry();
                        entry.id = buffer.readUnsignedShort(534100699) * 1184471695;
                        entry.typeMask = buffer.readInt(1687107415) * -1729452839;
                        entry.address = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 28);
                        entry.activity = PacketBuffer2.readCStringStaticAlt(buffer, (byte) -88);
                        entry.location = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -40) * 1100859011;
                        entry.playerCount = PacketBuffer2.readShortStaticB(buffer, 1189396039) * 1690272959;
                        // Records the entry's position in download order before the sort reorders
                        // the array.
                        entry.index = index * -139077335;
                        entry.postWorldListLoad(-1);
                    }

                    // Sorts the whole array in place using the shared key and direction settings;
                    // clearing the request afterwards makes the next call start a fresh download.
                    WorldEntry.sortWorlds(EntryTable.worlds, 0, EntryTable.worlds.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections);
                    WorldListFetch.request = null;
                    return true;
                }
            } catch (Exception e) {
                // Any failure while reading, such as a truncated response, is logged and clears
                // the request, so the next call retries from the start.
                e.printStackTrace();
                WorldListFetch.request = null;
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "am.ap(" + ')');
        }
    }

    public boolean isReady() {
        return pending.isDone();
    }

    public void release() {
        executor.shutdown();
        executor = null;
    }

    final LoadListener listener;

    public AsyncLoader(PacketBuffer2 source, LoadListener listener) {
        this.executor = Executors.newSingleThreadExecutor();
        this.source = source;
        this.listener = listener;
        // The load starts at construction, so pending is set once the constructor returns.
        submitLoad((byte) 8);
    }

    public PacketBuffer2 awaitResult(short s) {
        try {
            try {
                return (PacketBuffer2) pending.get();
            } catch (Exception e) {
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "am.an(" + ')');
        }
    }

    public static boolean isCompleteOf(AsyncLoader loader, short s) {
        if (null == loader) {
            return loader.isComplete(s);
        } else {
            try {
                return loader.pending.isDone();
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "am.ap(" + ')');
            }
        }
    }

    static final int DEFAULT_LIMIT = 20;

    static boolean initialized;

    public static ClientState getClient(int mode) {
        try {
            // A RuntimeException while reading the state is rethrown wrapped with a tag string.
            return client.currentState;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "am.jl(" + ')');
        }
    }

    static GroupEntry lookupEntry(int group, int file, byte flag) {
        try {
            // Fetches the group by number, then the file entry within it, passing a fixed flag
            // rather than the caller's.
            return EntryGroupTable.groups.get(group).getEntry(file, (byte) 21);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "am.ai(" + ')');
        }
    }

    public void stop(int i) {
        try {
            executor.shutdown();
            executor = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "am.aj(" + ')');
        }
    }

    /**
     * Non-blocking check, unlike getResult and awaitResult.
     */
    public boolean isComplete(short s) {
        try {
            return pending.isDone();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "am.ap(" + ')');
        }
    }
}
