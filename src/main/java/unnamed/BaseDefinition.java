/*
 * An empty base with only a package-private constructor, so subclasses in this package supply all
 * the state.
 */
package unnamed;

/**
 * The common type of the definitions decoded from the config archive (sequences, config values).
 * The definition caches (LruCache, through DefinitionCache.put and LabelComponent.addToCache) keep
 * them under their id.
 */
public class BaseDefinition {

	BaseDefinition() {
	}
}
