/*
 * Keeps the instrument volume in a static for readers to take, so refresh must run after each
 * change for volume to follow it.
 */
package unnamed;

/**
 * Applies the instrument volume from the preferences after it changes; volume holds the value in
 * force.
 */
public class Refresher2 {

   static int volume;

   static void refresh(int guard) {
      volume = AudioPreferences.instrumentVolumeOf(BufferHolder.preferences);
   }
}
