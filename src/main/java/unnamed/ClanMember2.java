/*
 * Holds one clan channel member's name key, rank and world for the client API; status starts at
 * -1.
 */
package unnamed;

import net.runelite.api.clan.ClanChannelMember;

/**
 * One member of a clan channel (ClanChannelData.members): name, rank and world, as the channel
 * snapshot and its updates decode them. WidgetSlot sends the member action only for a member whose
 * status is -1.
 */
public class ClanMember2 implements ClanChannelMember {

   public ChatMemberKey username;
   public byte rank;
   // Stored as world * 573379589; multiply by 691312845 to read.
   public int world;
   public int status = -1;

   public ChatMemberKey getUsername() {
      return this.username;
   }

   @Override
   public String toString() {
      // Turns world back through its multiplier before printing it, and prints null when there is
      // no username.
      return "ClanMember2(username=" + (this.username == null ? null : this.username.getName(-1656274936)) + ", rank=" + this.rank + ", world=" + this.world * 691312845 + ")";
   }
}
