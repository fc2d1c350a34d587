/*
 * A handle that close marks as shut, plus two shared statics for a line count and stereo output.
 */
package unnamed;

/**
 * An open sound output of the sound engine (SoundEngine.soundEffects): close releases it. The
 * statics hold the count of chat lines shown and whether sound output is in stereo.
 */
public class ChatCounter {

   static int count;
   static boolean stereo;

   boolean open = true;

   void close(int guard) {
      // Only clears the flag, so calling it twice does no harm.
      this.open = false;
   }
}
