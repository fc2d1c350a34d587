/*
 * Holds a preference key as a constant so writers and readers use the same string.
 */
package unnamed;

/**
 * Keys of the preferences' int map (AudioPreferences.putEntry, containsEntry).
 */
public class PreferenceKeys {

   static final String rememberUsername = "rememberUsername";
}
