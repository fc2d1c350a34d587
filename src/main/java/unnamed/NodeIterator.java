/*
 * Walks every node held in the owner's array of rings, one array slot after another. Each slot's
 * own node marks the end of its ring. hasNext and next both skip over slots whose ring is empty,
 * and next returns null instead of throwing once index reaches the owner's size. remove and its
 * two twins unlink the node last handed out, and only once per next. The class also holds separate
 * static helpers for sending a packet, comparing two objects through a CacheIndex and subtracting
 * two Grid samples.
 */
package unnamed;

import java.util.Iterator;

public class NodeIterator implements Iterator {
   /**
    * The next node to return from the ring in slot index-1. When it equals that slot's own node,
    * the ring is finished.
    */
   Node current;
   /**
    * One past the slot being read; a value of 1 means slot 0.
    */
   int index;
   NodeList2 owner;
   /**
    * Set by next and cleared by removal, so a second remove without a next in between throws
    * IllegalStateException.
    */
   Node lastReturned = null;

   public boolean hasMoreLinks() {
      if(this.current != this.owner.nodes[this.index - 1]) {
         return true;
      } else {
         while(this.index < this.owner.size) {
            if(this.owner.nodes[this.index++].next != this.owner.nodes[this.index - 1]) {
               this.current = this.owner.nodes[this.index - 1].next;
               return true;
            }

            this.current = this.owner.nodes[this.index - 1];
         }

         return false;
      }
   }

   /**
    * Starts at slot 0's first node with index 1.
    */
   NodeIterator(NodeList2 owner) {
      this.owner = owner;
      resetIn(this);
   }

   @Override
   public boolean hasNext() {
      // Example: size 3, slot 0 empty, slot 1 holding A. Here current equals nodes[0], and the
      // loop reads nodes[1].next, which is A and differs from nodes[1]. It leaves index at 2 and
      // current at A, and returns true.
      if(this.current != this.owner.nodes[this.index - 1]) {
         return true;
      } else {
         while(this.index < this.owner.size) {
            if(this.owner.nodes[this.index++].next != this.owner.nodes[this.index - 1]) {
               this.current = this.owner.nodes[this.index - 1].next;
               return true;
            }

            this.current = this.owner.nodes[this.index - 1];
         }

         return false;
      }
   }

   @Override
   public void remove() {
      // Unlinks through the node itself, so the owner needs no notice. current already points past
      // the removed node, so iteration goes on.
      if(this.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         this.lastReturned.unlink();
         this.lastReturned = null;
      }
   }

   public Object nextNode() {
      if(this.current != this.owner.nodes[this.index - 1]) {
         Node node = this.current;
         this.current = node.next;
         this.lastReturned = node;
         return node;
      } else {
         Node node;
         do {
            // Runs out by returning null rather than throwing NoSuchElementException.
            if(this.index >= this.owner.size) {
               return null;
            }

            node = this.owner.nodes[this.index++].next;
         } while(node == this.owner.nodes[this.index - 1]);

         this.current = node.next;
         this.lastReturned = node;
         return node;
      }
   }

   /**
    * Builds a packet for BufferHolder.PACKET_OPCODE with the shared connection's cipher, writes
    * value through writeByteStatic and sends the packet on client.connection.
    */
   public static void sendPacket(client owner, int value) {
      if(owner == null) {
         owner.getMapDots();
      }

      ObjectPool packet = PacketBuilder.create(BufferHolder.PACKET_OPCODE, client.connection.cipher, (byte)67);
      PacketBuffer2.writeByteStatic(packet.buffer, value, (byte)48);
      client.connection.send(packet, (byte)-128);
   }

   /**
    * Casts both objects to WorldChatPlayer, so other types give a ClassCastException.
    */
   public static int compareWith(CacheIndex index, Object first, Object second) {
      return index == null?index.compare(first, first):index.compareTyped((WorldChatPlayer)first, (WorldChatPlayer)second, -1759642778);
   }

   @Override
   public Object next() {
      if(this.current != this.owner.nodes[this.index - 1]) {
         Node node = this.current;
         this.current = node.next;
         this.lastReturned = node;
         return node;
      } else {
         Node node;
         do {
            if(this.index >= this.owner.size) {
               return null;
            }

            node = this.owner.nodes[this.index++].next;
         } while(node == this.owner.nodes[this.index - 1]);

         this.current = node.next;
         this.lastReturned = node;
         return node;
      }
   }

   public void removeCurrent() {
      if(this.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         this.lastReturned.unlink();
         this.lastReturned = null;
      }
   }

   public void removeLast() {
      if(this.lastReturned == null) {
         throw new IllegalStateException();
      } else {
         this.lastReturned.unlink();
         this.lastReturned = null;
      }
   }

   void rewind() {
      this.current = this.owner.nodes[0].next;
      this.index = 1;
      this.lastReturned = null;
   }

   public static int rangeDiff(Grid grid, int x1, int y1, int z1, int x2, int y2, int z2) {
      if(grid == null) {
         grid.clampRange(x1, x1, x1, x1, x1, x1);
      }

      // Returns the sample at the first point minus the sample at the second.
      return Grid.sampleAt(grid, x1, y1, z1) - Grid.sampleAt(grid, x2, y2, z2);
   }

   public static boolean hasMoreIn(NodeIterator iterator) {
      if(iterator.current != iterator.owner.nodes[iterator.index - 1]) {
         return true;
      } else {
         while(iterator.index < iterator.owner.size) {
            if(iterator.owner.nodes[iterator.index++].next != iterator.owner.nodes[iterator.index - 1]) {
               iterator.current = iterator.owner.nodes[iterator.index - 1].next;
               return true;
            }

            iterator.current = iterator.owner.nodes[iterator.index - 1];
         }

         return false;
      }
   }

   public static void resetIn(NodeIterator iterator) {
      if(iterator == null) {
         iterator.rewindLast();
         return;
      }

      // Same reset as the constructor uses: slot 0's first node, index 1, nothing to remove.
      iterator.current = iterator.owner.nodes[0].next;
      iterator.index = 1;
      iterator.lastReturned = null;
   }

   void rewindTo() {
      this.current = this.owner.nodes[0].next;
      this.index = 1;
      this.lastReturned = null;
   }

   /**
    * Resets index and lastReturned only; current keeps its old value.
    */
   void rewindLast() {
      this.lastReturned = this.owner.nodes[0].prev;
      this.index = 1;
      this.lastReturned = null;
   }
}
