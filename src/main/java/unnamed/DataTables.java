/*
 * A static array of landscape group ids that stays null until it is set.
 */
package unnamed;

/**
 * The landscape group ids of the secondary region set, which SettingsSnapshot saves and puts back.
 */
public class DataTables {

	static int[] secondaryDataTable;
}
