/*
 * Rotates in 16-bit fixed point; for example sine 65536 and cosine 0 turn (y, z) = (5, 3) to y =
 * -3.
 */
package unnamed;

/**
 * Rotation of a point about the camera's x axis, with sine and cosine in 65536ths
 * (ResourceLoader.renderQuad).
 */
public class Rotations {

   /**
    * The y of (y, z) turned by the angle whose sine and cosine are given.
    */
   static int rotateY(int y, int z, int sine, int cosine, int guard) {
      return y * cosine - z * sine >> 16;
   }
}
