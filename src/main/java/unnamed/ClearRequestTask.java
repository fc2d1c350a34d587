/*
 * Walks the queued events handed in at construction and handles each one still present in the
 * shared EventQueue2.queue. For such an event it steps down its target's timer, finishes the
 * target once the timer reads zero, notifies listeners at the event's position and removes the
 * event from the shared queue. The requests list is only read; the shared queue is the state that
 * changes. Three process methods and runTasksChecked repeat this loop with different tag
 * arguments, and runTasksChecked adds guard checks. Three static helpers read NPC shorts, draw
 * matching map elements on a tile, and set a clamped effect level.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ClearRequestTask extends TaskBase {
   /**
    * Events to clear, kept by reference from the constructor; each pass reads every entry in order
    * and never adds or removes entries here.
    */
   ArrayList requests;
   static byte[][][] buffers = (byte[][][])null;

   public ClearRequestTask(TaskBase parent, ArrayList requests) {
      super(parent);
      this.name = "ClearRequestTask";
      this.requests = requests;
   }

   @Override
   public boolean processAll() {
      // An empty list ends the pass at once; every normal return of this method is true, including
      // the early exit after a failure.
      if(this.requests.isEmpty()) {
         return true;
      } else {
         Iterator itr = this.requests.iterator();

         while(itr.hasNext()) {
            QueuedEvent evt = (QueuedEvent)itr.next();

            try {
               // Events no longer in the shared queue are skipped, so an entry already cleared by
               // an earlier pass or elsewhere is not processed twice.
               if(EventQueue2.queue.contains(evt)) {
                  // A null entry is handled only if the shared queue also holds null: it is
                  // removed and nothing else happens for it.
                  if(evt == null) {
                     EventQueue2.queue.remove(evt);
                     continue;
                  }

                  // The timer is stored in encoded form and is read through this product; the step
                  // is taken only while the product is positive.
                  if(100551355 * evt.target.timer > 0) {
                     evt.target.timer -= 365521523;
                  }

                  // When the product reads zero, whether the step above reached it or it was
                  // already zero, the target is marked done, region listeners fire for it, and its
                  // state is reset to 0.
                  if(0 == evt.target.timer * -384734763) {
                     evt.target.markDone(354234421);
                     RegionListener.fire(evt.target, -443754512);
                     evt.target.setState(0, 517259283);
                  }

                  // Listeners are notified at the event's position whether or not the target
                  // finished, and only then does the event leave the shared queue.
                  GameAppletShell.notifyListeners(1904445923 * evt.posX, -1196301321 * evt.posY, -1661712162);
                  EventQueue2.queue.remove(evt);
               }
            } catch (Exception e) {
               ClientErrors.reportError(null, e, (byte)74);
               this.reportError(e.getMessage(), (byte)1);
               EventQueue2.queue.clear();
               return true;
            }
         }

         return true;
      }
   }

   @Override
   public boolean processAllFast() {
      // Runs the same per-event steps as processAll; here the zero test reads the timer through
      // the same product as the positive test.
      if(this.requests.isEmpty()) {
         return true;
      } else {
         Iterator itr = this.requests.iterator();

         while(itr.hasNext()) {
            QueuedEvent evt = (QueuedEvent)itr.next();

            try {
               if(EventQueue2.queue.contains(evt)) {
                  if(evt == null) {
                     EventQueue2.queue.remove(evt);
                     continue;
                  }

                  if(100551355 * evt.target.timer > 0) {
                     evt.target.timer -= 365521523;
                  }

                  if(0 == evt.target.timer * 100551355) {
                     evt.target.markDone(354234421);
                     RegionListener.fire(evt.target, -1355045939);
                     evt.target.setState(0, -957223820);
                  }

                  GameAppletShell.notifyListeners(1904445923 * evt.posX, -1196301321 * evt.posY, -1661712162);
                  EventQueue2.queue.remove(evt);
               }
            } catch (Exception e) {
               ClientErrors.reportError(null, e, (byte)74);
               this.reportError(e.getMessage(), (byte)-103);
               EventQueue2.queue.clear();
               return true;
            }
         }

         return true;
      }
   }

   @Override
   public boolean processAllTimed() {
      // Same per-event steps as processAllFast, differing only in the tag values passed to the
      // listener, state and error calls.
      if(this.requests.isEmpty()) {
         return true;
      } else {
         Iterator itr = this.requests.iterator();

         while(itr.hasNext()) {
            QueuedEvent evt = (QueuedEvent)itr.next();

            try {
               if(EventQueue2.queue.contains(evt)) {
                  if(evt == null) {
                     EventQueue2.queue.remove(evt);
                     continue;
                  }

                  if(100551355 * evt.target.timer > 0) {
                     evt.target.timer -= 365521523;
                  }

                  if(0 == evt.target.timer * 100551355) {
                     evt.target.markDone(354234421);
                     RegionListener.fire(evt.target, -1955079179);
                     evt.target.setState(0, 776786496);
                  }

                  GameAppletShell.notifyListeners(1904445923 * evt.posX, -1196301321 * evt.posY, -1661712162);
                  EventQueue2.queue.remove(evt);
               }
            } catch (Exception e) {
               ClientErrors.reportError(null, e, (byte)74);
               this.reportError(e.getMessage(), (byte)-15);
               EventQueue2.queue.clear();
               return true;
            }
         }

         return true;
      }
   }

   /**
    * Any guard other than 1822823713 throws IllegalStateException. Checks outside the inner try
    * propagate wrapped by ExceptionWrapper. Checks inside it are caught there, which clears the
    * queue and returns true.
    */
   @Override
   public boolean runTasksChecked(int guard) {
      try {
         if(this.requests.isEmpty()) {
            if(guard != 1822823713) {
               throw new IllegalStateException();
            }

            return true;
         } else {
            Iterator itr = this.requests.iterator();

            while(itr.hasNext()) {
               if(guard != 1822823713) {
                  throw new IllegalStateException();
               }

               // The cast of each request sits outside the inner try, so an entry that is not a
               // QueuedEvent escapes through the outer catch instead of clearing the queue.
               QueuedEvent evt = (QueuedEvent)itr.next();

               try {
                  if(EventQueue2.queue.contains(evt)) {
                     if(guard != 1822823713) {
                        throw new IllegalStateException();
                     }

                     if(evt == null) {
                        if(guard != 1822823713) {
                           throw new IllegalStateException();
                        }

                        EventQueue2.queue.remove(evt);
                        continue;
                     }

                     if(100551355 * evt.target.timer > 0) {
                        if(guard != 1822823713) {
                           throw new IllegalStateException();
                        }

                        evt.target.timer -= 365521523;
                     }

                     if(0 == evt.target.timer * 100551355) {
                        evt.target.markDone(354234421);
                        RegionListener.fire(evt.target, -2106757363);
                        evt.target.setState(0, -603511807);
                     }

                     GameAppletShell.notifyListeners(1904445923 * evt.posX, -1196301321 * evt.posY, -1661712162);
                     EventQueue2.queue.remove(evt);
                  }
               } catch (Exception e) {
                  ClientErrors.reportError(null, e, (byte)74);
                  this.reportError(e.getMessage(), (byte)-59);
                  EventQueue2.queue.clear();
                  return true;
               }
            }

            return true;
         }
      } catch (RuntimeException e) {
         // The wrapper carries a fixed method tag, so a caller sees which routine failed.
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rx.ap(").append(')').toString());
      }
   }

   public static short[] readShorts(Npc npc) {
      // Prefers the shorts from primary; secondary is read only when primary is null.
      return npc.primary != null?npc.primary.getShorts((byte)-50):npc.secondary.getShortsAlt(1716512216);
   }

   public static void addMatchingEntries(TileHelper tile, HashSet types, int x, int y) {
      // Every element of the tile's list is cast to Candidate. Invalid candidates are skipped, and
      // a valid one is drawn only when its definition exists and its id appears in types.
      for(Candidate candidate : (List<Candidate>)tile.elements) {
         if(!Candidate.isValid(candidate, 1650579161)) {
            continue;
         }

         MapElementDefinition def = MapElementDefinition.getDefinition(candidate.lookupId(-2055453072));
         if(null != def && types.contains(def.getId((byte)-113))) {
            // The candidate's stored coordinates are read through fixed multipliers before
            // drawing, while x and y are passed through unchanged.
            tile.drawElement(def, -2130091973 * candidate.x, 1918705007 * candidate.y, x, y, -1136331012);
         }
      }
   }

   static final void setClampedVolume(int value, byte guard) {
      try {
         // Clamps into 0..127 before storing and posting: for example -5 becomes 0, 200 becomes
         // 127 and 64 stays 64.
         int clampedVal = Math.min(Math.max(value, 0), 127);
         BufferHolder.preferences.setEffectLevelAndPost(clampedVal, -822849015);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rx.ny(").append(')').toString());
      }
   }
}
