/*
 * Rotates in 16.16 fixed point: the difference is shifted right 16, so a cosine of 65536 with a
 * sine of 0 returns z unchanged.
 */
package unnamed;

/**
 * Rotation of a point about the camera's y axis, with sine and cosine in 65536ths
 * (ResourceLoader.renderQuad).
 */
public class Transforms {

   /**
    * The z of (x, z) turned by the angle whose sine and cosine are given.
    */
   static int rotateZ(int x, int z, int sine, int cosine, byte guard) {
      return z * cosine - x * sine >> 16;
   }
}
