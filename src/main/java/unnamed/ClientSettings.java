/*
 * One static string that holds the world list location.
 */
package unnamed;

/**
 * Settings the client reads at run time: worldListUrl is where AsyncLoader.loadTable fetches the
 * world list from.
 */
public class ClientSettings {

	static String worldListUrl;
}
