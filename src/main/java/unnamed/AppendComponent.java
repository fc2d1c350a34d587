/*
 * Decodes one append change from a packet and replays it on a clan channel as a new member.
 */
package unnamed;

/**
 * Component type 1. It adds a member at the end of the channel's list, which posts
 * ClanMemberJoined. Payload: name (C string), rank (signed byte), world (unsigned short).
 */
public class AppendComponent extends WidgetComponent {

   String name;
   byte rank;
   int world;

   AppendComponent(WidgetDefinition widget) {
   }

   @Override
   void decodeWithIndex(PacketBuffer2 buffer, int i) {
      this.name = PacketBuffer2.readCStringStaticAlt(buffer, (byte)35);
      this.rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
      this.world = buffer.readUnsignedShort(900550779);
   }

   @Override
   void applyTo(ClanChannelData channel, byte b) {
      // A fresh ClanMember2 is built on every applyTo call, keyed by a ChatMemberKey made from the
      // decoded name.
      ClanMember2 member = new ClanMember2();
      member.username = new ChatMemberKey(this.name);
      member.rank = this.rank;
      member.world = this.world * 573379589;
      channel.addMember(member, 0);
   }
}
