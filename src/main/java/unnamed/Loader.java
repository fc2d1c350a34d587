/*
 * One shared instance, created at class load; the field is public and not final.
 */
package unnamed;

/**
 * The loader that ClientHelper.getOrCreateNode hands to each CachedNode it makes (Loader.instance).
 */
public class Loader {

	public static Loader instance = new Loader();
}
