package unnamed;

/**
 * One entry of an EntryGroup; the files name only its type (AsyncLoader.lookupEntry).
 */
public class GroupEntry {
}
