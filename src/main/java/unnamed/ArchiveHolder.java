/*
 * Two public static archive references, both null until some caller assigns them.
 */
package unnamed;

/**
 * Archive statics: archive is the one AudioPreferences.loadDefinition reads group 32 of, current
 * the one Config.setActiveState sets.
 */
public class ArchiveHolder {

	public static Archive archive;

	public static Archive current;
}
