/*
 * Orders WorldChatPlayer entries for sorting. When both players' scaled world ids match the
 * client's scaled current world, their name keys decide the order; when ascending is false, the
 * keys are swapped before compareNameKeysSimple runs. Otherwise compareFallback decides. The
 * Comparator entry points cast their arguments and delegate to compareWith, while the remaining
 * compare methods repeat the same world test, name key and fallback structure inline. Two
 * unrelated static helpers validate and store the audio output format and write an item into a
 * growable per-container slot array.
 */
package unnamed;

public class SpriteComparator extends Locale {
   public static final int MODE_NONE = 0;
   /**
    * Reverses only the name-key order; the fallback comparison receives the players in their given
    * order.
    */
   final boolean ascending;
   static final int MODE_FIRST = 1;
   static final int MAX_RATE_FLAG = 131072;
   static final int LEVEL_BITS = 29;

   public SpriteComparator(boolean ascending) {
      this.ascending = ascending;
   }

   /**
    * Its world test uses different multipliers from the other compare methods. When that test
    * passes, the names decide; otherwise compareFallback decides.
    */
   int compareNear(WorldChatPlayer player1, WorldChatPlayer player2) {
      return client.currentWorld * -137371494 == player1.worldId * -654684761 && player2.worldId * -2070322597 == -1234707204 * client.currentWorld ? (this.ascending ? NameableNode.getNameKeyOf(
            player1, 439766044).compareNameKeysSimple(NameableNode.getNameKeyOf(player2, -820332418), -1272671100) : NameableNode.getNameKeyOf(player2,
            1390746458).compareNameKeysSimple(NameableNode.getNameKeyOf(player1, 163757872), -1272671100)) : this.compareFallback(player1, player2, -1269104256);
   }

   /**
    * The casts happen outside compareWith's try, so a non-WorldChatPlayer argument fails with an
    * unwrapped ClassCastException.
    */
   public int compareObjects(Object o1, Object o2) {
      return compareWith(this, (WorldChatPlayer) o1, (WorldChatPlayer) o2, -1725306701);
   }

   public static int compareWith(SpriteComparator comparator, WorldChatPlayer player1, WorldChatPlayer player2, int token) {
      if (comparator == null) {
         comparator.compareByAccess(player1, player1, token);
      }

      try {
         // Names are compared only when both players pass the current-world test; a mixed or
         // foreign pair falls through to compareFallback.
         if (-71837669 * client.currentWorld == player1.worldId * -654684761) {
            if (token != -1725306701) {
               throw new IllegalStateException();
            }

            if (-71837669 * client.currentWorld == player2.worldId * -654684761) {
               if (token != -1725306701) {
                  throw new IllegalStateException();
               }

               if (comparator.ascending) {
                  if (token != -1725306701) {
                     throw new IllegalStateException();
                  }

                  return NameableNode.getNameKeyOf(player1, -615704016).compareNameKeysSimple(NameableNode.getNameKeyOf(player2, -1118505970), -1272671100);
               } else {
                  return NameableNode.getNameKeyOf(player2, 1786934537).compareNameKeysSimple(NameableNode.getNameKeyOf(player1, 229628728), -1272671100);
               }
            }
         }

         return comparator.compareFallback(player1, player2, -1978118345);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ex.ap(" + ')');
      }
   }

   public int compareObjectsAlt(Object o1, Object o2) {
      return compareWith(this, (WorldChatPlayer) o1, (WorldChatPlayer) o2, -1725306701);
   }

   @Override
   public int compare(Object o1, Object o2) {
      try {
         return compareWith(this, (WorldChatPlayer) o1, (WorldChatPlayer) o2, -1725306701);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ex.compare(" + ')');
      }
   }

   int compareFar(WorldChatPlayer player1, WorldChatPlayer player2) {
      return client.currentWorld * -71837669 == -654684761 * player1.worldId && client.currentWorld * -71837669 == player2.worldId * -654684761
         ? (this.ascending ? NameableNode.getNameKeyOf(player1, 504176008).compareNameKeysSimple(NameableNode.getNameKeyOf(player2, 1167918758), -1272671100) :
            NameableNode.getNameKeyOf(player2, 1793943544).compareNameKeysSimple(NameableNode.getNameKeyOf(player1, -497601042), -1272671100)) :
         this.compareFallback(player1, player2, -1114885808);
   }

   /**
    * Static inline form with no token check; compareSorted below is identical apart from its
    * fallback argument.
    */
   public static int compareOrdered(SpriteComparator comparator, WorldChatPlayer player1, WorldChatPlayer player2) {
      if (comparator == null) {
         return comparator.compareFar(player1, player1);
      } else {
         return -71837669 * client.currentWorld == -654684761 * player1.worldId && -71837669 * client.currentWorld == player2.worldId * -654684761
            ? (comparator.ascending ? NameableNode.getNameKeyOf(player1, 1800206344).compareNameKeysSimple(NameableNode.getNameKeyOf(player2, 884874689), -1272671100) :
               NameableNode.getNameKeyOf(player2, 1179597954).compareNameKeysSimple(NameableNode.getNameKeyOf(player1, -161307497), -1272671100)) :
            comparator.compareFallback(player1, player2, -1780634057);
      }
   }

   /**
    * Accepts sample rates from 8000 to 48000 inclusive and stores them only when b is below 31.
    * For example, 44100 stores all three settings, while 96000 ends in IllegalArgumentException,
    * which is rethrown wrapped.
    */
   public static final void setOutputFormat(int sampleRate, boolean stereo, int bufferSize, byte b) {
      try {
         if (sampleRate >= 8000) {
            if (b >= 31) {
               return;
            }

            if (sampleRate <= 48000) {
               // The rate and the buffer size are stored after multiplying by fixed constants.
               PlayerCompositionLoader.sampleRate = sampleRate * 1031179987;
               ChatCounter.stereo = stereo;
               OutputConfig.bufferSize = -1560855243 * bufferSize;
               return;
            }

            if (b >= 31) {
               throw new IllegalStateException();
            }
         }

         throw new IllegalArgumentException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ex.ax(" + ')');
      }
   }

   public static int compareSorted(SpriteComparator comparator, WorldChatPlayer player1, WorldChatPlayer player2) {
      if (comparator == null) {
         return comparator.compareFar(player1, player1);
      } else {
         return client.currentWorld * -71837669 == -654684761 * player1.worldId && -71837669 * client.currentWorld == player2.worldId * -654684761
            ? (comparator.ascending ? NameableNode.getNameKeyOf(player1, 524116600).compareNameKeysSimple(NameableNode.getNameKeyOf(player2, 1298428684), -1272671100) :
               NameableNode.getNameKeyOf(player2, -407664426).compareNameKeysSimple(NameableNode.getNameKeyOf(player1, 302874213), -1272671100)) :
            comparator.compareFallback(player1, player2, -1678298300);
      }
   }

   /**
    * Writes one item into a container's slot arrays. A missing container is created and registered
    * only when token equals 1037976090; otherwise the call returns without storing anything.
    */
   static void putCacheEntry(int containerId, int slot, int itemId, int quantity, int token) {
      try {
         ItemContainerStore store = (ItemContainerStore) ItemContainerStore.containers.get(containerId);
         if (store == null) {
            if (token != 1037976090) {
               return;
            }

            store = new ItemContainerStore();
            NodeList2.put(ItemContainerStore.containers, store, (long) containerId);
         }

         int[] ids;
         int[] quantities;
         int i;
         // Growth example: with 3 slots and slot 5, the arrays become length 6, entries 0 to 2 are
         // copied, entries 3 and 4 get id -1 with quantity 0, and slot 5 is written below.
         if (store.itemIds.length <= slot) {
            if (token != 1037976090) {
               throw new IllegalStateException();
            }

            ids = new int[slot + 1];
            quantities = new int[slot + 1];

            for(i = 0; i < store.itemIds.length; ++i) {
               ids[i] = store.itemIds[i];
               quantities[i] = store.itemQuantities[i];
            }

            for(i = store.itemIds.length; i < slot; ++i) {
               ids[i] = -1;
               quantities[i] = 0;
            }

            store.itemIds = ids;
            store.itemQuantities = quantities;
         }

         // A negative slot fails here with an index error, which is rethrown wrapped.
         store.itemIds[slot] = itemId;
         store.itemQuantities[slot] = quantity;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ex.ai(" + ')');
      }
   }

   /**
    * Instance form of compareWith. When the world test passes, i must equal -1725306701, or an
    * IllegalStateException is thrown and rethrown wrapped.
    */
   int compareByAccess(WorldChatPlayer player1, WorldChatPlayer player2, int i) {
      try {
         if (-71837669 * client.currentWorld == -654684761 * player1.worldId) {
            if (i != -1725306701) {
               throw new IllegalStateException();
            }

            if (-71837669 * client.currentWorld == player2.worldId * -654684761) {
               if (i != -1725306701) {
                  throw new IllegalStateException();
               }

               if (this.ascending) {
                  if (i != -1725306701) {
                     throw new IllegalStateException();
                  }

                  return NameableNode.getNameKeyOf(player1, -615704016).compareNameKeysSimple(NameableNode.getNameKeyOf(player2, -1118505970), -1272671100);
               } else {
                  return NameableNode.getNameKeyOf(player2, 1786934537).compareNameKeysSimple(NameableNode.getNameKeyOf(player1, 229628728), -1272671100);
               }
            }
         }

         return this.compareFallback(player1, player2, -1978118345);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ex.ap(" + ')');
      }
   }
}
