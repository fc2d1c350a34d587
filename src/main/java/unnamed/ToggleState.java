/*
 * Holds an active flag and a counter; clear resets both to their initial values.
 */
package unnamed;

/**
 * An on/off state with a counter of how often it has run; ClanMemberImpl.reset turns it off and
 * zeroes the counter.
 */
public class ToggleState {

   boolean active;
   int counter;

   void clear() {
      this.active = false;
      this.counter = 0;
   }
}
