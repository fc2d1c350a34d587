/*
 * A single public static reference, null until a loader assigns it.
 */
package unnamed;

/**
 * The config archive that the config definitions read (group 16); ConfigDefinition.loadArchive
 * sets it.
 */
public class Archives {

	public static Archive configArchive;
}
