/*
 * Holds one clan member change: once decoded, it overwrites the member at index value with flags
 * as rank, size as world and name as username. All five decode variants read the same layout: a
 * skipped byte, an unsigned short for value, a byte for flags, an unsigned short for size, a
 * skipped long, a string for name and a trailing skipped byte. WidgetDefinition builds it for
 * opcode 5, decodes it with decodeWithIndex and later applies it to a channel. The class also
 * holds static helpers for login mode, cache insertion, registry clearing, string reading and JSON
 * float arrays.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelComponent extends WidgetComponent {

   public static final int OPCODE_MAX = 38;
   /**
    * Copied into the member's rank.
    */
   byte flags;
   /**
    * Index into channel.members; every decode variant overwrites it.
    */
   int value = 24196163;
   /**
    * Copied into the member's world.
    */
   int size;
   /**
    * The WidgetDefinition whose children list receives this component; set once in the
    * constructor.
    */
   final WidgetDefinition owner;
   /**
    * Becomes the member's username through a new ChatMemberKey.
    */
   String name;


   /**
    * Stores the login credentials, resets the login step and picks ClientMode.remembered when the
    * preferences contain the remember-username entry, otherwise standard. It then switches to game
    * state 20.
    */
   static void updateClientMode(byte b) {
      try {
         CredentialStore.store(LoginScreen.username, LoginScreen.password, LoginScreen.authCode, -1554059582);
         client.loginStep = LoginStep.initial;
         ClientMode mode;
         if(BufferHolder.preferences.containsEntry(PreferenceKeys.rememberUsername, (byte)-18)) {
            // When the entry exists, b must not be 1, otherwise an IllegalStateException is
            // thrown.
            if (b == 1) {
               throw new IllegalStateException();
            }

            mode = ClientMode.remembered;
         } else {
            mode = ClientMode.standard;
         }

         client.clientMode = mode;
         GameStateManager.setGameState(20, (byte)99);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gh.ah(" + ')');
      }
   }

   /**
    * Updates the member in place; unlike applyDefault it also sets channel.sortedIndex to null.
    */
   @Override
   void applyTo(ClanChannelData channel, byte b) {
      try {
         ClanMember2 member = (ClanMember2)channel.members.get(value * 1393182613);
         member.rank = flags;
         member.world = size * 1740271567;
         member.username = new ChatMemberKey(name);
         channel.sortedIndex = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gh.aj(" + ')');
      }
   }

   LabelComponent(WidgetDefinition widget) {
      this.owner = widget;
   }

   @Override
   void decodeStream(PacketBuffer2 buffer) {
      // The leading byte is read and dropped; it must still be consumed so that the fields after
      // it line up.
      PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-83);
      this.value = buffer.readUnsignedShort(-126136173) * -24196163;
      this.flags = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
      this.size = buffer.readUnsignedShort(1705699761) * 131317739;
      // The long is consumed for the same reason and not stored.
      PacketBuffer2.readLongStatic(buffer, 1955563313);
      this.name = PacketBuffer2.readCStringStaticAlt(buffer, (byte)31);
      // The trailing byte is consumed so the next opcode in the surrounding stream starts right
      // after this component.
      PacketBuffer2.readUnsignedByteStatic(buffer, (byte)62);
   }

   /**
    * Same layout and fields as decodeStream.
    */
   @Override
   void decodeCompact(PacketBuffer2 buffer) {
      PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-24);
      this.value = buffer.readUnsignedShort(-489483615) * -24196163;
      this.flags = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
      this.size = buffer.readUnsignedShort(-828320704) * 131317739;
      PacketBuffer2.readLongStatic(buffer, 1893302180);
      this.name = PacketBuffer2.readCStringStaticAlt(buffer, (byte)-13);
      PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-18);
   }

   @Override
   void decodeWithIndex(PacketBuffer2 buffer, int i) {
      try {
         PacketBuffer2.readUnsignedByteStatic(buffer, (byte)71);
         this.value = buffer.readUnsignedShort(-603305416) * -24196163;
         this.flags = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
         this.size = buffer.readUnsignedShort(900550779) * 131317739;
         PacketBuffer2.readLongStatic(buffer, 1923384969);
         this.name = PacketBuffer2.readCStringStaticAlt(buffer, (byte)35);
         PacketBuffer2.readUnsignedByteStatic(buffer, (byte)17);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gh.ap(" + ')');
      }
   }

   @Override
   void decodeLegacy(PacketBuffer2 buffer) {
      PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-107);
      this.value = buffer.readUnsignedShort(-370234791) * -24196163;
      this.flags = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
      this.size = buffer.readUnsignedShort(-1331828591) * 131317739;
      PacketBuffer2.readLongStatic(buffer, 2111326325);
      this.name = PacketBuffer2.readCStringStaticAlt(buffer, (byte)-3);
      PacketBuffer2.readUnsignedByteStatic(buffer, (byte)90);
   }

   /**
    * Puts definition under key through DefinitionCache.put.
    */
   public static void addToCache(LruCache cache, BaseDefinition definition, long key) {
      // Deliberately dereferences null, raising a NullPointerException
      if (cache == null) {
         cache.reset();
      } else {
         DefinitionCache.put(cache, definition, key);
      }
   }

   @Override
   void decodeFull(PacketBuffer2 buffer) {
      PacketBuffer2.readUnsignedByteStatic(buffer, (byte)109);
      this.value = buffer.readUnsignedShort(1947800002) * -24196163;
      this.flags = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
      this.size = buffer.readUnsignedShort(-2091455592) * 131317739;
      PacketBuffer2.readLongStatic(buffer, 1304810223);
      this.name = PacketBuffer2.readCStringStaticAlt(buffer, (byte)93);
      PacketBuffer2.readUnsignedByteStatic(buffer, (byte)22);
   }

   public static void clearRegistry(int i) {
      try {
         // Empties FileRegistry.fileCache.
         FileRegistry.fileCache.clear();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gh.aj(" + ')');
      }
   }

   @Override
   void applyDefault(ClanChannelData channel) {
      ClanMember2 member = (ClanMember2)channel.members.get(value * 1393182613);
      member.rank = flags;
      member.world = size * 1740271567;
      member.username = new ChatMemberKey(name);
   }

   public static String readString(PacketBuffer2 buffer, byte flag) {
      try {
         // Delegates to TextDecoder.readString, passing 32767.
         return TextDecoder.readString(buffer, 32767, 250730910);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gh.an(" + ')');
      }
   }

   /**
    * Builds four floats from the JSON array under key s: missing or non-numeric entries at 0 and 1
    * become 0.0 and at 2 and 3 become 1.0; for example [0.5] gives {0.5, 0, 1, 1}.
    */
   static float[] parseFloatArray(JSONObject object, String s, int unusedX) throws JSONException {
      try {
         float[] result = new float[4];
         try {
            // getJSONArray throws a JSONException when the key is missing or isn't an array, and
            // the catch then gives {0, 0, 1, 1}.
            JSONArray e = object.getJSONArray(s);
            result[0] = (float)e.optDouble(0, 0.0);
            result[1] = (float)e.optDouble(1, 0.0);
            result[2] = (float)e.optDouble(2, 1.0);
            result[3] = (float)e.optDouble(3, 1.0);
         } catch (JSONException ignored) {
            // Missing or malformed arrays fall back to the defaults
            result[0] = 0.0F;
            result[1] = 0.0F;
            result[2] = 1.0F;
            result[3] = 1.0F;
         }

         return result;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gh.ap(" + ')');
      }
   }
}
