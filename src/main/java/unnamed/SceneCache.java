/*
 * One shared HashTable holds the cached scene data. It is built once at class load and never
 * replaced, because the field is final.
 */
package unnamed;

/**
 * The cache of scene data that ClientHelper.resetClientState empties when a session ends.
 */
public class SceneCache {

	public static final HashTable instance = new HashTable(64, ModeFlag.NONE);
}
