/*
 * Groups static lookups: attach finds a tower by handle in the host's table and passes it to
 * attachTower, and getCachedList reads a list by key from one of a parent's per-index maps.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class ObjectCache {

   public static void attach(TowerHost listener, long handle) {
      // The table entry for this handle must be an AbstractTower, or the cast throws
      // ClassCastException.
      AbstractTower object = (AbstractTower)NodeList2.lookup(listener.towerTable, handle);
      TowerHost.attachTower(listener, object);
   }

   public int entryCount = 0;
   public int flagIndex = 0;
   public char flagChar;

   public static List getCachedList(IndexedListCache parent, Object key, int index) {
      if(parent == null) {
         return parent.getList(key, index);
      } else {
         // A negative index is clamped to 0, so an index of -5 reads the same map as index 0.
         if(index < 0) {
            index = 0;
         }

         Map cache = (Map)parent.indexMaps.get(index);
         return (List)cache.get(key);
      }
   }

   ObjectCache() {
   }

}
