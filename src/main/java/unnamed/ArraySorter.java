package unnamed;

/**
 * Sorts names in place together with a parallel int array, so that each int stays with its name
 * (ClanChannelData's sorted member index). Also holds statics that the region and input code
 * reach through this class.
 */
public class ArraySorter {

   // Per-plane tile tables that the region code fills and GameKeyController drops.
   static short[][][] shortPlanes;
   static short[][][] overlayShapes;

   // The region that RegionLoader has asked the scene to load: its centre chunk, and whether it
   // is a static region (from the map files) rather than one built from chunks.
   static int regionChunkX;
   static int regionChunkY;
   static boolean staticRegion;

   static void loadRegion(int chunkX, int chunkY, boolean isStatic, short guard) {
      regionChunkX = chunkX;
      regionChunkY = chunkY;
      staticRegion = isStatic;
   }

   /**
    * Sorts names ascending by String.compareTo and moves values[i] along with names[i].
    */
   public static void sort(String[] names, int[] values, byte guard) {
      sortRange(names, values, 0, names.length - 1);
   }

   static void sortRange(String[] names, int[] values, int low, int high) {
      if(low < high) {
         int middle = (low + high) / 2;
         int store = low;
         String pivot = names[middle];
         names[middle] = names[high];
         names[high] = pivot;
         int pivotValue = values[middle];
         values[middle] = values[high];
         values[high] = pivotValue;

         for(int i = low; i < high; ++i) {
            if(names[i].compareTo(pivot) < 0) {
               String name = names[i];
               names[i] = names[store];
               names[store] = name;
               int value = values[i];
               values[i] = values[store];
               values[store++] = value;
            }
         }

         names[high] = names[store];
         names[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         sortRange(names, values, low, store - 1);
         sortRange(names, values, store + 1, high);
      }
   }
}
