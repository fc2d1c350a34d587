/*
 * Holds a rotation as x, y, z, w floats and builds it either from an axis and angle or from three
 * angles composed by quaternion multiplication. Short-lived instances come from a shared pool
 * guarded by synchronizing on the pool array: obtain reuses the top pooled instance reset to
 * identity, or creates one when the pool is empty. Release, recycle and the returnToPool methods
 * push an instance back only while there is room. Equality and hashing use the four components
 * exactly, and the text form joins them with commas.
 */
package unnamed;

public final class Quaternion {
   static final int TYPE = 5;
   // Pooled instances; the pool counters are kept in encoded form.
   static Quaternion[] pool;
   static int poolSize;
   static int poolMax;
   /**
    * Vector part; after setAxisAngle it holds sin(angle/2) times the given axis.
    */
   float x;
   float y;
   float z;
   /**
    * Scalar part; cos(angle/2) after setAxisAngle, and 1 with a zero vector part means no
    * rotation.
    */
   float w;

   /**
    * New instances start as identity, so obtain gives the same starting value whether it creates
    * or reuses an instance.
    */
   Quaternion() {
      this.setIdentity(2085242843);
   }

   public void reset() {
      this.setIdentity(2085242843);
   }

   public static void fromAxisAngle(Quaternion q, float ax, float ay, float az, float angle) {
      if(q == null) {
         q.returnToPool();
         return;
      }
      // Half the angle is used: an angle of pi gives sin 1 and cos close to 0, so the components
      // become the axis itself with w near 0.
      float sin = (float)Math.sin(0.5F * angle);
      float cos = (float)Math.cos(angle * 0.5F);
      q.x = sin * ax;
      q.y = ay * sin;
      q.z = az * sin;
      q.w = cos;
   }

   /**
    * All four components are written together; multiplyBy computes every new value from the old
    * ones before calling this, so no partial update feeds into the product.
    */
   void set(float x, float y, float z, float w, int guard) {
      try {
         this.x = x;
         this.y = y;
         this.z = z;
         this.w = w;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rw.an(").append(')').toString());
      }
   }

   public void setEuler(float x, float y, float z) {
      this.setEulerXYZ(x, y, z, -495368862);
   }

   // Rotation about Y by x, then X by y, then Z by z.
   public void setEulerXYZ(float x, float y, float z, int guard) {
      try {
         // Starts as a Y rotation, then each multiplyBy puts the next rotation on the left, giving
         // Z*X*Y. One pooled temporary is reused for both factors.
         this.setAxisAngle(0.0F, 1.0F, 0.0F, x, 1795429539);
         Quaternion temp1 = Quaternion.obtain();
         temp1.setAxisAngle(1.0F, 0.0F, 0.0F, y, 1825699351);
         this.multiplyBy(temp1, -1952176513);
         temp1.setAxisAngle(0.0F, 0.0F, 1.0F, z, 1780227615);
         this.multiplyBy(temp1, -1952176513);
         // After release the temporary must not be touched, since a later obtain can hand the same
         // instance out again.
         release(temp1, -655322342);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rw.al(").append(')').toString());
      }
   }

   /**
    * Builds exactly the same Z*X*Y product as setEulerXYZ: Y first, then X, then Z.
    */
   public void setEulerYXZ(float x, float y, float z) {
      this.setAxisAngle(0.0F, 1.0F, 0.0F, x, 1996137982);
      Quaternion temp1 = Quaternion.obtain();
      temp1.setAxisAngle(1.0F, 0.0F, 0.0F, y, 1832376020);
      this.multiplyBy(temp1, -1952176513);
      temp1.setAxisAngle(0.0F, 0.0F, 1.0F, z, 1820963606);
      this.multiplyBy(temp1, -1952176513);
      release(temp1, -25442303);
   }

   /**
    * Identical composition to setEulerXYZ, including the single pooled temporary.
    */
   public void setEulerAngles(float x, float y, float z) {
      this.setAxisAngle(0.0F, 1.0F, 0.0F, x, 1540255638);
      Quaternion temp1 = Quaternion.obtain();
      temp1.setAxisAngle(1.0F, 0.0F, 0.0F, y, 1623530707);
      this.multiplyBy(temp1, -1952176513);
      temp1.setAxisAngle(0.0F, 0.0F, 1.0F, z, 1605118362);
      this.multiplyBy(temp1, -1952176513);
      release(temp1, -1206850701);
   }

   /**
    * Identical composition to setEulerXYZ; only the tag values differ.
    */
   public void setFromEuler(float x, float y, float z) {
      this.setAxisAngle(0.0F, 1.0F, 0.0F, x, 1591343129);
      Quaternion temp1 = Quaternion.obtain();
      temp1.setAxisAngle(1.0F, 0.0F, 0.0F, y, 2049158234);
      this.multiplyBy(temp1, -1952176513);
      temp1.setAxisAngle(0.0F, 0.0F, 1.0F, z, 2129724534);
      this.multiplyBy(temp1, -1952176513);
      release(temp1, -693854135);
   }

   public static String formatQuat(Quaternion q) {
      if(q == null) {
         q.returnToPool2();
      }
      // Joins the components with commas; the identity prints as 0.0,0.0,0.0,1.0.
      return q.x + "," + q.y + "," + q.z + "," + q.w;
   }

   void assignComponents(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   void assign(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   void assignAll(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   /**
    * The axis is not normalized here, so a unit quaternion needs a unit axis; for example axis
    * (0,2,0) with angle pi yields y close to 2.
    */
   public void setAxisAngle(float x, float y, float z, float angle, int guard) {
      try {
         float sin = (float)Math.sin(0.5F * angle);
         float cos = (float)Math.cos(angle * 0.5F);
         this.x = sin * x;
         this.y = y * sin;
         this.z = z * sin;
         this.w = cos;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rw.ai(").append(')').toString());
      }
   }

   public void setAxisAngleNoTag(float ax, float ay, float az, float angle) {
      this.setAxisAngle(ax, ay, az, angle, 1795429539);
   }

   final void setIdentity(int guard) {
      try {
         // x, y and z become zero and w becomes one, the rotation that changes nothing.
         this.x = this.y = this.z = 0.0F;
         this.w = 1.0F;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rw.ac(").append(')').toString());
      }
   }

   final void setIdentityFields() {
      this.x = this.y = this.z = 0.0F;
      this.w = 1.0F;
   }

   final void loadIdentity() {
      this.x = this.y = this.z = 0.0F;
      this.w = 1.0F;
   }

   public int computeHash() {
      int prime = 31;
      // Folds the components with 31 in float arithmetic and truncates. For the identity: 31*31 =
      // 961, then 961*31 = 29791, then 29791*31 + 1 = 923522. A sum beyond int range clamps to
      // Integer.MAX_VALUE or MIN_VALUE, and NaN gives 0.
      float hash = (31.0F * 1.0F + this.x) * 31.0F + this.y;
      float hash2 = this.z + 31.0F * hash;
      return (int)(this.w + hash2 * 31.0F);
   }

   @Override
   public int hashCode() {
      try {
         int prime = 31;
         float hash = (31.0F * 1.0F + this.x) * 31.0F + this.y;
         float hash2 = this.z + 31.0F * hash;
         return (int)(this.w + hash2 * 31.0F);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rw.hashCode(").append(')').toString());
      }
   }

   public int hashFields() {
      int salt = -315118249;
      float hash = (31.0F * 1.0F + this.x) * 31.0F + this.y;
      float hash2 = this.z + 31.0F * hash;
      return (int)(this.w + hash2 * 31.0F);
   }

   public boolean matches(Object other) {
      if(!(other instanceof Quaternion)) {
         return false;
      } else {
         Quaternion that = (Quaternion)other;
         // Float == is used, so -0.0 matches 0.0 but a NaN component never matches. q and -q
         // describe the same rotation yet compare unequal.
         return this.x == that.x && this.y == that.y && this.z == that.z && this.w == that.w;
      }
   }

   @Override
   public boolean equals(Object other) {
      try {
         if(!(other instanceof Quaternion)) {
            return false;
         } else {
            Quaternion that = (Quaternion)other;
            return this.x == that.x && this.y == that.y && this.z == that.z && this.w == that.w;
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rw.equals(").append(')').toString());
      }
   }

   public static boolean equalsQuat(Quaternion q, Object other) {
      if(q == null) {
         return q.matches(other);
      }
      if(!(other instanceof Quaternion)) {
         return false;
      } else {
         Quaternion that = (Quaternion)other;
         return q.x == that.x && q.y == that.y && q.z == that.z && q.w == that.w;
      }
   }

   public String describe() {
      return this.x + "," + this.y + "," + this.z + "," + this.w;
   }

   @Override
   public String toString() {
      try {
         return this.x + "," + this.y + "," + this.z + "," + this.w;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rw.toString(").append(')').toString());
      }
   }

   public void multiply(Quaternion quat) {
      this.multiplyBy(quat, -1952176513);
   }

   public final void multiplyBy(Quaternion quat, int guard) {
      try {
         // Stores quat * this, with quat on the left. With this = (1,0,0,0) and quat = (0,1,0,0),
         // the result has z = -1, that is j*i = -k.
         this.set(this.z * quat.y + (quat.x * this.w + this.x * quat.w) - quat.z * this.y, quat.w * this.y - quat.x * this.z + quat.y * this.w + this.x * quat.z, quat.z * this.w + (this.y * quat.x + this.z * quat.w - this.x * quat.y), this.w * quat.w - quat.x * this.x - quat.y * this.y - this.z * quat.z, -1695580763);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rw.aa(").append(')').toString());
      }
   }

   /**
    * These four methods compute the same product as multiplyBy but without its exception wrapping.
    */
   public final void multiplyLeft(Quaternion quat) {
      this.set(this.z * quat.y + (quat.x * this.w + this.x * quat.w) - quat.z * this.y, quat.w * this.y - quat.x * this.z + quat.y * this.w + this.x * quat.z, quat.z * this.w + (this.y * quat.x + this.z * quat.w - this.x * quat.y), this.w * quat.w - quat.x * this.x - quat.y * this.y - this.z * quat.z, -1695580763);
   }

   public final void multiplyRight(Quaternion quat) {
      this.set(this.z * quat.y + (quat.x * this.w + this.x * quat.w) - quat.z * this.y, quat.w * this.y - quat.x * this.z + quat.y * this.w + this.x * quat.z, quat.z * this.w + (this.y * quat.x + this.z * quat.w - this.x * quat.y), this.w * quat.w - quat.x * this.x - quat.y * this.y - this.z * quat.z, -1695580763);
   }

   public final void multiplyCopy(Quaternion other) {
      this.set(this.z * other.y + (other.x * this.w + this.x * other.w) - other.z * this.y, other.w * this.y - other.x * this.z + other.y * this.w + this.x * other.z, other.z * this.w + (this.y * other.x + this.z * other.w - this.x * other.y), this.w * other.w - other.x * this.x - other.y * this.y - this.z * other.z, -1695580763);
   }

   public final void multiplyInPlace(Quaternion other) {
      this.set(this.z * other.y + (other.x * this.w + this.x * other.w) - other.z * this.y, other.w * this.y - other.x * this.z + other.y * this.w + this.x * other.z, other.z * this.w + (this.y * other.x + this.z * other.w - this.x * other.y), this.w * other.w - other.x * this.x - other.y * this.y - this.z * other.z, -1695580763);
   }

   public static Quaternion fromPool() {
      return Quaternion.obtain();
   }

   public static void release(Quaternion q, int guard) {
      if(q == null) {
         q.returnToPool(guard);
         return;
      }
      try {
         synchronized(pool) {
            // A free slot exists only while the decoded size is below the decoded capacity; when
            // the pool is full the instance is simply not kept.
            if(poolSize * 1880340437 < -1454620925 * poolMax) {
               if(guard == 1328375784) {
                  throw new IllegalStateException();
               }
               // The encoded size is bumped first, and the instance goes into the slot at new size
               // minus one, the one just past the old top.
               pool[(poolSize += 879085949) * 1880340437 - 1] = q;
            }
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rw.aj(").append(')').toString());
      }
   }

   public static Quaternion obtain() {
      synchronized(pool) {
         // An empty pool yields a fresh instance, already identity from the constructor.
         if(0 == poolSize * 1880340437) {
            return new Quaternion();
         } else {
            // The encoded size drops first, and the entry at the new top is reset and returned;
            // its slot keeps the reference until a later release overwrites it.
            pool[(poolSize -= 879085949) * 1880340437].setIdentity(-956269428);
            return pool[1880340437 * poolSize];
         }
      }
   }

   public static Quaternion obtainReset() {
      synchronized(pool) {
         if(0 == poolSize * 1880340437) {
            return new Quaternion();
         } else {
            pool[(poolSize -= 879085949) * 1880340437].setIdentity(-2048476814);
            return pool[1880340437 * poolSize];
         }
      }
   }

   public void recycle() {
      synchronized(pool) {
         if(poolSize * 1880340437 < -1454620925 * poolMax) {
            pool[(poolSize += 879085949) * 1880340437 - 1] = this;
         }
      }
   }

   public void returnToPool() {
      release(this, -655322342);
   }

   public void returnToPool2() {
      synchronized(pool) {
         if(poolSize * 1880340437 < -1454620925 * poolMax) {
            pool[(poolSize += 879085949) * 1880340437 - 1] = this;
         }
      }
   }

   public void returnToPool3() {
      synchronized(pool) {
         if(poolSize * 1880340437 < -1454620925 * poolMax) {
            pool[(poolSize += 879085949) * 1880340437 - 1] = this;
         }
      }
   }

   public void returnToPool(int guard) {
      try {
         synchronized(pool) {
            if(poolSize * 1880340437 < -1454620925 * poolMax) {
               if(guard == 1328375784) {
                  throw new IllegalStateException();
               }
               pool[(poolSize += 879085949) * 1880340437 - 1] = this;
            }
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rw.aj(").append(')').toString());
      }
   }

   static int decrement(int value, int guard) {
      try {
         // Plain int arithmetic, so Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
         return value - 1;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rw.an(").append(')').toString());
      }
   }

   static {
      new Quaternion();
      pool = new Quaternion[0];
      // Capacity and size are stored encoded; every pool method reads them through the multipliers
      // used in release and obtain.
      poolMax = -1525007696;
      // The earlier empty array is replaced by 16 slots; this array is the one every pool method
      // indexes and locks on.
      pool = new Quaternion[16];
      poolSize = 0;
   }
}
