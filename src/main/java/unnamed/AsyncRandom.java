/*
 * Hands out a SecureRandom produced in the background, and also holds two unrelated static helpers
 * for walking an actor to a tile and building a kit table. Creating an instance starts a
 * single-thread executor and submits a SecureRandomLoader to it, so seeding overlaps other work.
 * isSeedReady and isReady poll that future without blocking. The getters block on it and build a
 * fresh SecureRandom if it fails. The shutdown methods stop the executor and null the field.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncRandom {
   /**
    * Started when the instance is created and used only to run the one loader task below.
    */
   ExecutorService executor = Executors.newSingleThreadExecutor();
   /**
    * The getters cast this result to SecureRandom; a failed task or a wrong type ends up in their
    * fallback branch.
    */
   Future seedFuture = this.executor.submit(new SecureRandomLoader());
   static final int BUFFER_SIZE = 512;
   static final int RETRY_LIMIT = 30;

   // Queues movement to the given tile; in routed mode the intermediate steps come from the pathfinder
   public static void walkTo(ModelDefinition actor, Descriptor scene, int x, int y, VolumeMode mode) {
      // If the actor has a sequence set and that definition's decoded endFrame is 1, the stored
      // sequence is overwritten before walking.
      if(-1 != actor.sequenceId * 1217518380 && ConfigDefinition.getItemDefinition(-211433003 * actor.sequenceId, 1446482155).endFrame * 428391817 == 1) {
         actor.sequenceId = -1356408701;
      }

      // Everything after this reads pathX[0]/pathY[0] as the walk's start tile.
      actor.clearPath(1709280748);
      // Both the target and the current start must lie in 0..103 on each axis; otherwise the actor
      // is placed on (x, y) directly instead of walking, e.g. x = 104 goes to placeAt.
      if(x >= 0 && x < 104 && y >= 0 && y < 104) {
         if(actor.pathX[0] >= 0 && actor.pathX[0] < 104 && actor.pathY[0] >= 0 && actor.pathY[0] < 104) {
            if(VolumeMode.ROUTED == mode) {
               ModelDefinition walker = actor;
               VolumeMode routedMode = VolumeMode.ROUTED;
               int startX = actor.pathX[0];
               int startY = actor.pathY[0];
               int size = 1972277415 * walker.size;
               CollisionMap map = scene.collisionMaps[792933123 * scene.plane];
               // Start and target must each be at least size tiles from every map edge, e.g. size
               // 1 on a width of 104 allows 1..102. If not, no route is searched, but the direct
               // step at the end is still queued.
               if(startX >= size && startX < map.getWidth((byte)3) - size && startY >= size && startY < map.getHeight(1940206285) - size && x >= size && x < map.getWidth((byte)3) - size && y >= size && y < map.getHeight(1913480424) - size) {
                  // findPath writes the route into the shared client.stepBufferX/Y arrays and
                  // returns how many entries are valid.
                  int stepCount = client.pathFinder.findPath(startX, startY, size, ExceptionWrapper.createRouteStrategy(x, y, (byte)36), map, true, client.stepBufferX, client.stepBufferY, (byte)-14);
                  if(stepCount >= 1) {
                     // The last step is the destination itself, queued below
                     for(int step = 0; step < stepCount - 1; ++step) {
                        walker.queueStep(client.stepBufferX[step], client.stepBufferY[step], routedMode, -250537681);
                     }
                  }
               }
            }

            // Runs in both branches above, so the destination is always the final queued step,
            // whether routed or not.
            actor.queueStep(x, y, mode, -2031373843);
         } else {
            actor.placeAt(x, y, 1361910257);
         }
      } else {
         actor.placeAt(x, y, -1026830815);
      }

   }

   /**
    * Blocks until the loader finishes. Any exception, including a failed cast, falls back to a new
    * SecureRandom whose nextInt call makes it seed itself now rather than on first use.
    */
   public static SecureRandom getSecureRandom(AsyncRandom source) {
      try {
         return (SecureRandom)source.seedFuture.get();
      } catch (Exception e) {
         SecureRandom random = new SecureRandom();
         random.nextInt();
         return random;
      }
   }

   public static int[] fillTable(PlayerAppearance appearance, int value) {
      if(appearance == null) {
         appearance.reapplyEquipmentAlt();
      }

      // Only indices 0..6 are filled by the loop; entries 7..11 stay 0.
      int[] table = new int[12];
      for(int index = 0; index < 7; ++index) {
         PlayerAppearance.setKitIndexStatic(value, table, index);
      }

      return table;
   }

   /**
    * The int parameter is unused. Runtime failures are rethrown wrapped with a tag string, as in
    * the other tagged methods here.
    */
   void shutdownExecutor(int unused) {
      try {
         this.executor.shutdown();
         this.executor = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ca.ap(" + ')');
      }
   }

   boolean isSeedReady(int unused) {
      try {
         return this.seedFuture.isDone();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ca.aj(" + ')');
      }
   }

   /**
    * The inner catch handles failures of get and of the cast by returning a freshly seeded
    * SecureRandom. The outer catch only wraps runtime failures raised by that fallback.
    */
   SecureRandom getRandom(int unused) {
      try {
         try {
            return (SecureRandom)this.seedFuture.get();
         } catch (Exception e) {
            SecureRandom random = new SecureRandom();
            random.nextInt();
            return random;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ca.an(" + ')');
      }
   }

   public static SecureRandom fetchSecureRandom(AsyncRandom source) {
      try {
         return (SecureRandom)source.seedFuture.get();
      } catch (Exception e) {
         SecureRandom random = new SecureRandom();
         random.nextInt();
         return random;
      }
   }

   /**
    * Same effect as shutdownExecutor, but without the exception wrapping.
    */
   void releaseExecutor() {
      this.executor.shutdown();
      this.executor = null;
   }

   void terminate() {
      this.executor.shutdown();
      this.executor = null;
   }

   AsyncRandom() {}

   /**
    * Blocking getter with the same fallback as getRandom, minus the wrapping.
    */
   SecureRandom obtainRandom() {
      try {
         return (SecureRandom)this.seedFuture.get();
      } catch (Exception e) {
         SecureRandom random = new SecureRandom();
         random.nextInt();
         return random;
      }
   }

   boolean isReady() {
      return this.seedFuture.isDone();
   }
}
