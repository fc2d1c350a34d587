/*
 * Pairs an int hash with an optional value for use as a hash key, where equals and hashCode both
 * work from the stored hash read back through the same multiplier. Two keys match when those
 * hashes are equal and their values are both null or equal by value. The remaining static helpers
 * work on other types: they rotate a coordinate array pair or return the identity hash from
 * Object.hashCode.
 */
package unnamed;

import net.runelite.api.ModelData;

public class Key {
	static final int TAG_BITS = 12;
	public Object value;
	static final int MASK_24 = 16777215;
	/**
	 * Stored scaled by a constant at construction, and scaled again by hashCode and equals before
	 * use.
	 */
	public final int hash;
	static final int SLOT_BITS = 5;

	@Override
	public boolean equals(Object object) {
		try {
			if (!(object instanceof Key)) {
				return false;
			}
			Key key = (Key)object;
			if(key.value == null && null != value) {
				return false;
			}
			if(null == value && null != key.value) {
				return false;
			}
			// Two keys with null values are equal when their hashes match, and a key with a null
			// value never equals one with a non-null value.
			return key.hash * -1154766611 == -1154766611 * hash && (key.value == null || key.value.equals(value));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wv.equals(" + ')');
		}
	}

	public static int hashOf(SortableEntry entry) {
		return entry.value.hashCode();
	}

	public Key(int hash, Object value) {
		this.hash = -625937179 * hash;
		this.value = value;
	}

	/**
	 * Replaces each (x, y) with (y, -x), a quarter turn, e.g. (3, 4) becomes (4, -3), then commits
	 * the buffer.
	 */
	public static void reverseArrays(ArrayBuffer buffer) {
		if(buffer == null) {
			((ModelData) buffer).cloneVertices();
		}

		for(int i = 0; i < buffer.count; i++) {
			int temp = buffer.xs[i];
			buffer.xs[i] = buffer.ys[i];
			buffer.ys[i] = -temp;
		}

		buffer.commit();
	}

	public Key(int hash) {
		this.hash = -625937179 * hash;
	}

	public boolean matchesKey(Object object) {
		if (!(object instanceof Key)) {
			return false;
		}
		Key key = (Key) object;
		if(key.value == null && null != this.value) {
			return false;
		}
		if(null == this.value && null != key.value) {
			return false;
		}
		return key.hash * -1154766611 == -1154766611 * this.hash && (key.value == null || key.value.equals(this.value));
	}

	/**
	 * The decoded hash, so keys that equals matches give the same hash code.
	 */
	@Override
	public int hashCode() {
		try {
			return -1154766611 * hash;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wv.hashCode(" + ')');
		}
	}

	/**
	 * Gives the identity hash from Object.hashCode, ignoring the overridden hashCode.
	 */
	public static int superHashCode(Key key) {
		if(key == null) {
			key.identityHash();
		}
		return key.objectHashCode();
	}

	public boolean matchesKeyStrict(Object object) {
		if (!(object instanceof Key)) {
			return false;
		}
		Key key = (Key) object;
		if(key.value == null && null != value) {
			return false;
		}
		if(null == value && null != key.value) {
			return false;
		}
		return key.hash * -1154766611 == -1154766611 * hash && key.value.equals(value);
	}

	public int identityHash() {
		return super.hashCode();
	}

	private int objectHashCode() {
		return super.hashCode();
	}
}
