/*
 * Groups a Quaternion transform with two Comparison values, origin and scale, and gives the three
 * combined equality, hashing and text. The constructor fills every field, and apply and the static
 * applyTo hand each field to its release call in a fixed order: transform, origin, scale.
 * Equality, hashing and the string form each read all three fields, so each needs them to be
 * non-null. The overridden Object methods rewrap any RuntimeException with a tag that names the
 * method.
 */
package unnamed;

public class ColorSet {

   public Comparison origin;
   static int counter;
   public Comparison scale;
   static final int BASE_SIZE = 40;
   static final int MAX_CODE = 1004;
   public Quaternion transform;

   /**
    * Does the same work as apply, releasing transform, origin and scale in that order. The value
    * argument is never read. A RuntimeException from one release is rewrapped, and the fields
    * after it are then not released.
    */
   public static void applyTo(ColorSet set, int value) {
      if(set == null) {
         set.apply(value);
         return;
      }

      try {
         Quaternion.release(set.transform, 263144995);
         set.origin.release(-1845540931);
         set.scale.release(-2032090266);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "qi.ap(" + ')');
      }
   }

   public static int hashOf(ColorSet set) {
      if(set == null) {
         set.computeHash();
      }

      // Standard 31-multiplier fold starting at 1, wrapping on int overflow. With field hashes 1,
      // 2 and 3 the steps are 31+1=32, 32*31+2=994 and 994*31+3=30817.
      int hash = 1;
      hash = 31 * hash + set.transform.hashCode();
      hash = 31 * hash + set.origin.hashCode();
      hash = 31 * hash + set.scale.hashCode();
      return hash;
   }

   public ColorSet() {
      this.transform = Quaternion.fromPool();
      this.origin = Comparison.obtain();
      // Scale starts from 1.0 on each of its three components. Transform and origin come from
      // their own factory calls.
      this.scale = ColorFactory.create(1.0F, 1.0F, 1.0F, 1791273239);
   }

   @Override
   public String toString() {
      try {
         StringBuilder builder = new StringBuilder();
         builder.append("[").append(this.transform.toString()).append("|").append(this.origin.toString()).append("|").append(this.scale.toString()).append("]");
         return builder.toString();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "qi.toString(" + ')');
      }
   }

   @Override
   public boolean equals(Object o) {
      try {
         if(o == null) {
            return false;
         } else if(this == o) {
            return true;
         } else if(o instanceof ColorSet) {
            ColorSet other = (ColorSet)o;
            // Equal only when the transforms match by equals and both origin and scale pass
            // Comparison.compare. The chain returns false at the first mismatch, so later fields
            // are not compared.
            return !this.transform.equals(other.transform)?false:(!Comparison.compare(this.origin, other.origin, 750979643)?false:(!Comparison.compare(this.scale, other.scale, 557219332)?false: true));
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "qi.equals(" + ')');
      }
   }

   @Override
   public int hashCode() {
      try {
         byte seed = 1;
         // The byte seed widens to int, so for the same fields this gives the same value as hashOf
         // and hashStatic.
         int hash = 31 * seed + this.transform.hashCode();
         hash = 31 * hash + this.origin.hashCode();
         hash = 31 * hash + this.scale.hashCode();
         return hash;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "qi.hashCode(" + ')');
      }
   }

   /**
    * Runs the same three tests as equals, but a RuntimeException passes through unwrapped.
    */
   public boolean equalsShallow(Object o) {
      if(o == null) {
         return false;
      } else if(this == o) {
         return true;
      } else if(o instanceof ColorSet) {
         ColorSet other = (ColorSet)o;
         return !this.transform.equals(other.transform)?false:(!Comparison.compare(this.origin, other.origin, 569306953)?false:(!Comparison.compare(this.scale, other.scale, 492397462)?false: true));
      } else {
         return false;
      }
   }

   public boolean equalsDeep(Object o) {
      if(o == null) {
         return false;
      } else if(this == o) {
         return true;
      } else if(o instanceof ColorSet) {
         ColorSet other = (ColorSet)o;
         return !this.transform.equals(other.transform)?false:(!Comparison.compare(this.origin, other.origin, 1584188337)?false:(!Comparison.compare(this.scale, other.scale, 2004775616)?false: true));
      } else {
         return false;
      }
   }

   /**
    * Gives the same "[transform|origin|scale]" text as toString, without rewrapping exceptions.
    */
   public String describe() {
      StringBuilder builder = new StringBuilder();
      builder.append("[").append(this.transform.toString()).append("|").append(this.origin.toString()).append("|").append(this.scale.toString()).append("]");
      return builder.toString();
   }

   public String describeFull() {
      StringBuilder builder = new StringBuilder();
      builder.append("[").append(this.transform.toString()).append("|").append(this.origin.toString()).append("|").append(this.scale.toString()).append("]");
      return builder.toString();
   }

   public static int hashStatic(ColorSet set) {
      if(set == null) {
         set.describeFull();
      }

      int hash = 1;
      hash = 31 * hash + set.transform.hashCode();
      hash = 31 * hash + set.origin.hashCode();
      hash = 31 * hash + set.scale.hashCode();
      return hash;
   }

   /**
    * The fields are not reassigned after release, so this set still refers to the released
    * objects.
    */
   public void apply(int value) {
      try {
         Quaternion.release(this.transform, 263144995);
         this.origin.release(-1845540931);
         this.scale.release(-2032090266);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "qi.ap(" + ')');
      }
   }

   /**
    * Goes through the static applyTo, so it releases the same three fields as apply.
    */
   public void refresh() {
      applyTo(this, 805917751);
   }

   /**
    * Uses the transform's computeHash rather than its hashCode. The result equals hashCode only
    * when those two agree for the transform.
    */
   public int computeHash() {
      int hash = 1;
      hash = 31 * hash + this.transform.computeHash();
      hash = 31 * hash + this.origin.hashCode();
      hash = 31 * hash + this.scale.hashCode();
      return hash;
   }
}
