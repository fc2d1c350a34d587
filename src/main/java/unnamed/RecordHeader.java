/*
 * Holds a single field; readers must unscale it as VersionInfo does.
 */
package unnamed;

/**
 * The header of a stored record; VersionInfo reads its version (stored multiplied).
 */
public class RecordHeader {

	int version;
}
