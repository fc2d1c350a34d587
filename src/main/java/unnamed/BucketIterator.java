/*
 * Walks every node in a bucket array, where each bucket slot holds a sentinel whose getNext chain
 * loops back to itself. hasNext and next share bucketIndex and current: while current has not come
 * back round to the previous bucket's sentinel, iteration stays in that bucket, and otherwise it
 * scans forward for the next non-empty bucket.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class BucketIterator implements Iterator {

   public final NodeList2 buckets;
   public Node current;
   public int bucketIndex;

   @Override
   public boolean hasNext() {
      if(this.bucketIndex > 0 && this.buckets.nodes[this.bucketIndex - 1] != this.current) {
         return true;
      } else {
         for(int i = this.bucketIndex; i < this.buckets.size; ++i) {
            Node node = this.buckets.nodes[i];
            if(node != node.getNext()) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public Node next() {
      if(this.bucketIndex > 0 && this.buckets.nodes[this.bucketIndex - 1] != this.current) {
         Node n1 = this.current;
         this.current = n1.getNext();
         return n1;
      } else {
         while(this.bucketIndex < this.buckets.size) {
            // bucketIndex moves past the bucket being taken, so nodes[bucketIndex - 1] is that
            // bucket's sentinel in later calls.
            Node next = this.buckets.nodes[this.bucketIndex++];
            Node n2 = next.getNext();
            if(next != n2) {
               // Example: for a sentinel linking to A then B, this returns A and leaves current at
               // B; the next call returns B and moves current to the sentinel, which ends the
               // bucket.
               this.current = n2.getNext();
               return n2;
            }
         }

         throw new NoSuchElementException();
      }
   }

   public BucketIterator(NodeList2 buckets) {
      this.buckets = buckets;
   }
}
