package unnamed;

/**
 * The element type of TaskWorker's stray entries table; no file reads or fills it.
 */
public class SharedEntry {
}
