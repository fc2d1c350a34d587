/*
 * Reads a member index from its payload and, when applied, removes that member from the channel by
 * index.
 */
package unnamed;

/**
 * Component type 3. It removes the member at an index, posting ClanMemberLeft first. Payload:
 * index (unsigned short).
 */
public class RemoveComponent extends WidgetComponent {

   int index;

   RemoveComponent(WidgetDefinition widget) {
   }

   @Override
   void decodeWithIndex(PacketBuffer2 buffer, int i) {
      this.index = buffer.readUnsignedShort(-603305416);
   }

   @Override
   void applyTo(ClanChannelData channel, byte b) {
      channel.removeMember(this.index, 0);
   }
}
