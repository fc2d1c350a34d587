/*
 * Keeps Node objects in a ring whose fixed sentinel is both head and tail, so an empty list is a
 * sentinel that links to itself. Insertions link a node next to the sentinel or after a given
 * node, first unlinking it from any ring it is already in. Removal and clearing go through each
 * Node's own unlink. A separate cursor lets takeFirst or pollAt pick a starting node and pollNode
 * step forward from it until the sentinel comes round again. Most bulk Collection operations,
 * contains and remove throw instead of running, and equality and hashing are by object identity.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

// Circular doubly linked list around a sentinel node; cursor is advanced by the poll methods.
public class IntrusiveList implements Iterable, Collection {
   /**
    * The next node that pollNode or pollHead will return. It starts null, so takeFirst or pollAt
    * must run before the first poll. Both poll methods set it back to null once they reach the
    * sentinel.
    */
   Node cursor;
   /**
    * Never holds data and is never removed. Every walk over the list stops when it comes back to
    * this node.
    */
   Node sentinel = new Node();

   public int countLinks() {
      return this.nodeCount();
   }

   public boolean retainNodes(Collection collection) {
      throw new RuntimeException();
   }

   /**
    * Keeps removing the first real node until the sentinel points to itself. This ends only
    * because unlink takes the node out of its neighbours' links.
    */
   public void unlinkAll() {
      while(this.sentinel.next != this.sentinel) {
         this.sentinel.next.unlink();
      }

   }

   /**
    * Links the node just before the sentinel, making it the tail. Unlinking first keeps a node in
    * one ring at a time.
    */
   public void addLast(Node node) {
      if(node.prev != null) {
         node.unlink();
      }

      // The node's own links are set before its neighbours are pointed at it. Each neighbour is
      // reached through node.prev or node.next, so changing this order would relink the wrong
      // nodes.
      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      node.prev.next = node;
      node.next.prev = node;
   }

   public void reset() {
      this.unlinkAll();
   }

   int countLinks2() {
      int count = 0;

      for(Node node = this.sentinel.next; node != this.sentinel; node = node.next) {
         ++count;
      }

      return count;
   }

   /**
    * A null start means the first real node. The returned node's successor is stored in cursor, so
    * pollNode then continues from there.
    */
   Node takeNext(Node start) {
      Node node = start == null?this.sentinel.next:start;
      if(node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   public boolean retainItems(Collection collection) {
      throw new RuntimeException();
   }

   public boolean identityEquals(Object o) {
      return super.equals(o);
   }

   public boolean isEmptyList() {
      return this.sentinel.next == this.sentinel;
   }

   @Override
   public Iterator iterator() {
      return new NodeRingIterator(this);
   }

   public boolean addAllFrom(Collection collection) {
      throw new RuntimeException();
   }

   public static boolean isEmptyOf(IntrusiveList list) {
      return list == null?list.hasPendingCursor():list.sentinel.next == list.sentinel;
   }

   @Override
   public boolean isEmpty() {
      return this.isEmptyList();
   }

   public Node takeFirst() {
      return this.takeNext((Node)null);
   }

   @Override
   public Object[] toArray() {
      return this.toNodeArray();
   }

   @Override
   public Object[] toArray(Object[] array) {
      int index = 0;

      for(Node node = this.sentinel.next; node != this.sentinel; node = node.next) {
         array[index++] = node;
      }

      return array;
   }

   /**
    * Always reports a change, as Collection.add expects, because a relinked node is still added.
    */
   boolean appendNode(Node node) {
      this.addLast(node);
      return true;
   }

   public boolean removeNodes(Collection collection) {
      throw new RuntimeException();
   }

   @Override
   public boolean containsAll(Collection collection) {
      // This and the other bulk Collection operations throw a RuntimeException whatever their
      // argument.
      throw new RuntimeException();
   }

   @Override
   public boolean addAll(Collection collection) {
      throw new RuntimeException();
   }

   @Override
   public boolean removeAll(Collection collection) {
      throw new RuntimeException();
   }

   @Override
   public boolean retainAll(Collection collection) {
      throw new RuntimeException();
   }

   @Override
   public void clear() {
      this.unlinkAll();
   }

   /**
    * Links node directly after previous, the same as linkAfter and linkBeforeNode.
    */
   public static void linkBefore(Node node, Node previous) {
      if(node.prev != null) {
         node.unlink();
      }

      node.prev = previous;
      node.next = previous.next;
      node.prev.next = node;
      node.next.prev = node;
   }

   /**
    * Stores bits, masked and then multiplied by fixed constants, into checksum.value, wrapping on
    * int overflow.
    */
   public static void setSlot(Checksum checksum, int bits) {
      if(checksum == null) {
         checksum.reset();
      }

      checksum.value = (bits & 0x978dd4c7) * 1394982909;
   }

   @Override
   public boolean equals(Object o) {
      // Identity comparison inherited from Object, with any RuntimeException rewrapped.
      try {
         return super.equals(o);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "qh.equals(" + ')');
      }
   }

   @Override
   public int hashCode() {
      try {
         return super.hashCode();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "qh.hashCode(" + ')');
      }
   }

   /**
    * The sentinel links to itself on both sides, which is the empty state that isEmptyList tests.
    */
   public IntrusiveList() {
      this.sentinel.next = this.sentinel;
      this.sentinel.prev = this.sentinel;
   }

   public Node pollFirst() {
      return this.takeFirst();
   }

   public boolean sameIdentity(Object o) {
      return super.equals(o);
   }

   /**
    * Returns the node at cursor and moves cursor to its successor. Once the sentinel is reached it
    * returns null and clears cursor.
    */
   public static Node pollHead(IntrusiveList list) {
      Node node = list.cursor;
      if(node == list.sentinel) {
         list.cursor = null;
         return null;
      } else {
         list.cursor = node.next;
         return node;
      }
   }

   /**
    * Counts the nodes first to size the array, so the list is walked twice.
    */
   Node[] toNodeArray() {
      Node[] nodes = new Node[this.nodeCount()];
      int index = 0;

      for(Node node = this.sentinel.next; node != this.sentinel; node = node.next) {
         nodes[index++] = node;
      }

      return nodes;
   }

   public static void appendTo(IntrusiveList list, Node node) {
      if(list == null) {
         list.insertNode(node);
         return;
      }

      if(node.prev != null) {
         node.unlink();
      }

      // Links the node right after the sentinel, making it the new head.
      node.prev = list.sentinel;
      node.next = list.sentinel.next;
      node.prev.next = node;
      node.next.prev = node;
   }

   public Iterator nodeIterator() {
      return new NodeRingIterator(this);
   }

   public static Node[] nodesOf(IntrusiveList list) {
      if(list == null) {
         list.hashCode();
      }

      Node[] nodes = new Node[list.nodeCount()];
      int index = 0;

      for(Node node = list.sentinel.next; node != list.sentinel; node = node.next) {
         nodes[index++] = node;
      }

      return nodes;
   }

   public int identityHash() {
      return super.hashCode();
   }

   /**
    * The node goes between previous and previous's old successor. Previous may be the sentinel,
    * which makes the node the head.
    */
   public static void linkAfter(Node node, Node previous) {
      if(node.prev != null) {
         node.unlink();
      }

      node.prev = previous;
      node.next = previous.next;
      node.prev.next = node;
      node.next.prev = node;
   }

   public static void linkBeforeNode(Node node, Node previous) {
      if(node.prev != null) {
         node.unlink();
      }

      node.prev = previous;
      node.next = previous.next;
      node.prev.next = node;
      node.next.prev = node;
   }

   public void unlinkEverything() {
      while(this.sentinel.next != this.sentinel) {
         this.sentinel.next.unlink();
      }

   }

   public void drainAll() {
      while(this.sentinel.next != this.sentinel) {
         this.sentinel.next.unlink();
      }

   }

   public void emptyOut() {
      while(this.sentinel.next != this.sentinel) {
         this.sentinel.next.unlink();
      }

   }

   public static Node[] nodesSnapshot(IntrusiveList list) {
      if(list == null) {
         list.isEmptyList();
      }

      Node[] nodes = new Node[list.nodeCount()];
      int index = 0;

      for(Node node = list.sentinel.next; node != list.sentinel; node = node.next) {
         nodes[index++] = node;
      }

      return nodes;
   }

   public void discardAll() {
      this.unlinkAll();
   }

   /**
    * Same stepping as pollHead, run on this list.
    */
   public Node pollNode() {
      Node node = this.cursor;
      if(node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   /**
    * Head insertion, the same as prependNode and insertNode.
    */
   public void addFirst(Node node) {
      if(node.prev != null) {
         node.unlink();
      }

      node.prev = this.sentinel;
      node.next = this.sentinel.next;
      node.prev.next = node;
      node.next.prev = node;
   }

   public void prependNode(Node node) {
      if(node.prev != null) {
         node.unlink();
      }

      node.prev = this.sentinel;
      node.next = this.sentinel.next;
      node.prev.next = node;
      node.next.prev = node;
   }

   public Node takeHeadNode() {
      return this.takeNext((Node)null);
   }

   public void unlinkAllNodes() {
      while(this.sentinel.next != this.sentinel) {
         this.sentinel.next.unlink();
      }

   }

   int tally() {
      int count = 0;

      for(Node node = this.sentinel.next; node != this.sentinel; node = node.next) {
         ++count;
      }

      return count;
   }

   int measure() {
      int count = 0;

      for(Node node = this.sentinel.next; node != this.sentinel; node = node.next) {
         ++count;
      }

      return count;
   }

   public boolean isEmptyNow() {
      return this.isEmptyList();
   }

   public boolean containsItem(Object o) {
      throw new RuntimeException();
   }

   public boolean removeItem(Object o) {
      throw new RuntimeException();
   }

   public Object[] snapshotNodes() {
      return this.toNodeArray();
   }

   /**
    * Walks the whole ring, so size(), countAll and the other counts take time in proportion to the
    * number of nodes.
    */
   int nodeCount() {
      int count = 0;

      for(Node node = this.sentinel.next; node != this.sentinel; node = node.next) {
         ++count;
      }

      return count;
   }

   public Object[] fillArray(Object[] array) {
      int index = 0;

      for(Node node = this.sentinel.next; node != this.sentinel; node = node.next) {
         array[index++] = node;
      }

      return array;
   }

   boolean appendLink(Node node) {
      this.addLast(node);
      return true;
   }

   @Override
   public boolean add(Object o) {
      return this.appendNode((Node)o);
   }

   public static boolean containsIn(IntrusiveList list, Object o) {
      if(list == null) {
         return list.removeObj(o);
      } else {
         throw new RuntimeException();
      }
   }

   public boolean containsNode(Object o) {
      throw new RuntimeException();
   }

   @Override
   public boolean contains(Object o) {
      throw new RuntimeException();
   }

   public static boolean retainIn(IntrusiveList list, Collection collection) {
      if(list == null) {
         list.unlinkEverything();
      }

      throw new RuntimeException();
   }

   public int countAll() {
      return this.nodeCount();
   }

   public boolean removeAllIn(Collection collection) {
      throw new RuntimeException();
   }

   public static boolean isEmptyIn(IntrusiveList list) {
      if(list == null) {
         list.identityHash();
      }

      return list.isEmptyList();
   }

   public boolean retainAllIn(Collection collection) {
      throw new RuntimeException();
   }

   @Override
   public boolean remove(Object o) {
      throw new RuntimeException();
   }

   public boolean removeAllItems(Collection collection) {
      throw new RuntimeException();
   }

   public static void appendIn(IntrusiveList list, Node node) {
      if(list == null) {
         list.appendNodeOf(node);
      }

      if(node.prev != null) {
         node.unlink();
      }

      // Tail insertion, linking the node between the current last node and the sentinel.
      node.prev = list.sentinel.prev;
      node.next = list.sentinel;
      node.prev.next = node;
      node.next.prev = node;
   }

   public boolean containsAllNodes(Collection collection) {
      throw new RuntimeException();
   }

   public boolean addAllNodes(Collection collection) {
      throw new RuntimeException();
   }

   public static boolean containsObj(IntrusiveList list, Object o) {
      if(list == null) {
         list.iteratorOf();
      }

      throw new RuntimeException();
   }

   public static Object[] fillArrayIn(IntrusiveList list, Object[] array) {
      if(list == null) {
         list.countLinks();
      }

      int index = 0;

      for(Node node = list.sentinel.next; node != list.sentinel; node = node.next) {
         array[index++] = node;
      }

      return array;
   }

   public boolean addAllItems(Collection collection) {
      throw new RuntimeException();
   }

   public Iterator iteratorOf() {
      return new NodeRingIterator(this);
   }

   public boolean removeObj(Object o) {
      throw new RuntimeException();
   }

   public boolean addNode(Object o) {
      return this.appendNode((Node)o);
   }

   public static int identityHashOf(IntrusiveList list) {
      if(list == null) {
         list.iteratorOf();
      }

      return list.objectHashCode();
   }

   @Override
   public int size() {
      return this.nodeCount();
   }

   public Node sentinelNode() {
      return this.sentinel;
   }

   public int countAllNodes() {
      return this.nodeCount();
   }

   public int countLinked() {
      return this.nodeCount();
   }

   public static boolean removeAllFrom(IntrusiveList list, Collection collection) {
      if(list == null) {
         return list.removeAllItems(collection);
      } else {
         throw new RuntimeException();
      }
   }

   boolean appendNodeOf(Node node) {
      this.addLast(node);
      return true;
   }

   /**
    * Differs from addFirst only in calling detach rather than unlink to free an already linked
    * node.
    */
   public void insertNode(Node node) {
      if(node.prev != null) {
         node.detach();
      }

      node.prev = this.sentinel;
      node.next = this.sentinel.next;
      node.prev.next = node;
      node.next.prev = node;
   }

   public static boolean clearFrom(IntrusiveList list, Collection collection) {
      if(list == null) {
         list.unlinkAllNodes();
      }

      throw new RuntimeException();
   }

   /**
    * Same logic as takeNext, but with a caller-chosen start node.
    */
   Node pollAt(Node start) {
      Node node = start == null?this.sentinel.next:start;
      if(node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   /**
    * True when the node at cursor is the last one before the sentinel. Cursor must be non-null.
    */
   public boolean hasPendingCursor() {
      return this.cursor.next == this.sentinel;
   }

   /**
    * Object's identity hash, bypassing the wrapped hashCode override.
    */
   private int objectHashCode() {
      return super.hashCode();
   }
}
