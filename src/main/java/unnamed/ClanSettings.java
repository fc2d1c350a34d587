/*
 * Keeps three parallel member arrays, indexed by member slot.
 */
package unnamed;

/**
 * The clan settings' member list: names, ranks and join days, one slot per member.
 * ClanMemberImpl reads one slot of it at each call.
 */
public class ClanSettings {

   String[] names;
   byte[] ranks;
   /**
    * Days since epoch day 11745 on which each member joined.
    */
   public int[] memberJoinDays;

   public ClanSettings(String[] names, byte[] ranks, int[] memberJoinDays) {
      // The constructor keeps the caller's arrays without copying them, so later changes to those
      // arrays show through.
      this.names = names;
      this.ranks = ranks;
      this.memberJoinDays = memberJoinDays;
   }

   public String[] memberNames() {
      // Returns the held array itself, so a caller that writes to it changes the settings.
      return this.names;
   }

   public byte[] memberRanks() {
      return this.ranks;
   }
}
