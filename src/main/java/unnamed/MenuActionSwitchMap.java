/*
 * Holds two static helpers: one clears a model's pending count and data, and the other compares
 * two world entries through a given comparator.
 */
package unnamed;

class MenuActionSwitchMap {

   public static void reset(Model3 model) {
      if(model == null) {
         model.getTexIndices2();
      }

      // Zeroing the count while also nulling the data leaves the model with no pending entries.
      model.pendingCount = 0;
      model.pendingData = null;
   }

   public static int compareEntries(EntryComparator comparator, Object first, Object second) {
      if(comparator == null) {
         comparator.compareObjects(first, first);
      }

      // Both arguments are cast to WorldEntry; other types throw ClassCastException.
      return comparator.compareEntries((WorldEntry)first, (WorldEntry)second, -1768089583);
   }
}
