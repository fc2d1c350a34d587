/*
 * loadRegion stores the centre chunk and the static flag, then moves the last world view's base
 * tile six chunks before that chunk. sort passes the whole array range to AreaSound.sortByKey.
 */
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
   // is a static region (from the map files) rather than one built from chunks. The top-level
   // view, 104 tiles a side, is centred on that chunk: its base tile is set here.
   static int regionChunkX;
   static int regionChunkY;
   static boolean staticRegion;

   static void loadRegion(int chunkX, int chunkY, boolean isStatic, short guard) {
      regionChunkX = chunkX;
      regionChunkY = chunkY;
      staticRegion = isStatic;
      // Six chunks of 8 tiles: e.g. chunkX 50 gives (50 - 6) * 8 = 352 before the multiplier,
      // which leaves 48 tiles on each side of the 8-tile centre chunk in the 104-tile view.
      client.worldViews.lastObject.baseX = (chunkX - 6) * 8 * -847462361;
      client.worldViews.lastObject.baseY = (chunkY - 6) * 8 * -1025281175;
   }

   /**
    * Sorts names ascending by String.compareTo and moves values[i] along with names[i]
    * (AreaSound.sortByKey does the sort).
    */
   public static void sort(String[] names, int[] values, byte guard) {
      // The range is inclusive, so the last index is length - 1; values must have an entry for
      // every name.
      AreaSound.sortByKey(names, values, 0, names.length - 1, 0);
   }
}
