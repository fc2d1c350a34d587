/*
 * Views one clan member by index, reading the name, rank and join date from the settings' parallel
 * arrays on each call instead of storing them. Equality, hashing and toString use only the name
 * and rank, so views of two different indices compare equal when those values match.
 */
package unnamed;

import java.time.LocalDate;

import net.runelite.api.clan.ClanMember;
import net.runelite.api.clan.ClanRank;

public class ClanMemberImpl implements ClanMember {
   public final ClanSettings clanData;
   public final int memberIndex;

   @Override
   public String getName() {
      // An index outside the names array throws ArrayIndexOutOfBoundsException.
      return this.clanData.memberNames()[this.memberIndex];
   }

   @Override
   public ClanRank getRank() {
      // The raw rank is converted through client.toClanRank on every call, so the result follows
      // later changes to the ranks array.
      return client.toClanRank(this.clanData.memberRanks()[this.memberIndex]);
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      }
      if(!(o instanceof ClanMemberImpl)) {
         return false;
      }
      ClanMemberImpl other = (ClanMemberImpl)o;
      // canEqual lets a subclass refuse equality with this class, which keeps equals symmetric.
      if(!other.canEqual(this)) {
         return false;
      }
      String name = this.getName();
      String otherName = other.getName();
      if(name == null ? otherName != null : !name.equals(otherName)) {
         return false;
      }
      ClanRank rank = this.getRank();
      ClanRank otherRank = other.getRank();
      if(rank == null ? otherRank != null : !rank.equals(otherRank)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      final int PRIME = 59;
      int result = 1;
      String name = this.getName();
      // A null field adds the fixed value 43; with both name and rank null the hash is
      // (1*59+43)*59+43 = 6061.
      result = result * PRIME + (name == null ? 43 : name.hashCode());
      ClanRank rank = this.getRank();
      result = result * PRIME + (rank == null ? 43 : rank.hashCode());
      return result;
   }

   public boolean canEqual(Object other) {
      return other instanceof ClanMemberImpl;
   }

   public static void validate(ModelArchiveHolder sequence) {
      if(sequence == null) {
         sequence.refresh();
      }

   }

   @Override
   public LocalDate getJoinDate() {
      // join dates are stored as day offsets from epoch day 11745
      return LocalDate.ofEpochDay(11745 + this.clanData.memberJoinDays[this.memberIndex]);
   }

   public static void reset(ToggleState state) {
      if(state == null) {
         state.clear();
      }

      // Leaves the toggle inactive with a zero counter.
      state.active = false;
      state.counter = 0;
   }

   @Override
   public String toString() {
      return "ClanMemberImpl(getName=" + this.getName() + ", getRank=" + this.getRank() + ")";
   }

   public ClanMemberImpl(ClanSettings clanData, int memberIndex) {
      this.clanData = clanData;
      this.memberIndex = memberIndex;
   }

}
