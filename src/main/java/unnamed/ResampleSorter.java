/*
 * Decodes a set of encoded curve points, sorts them by position and draws the active spans into a
 * float buffer; the class also holds unrelated static helpers for loading a region map, clearing
 * an NPC target, setting a volume and opening an archive. keys hold point positions, values hold
 * encoded offsets that become absolute levels, and flags mark the points that bound drawn
 * segments. The three arrays are parallel and quickSort reorders them together. mixInto,
 * resampleInto, resampleAndScale and resampleWithScale all run the same steps: decode each point
 * against a base taken from its neighbours, sort, draw each active span with the Resampler's
 * mixSegment, then scale what is left after the last span.
 */
package unnamed;

public class ResampleSorter {
   /**
    * Set only by the constructor; isEnabled, isActive, isReady and getEnabled all return it
    * unchanged.
    */
   boolean enabled;
   /**
    * Point positions; sorting compares only these, and equal keys end up on the right side of each
    * pivot.
    */
   int[] keys;
   Resampler resampler;
   /**
    * From index 2 onward these start as encoded offsets; the decode loop overwrites each one with
    * an absolute level, which is multiplied by resampler.stride when drawn.
    */
   int[] values;
   /**
    * true marks a point that closes a drawn segment; a zero offset clears it, so the draw loop
    * skips that point.
    */
   boolean[] flags;
   static final int VALUE_BITS = 29;

   // Sorts keys ascending between from and to (inclusive), moving values and flags along.
   void sortSpan(int from, int to) {
      if (from < to) {
         // Partition around the first element. Saving the pivot leaves a hole at pivotIndex. Each
         // smaller key drops into the hole, and the element just after the hole moves to slot i,
         // so keys[from..pivotIndex-1] stay below the pivot. Example: keys 5,2,8,1 become 2,2,8,1,
         // then 2,1,8,8, and finally 2,1,5,8 once the pivot fills the hole.
         int pivotIndex = from;
         int pivotKey = this.keys[pivotIndex];
         int pivotValue = this.values[pivotIndex];
         boolean pivotFlag = this.flags[pivotIndex];

         for(int i = from + 1; i <= to; ++i) {
            int key = this.keys[i];
            if (key < pivotKey) {
               this.keys[pivotIndex] = key;
               this.values[pivotIndex] = this.values[i];
               this.flags[pivotIndex] = this.flags[i];
               ++pivotIndex;
               this.keys[i] = this.keys[pivotIndex];
               this.values[i] = this.values[pivotIndex];
               this.flags[i] = this.flags[pivotIndex];
            }
         }

         // The hole is where the pivot belongs, so writing it back restores every element before
         // the two halves are sorted.
         this.keys[pivotIndex] = pivotKey;
         this.values[pivotIndex] = pivotValue;
         this.flags[pivotIndex] = pivotFlag;
         // Recursion goes through the static quickSort, not this method. Both halves exclude the
         // pivot slot, so an empty or one-element half stops at the from < to test.
         quickSort(this, from, pivotIndex - 1, -1815401356);
         quickSort(this, pivotIndex + 1, to, 1199519535);
      }

   }

   /**
    * Runs the same decode, sort and draw steps as resampleInto. It also returns early or throws
    * when token is at or below a fixed threshold, and it rethrows runtime failures through
    * ExceptionWrapper.wrap.
    */
   void mixInto(float[] output, int outputOffset, int token) {
      try {
         // The point count comes from resampler.positions, so keys, values and flags must each be
         // at least that long.
         int sampleCount = this.resampler.positions.length;
         // SCALE_TABLE is indexed by stride - 1, so stride must be at least 1; fullScale -
         // midpoint below gives the room above the base level.
         int fullScale = Resampler.SCALE_TABLE[this.resampler.stride - 1];
         // The loop starts at index 2, so the first two points are never decoded and are forced
         // active.
         this.flags[1] = true;
         this.flags[0] = true;

         for(int i = 2; i < sampleCount; ++i) {
            if (token <= -1865588633) {
               return;
            }

            // The base level, midpoint, is computed from the two neighbours' keys and values and
            // from this point's key; the encoded offset is applied around it.
            int leftIndex = this.resampler.findLeft(this.keys, i);
            int rightIndex = this.resampler.findRight(this.keys, i);
            int midpoint = this.resampler.computeDistance(this.keys[leftIndex], this.values[leftIndex], this.keys[rightIndex], this.values[rightIndex], this.keys[i]);
            int sampleVal = this.values[i];
            // revDist is the room above the base and midpoint is the room below it. doubleDist,
            // twice the smaller of the two, is the band in which offsets alternate sides.
            int revDist = fullScale - midpoint;
            int minDist;
            if (revDist < midpoint) {
               if (token <= -1865588633) {
                  return;
               }

               minDist = revDist;
            } else {
               minDist = midpoint;
            }

            int doubleDist = minDist << 1;
            // A non-zero offset keeps this point and both of its neighbours active for drawing.
            if (sampleVal != 0) {
               if (token <= -1865588633) {
                  throw new IllegalStateException();
               }

               this.flags[rightIndex] = this.flags[leftIndex] = this.flags[i] = true;
               // Past the alternating band, the offset is placed on the side with more room. With
               // fullScale 100 and midpoint 30, sampleVal 70 gives 70, because the expression
               // reduces to sampleVal. With midpoint 80 it gives 80 - 70 + 20 - 1 = 29.
               if (sampleVal >= doubleDist) {
                  if (token <= -1865588633) {
                     throw new IllegalStateException();
                  }

                  int newVal;
                  if (revDist > midpoint) {
                     if (token <= -1865588633) {
                        throw new IllegalStateException();
                     }

                     newVal = midpoint + (sampleVal - midpoint);
                  } else {
                     newVal = midpoint - sampleVal + revDist - 1;
                  }

                  this.values[i] = newVal;
               } else {
                  int newVal;
                  // Inside the band, odd offsets step down and even ones step up. With midpoint
                  // 30, sampleVal 5 gives 30 - 3 = 27 and sampleVal 4 gives 30 + 2 = 32.
                  if (0 != (sampleVal & 1)) {
                     if (token <= -1865588633) {
                        return;
                     }

                     newVal = midpoint - (sampleVal + 1) / 2;
                  } else {
                     newVal = sampleVal / 2 + midpoint;
                  }

                  this.values[i] = newVal;
               }
            } else {
               // A zero offset puts the point exactly on the base level and takes it out of
               // drawing.
               this.flags[i] = false;
               this.values[i] = midpoint;
            }
         }

         // Sorting by position puts the active points in drawing order, and their levels and flags
         // move with them.
         quickSort(this, 0, sampleCount - 1, 734391722);
         int lastIndex = 0;
         // The first segment starts at output index 0 and uses the level of the lowest-keyed point
         // after sorting.
         int lastValue = this.values[0] * this.resampler.stride;

         for(int j = 1; j < sampleCount; ++j) {
            if (token <= -1865588633) {
               throw new IllegalStateException();
            }

            if (this.flags[j]) {
               if (token <= -1865588633) {
                  throw new IllegalStateException();
               }

               int sampleIndex = this.keys[j];
               int currentValue = this.values[j] * this.resampler.stride;
               // Each active point closes a segment that starts at the previous active point. Once
               // a point lies at or past outputOffset, the method returns and the tail scaling is
               // skipped.
               this.resampler.mixSegment(lastIndex, lastValue, sampleIndex, currentValue, output, outputOffset);
               if (sampleIndex >= outputOffset) {
                  return;
               }

               lastIndex = sampleIndex;
               lastValue = currentValue;
            }
         }

         // Reached only when every active point lies before outputOffset. The remainder from the
         // last point onward is multiplied by the RECIPROCALS entry for the final scaled level, so
         // that level must be a valid index.
         float reciprocal = Resampler.RECIPROCALS[lastValue];

         for(int k = lastIndex; k < outputOffset; ++k) {
            output[k] *= reciprocal;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ew.ap(" + ')');
      }
   }

   /**
    * Reads a bit-packed chunk grid for four levels, then four ints per region. It then collects
    * the distinct region keys with their two cache group ids, and only then switches the game
    * state and applies the regions.
    */
   static void loadMapRegions(Packet packet, BitReader reader, int token) {
      // Every return below, including the early ones, calls client.finishLoad to pair with this
      // call.
      client.beginLoad(packet, reader);

      try {
         Packet pending = GameState.pendingPacket;
         // Both base coordinates are read as unsigned shorts and stored after multiplying by fixed
         // constants.
         pending.baseX = reader.readUnsignedShort(-1440808169) * -847462361;
         pending.baseY = reader.readUnsignedShort(722639422) * -1025281175;
         // The chunk grid size is taken from the pending packet's size fields after scaling,
         // divided by 8.
         int chunkWidth = pending.sizeX * 1099364355 / 8;
         int chunkHeight = pending.sizeY * 583189071 / 8;
         // Every region array below is sized by regionCount. It must cover the number of distinct
         // region keys found, or the store at regionIndex runs past the end and the failure is
         // rethrown wrapped.
         int regionCount = reader.readUnsignedShort(-1323063020);
         BitReader.rewindTo(reader, -1056638749);

         for(int level = 0; level < 4; ++level) {
            if (token == 132017851) {
               client.finishLoad(packet, reader);
               return;
            }

            for(int x = 0; x < chunkWidth; ++x) {
               if (token == 132017851) {
                  client.finishLoad(packet, reader);
                  return;
               }

               for(int y = 0; y < chunkHeight; ++y) {
                  // A set 1-bit flag is followed by a 26-bit packed chunk value; a clear flag
                  // stores -1, meaning no chunk.
                  if (1 == reader.readBits(1, -497808084)) {
                     if (token == 132017851) {
                        throw new IllegalStateException();
                     }

                     client.regionFlags[level][x][y] = reader.readBits(26, -428140130);
                  } else {
                     client.regionFlags[level][x][y] = -1;
                  }
               }
            }
         }

         // The bit reads can end mid-byte, so the reader is aligned before the whole ints are
         // read.
         reader.alignToByteChecked(-1906504182);

         AsyncLoader.tables = new int[regionCount][4];

         for(int i = 0; i < regionCount; ++i) {
            for(int j = 0; j < 4; ++j) {
               if (token == 132017851) {
                  client.finishLoad(packet, reader);
                  return;
               }

               AsyncLoader.tables[i][j] = reader.readInt(1687107415);
            }
         }

         IndexTables.secondaryIndexTable = new int[regionCount];
         SocialManager.scratchArray = new int[regionCount];
         RegionFileIds.fileIds = new int[regionCount];
         // The terrain and landscape byte arrays are only sized here; this method does not fill
         // them.
         TerrainFiles.terrainFiles = new byte[regionCount][];
         ArchiveGroupIds.landscapeFiles = new byte[regionCount][];
         int regionIndex = 0;

         for(int level = 0; level < 4; ++level) {
            if (token == 132017851) {
               throw new IllegalStateException();
            }

            for(int x = 0; x < chunkWidth; ++x) {
               if (token == 132017851) {
                  throw new IllegalStateException();
               }

               for(int y = 0; y < chunkHeight; ++y) {
                  if (token == 132017851) {
                     client.finishLoad(packet, reader);
                     return;
                  }

                  // A second pass over the same grid turns each packed chunk into a region key; -1
                  // entries are skipped.
                  int packed = client.regionFlags[level][x][y];
                  if (packed != -1) {
                     if (token == 132017851) {
                        client.finishLoad(packet, reader);
                        return;
                     }

                     int regionX = CoordHelper.getRegionX(packed, -2105783114);
                     // The key packs regionX/8 into the high byte and the MapSquare.getY value
                     // divided by 8 into the low byte. For example, 400 and 424 give (50 << 8) +
                     // 53 = 12853.
                     int regionKey = MapSquare.getY(packed, (short) 30586) / 8 + (regionX / 8 << 8);

                     // A key already collected is marked with -1 and skipped.
                     for(int k = 0; k < regionIndex; ++k) {
                        if (token == 132017851) {
                           throw new IllegalStateException();
                        }

                        if (IndexTables.secondaryIndexTable[k] == regionKey) {
                           if (token == 132017851) {
                              client.finishLoad(packet, reader);
                              return;
                           }

                           regionKey = -1;
                           break;
                        }
                     }

                     if (regionKey != -1) {
                        if (token == 132017851) {
                           throw new IllegalStateException();
                        }

                        IndexTables.secondaryIndexTable[regionIndex] = regionKey;
                        // Unpacking reverses the key, so the example above looks up the names
                        // m50_53 and l50_53. Their group ids are stored at the same regionIndex as
                        // the key.
                        int mapX = regionKey >> 8 & 255;
                        int mapY = regionKey & 255;
                        SocialManager.scratchArray[regionIndex] = MapAnchor.cache.getGroupId("m" + mapX + "_" + mapY, (byte) -37);
                        RegionFileIds.fileIds[regionIndex] = MapAnchor.cache.getGroupId("l" + mapX + "_" + mapY, (byte) -111);
                        ++regionIndex;
                     }
                  }
               }
            }
         }

         // The state change and the packet handoff come after all region arrays are filled, so
         // applyRegions receives pending with complete data.
         GameStateManager.setGameState(25, (byte) 103);
         client.mapLoaded = true;
         ColorTextureOverride2.activePacket = pending;
         MapRegionLoader.applyRegions(pending, 1498549810);
         client.finishLoad(packet, reader);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ew.la(" + ')');
      }
   }

   void resampleInto(float[] output, int outputOffset) {
      int sampleCount = this.resampler.positions.length;
      int fullScale = Resampler.SCALE_TABLE[this.resampler.stride - 1];
      this.flags[1] = true;
      this.flags[0] = true;

      for(int i = 2; i < sampleCount; ++i) {
         int leftIndex = this.resampler.findLeft(this.keys, i);
         int rightIndex = this.resampler.findRight(this.keys, i);
         int midpoint =
            this.resampler.computeDistance(this.keys[leftIndex], this.values[leftIndex], this.keys[rightIndex], this.values[rightIndex], this.keys[i]);
         int sampleVal = this.values[i];
         int revDist = fullScale - midpoint;
         int minDist = revDist < midpoint ? revDist : midpoint;
         int doubleDist = minDist << 1;
         if (sampleVal != 0) {
            this.flags[rightIndex] = this.flags[leftIndex] = this.flags[i] = true;
            if (sampleVal >= doubleDist) {
               int newVal;
               if (revDist > midpoint) {
                  newVal = midpoint + (sampleVal - midpoint);
               } else {
                  newVal = midpoint - sampleVal + revDist - 1;
               }

               this.values[i] = newVal;
            } else if (0 != (sampleVal & 1)) {
               this.values[i] = midpoint - (sampleVal + 1) / 2;
            } else {
               this.values[i] = sampleVal / 2 + midpoint;
            }
         } else {
            this.flags[i] = false;
            this.values[i] = midpoint;
         }
      }

      quickSort(this, 0, sampleCount - 1, -439727563);
      int lastIndex = 0;
      int lastValue = this.values[0] * this.resampler.stride;

      for(int j = 1; j < sampleCount; ++j) {
         if (this.flags[j]) {
            int sampleIndex = this.keys[j];
            int currentValue = this.values[j] * this.resampler.stride;
            this.resampler.mixSegment(lastIndex, lastValue, sampleIndex, currentValue, output, outputOffset);
            if (sampleIndex >= outputOffset) {
               return;
            }

            lastIndex = sampleIndex;
            lastValue = currentValue;
         }
      }

      // lastValue is still the scaled level of the last active point, or of the lowest-keyed point
      // if no later point was flagged.
      float reciprocal = Resampler.RECIPROCALS[lastValue];

      for(int k = lastIndex; k < outputOffset; ++k) {
         output[k] *= reciprocal;
      }
   }

   public static void clearTarget(Npc npc) {
      if (null == npc) {
         npc.reset();
         return;
      }

      // A non-null NPC only has its target reference cleared.
      npc.target = null;
   }

   public static void setLimit(AudioPreferences preferences, int limit) {
      if (preferences == null) {
         preferences.resetMasterVolume();
      }

      // The limit is stored after multiplying by a fixed constant; then Refresher2.refresh and
      // ConfigNotifier.notifyChanged run, in that order.
      preferences.instrumentVolume = limit * -942026727;
      Refresher2.refresh(-1468050254);
      ConfigNotifier.notifyChanged(-860004145);
   }

   /**
    * Runs the same steps as resampleInto; only the token passed to quickSort differs.
    */
   void resampleAndScale(float[] output, int outputOffset) {
      int sampleCount = this.resampler.positions.length;
      int fullScale = Resampler.SCALE_TABLE[this.resampler.stride - 1];
      this.flags[1] = true;
      this.flags[0] = true;

      for(int i = 2; i < sampleCount; ++i) {
         int leftIndex = this.resampler.findLeft(this.keys, i);
         int rightIndex = this.resampler.findRight(this.keys, i);
         int midpoint =
            this.resampler.computeDistance(this.keys[leftIndex], this.values[leftIndex], this.keys[rightIndex], this.values[rightIndex], this.keys[i]);
         int sampleVal = this.values[i];
         int revDist = fullScale - midpoint;
         int minDist = revDist < midpoint ? revDist : midpoint;
         int doubleDist = minDist << 1;
         if (sampleVal != 0) {
            this.flags[rightIndex] = this.flags[leftIndex] = this.flags[i] = true;
            if (sampleVal >= doubleDist) {
               int newVal;
               if (revDist > midpoint) {
                  newVal = midpoint + (sampleVal - midpoint);
               } else {
                  newVal = midpoint - sampleVal + revDist - 1;
               }

               this.values[i] = newVal;
            } else if (0 != (sampleVal & 1)) {
               this.values[i] = midpoint - (sampleVal + 1) / 2;
            } else {
               this.values[i] = sampleVal / 2 + midpoint;
            }
         } else {
            this.flags[i] = false;
            this.values[i] = midpoint;
         }
      }

      quickSort(this, 0, sampleCount - 1, -1693269829);
      int lastIndex = 0;
      int lastValue = this.values[0] * this.resampler.stride;

      for(int j = 1; j < sampleCount; ++j) {
         if (this.flags[j]) {
            int sampleIndex = this.keys[j];
            int currentValue = this.values[j] * this.resampler.stride;
            this.resampler.mixSegment(lastIndex, lastValue, sampleIndex, currentValue, output, outputOffset);
            if (sampleIndex >= outputOffset) {
               return;
            }

            lastIndex = sampleIndex;
            lastValue = currentValue;
         }
      }

      float reciprocal = Resampler.RECIPROCALS[lastValue];

      for(int k = lastIndex; k < outputOffset; ++k) {
         output[k] *= reciprocal;
      }
   }

   // Sorts the sorter's keys ascending between from and to (inclusive), moving values and flags along.
   public static void quickSort(ResampleSorter sorter, int from, int to, int token) {
      if (sorter == null) {
         sorter.sortSpanChecked(from, from, from);
         return;
      }

      try {
         if (from < to) {
            int pivotIndex = from;
            int pivotKey = sorter.keys[pivotIndex];
            int pivotVal = sorter.values[pivotIndex];
            boolean pivotFlag = sorter.flags[pivotIndex];

            // Uses the same hole-moving partition as sortSpan; its traced example applies here
            // unchanged.
            for(int i = from + 1; i <= to; ++i) {
               if (token == -1086302306) {
                  throw new IllegalStateException();
               }

               int key = sorter.keys[i];
               if (key < pivotKey) {
                  if (token == -1086302306) {
                     throw new IllegalStateException();
                  }

                  sorter.keys[pivotIndex] = key;
                  sorter.values[pivotIndex] = sorter.values[i];
                  sorter.flags[pivotIndex] = sorter.flags[i];
                  ++pivotIndex;
                  sorter.keys[i] = sorter.keys[pivotIndex];
                  sorter.values[i] = sorter.values[pivotIndex];
                  sorter.flags[i] = sorter.flags[pivotIndex];
               }
            }

            sorter.keys[pivotIndex] = pivotKey;
            sorter.values[pivotIndex] = pivotVal;
            sorter.flags[pivotIndex] = pivotFlag;
            quickSort(sorter, from, pivotIndex - 1, -703434367);
            quickSort(sorter, pivotIndex + 1, to, 1077279239);
         }
      } catch (RuntimeException e) {
         // An out-of-range index, such as one from arrays shorter than the span, is rethrown
         // through ExceptionWrapper.wrap.
         throw ExceptionWrapper.wrap(e, "ew.an(" + ')');
      }
   }

   /**
    * Runs the same steps as resampleInto, passing its own token to quickSort.
    */
   void resampleWithScale(float[] output, int outputOffset) {
      int sampleCount = this.resampler.positions.length;
      int fullScale = Resampler.SCALE_TABLE[this.resampler.stride - 1];
      this.flags[1] = true;
      this.flags[0] = true;

      for(int i = 2; i < sampleCount; ++i) {
         int leftIndex = this.resampler.findLeft(this.keys, i);
         int rightIndex = this.resampler.findRight(this.keys, i);
         int midpoint =
            this.resampler.computeDistance(this.keys[leftIndex], this.values[leftIndex], this.keys[rightIndex], this.values[rightIndex], this.keys[i]);
         int sampleVal = this.values[i];
         int revDist = fullScale - midpoint;
         int minDist = revDist < midpoint ? revDist : midpoint;
         int doubleDist = minDist << 1;
         if (sampleVal != 0) {
            this.flags[rightIndex] = this.flags[leftIndex] = this.flags[i] = true;
            if (sampleVal >= doubleDist) {
               int newVal;
               if (revDist > midpoint) {
                  newVal = midpoint + (sampleVal - midpoint);
               } else {
                  newVal = midpoint - sampleVal + revDist - 1;
               }

               this.values[i] = newVal;
            } else if (0 != (sampleVal & 1)) {
               this.values[i] = midpoint - (sampleVal + 1) / 2;
            } else {
               this.values[i] = sampleVal / 2 + midpoint;
            }
         } else {
            this.flags[i] = false;
            this.values[i] = midpoint;
         }
      }

      quickSort(this, 0, sampleCount - 1, 1038540192);
      int lastIndex = 0;
      int lastValue = this.values[0] * this.resampler.stride;

      for(int j = 1; j < sampleCount; ++j) {
         if (this.flags[j]) {
            int sampleIndex = this.keys[j];
            int currentValue = this.values[j] * this.resampler.stride;
            this.resampler.mixSegment(lastIndex, lastValue, sampleIndex, currentValue, output, outputOffset);
            if (sampleIndex >= outputOffset) {
               return;
            }

            lastIndex = sampleIndex;
            lastValue = currentValue;
         }
      }

      float reciprocal = Resampler.RECIPROCALS[lastValue];

      for(int k = lastIndex; k < outputOffset; ++k) {
         output[k] *= reciprocal;
      }
   }

   boolean isEnabled() {
      return this.enabled;
   }

   boolean isActive() {
      return this.enabled;
   }

   boolean isReady() {
      return this.enabled;
   }

   /**
    * Keeps the caller's arrays by reference, so decoding and sorting rewrite them in place and the
    * caller sees the result.
    */
   ResampleSorter(Resampler resampler, boolean enabled, int[] keys, int[] values, boolean[] flags) {
      this.resampler = resampler;
      this.enabled = enabled;
      this.keys = keys;
      this.values = values;
      this.flags = flags;
   }

   /**
    * token is ignored; the try only routes a runtime failure through ExceptionWrapper.wrap.
    */
   boolean getEnabled(byte token) {
      try {
         return this.enabled;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ew.aj(" + ')');
      }
   }

   /**
    * Sets the active level to 7 through ItemAction, then opens the archive with the three strings;
    * token is not used.
    */
   static void openArchive(String name, String title, String message, byte token) {
      try {
         ItemAction.setActiveLevel(7, (byte) 11);
         ArchiveOpener.open(name, title, message, -1730330844);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ew.ar(" + ')');
      }
   }

   /**
    * Partitions like sortSpan but rethrows failures wrapped. Recursion again goes through
    * quickSort, so token affects only this call's loop.
    */
   void sortSpanChecked(int from, int to, int token) {
      try {
         if (from < to) {
            int pivotIndex = from;
            int pivotKey = this.keys[pivotIndex];
            int pivotValue = this.values[pivotIndex];
            boolean pivotFlag = this.flags[pivotIndex];

            for(int i = from + 1; i <= to; ++i) {
               if (token == -1086302306) {
                  throw new IllegalStateException();
               }

               int key = this.keys[i];
               if (key < pivotKey) {
                  if (token == -1086302306) {
                     throw new IllegalStateException();
                  }

                  this.keys[pivotIndex] = key;
                  this.values[pivotIndex] = this.values[i];
                  this.flags[pivotIndex] = this.flags[i];
                  ++pivotIndex;
                  this.keys[i] = this.keys[pivotIndex];
                  this.values[i] = this.values[pivotIndex];
                  this.flags[i] = this.flags[pivotIndex];
               }
            }

            this.keys[pivotIndex] = pivotKey;
            this.values[pivotIndex] = pivotValue;
            this.flags[pivotIndex] = pivotFlag;
            quickSort(this, from, pivotIndex - 1, -703434367);
            quickSort(this, pivotIndex + 1, to, 1077279239);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ew.an(" + ')');
      }
   }
}
