/*
 * Declares the two steps every clan channel change has: decode its fields from the buffer, then
 * apply them to a ClanChannelData. Subclasses implement decodeWithIndex and applyTo. The four
 * other decode entry points and applyDefault all forward to those two with fixed arguments, so a
 * subclass overrides one only when that form differs.
 */
package unnamed;

/**
 * One change of a clan channel update (WidgetDefinition). Each is decoded from the update's
 * buffer right after its opcode, reading exactly its own bytes, and is applied to the channel in
 * list order: AppendComponent (1), UpdateComponent (2), RemoveComponent (3), SettingsComponent (4)
 * and LabelComponent (5).
 */
public abstract class WidgetComponent extends Node {

   /**
    * Must read exactly this change's bytes, because the next change's opcode follows directly in
    * the same buffer.
    */
   abstract void decodeWithIndex(PacketBuffer2 buffer, int i);

   abstract void applyTo(ClanChannelData channel, byte b);

   /**
    * The other decode forms; a kind that has no copy of its own decodes as decodeWithIndex.
    */
   void decodeStream(PacketBuffer2 buffer) {
      // All four forms pass the same fixed int, so by default they decode identically.
      this.decodeWithIndex(buffer, -830685594);
   }

   void decodeCompact(PacketBuffer2 buffer) {
      this.decodeWithIndex(buffer, -830685594);
   }

   void decodeLegacy(PacketBuffer2 buffer) {
      this.decodeWithIndex(buffer, -830685594);
   }

   void decodeFull(PacketBuffer2 buffer) {
      this.decodeWithIndex(buffer, -830685594);
   }

   void applyDefault(ClanChannelData channel) {
      this.applyTo(channel, (byte)0);
   }
}
