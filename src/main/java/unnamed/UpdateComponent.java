/*
 * Reads an index, rank and world from a packet, then writes the rank and scaled world onto the
 * existing member at that index.
 */
package unnamed;

/**
 * Component type 2. It changes the rank and world of the member at an index; the name stays.
 * Payload: index (unsigned short), rank (signed byte), world (unsigned short).
 */
public class UpdateComponent extends WidgetComponent {

   int index;
   byte rank;
   int world;

   UpdateComponent(WidgetDefinition widget) {
   }

   @Override
   void decodeWithIndex(PacketBuffer2 buffer, int i) {
      // Fields are read in wire order; changing the order breaks every later read of the packet.
      this.index = buffer.readUnsignedShort(-603305416);
      this.rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
      this.world = buffer.readUnsignedShort(900550779);
   }

   @Override
   void applyTo(ClanChannelData channel, byte b) {
      // A member must already exist at that index.
      ClanMember2 member = (ClanMember2)channel.members.get(this.index);
      member.rank = this.rank;
      member.world = this.world * 573379589;
   }
}
