/*
 * Keeps a scene's Packet objects in a NodeList2 keyed by id, along with per-key Region and Layer
 * overrides that fall back to defaultRegion and defaultLayer. Objects come in through
 * createObject, createObjectOn, addObject, appendObject, spawnObject and insertObject, which each
 * build a Packet, store it under its id and raise count by one fixed step. removeObject,
 * releaseObject, clearObject and deleteObject drop the object's mappings, release its container,
 * destroy it and lower count by that same step. lastObject is created with id -1, re-inserted
 * under key -1 by resetAll and resetSpace, used as the hit-test fallback, and is the holder of the
 * actors that the getGroup methods index into. decodeArray separately reads a length-prefixed
 * typed array from a PacketBuffer2.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Iteration hands out the objects list's own iterator, so a for-each walks whatever NodeList2
 * yields for the stored Packets.
 */
public class SceneObjects implements Iterable {
   /**
    * Stores objects under their id widened to long; resetAll and resetSpace put lastObject here
    * under -1L.
    */
   final NodeList2 objects = new NodeList2(16);
   /**
    * Assigned in the constructor rather than at declaration, but still before resetAll runs,
    * because resetAll calls clear on it and would fail on a null map.
    */
   final HashMap layers;
   /**
    * Set only by createLastObject, createLastSpawn and createSpawn; every getGroup variant reads
    * its actors field, so those lookups need one of these to have run first.
    */
   Packet lastObject;
   Region defaultRegion;
   Layer defaultLayer;
   /**
    * Holds the Region half of the per-key mapping; every put and remove method here touches this
    * map and layers with the same key, which keeps them in step.
    */
   final HashMap regions = new HashMap(16);
   /**
    * Never read raw: each insert adds the same constant, each removal subtracts it, a reset sets
    * it to that constant, and getCount and getCountValue multiply by another constant on read, so
    * any new update must use that same step.
    */
   int count;

   /**
    * Indexes into lastObject.actors; throws NullPointerException if no last object has been
    * created yet.
    */
   Actor getGroup(int index) {
      return (Actor)NodeList2.get(this.getLastObject(503622073).actors, index);
   }

   /**
    * Builds the Packet, stores it under id and raises count by one step; any RuntimeException is
    * rethrown through ExceptionWrapper.wrap with a tag.
    */
   public static Packet createObject(SceneObjects scene, int id, int x, int y, int size, ObjectType type, int guard) {
      if (scene == null) {
         return scene.spawnObject(id, id, id, id, type, id);
      }

      try {
         Packet object = new Packet(id, x, y, size, type);
         NodeList2.put(scene.objects, object, (long)id);
         scene.count += 926831649;
         return object;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.aj(" + ')');
      }
   }

   /**
    * Same actors lookup as getGroup, with the index taken from client.localWorldViewId scaled by a
    * constant.
    */
   Actor getGroupForPlane(int guard) {
      try {
         return (Actor)NodeList2.get(this.getLastObject(279587139).actors, client.localWorldViewId * 1992130453);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.ag(" + ')');
      }
   }

   public Packet createObjectAt(int id, int x, int y, int size, ObjectType type) {
      return createObject(this, id, x, y, size, type, -501226202);
   }

   public Packet getObjectAt(int id) {
      return (Packet)NodeList2.get(this.objects, id);
   }

   /**
    * Runs the despawn hook before the try block, so failures there come out unwrapped; the cleanup
    * afterwards needs guard above -1750315508, which every caller in this class meets. A null
    * object passes through both steps untouched.
    */
   void removeObject(Packet object, int guard) {
      this.despawnObject(object);

      try {
         if (null != object) {
            if (guard <= -1750315508) {
               throw new IllegalStateException();
            }

            // Mapping keys are the object's id times a constant, so putMapping callers must store
            // under that same scaled value or this cleanup will not find their entries.
            this.regions.remove(object.id * -139155621);
            this.layers.remove(-139155621 * object.id);
            // The container is released before destroy is called on the object.
            Packet.getContainer(object, 2069779269).release();
            object.destroy();
            this.count -= 926831649;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.ai(" + ')');
      }
   }

   public Packet fetchObject(int id, short guard) {
      try {
         return (Packet)NodeList2.get(this.objects, id);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.al(" + ')');
      }
   }

   public static Packet createObjectOn(SceneObjects scene, int id, int x, int y, int size, ObjectType type) {
      if (scene == null) {
         scene.insertObject(id, id, id, id, type);
      }

      Packet object = new Packet(id, x, y, size, type);
      NodeList2.put(scene.objects, object, (long)id);
      scene.count += 926831649;
      return object;
   }

   /**
    * Plain read of lastObject inside the wrapping try; guard plays no part in the result.
    */
   public Packet getLastObject(int guard) {
      try {
         return this.lastObject;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.ac(" + ')');
      }
   }

   /**
    * Replaces both fallbacks at once; they stay in force until the next resetAll or resetSpace
    * puts Region.DEFAULT and Layer.DEFAULT back.
    */
   void setDefaults(Region region, Layer layer) {
      this.defaultRegion = region;
      this.defaultLayer = layer;
   }

   public Packet peekLastObject() {
      return this.lastObject;
   }

   /**
    * Turns the stored count back into a readable value by multiplying by a constant; getCountValue
    * does the same without the wrapping.
    */
   int getCount(int guard) {
      try {
         return 134623201 * this.count;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.ar(" + ')');
      }
   }

   void removeMapping(int key) {
      this.regions.remove(key);
      this.layers.remove(key);
   }

   /**
    * Writes the region and the layer under one key so that the two maps stay parallel; a key
    * already present is overwritten in both.
    */
   void putMapping(int key, Region region, Layer layer, byte guard) {
      try {
         this.regions.put(key, region);
         this.layers.put(key, layer);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.af(" + ')');
      }
   }

   public static void removeObjectAt(SceneObjects scene, int id) {
      scene.removeObject((Packet)NodeList2.get(scene.objects, id), 513111511);
   }

   void removeMappingKey(int key, byte guard) {
      try {
         this.regions.remove(key);
         this.layers.remove(key);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.ak(" + ')');
      }
   }

   /**
    * An unmapped key yields defaultRegion, while a mapped key also needs guard below 591421915, as
    * getRegionAt supplies with -2012698633, or IllegalStateException is raised and then wrapped.
    */
   Region getRegion(int key, int guard) {
      try {
         Region region = (Region)this.regions.get(key);
         if (null != region) {
            if (guard >= 591421915) {
               throw new IllegalStateException();
            }

            return region;
         } else {
            return this.defaultRegion;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.az(" + ')');
      }
   }

   public static Packet findObjectInCache(SceneObjects scene, int guard) {
      if (scene == null) {
         scene.getObjectFallback(guard);
      }

      try {
         return scene.fetchObject(client.localWorldViewId * 1992130453, (short)3211);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.aa(" + ')');
      }
   }

   /**
    * Any kind other than 9, 10 or 11 comes back unchanged, for example 4 returns 4; source is used
    * only on the null branch.
    */
   public static int mapObjectKind(KindSource source, int kind) {
      if (source == null) {
         source.resolve(kind, kind);
      }

      // kinds 9 and 10 map to 1, kind 11 to 8
      return 9 != kind && 10 != kind ? (11 == kind ? 8 : kind) : 1;
   }

   public Region getRegionAt(int key) {
      return this.getRegion(key, -2012698633);
   }

   @Override
   public Iterator iterator() {
      try {
         return this.objects.iterator();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.iterator(" + ')');
      }
   }

   /**
    * Falls back to defaultLayer when the key has no entry, with no guard check, unlike getLayerAt.
    */
   Layer getLayer(int key) {
      Layer layer = (Layer)this.layers.get(key);
      return layer != null?layer:this.defaultLayer;
   }

   /**
    * Does the same work as createObject but with no exception wrapping; appendObject and
    * insertObject are identical.
    */
   Packet addObject(int id, int x, int y, int size, ObjectType type) {
      Packet object = new Packet(id, x, y, size, type);
      NodeList2.put(this.objects, object, (long)id);
      this.count += 926831649;
      return object;
   }

   Packet appendObject(int id, int x, int y, int size, ObjectType type) {
      Packet object = new Packet(id, x, y, size, type);
      NodeList2.put(this.objects, object, (long)id);
      this.count += 926831649;
      return object;
   }

   /**
    * Looks up the object stored under the scaled client.localWorldViewId.
    */
   Packet getDefaultObject() {
      return this.fetchObject(client.localWorldViewId * 1992130453, (short)3211);
   }

   void discardObjectAt(int id) {
      this.removeObject((Packet)NodeList2.get(this.objects, id), 1783294106);
   }

   void dropObjectAt(int id) {
      this.removeObject((Packet)NodeList2.get(this.objects, id), 1707187887);
   }

   /**
    * Does removeObject's cleanup without the despawn hook or guard check, so client.hooks are not
    * told; releaseObject and deleteObject behave the same way.
    */
   void clearObject(Packet object) {
      if (null != object) {
         this.regions.remove(object.id * -139155621);
         this.layers.remove(-139155621 * object.id);
         Packet.getContainer(object, 886649248).release();
         object.destroy();
         this.count -= 926831649;
      }

   }

   /**
    * When client.hooks is set, it sees the object before despawn runs, so the hook still gets the
    * object in its live state.
    */
   public void despawnObject(Packet object) {
      if (object != null) {
         if (client.hooks != null) {
            client.hooks.despawnWorldView(object);
         }
      }

      if (object != null) {
         object.despawn();
      }

   }

   void releaseObject(Packet object) {
      if (null != object) {
         this.regions.remove(object.id * -139155621);
         this.layers.remove(-139155621 * object.id);
         Packet.getContainer(object, 408024346).release();
         object.destroy();
         this.count -= 926831649;
      }

   }

   /**
    * regions already exists from its initializer and layers is set just before, so resetAll can
    * clear both; lastObject is still null here, so nothing is re-inserted and count ends at 0.
    */
   SceneObjects() {
      this.layers = new HashMap(16);
      this.count = 0;
      this.resetAll(753635163);
   }

   public Packet getObject(int id) {
      return (Packet)NodeList2.get(this.objects, id);
   }

   public static Actor getGroupOf(SceneObjects scene, int index) {
      if (scene == null) {
         scene.getCountValue();
      }

      return (Actor)NodeList2.get(scene.getLastObject(713818406).actors, index);
   }

   // returns the object whose bounds contain the point, else the last object
   public static Packet findObjectAt(SceneObjects scene, int x, int y, byte guard) {
      if (scene == null) {
         scene.findObjectAtPoint(x, x, guard);
      }

      try {
         Iterator iterator = scene.iterator();

         while(true) {
            if (iterator.hasNext()) {
               if (guard <= 3) {
                  throw new IllegalStateException();
               }

               Packet object = (Packet)iterator.next();
               // Objects whose id, scaled by a constant, equals -1 are skipped and never match.
               if (-1 == object.id * -139155621) {
                  if (guard <= 3) {
                     throw new IllegalStateException();
                  }
                  continue;
               }

               // The box is half-open: left and top are inclusive, right and bottom exclusive. For
               // example, if the scaled values give left 10, top 20 and size 5 by 5, point (14,
               // 24) hits and (15, 24) misses.
               int left = -714035305 * object.baseX;
               int top = 1634749657 * object.baseY;
               int right = left + object.sizeX * 1099364355;
               int bottom = top + 583189071 * object.sizeY;
               if (x >= left) {
                  if (guard <= 3) {
                     throw new IllegalStateException();
                  }

                  if (y >= top) {
                     if (guard <= 3) {
                        throw new IllegalStateException();
                     }

                     if (x < right) {
                        if (guard <= 3) {
                           throw new IllegalStateException();
                        }

                        if (y < bottom) {
                           return object;
                        }
                     }
                  }
                  continue;
               }
               continue;
            }

            // Reached when no object contains the point, including when the list is empty; the
            // result is null if no last object has been created.
            return scene.lastObject;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.am(" + ')');
      }
   }

   Actor getDefaultGroup() {
      return (Actor)NodeList2.get(this.getLastObject(-541252610).actors, 1992130453 * client.localWorldViewId);
   }

   public static void removeMappings(SceneObjects scene, int key) {
      scene.regions.remove(key);
      scene.layers.remove(key);
   }

   /**
    * Creates the object with id -1 and ObjectType.ALTERNATE, and records it as lastObject; an
    * earlier lastObject is replaced as the reference but not removed from objects.
    */
   public static Packet createLastObject(SceneObjects scene, int x, int y, int size) {
      if (scene == null) {
         scene.getDefaultGroup();
      }

      scene.lastObject = createObject(scene, -1, x, y, size, ObjectType.ALTERNATE, -501226202);
      return scene.lastObject;
   }

   void setDefaultsChecked(Region region, Layer layer, byte guard) {
      try {
         this.defaultRegion = region;
         this.defaultLayer = layer;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.ad(" + ')');
      }

   }

   /**
    * Clears objects, count and both maps, restores the default region and layer, then resets
    * lastObject if one exists and re-inserts it under -1L; with a lastObject present, guard must
    * be below 2013656131.
    */
   void resetAll(int guard) {
      try {
         this.objects.clear();
         this.count = 0;
         this.regions.clear();
         this.layers.clear();
         this.defaultRegion = Region.DEFAULT;
         this.defaultLayer = Layer.DEFAULT;
         if (this.lastObject != null) {
            if (guard >= 2013656131) {
               throw new IllegalStateException();
            }

            this.lastObject.reset((byte)41);
            NodeList2.put(this.objects, this.lastObject, -1L);
            // Set to exactly one step rather than incremented, since the list now holds only
            // lastObject.
            this.count = 926831649;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.at(" + ')');
      }
   }

   Actor getGroupIndex(int index) {
      return (Actor)NodeList2.get(this.getLastObject(931499253).actors, index);
   }

   Actor getGroupByIndex(int index) {
      return (Actor)NodeList2.get(this.getLastObject(1140562020).actors, index);
   }

   Actor getGroupNow() {
      return (Actor)NodeList2.get(this.getLastObject(-332271721).actors, 1992130453 * client.localWorldViewId);
   }

   /**
    * Gets the object for the local world view and its definition for the scaled current plane,
    * resolves a Comparison from the definition's scene x and y, then copies its level;
    * buildSecondaryRenderable differs only in the constant arguments.
    */
   Comparison buildRenderable() {
      Packet object = findObjectInCache(this, -1444238327);
      ModelDefinition definition = object.getDefinition(client.currentPlane * 1658742543, 28422859);
      Comparison result = LinkedTable.resolveRegion(object, definition.getSceneX(-2135637290), definition.getSceneY((byte)-32), (byte)13);
      result.level = definition.getLevel(1546719937);
      return result;
   }

   Comparison buildSecondaryRenderable() {
      Packet object = findObjectInCache(this, -1623509733);
      ModelDefinition definition = object.getDefinition(client.currentPlane * 1658742543, -1572198976);
      Comparison result = LinkedTable.resolveRegion(object, definition.getSceneX(-2127628728), definition.getSceneY((byte)-75), (byte)3);
      result.level = definition.getLevel(-767894910);
      return result;
   }

   /**
    * Same fallback as getLayer, but a mapped key needs guard above 483187141 or
    * IllegalStateException is raised and wrapped.
    */
   Layer getLayerAt(int key, int guard) {
      try {
         Layer layer = (Layer)this.layers.get(key);
         if (layer != null) {
            if (guard <= 483187141) {
               throw new IllegalStateException();
            }

            return layer;
         } else {
            return this.defaultLayer;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.aw(" + ')');
      }
   }

   Actor getGroupAtKey(int index, int guard) {
      try {
         return (Actor)NodeList2.get(this.getLastObject(-984975512).actors, index);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.ah(" + ')');
      }
   }

   void setDefaultsB(Region region, Layer layer) {
      this.defaultRegion = region;
      this.defaultLayer = layer;
   }

   void setDefaultsC(Region region, Layer layer) {
      this.defaultRegion = region;
      this.defaultLayer = layer;
   }

   void putMappingUnchecked(int key, Region region, Layer layer) {
      this.regions.put(key, region);
      this.layers.put(key, layer);
   }

   public Packet getObjectSlot(int id) {
      return this.fetchObject(id, (short)3211);
   }

   void putMappingFast(int key, Region region, Layer layer) {
      this.regions.put(key, region);
      this.layers.put(key, layer);
   }

   void removeMappingFast(int key) {
      this.regions.remove(key);
      this.layers.remove(key);
   }

   void removeMappingSlow(int key) {
      this.regions.remove(key);
      this.layers.remove(key);
   }

   /**
    * Does the same reset as resetAll without guard or wrapping, passing a different byte to
    * lastObject.reset.
    */
   void resetSpace() {
      this.objects.clear();
      this.count = 0;
      this.regions.clear();
      this.layers.clear();
      this.defaultRegion = Region.DEFAULT;
      this.defaultLayer = Layer.DEFAULT;
      if (this.lastObject != null) {
         this.lastObject.reset((byte)3);
         NodeList2.put(this.objects, this.lastObject, -1L);
         this.count = 926831649;
      }

   }

   // type 0 holds ints, 1 longs, 2 strings
   public static TypedArray decodeArray(PacketBuffer2 buffer, int guard) {
      try {
         int length = buffer.readUnsignedShort(227111088);
         if (length >= 0 && length <= 5000) {
            int type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-9);
            if (type == 0) {
               int[] ints = new int[length];

               for(int index = 0; index < length; ++index) {
                  ints[index] = buffer.readInt(1687107415);
               }

               TypedArray array = new TypedArray(ArrayKind.INT, false);
               array.intValues = ints;
               // count and capacity are both stored as the length times different constants, in
               // the same scaled form used elsewhere.
               array.count = array.intValues.length * 1090132113;
               array.capacity = 451687193 * array.intValues.length;
               return array;
            }

            if (1 == type) {
               // Types 1 and 2 need guard above 2012510157; type 2 checks it again before each
               // string.
               if (guard <= 2012510157) {
                  throw new IllegalStateException();
               }

               long[] longs = new long[length];

               for(int index = 0; index < length; ++index) {
                  longs[index] = PacketBuffer2.readLongStatic(buffer, 1413794069);
               }

               return TypedArray.wrapLongs(longs);
            }

            if (2 == type) {
               if (guard <= 2012510157) {
                  throw new IllegalStateException();
               }

               String[] strings = new String[length];

               for(int index = 0; index < length; ++index) {
                  if (guard <= 2012510157) {
                     throw new IllegalStateException();
                  }

                  strings[index] = PacketBuffer2.readCStringStaticAlt(buffer, (byte)31);
               }

               // An unknown type byte, say 3, reaches the else branch and raises RuntimeException
               // after the length has already been consumed.
               return StringArrayFactory.create(strings, 954628671);
            } else {
               throw new RuntimeException();
            }
         } else {
            // For an out-of-range length with a low guard, IllegalStateException is raised in
            // place of RuntimeException; both are wrapped.
            if (length >= 0 && guard <= 2012510157) {
               throw new IllegalStateException();
            }

            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.az(" + ')');
      }
   }

   /**
    * Like createLastObject but with ObjectType.STANDARD and exception wrapping.
    */
   Packet createSpawn(int x, int y, int size, byte guard) {
      try {
         this.lastObject = createObject(this, -1, x, y, size, ObjectType.STANDARD, -501226202);
         return this.lastObject;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.ap(" + ')');
      }
   }

   /**
    * Static form of releaseObject: the same cleanup, with no despawn hook.
    */
   public static void deleteObject(SceneObjects scene, Packet object) {
      if (scene == null) {
         scene.getDefaultObject();
      }

      if (null != object) {
         scene.regions.remove(object.id * -139155621);
         scene.layers.remove(-139155621 * object.id);
         Packet.getContainer(object, 1529973862).release();
         object.destroy();
         scene.count -= 926831649;
      }

   }

   /**
    * Same steps as buildRenderable, with wrapping; result.level receives the definition's level.
    */
   public static Comparison buildRenderableAt(SceneObjects scene, int guard) {
      if (scene == null) {
         return scene.buildPrimary(guard);
      }

      try {
         Packet object = findObjectInCache(scene, -491115880);
         ModelDefinition definition = object.getDefinition(client.currentPlane * 1658742543, -1889777543);
         Comparison result = LinkedTable.resolveRegion(object, definition.getSceneX(-2053941595), definition.getSceneY((byte)9), (byte)-73);
         result.level = definition.getLevel(-553357420);
         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.au(" + ')');
      }
   }

   Packet spawnObject(int id, int x, int y, int size, ObjectType type, int guard) {
      try {
         Packet object = new Packet(id, x, y, size, type);
         NodeList2.put(this.objects, object, (long)id);
         this.count += 926831649;
         return object;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.aj(" + ')');
      }
   }

   /**
    * Returns the list's iterator without the wrapping that iterator() adds.
    */
   public static Iterator objectsIterator(SceneObjects scene) {
      return scene.objects.iterator();
   }

   Comparison buildPrimary(int guard) {
      try {
         Packet object = findObjectInCache(this, -491115880);
         // Unlike buildRenderableAt, this writes result.plane rather than result.level.
         ModelDefinition definition = object.getDefinition(client.currentPlane * 1658742543, -1889777543);
         Comparison result = LinkedTable.resolveRegion(object, definition.getSceneX(-2053941595), definition.getSceneY((byte)9), (byte)-73);
         result.plane = definition.getLevel(-553357420);
         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.au(" + ')');
      }
   }

   /**
    * Looks up the object by id and hands it to removeObject with a guard that passes its check.
    */
   public static void removeObjectStatic(SceneObjects scene, int id, byte guard) {
      if (scene == null) {
         scene.removeMappingByKey(id, guard);
      } else {
         try {
            scene.removeObject((Packet)NodeList2.get(scene.objects, id), 1443339860);
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "cj.an(" + ')');
         }
      }

   }

   /**
    * Sets lastObject with ObjectType.ALTERNATE, as createLastObject does, but wraps any failure.
    */
   public static Packet createLastSpawn(SceneObjects scene, int x, int y, int size, byte guard) {
      if (scene == null) {
         return scene.createSpawn(x, x, x, guard);
      }

      try {
         scene.lastObject = createObject(scene, -1, x, y, size, ObjectType.ALTERNATE, -501226202);
         return scene.lastObject;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.ap(" + ')');
      }
   }

   /**
    * Instance form of findObjectAt, with the same guard rule, the same half-open box test and the
    * same lastObject fallback.
    */
   Packet findObjectAtPoint(int x, int y, byte guard) {
      try {
         Iterator iterator = this.iterator();

         while(true) {
            if (iterator.hasNext()) {
               if (guard <= 3) {
                  throw new IllegalStateException();
               }

               Packet object = (Packet)iterator.next();
               // As in findObjectAt, the skip test reads id, and the box comes from baseX, baseY,
               // sizeX and sizeY.
               if (-1 == -139155621 * object.id) {
                  if (guard <= 3) {
                     throw new IllegalStateException();
                  }
                  continue;
               }

               int left = -714035305 * object.baseX;
               int top = 1634749657 * object.baseY;
               int right = left + object.sizeX * 1099364355;
               int bottom = top + 583189071 * object.sizeY;
               if (x >= left) {
                  if (guard <= 3) {
                     throw new IllegalStateException();
                  }

                  if (y >= top) {
                     if (guard <= 3) {
                        throw new IllegalStateException();
                     }

                     if (x < right) {
                        if (guard <= 3) {
                           throw new IllegalStateException();
                        }

                        if (y < bottom) {
                           return object;
                        }
                     }
                  }
                  continue;
               }
               continue;
            }

            return this.lastObject;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.am(" + ')');
      }
   }

   /**
    * Unwrapped twin of getCount, with the same constant multiplier.
    */
   int getCountValue() {
      return this.count * 134623201;
   }

   Packet insertObject(int id, int x, int y, int size, ObjectType type) {
      Packet object = new Packet(id, x, y, size, type);
      NodeList2.put(this.objects, object, (long)id);
      this.count += 926831649;
      return object;
   }

   /**
    * Looks up by client.localWorldViewId. A missing entry comes back as
    * whatever NodeList2.get returns for an absent key.
    */
   Packet getFirstSpawn() {
      return this.fetchObject(client.localWorldViewId * 1992130453, (short)3211);
   }

   Packet getObjectFallback(int guard) {
      try {
         // Looks up by client.localWorldViewId. This is the lookup findObjectInCache names for a null
         // scene.
         return this.fetchObject(client.localWorldViewId * 1992130453, (short)3211);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.aa(" + ')');
      }
   }

   /**
    * Removes the key from both maps; a key missing from either is simply ignored by
    * HashMap.remove.
    */
   void removeMappingByKey(int key, byte guard) {
      try {
         this.regions.remove(key);
         this.layers.remove(key);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.ak(" + ')');
      }
   }

   /**
    * Unlike iterator(), this returns the list's nodeIterator.
    */
   public Iterator objectEntries() {
      try {
         return this.objects.nodeIterator();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cj.iterator(" + ')');
      }
   }
}
