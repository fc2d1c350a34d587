/*
 * Pairs a key with a value; ordering uses a long priority and ignores both, while equality and
 * hashing use only the value. Priority is read through a fixed multiplier before each comparison,
 * and all compare methods share the same three-way test. Two members that are not about entries
 * read an audio gain and test a widget type.
 */
package unnamed;

public final class SortableEntry implements Comparable {

   public static final int MODE = 2;
   /**
    * Not set by the constructor, so new entries start at 0 and compare as equal until it is
    * assigned.
    */
   long priority;
   long stamp;
   Object key;
   Object value;


   SortableEntry(Object key, Object value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public int compareTo(Object other) {
      try {
         // The negative mode keeps compareKeys out of its throwing branch; an argument that is not
         // a SortableEntry fails the cast and is rethrown wrapped.
         return this.compareKeys((SortableEntry)other, (byte)-102);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("sa.compareTo(").append(')').toString());
      }
   }

   public int compareObject(Object other) {
      return this.compareKeys((SortableEntry)other, (byte)-125);
   }

   public int compareValue(Object other) {
      return this.compareKeys((SortableEntry)other, (byte)-101);
   }

   @Override
   public int hashCode() {
      try {
         // Hashes only the value, matching equals; a null value throws, and the exception is
         // wrapped.
         return this.value.hashCode();
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("sa.hashCode(").append(')').toString());
      }
   }

   public boolean valueEquals(Object other) {

      if(other instanceof SortableEntry) {
         SortableEntry entry = (SortableEntry)other;
         return this.value.equals(entry.value);
      } else {
         throw new IllegalArgumentException();
      }
   }

   @Override
   public boolean equals(Object other) {
      try {
         // Ordering and equality read different fields, so two entries with equal priority but
         // different values compare as 0 yet are not equal; a TreeSet would keep only one of them.
         if(other instanceof SortableEntry) {
            SortableEntry entry = (SortableEntry)other;
            return this.value.equals(entry.value);
         } else {
            // An argument that is not an entry, null included, throws rather than returning false.
            throw new IllegalArgumentException();
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("sa.equals(").append(')').toString());
      }
   }

   int compareKeys(SortableEntry other, byte mode) {
      try {
         // Both priorities go through the same multiplier with long wraparound before comparing,
         // e.g. products 3 and 7 give -1, 7 and 3 give 1, and equal products give 0.
         if(this.priority * -4853514340487862447L < other.priority * -4853514340487862447L) {
            // A mode of 1 or more throws in either unequal branch; every caller passes a negative
            // mode.
            if(mode >= 1) {
               throw new IllegalStateException();
            } else {
               return -1;
            }
         } else if(this.priority * -4853514340487862447L > -4853514340487862447L * other.priority) {
            if(mode >= 1) {
               throw new IllegalStateException();
            } else {
               return 1;
            }
         } else {
            return 0;
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("sa.ap(").append(')').toString());
      }
   }

   public static boolean valuesEqual(SortableEntry entry, Object other) {
      if(entry == null) {
         entry.compareValue(other);
      }

      if(other instanceof SortableEntry) {
         SortableEntry that = (SortableEntry)other;
         return entry.value.equals(that.value);
      } else {
         throw new IllegalArgumentException();
      }
   }

   public static int compareWith(SortableEntry entry, Object other) {
      return entry == null?entry.hashCode():entry.compareKeys((SortableEntry)other, (byte)-124);
   }

   int comparePriority(SortableEntry other) {
      // Same three-way test as compareKeys, with no mode check and no exception wrapping.
      return this.priority * -4853514340487862447L < other.priority * -4853514340487862447L?-1:(this.priority * -4853514340487862447L > -4853514340487862447L * other.priority?1:0);
   }

   /**
    * Returns prefs.gain.
    */
   public static double getScore(AudioPreferences prefs) {
      return prefs.gain;
   }

   public static int compareByPriority(SortableEntry first, SortableEntry second) {
      return first.priority * -4853514340487862447L < second.priority * -4853514340487862447L?-1:(first.priority * -4853514340487862447L > -4853514340487862447L * second.priority?1:0);
   }

   int comparePriorityCopy(SortableEntry other) {
      return this.priority * -4853514340487862447L < other.priority * -4853514340487862447L?-1:(this.priority * -4853514340487862447L > -4853514340487862447L * other.priority?1:0);
   }

   public static boolean isSpecialState(Widget iface) {
      // True only when the widget's type times the fixed multiplier is 11 or 12.
      return iface == null?iface.isSpecialType():11 == iface.type * -985509085 || 12 == iface.type * -985509085;
   }
}
