package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists kept by key in several maps, one map per index (ObjectCache.getCachedList).
 */
public class IndexedListCache {

	List indexMaps = new ArrayList();

	/**
	 * The list under key in map index (the first map for a negative index), or null.
	 */
	public List getList(Object key, int index) {
		if (index < 0) {
			index = 0;
		}

		if (index >= this.indexMaps.size()) {
			return null;
		}

		Map map = (Map) this.indexMaps.get(index);
		return (List) map.get(key);
	}
}
