/*
 * Holds a mutable static float slack of one ten-thousandth.
 */
package unnamed;

/**
 * The slack that float comparisons of texture coordinates allow (ResourceLoader.clampUv).
 */
public class Tolerance {

   static float epsilon = 1.0E-4F;
}
