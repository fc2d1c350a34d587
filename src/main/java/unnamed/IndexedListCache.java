/*
 * Delegates every lookup to ObjectCache.getCachedList, passing itself and its list of maps.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists kept by key in several maps, one map per index (ObjectCache.getCachedList).
 */
public class IndexedListCache {

	/**
	 * Holds one map per index, which getList reaches through ObjectCache.
	 */
	List indexMaps = new ArrayList();

	/**
	 * The list under key in map index (the first map for a negative index), or null.
	 */
	public List getList(Object key, int index) {
		return ObjectCache.getCachedList(this, key, index);
	}
}
