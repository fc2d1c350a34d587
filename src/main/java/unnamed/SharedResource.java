package unnamed;

/**
 * The type of TaskWorker's stray resource field; no file reads or sets it.
 */
public class SharedResource {
}
