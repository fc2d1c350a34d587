/*
 * Wraps single-bit masks in ten fixed instances, so a world's type mask can be tested against a
 * named flag; mask answers the bit.
 */
package unnamed;

/**
 * The world type bits of a world's type mask (WorldEntry.typeMask); each flag is one bit, the
 * same bit as the host's WorldType of the same letter.
 */
public class WorldTypeFlag {

   /**
    * FLAGS_A is bit 0 (1) up to FLAGS_J at bit 9 (512). The bits never overlap, so flags combine
    * by OR: A | C gives 5.
    */
   static final WorldTypeFlag FLAGS_A = new WorldTypeFlag(1 << 0);
   static final WorldTypeFlag FLAGS_B = new WorldTypeFlag(1 << 1);
   static final WorldTypeFlag FLAGS_C = new WorldTypeFlag(1 << 2);
   static final WorldTypeFlag FLAGS_D = new WorldTypeFlag(1 << 3);
   static final WorldTypeFlag FLAGS_E = new WorldTypeFlag(1 << 4);
   static final WorldTypeFlag FLAGS_F = new WorldTypeFlag(1 << 5);
   static final WorldTypeFlag FLAGS_G = new WorldTypeFlag(1 << 6);
   static final WorldTypeFlag FLAGS_H = new WorldTypeFlag(1 << 7);
   static final WorldTypeFlag FLAGS_I = new WorldTypeFlag(1 << 8);
   static final WorldTypeFlag FLAGS_J = new WorldTypeFlag(1 << 9);

   final int mask;

   WorldTypeFlag(int mask) {
      this.mask = mask;
   }

   int mask(byte guard) {
      return this.mask;
   }
}
