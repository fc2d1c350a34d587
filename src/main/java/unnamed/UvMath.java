/*
 * Holds one in-place vector helper that works on the first two entries of a float array.
 */
package unnamed;

/**
 * Texture coordinate helpers (ResourceLoader.clampUv).
 */
public class UvMath {

   /**
    * Scales uv[0], uv[1] to length 1, keeping their direction; a zero vector is left as it is.
    */
   static void normalize(float[] uv, byte guard) {
      float length = (float)Math.sqrt((double)(uv[0] * uv[0] + uv[1] * uv[1]));
      // (3, 4) has length 5 and becomes (0.6, 0.8). Skipping length 0 avoids a division by zero
      // that would make both components NaN.
      if(length != 0.0F) {
         uv[0] /= length;
         uv[1] /= length;
      }
   }
}
