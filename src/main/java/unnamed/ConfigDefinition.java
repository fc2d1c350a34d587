/*
 * Decodes small config definitions from group 16 of the config archive and keeps them in a shared
 * LruCache, caching a definition even when the archive has no file for the id. Decoding reads
 * one-byte opcodes until a zero: opcode 5 fills value, and finishDecode runs once the terminator
 * is reached. loadArchive or reloadArchive must run before any lookup, because every lookup reads
 * Archives.configArchive. The class also holds static helpers that don't touch these definitions:
 * a sequence-definition lookup, a logout or connection reset, and a clan member action packet
 * writer.
 */
package unnamed;

import net.runelite.api.events.PostAnimation;

public class ConfigDefinition extends BaseDefinition {

   /**
    * Written only when opcode 5 is read, so it stays 0 when the file lacks that opcode or no file
    * exists.
    */
   public int value = 0;
   static final int VALUE_OPCODE = 5;
   /**
    * Set by both archive loaders from the file count of group 16.
    */
   public static int configCount;
   /**
    * Shared by getDefinition and getDefinitionById, so both return the same instance for an id;
    * clearCaches empties it.
    */
   public static LruCache cache = new LruCache(64);
   static final int DEFAULT_FLAGS = 0;
   static final int MAX_CACHE_SIZE = 2048;
   public static int loadedVersion;


   public static void loadArchive(Archive archive) {
      Archives.configArchive = archive;
      // The archive is assigned first because the file count is taken from Archives.configArchive,
      // not from the argument.
      configCount = ArchiveUtil.fileCount(Archives.configArchive, 16, -1669335258) * -1606410323;
   }

   ConfigDefinition() {}

   /**
    * Only opcode 5 changes state; other opcodes are accepted and read no bytes here.
    */
   void readOpcode(PacketBuffer2 buffer, int opcode, int guard) {
      try {
         if(VALUE_OPCODE == opcode) {
            // guard is a fixed value chosen by the caller, and none of the shown callers pass
            // -1805166981, so this branch does not throw for them.
            if (guard == -1805166981) {
               throw new IllegalStateException();
            }

            this.value = buffer.readUnsignedShort(729850417) * 1353423477;
         }

      } catch (RuntimeException e) {
         // Runtime failures are rethrown through ExceptionWrapper.wrap with a fixed tag string, a
         // pattern repeated across this class.
         throw ExceptionWrapper.wrap(e, "gf.ai(" + ')');
      }
   }

   /**
    * Runs after the zero terminator; its body is empty, so value is used exactly as read.
    */
   void finishDecode(int seed) {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gf.al(" + ')');
      }
   }

   /**
    * Looks up a SequenceDefinition from group 12 of the sequence archive. On a miss it decodes,
    * runs finalizeSequence and caches the result even when no file exists. A missing id therefore yields
    * a default definition that is never looked up again.
    */
   public static SequenceDefinition getItemDefinition(int id, int token) {
      SequenceDefinition cached;
      // Lookup, decode, caching and the id check all run under the sequenceCache lock, so the
      // check and the post below cannot interleave with another thread.
      synchronized (SequenceDefinition.sequenceCache) {
         lookup: {
            try {
               cached = (SequenceDefinition)SequenceDefinition.sequenceCache.get(id);
               // guard is fixed here, so the checks against 987730493 below never throw.
               int guard = -1728911948;
               if (cached != null) {
                  if (guard == 987730493) {
                     throw new IllegalStateException();
                  }
                  // A cache hit skips decoding but still reaches the id check after this block.
                  break lookup;
               }

               byte[] data = Archive.readFile(SequenceDefinition.archive, 12, id, -138984167);
               SequenceDefinition decoded = new SequenceDefinition();
               if (data != null) {
                  if (guard == 987730493) {
                     throw new IllegalStateException();
                  }

                  decoded.decodeBody(new PacketBuffer2(data), 1871736615);
               }

               SequenceDefinition.finalizeSequence(decoded, -1416047302);
               DefinitionCache.put(SequenceDefinition.sequenceCache, decoded, id);
               cached = decoded;
            } catch (RuntimeException e) {
               throw ExceptionWrapper.wrap(e, "gf.aj(" + ')');
            }
         }

         // Definitions loaded without an id take the requested one and are announced once
         if (cached.id == -1) {
            cached.id = id;
            // Posted after id is set, so listeners see the requested id.
            ClientHolder.instance.getCallbacks().post(new PostAnimation(cached));
         }

         return cached;
      }
   }

   /**
    * Same steps as loadArchive; only the fixed third argument to fileCount differs.
    */
   public static void reloadArchive(Archive archive) {
      Archives.configArchive = archive;
      configCount = ArchiveUtil.fileCount(Archives.configArchive, 16, -1860859604) * -1606410323;
   }

   /**
    * Returns the cached instance or decodes a new one from group 16; a missing file still yields a
    * cached default with value 0, so later calls for that id don't read the archive again.
    */
   public static ConfigDefinition getDefinition(int id) {
      ConfigDefinition cached = (ConfigDefinition)cache.get(id);
      if (cached != null) {
         return cached;
      } else {
         byte[] data = Archive.readFile(Archives.configArchive, 16, id, -138984167);
         ConfigDefinition decoded = new ConfigDefinition();
         if (data != null) {
            decodeDefinition(decoded, new PacketBuffer2(data), (byte)-118);
         }

         // The definition is cached only after decoding returns, so a decode that throws leaves
         // nothing cached for that id.
         DefinitionCache.put(cache, decoded, id);
         return decoded;
      }
   }

   /**
    * Same path and cache as getDefinition.
    */
   public static ConfigDefinition getDefinitionById(int id) {
      ConfigDefinition cached = (ConfigDefinition)cache.get(id);
      if (cached != null) {
         return cached;
      } else {
         byte[] data = Archive.readFile(Archives.configArchive, 16, id, -138984167);
         ConfigDefinition decoded = new ConfigDefinition();
         if (data != null) {
            decodeDefinition(decoded, new PacketBuffer2(data), (byte)-118);
         }

         DefinitionCache.put(cache, decoded, id);
         return decoded;
      }
   }

   /**
    * For example, a body of 5, two bytes, 0 sets value from those two bytes and stops, while a
    * body of just 0 leaves value at 0.
    */
   public static void decodeDefinition(ConfigDefinition definition, PacketBuffer2 buffer, byte b) {
      // Deliberately dereferences null, raising a NullPointerException
      if (definition == null) {
         definition.decodeDefinitionBody(buffer, b);
      }

      try {
         // Opcodes are read until a terminating zero
         do {
            int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)91);
            if (opcode == 0) {
               // Both shown callers pass (byte)-118, so zero ends the loop; a non-negative b would
               // make the terminator throw instead.
               if (b < 0) {
                  break;
               }

               throw new IllegalStateException();
            }

            // Uses the fixed guard 1129575553, which readOpcode does not reject.
            definition.readOpcode(buffer, opcode, 1129575553);
         } while (true);

         definition.finishDecode(1160722520);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gf.an(" + ')');
      }
   }

   /**
    * Same opcode loop as decodeDefinitionBody but without the sign rule, so a zero always ends it
    * and runs finishDecode.
    */
   void readOpcodes(PacketBuffer2 buffer) {
      do {
         int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-89);
         if (opcode == 0) {
            finishDecode(-1224944418);
            return;
         }

         this.readOpcode(buffer, opcode, 1554057529);
      } while(true);
   }

   /**
    * Same loop as readOpcodes; only the fixed arguments differ.
    */
   void readOpcodesTail(PacketBuffer2 buffer) {
      do {
         int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-13);
         if (opcode == 0) {
            this.finishDecode(1463396775);
            return;
         }

         this.readOpcode(buffer, opcode, 1597489694);
      } while(true);
   }

   /**
    * Same loop as readOpcodes; only the fixed arguments differ.
    */
   void readOpcodesAlt(PacketBuffer2 buffer) {
      do {
         int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)27);
         if (opcode == 0) {
            finishDecode(-893536953);
            return;
         }

         this.readOpcode(buffer, opcode, -845491537);
      } while(true);
   }

   /**
    * Same loop as readOpcodes; only the fixed arguments differ.
    */
   void readOpcodesList(PacketBuffer2 buffer) {
      do {
         int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-104);
         if (opcode == 0) {
            finishDecode(1737599340);
            return;
         }

         this.readOpcode(buffer, opcode, 1883378866);
      } while(true);
   }

   void clearState() {}

   /**
    * Empties the cache. The argument is not used.
    */
   public static void clearCaches(int i) {
      try {
         cache.clear();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gf.aj(" + ')');
      }
   }

   void onDestroy() {}

   /**
    * When logoutTimer is positive it hands off to LogoutHandler.logout and stops. Otherwise it
    * closes the session, switches to game state 40 and moves the live connection into
    * LoginState.savedConnection.
    */
   static final void resetLoginState(byte b) {
      try {
         if(client.logoutTimer * 151075783 > 0) {
            // On the logout path b must be 0, otherwise an IllegalStateException is thrown and
            // wrapped.
            if (b != 0) {
               throw new IllegalStateException();
            }

            LogoutHandler.logout(-714035305);
            return;
         }

         SessionHandler.close(client.session, 1306984710);
         GameStateManager.setGameState(40, (byte)96);
         // The connection is read out before clearConnection runs on the holder.
         LoginState.savedConnection = client.connection.getConnection((byte)-11);
         client.connection.clearConnection(1652318382);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gf.ha(" + ')');
      }
   }

   /**
    * Sends a member action for one slot of clan channel index; it sends nothing when that channel
    * is null or the slot is outside 0 to size - 1.
    */
   static final void sendMenuAction(int index, int slot, boolean shift, int token) {
      try {
         if(null == client.clanChannels[index]) {
            // Both branches return, so token has no effect on this path.
            if (token >= -1574142739) {
               return;
            }

            return;
         }

         // For example, with 3 members, slots 0 to 2 send a packet and slots 3 or -1 send nothing.
         if(slot >= 0 && slot < ClanChannelData.sizeOf(client.clanChannels[index], (byte)33)) {
            ClanMember2 member = (ClanMember2)client.clanChannels[index].members.get(slot);
            ObjectPool session = PacketBuilder.create(BufferHolder.memberActionPacket, client.connection.cipher, (byte)54);
            // The leading size byte is 4 plus nameLength of the member's name, so it must stay in
            // step with the fields written after it.
            PacketBuffer2.writeByteStatic(session.buffer, 4 + FriendsChatManagerImpl.nameLength(member.username.getName(1445825148), -569451267), (byte)101);
            PacketBuffer2.writeByteStatic(session.buffer, index, (byte)50);
            session.buffer.writeShortBE(slot, (byte)-24);
            session.buffer.writeBoolean(shift, 820984254);
            session.buffer.writeCString(member.username.getName(-958000089), -1559098139);
            client.connection.send(session, (byte)-128);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gf.os(" + ')');
      }
   }

   /**
    * Same loop and rule for b as decodeDefinition, run on this instance.
    */
   void decodeDefinitionBody(PacketBuffer2 buffer, byte b) {
      try {
         do {
            int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)91);
            if (opcode == 0) {
               if (b < 0) {
                  break;
               }

               throw new IllegalStateException();
            }

            readOpcode(buffer, opcode, 1129575553);
         } while(true);

         finishDecode(1160722520);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gf.an(" + ')');
      }
   }
}
