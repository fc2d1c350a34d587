/*
 * Decodes one settings change from a buffer and later copies it onto a channel, so decodeWithIndex
 * must run before applyTo.
 */
package unnamed;

/**
 * Component type 4. It replaces the channel's settings: name, talk rank and join rank. Payload:
 * name (C string), talk rank (signed byte), join rank (signed byte), in the snapshot's order.
 */
public class SettingsComponent extends WidgetComponent {

   String name;
   byte talkRank;
   byte joinRank;

   /**
    * The widget argument is neither kept nor read.
    */
   SettingsComponent(WidgetDefinition widget) {
   }

   @Override
   void decodeWithIndex(PacketBuffer2 buffer, int i) {
      // The reads must stay in payload order, since each one advances the buffer; i is not read.
      this.name = PacketBuffer2.readCStringStaticAlt(buffer, (byte)35);
      this.talkRank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
      this.joinRank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
   }

   @Override
   void applyTo(ClanChannelData channel, byte b) {
      // All three settings are overwritten even when unchanged; the byte is not read.
      channel.channelName = this.name;
      channel.talkRank = this.talkRank;
      channel.joinRank = this.joinRank;
   }
}
