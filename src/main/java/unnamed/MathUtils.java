/*
 * Holds one plain int value and the lightness clamp for packed palette colours.
 */
package unnamed;

/**
 * Small integer helpers for packed colours (MapElementDefinition); IntOption.countOf reads value.
 */
public class MathUtils {

   int value;

   /**
    * Clamps the lightness of a packed palette colour (its low 7 bits) to at most max; the hue and
    * saturation bits above are kept. For example (10 << 10) + 120 with max 96 gives (10 << 10) + 96.
    */
   static int clamp(int color, int max, int guard) {
      int lightness = color & 127;
      if(lightness > max) {
         lightness = max;
      }

      // ~127 clears the low 7 bits, so only the lightness is replaced; a lightness at or below max
      // is kept, so 50 with max 96 stays 50.
      return (color & ~127) + lightness;
   }
}
