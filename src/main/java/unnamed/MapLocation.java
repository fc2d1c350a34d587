/*
 * Holds two scaled coordinates and a static check that uses no shared state.
 */
package unnamed;

/**
 * A place on the world map: the map region it lies in (WorldMapLoader puts it in that region's
 * square). Also checks a packed target id (WorldEntry.resolveTarget).
 */
public class MapLocation {

   // Stored as regionX * 1566481031; multiply by -2064708809 to read.
   int am;
   // Stored as regionY * -1996904409; multiply by 1038960535 to read.
   int ah;

   /**
    * A packed target is an actor index plus one when positive and minus an id minus one when
    * negative; 0 packs no target.
    */
   static boolean isValid(int packed, short guard) {
      // Only zero fails; any other value passes, with no check of the index or id it packs.
      return packed != 0;
   }
}
