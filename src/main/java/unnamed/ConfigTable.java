/*
 * Holds a pending map-object change plus an optional names array and a small flag mask, and also
 * provides a static bit reader. Name lookups return null or false whenever the array is missing or
 * the index is out of range. Flag tests decode bitFlags with a multiplier and check bits 0..4
 * only; any other bit index reports true. Several variants take a check argument that throws
 * IllegalStateException on particular values. They also rethrow runtime failures wrapped with a
 * tag string.
 */
package unnamed;

/**
 * A pending change of a map object, queued in a world view's pending list (TrigTable walks it):
 * at level/layer and tile x, y, the object newId (newType, newVariant) replaces originalId
 * (originalType, originalVariant) once startDelay ticks have passed, and the original comes back
 * when endDelay runs out (-1: never). The ints are stored multiplied; a writer stores value * E:
 * level 1645138913, layer 733299005, x -1978204649, y 2008572419, originalId 874121975,
 * originalVariant 831958839, originalType -1070738593, flags 1142901099, newId 1304453649,
 * newVariant 2066988855, newType 1917945619, startDelay -744076393, endDelay 1028800563.
 */
public final class ConfigTable extends Node {
   static int instanceCount;
   int layer;
   int startDelay = 0;
   int level;
   int x;
   int y;
   static final int FLAG_LIMIT = 31;
   int originalId;
   int originalVariant;
   int originalType;
   int flags;
   int newId;
   int newVariant;
   public static final int MAX_ENTRIES = 50;
   int bitFlags;
   String[] names;
   int newType;
   /**
    * Starts as -1 times the endDelay multiplier from the class comment, i.e. the original is never
    * restored unless this is set.
    */
   int endDelay = -1028800563;
   static final String REFRESH_TOKEN_KEY = "JX_REFRESH_TOKEN";
   static ClanChannelData cache;

   /**
    * The check threshold is tested only when names is non-null and index is non-negative;
    * otherwise null is returned without looking at check.
    */
   String nameAt(int index, int check) {
      try {
         if(this.names != null && index >= 0) {
            if(check >= 62932728) {
               throw new IllegalStateException();
            }

            if(index < this.names.length) {
               return this.names[index];
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.al(" + ')');
      }
   }

   void setBitFlagsRaw(int value, byte unused) {
      try {
         // Stored multiplied by 1999897029; the flag tests read it back by multiplying with
         // -1501047539.
         this.bitFlags = value * 1999897029;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ap(" + ')');
      }
   }

   boolean hasFlag(int bit) {
      // Example: bit 5 or -1 returns true without reading the mask; bit 2 returns true only if bit
      // 2 of the decoded mask is set.
      return bit >= 0 && bit <= 4?0 != (this.bitFlags * -1501047539 & 1 << bit):true;
   }

   public static String lookupName(ConfigTable table, int index) {
      return table.names != null && index >= 0 && index < table.names.length?table.names[index]:null;
   }

   String stringAt(int index) {
      return this.names != null && index >= 0 && index < this.names.length?this.names[index]:null;
   }

   boolean hasNameAt(int index, int check) {
      try {
         if(null != this.names) {
            // Any check other than 269484304 throws, but only once names is non-null; with no
            // array the result is false whatever check is.
            if(check != 269484304) {
               throw new IllegalStateException();
            }

            if(index >= 0) {
               if(check != 269484304) {
                  throw new IllegalStateException();
               }

               if(index < this.names.length) {
                  if(check != 269484304) {
                     throw new IllegalStateException();
                  }

                  if(this.names[index] != null) {
                     if(check != 269484304) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ai(" + ')');
      }
   }

   public static boolean testFlag(ConfigTable table, int bit, int check) {
      if(table == null) {
         return table.hasEntry(bit, bit);
      } else {
         try {
            if(bit >= 0) {
               // Here the rule is reversed: only the value -306781355 throws, and it is tested
               // only when bit is non-negative.
               if(check == -306781355) {
                  throw new IllegalStateException();
               }

               if(bit <= 4) {
                  boolean result;
                  if(0 != (table.bitFlags * -1501047539 & 1 << bit)) {
                     if(check == -306781355) {
                        throw new IllegalStateException();
                     }

                     result = true;
                  } else {
                     result = false;
                  }

                  return result;
               }
            }

            return true;
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cc.an(" + ')');
         }
      }
   }

   void setBitFlags(int value) {
      this.bitFlags = value * 1999897029;
   }

   String nameOf(int index) {
      return this.names != null && index >= 0 && index < this.names.length?this.names[index]:null;
   }

   void setNames(String[] names) {
      this.names = names;
   }

   void setBitFlagsScaled(int value) {
      // Uses a different multiplier from setBitFlags and setBitFlagsRaw, so the same input gives a
      // different stored mask.
      this.bitFlags = value * 1309402707;
   }

   ConfigTable() {
      // Initial stored mask, read back through the same -1501047539 multiplier as every other
      // value.
      this.bitFlags = 1867265755;
   }

   // Reads bitCount bits from the buffer, most significant first, and advances its bit position
   public static int readBits(BitReader buffer, int bitCount) {
      // bitPosition is decoded to a plain bit index p. The byte is p >> 3, and bitOffset counts
      // the bits still unread in that byte.
      int byteIndex = buffer.bitPosition * 1377656211 >> 3;
      int bitOffset = 8 - (1377656211 * buffer.bitPosition & 7);
      int value = 0;

      // The position is advanced first; the loop below works on local copies only.
      buffer.bitPosition += -1965209445 * bitCount;

      // Example: p = 5 and bitCount = 10 gives byte 0 with bitOffset 3. The loop adds byte 0
      // masked by BIT_MASKS[3], shifted left 7, then moves on with bitCount 7 and bitOffset 8. The
      // tail adds byte 1 >> 1 masked by BIT_MASKS[7], for 10 bits in total.
      for(; bitCount > bitOffset; bitCount -= bitOffset, bitOffset = 8) {
         value += (buffer.data[byteIndex++] & BitReader.BIT_MASKS[bitOffset]) << bitCount - bitOffset;
      }

      // An exact fit takes the remaining bits of the byte unshifted; otherwise the wanted high
      // bits are shifted down past the unused low ones.
      if(bitCount == bitOffset) {
         value += buffer.data[byteIndex] & BitReader.BIT_MASKS[bitOffset];
      } else {
         value += buffer.data[byteIndex] >> bitOffset - bitCount & BitReader.BIT_MASKS[bitCount];
      }

      return value;
   }

   boolean isNamePresent(int index) {
      return null != this.names && index >= 0 && index < this.names.length && this.names[index] != null;
   }

   boolean hasNonNullName(int index) {
      return null != this.names && index >= 0 && index < this.names.length && this.names[index] != null;
   }

   String lookupString(int index) {
      return this.names != null && index >= 0 && index < this.names.length?this.names[index]:null;
   }

   public int getFlags() {
      // Returns the endDelay field multiplied by 1567800059.
      return this.endDelay * 1567800059;
   }

   public void setSequence(int value) {
      // Stores startDelay using the encoding multiplier given in the class comment.
      this.startDelay = value * -744076393;
   }

   boolean testBitFlag(int bit) {
      return bit >= 0 && bit <= 4?0 != (this.bitFlags * -1501047539 & 1 << bit):true;
   }

   void setNamesChecked(String[] names, int unused) {
      try {
         this.names = names;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.aj(" + ')');
      }
   }

   /**
    * Same checks and result as hasNameAt.
    */
   boolean hasEntry(int index, int check) {
      try {
         if(null != this.names) {
            if(check != 269484304) {
               throw new IllegalStateException();
            }

            if(index >= 0) {
               if(check != 269484304) {
                  throw new IllegalStateException();
               }

               if(index < this.names.length) {
                  if(check != 269484304) {
                     throw new IllegalStateException();
                  }

                  if(this.names[index] != null) {
                     if(check != 269484304) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ai(" + ')');
      }
   }
}
