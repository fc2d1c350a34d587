/*
 * Iterates a doubly linked deque from the node after its sentinel up to, but not including, the
 * sentinel, and cursor always holds the node the next call to next will return. remove unlinks the
 * node most recently returned, found as the cursor's previous node.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class LinkedIterator implements Iterator {

   public final NodeDeque list;
   public Node cursor;

   @Override
   public boolean hasNext() {
      return this.cursor != this.list.sentinel;
   }

   @Override
   public Node next() {
      if(this.cursor == this.list.sentinel) {
         throw new NoSuchElementException();
      } else {
         Node entry = this.cursor;
         this.cursor = this.cursor.nextNode();
         return entry;
      }
   }

   @Override
   public void remove() {
      Node n = this.cursor.previousNode();
      // Before any call to next, the previous node is the sentinel, so remove throws
      // IllegalStateException.
      if(n == this.list.sentinel) {
         throw new IllegalStateException();
      } else {
         n.unlink();
      }
   }

   public LinkedIterator(NodeDeque list) {
      this.list = list;
      this.cursor = this.list.sentinel.nextNode();
   }

   public static Node rewindHead(NodeList2 list) {
      if(list == null) {
         return list.head();
      } else {
         // The read position is reset to zero before advance, so the node returned is the first
         // one advance yields.
         list.cursorIndex = 0;
         return NodeList2.advance(list);
      }
   }
}
