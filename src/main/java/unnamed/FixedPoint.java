/*
 * Passes a fixed-point int through unchanged; a raw value v stands for v / 65536, e.g. 98304 is
 * 1.5.
 */
package unnamed;

/**
 * Fixed-point values with 16 fractional bits, as the client keeps them in ints
 * (AudioPreferences.fixedToDouble).
 */
public class FixedPoint {

   /**
    * The raw fixed-point int of a packed value; the packed form is the int itself, so the value
    * comes back unchanged (AudioPreferences.fixedToDouble then divides by 65536).
    */
   static int unpack(int packed, int guard) {
      return packed;
   }
}
