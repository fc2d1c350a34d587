/*
 * One static slot for the pending request; callers compare it with null to tell whether a fetch is
 * running.
 */
package unnamed;

/**
 * The world list fetch in progress; null when none runs (AsyncLoader.loadTable).
 */
public class WorldListFetch {

	static RequestData request;
}
