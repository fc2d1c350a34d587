/*
 * Saves the preferences on every change notice and keeps a shared listener list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Told whenever a preference changes; it saves the preferences record at once
 * (AudioPreferences.saveToFile). It also holds the chat listeners that SocialManager notifies.
 */
public class ConfigNotifier {

   /**
    * A plain ArrayList with no synchronization of its own.
    */
   static final ArrayList listeners = new ArrayList();

   static void notifyChanged(int guard) {
      AudioPreferences.saveToFile();
   }
}
