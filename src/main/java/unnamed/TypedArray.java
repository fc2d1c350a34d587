/*
 * Keeps a growable array of ints, longs or strings, chosen once by elementType. Only the matching
 * backing array is in use, and count of its capacity slots are live. Size changes go through the
 * capacity checks, which refuse non-resizable arrays and any target outside 0..MAX_LENGTH and grow
 * by half again. They then go through the size setters, which clear dropped slots and write
 * fillValue into new ones. The static factories adopt a caller's array as is, and the encode and
 * decode methods move an array to and from a PacketBuffer2 as a length, a kind tag of 0, 1 or 2,
 * and the elements.
 */
package unnamed;

import java.util.Arrays;

public class TypedArray {

	/**
	 * Picks which of intValues, longValues or stringValues is live. Every accessor branches on it,
	 * and the setters and getters treat anything that is not INT or LONG as the string case.
	 */
	final public ArrayKind elementType;
	/**
	 * When false, checkCapacity, ensureCapacity, ensureCapacityFor and growTo throw instead of
	 * growing. The long and string factories build arrays with it false, and so do the readers'
	 * int branches.
	 */
	public final boolean resizable;
	// Held in encoded form; each use multiplies by the matching decoding constant.
	public int capacity = 0 * -566109657;

	// Held in encoded form; each use multiplies by the matching decoding constant.
	public int count = 0 * -1968715399;
	/**
	 * Upper bound for a requested size and for capacity growth. The growth formulas clamp at it,
	 * and readFrom and decode reject a wire length above it.
	 */
	public final static int MAX_LENGTH = 5000;

	/**
	 * Value written into slots when the size grows. For INT and LONG arrays it must unbox as
	 * Integer or Long, so a null here throws as soon as the size increases.
	 */
	Object fillValue;

	/**
	 * Backing storage for INT arrays. Only the first count entries are live, and the size setters
	 * keep the rest at 0.
	 */
	public int[] intValues;

	/**
	 * Backing storage for LONG arrays, with slots past count kept at 0L by the size setters.
	 */
	long[] longValues;

	/**
	 * Backing storage for the string case, with slots past count kept null by the size setters.
	 * Some branches store any Object here.
	 */
	Object[] stringValues;

	/**
	 * Writes the count as a big-endian short, then tag 0, 1 or 2 for the kind, then each live
	 * element in order; readFrom and decode read this layout back. When the kind is none of the
	 * three, nothing follows the count.
	 */
	public void encode(PacketBuffer2 buffer) {
		buffer.writeShortBE(count * 935110769, (byte) -95);
		if (elementType == ArrayKind.INT) {
			PacketBuffer2.writeByteStatic(buffer, 0, (byte) 41);

			for (int i = 0; i < this.count * 935110769; ++i) {
				buffer.writeInt(this.intValues[i], (byte) 40);
			}
		} else if (this.elementType == ArrayKind.LONG) {
			PacketBuffer2.writeByteStatic(buffer, 1, (byte) 71);

			for (int i = 0; i < this.count * 935110769; ++i) {
				buffer.writeLongBEAlt(this.longValues[i]);
			}
		} else if (ArrayKind.STRING == this.elementType) {
			PacketBuffer2.writeByteStatic(buffer, 2, (byte) 107);

			for (int i = 0; i < this.count * 935110769; ++i) {
				// The cast requires every live slot to hold a String or null, while setBoxed and
				// its siblings accept any Object in this branch.
				buffer.writeCString((String) this.stringValues[i], -1559098139);
			}
		}

	}

	/**
	 * Adopts the given array itself, not a copy, so the caller and this object share storage.
	 * count equals values.length, and the result refuses to grow.
	 */
	static TypedArray fromLongs(long[] values) {
		TypedArray array = new TypedArray(ArrayKind.LONG, false);
		array.longValues = values;
		array.count = values.length * 1090132113;
		array.capacity = values.length * -1683831156;
		return array;
	}

	/**
	 * Grows the capacity before changing the size, because setSizeChecked writes slots up to
	 * newSize and would run past a shorter backing array. Fails for a non-resizable array or a
	 * size outside 0..5000, and rethrows through ExceptionWrapper.wrap.
	 */
	public final void setLimit(int newSize, int dummy) {
		try {
			this.ensureCapacity(newSize, (short) 1402);
			setSizeChecked(this, newSize, (byte) 9);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.aa(" + ')');
		}
	}

	/**
	 * Same grow-then-resize order as setLimit, without the wrapping catch.
	 */
	public final void setSizeEnsured(int newSize) {
		this.ensureCapacity(newSize, (short) 1402);
		setSizeChecked(this, newSize, (byte) 51);
	}

	public final void setSizeStrict(int newSize) {
		this.ensureCapacity(newSize, (short) 1402);
		setSizeChecked(this, newSize, (byte) -5);
	}

	/**
	 * Leaves all three backing arrays null, so a caller must install one, as the factories do,
	 * before reading or sizing.
	 */
	public TypedArray(ArrayKind elementType, boolean resizable) {
		this.elementType = elementType;
		this.resizable = resizable;
	}

	/**
	 * Shares the caller's array, and unlike the long and string factories it marks the result
	 * resizable. A later growth therefore copies the adopted array into a larger one, and from
	 * then on the two no longer share storage.
	 */
	public static TypedArray adoptIntArray(int[] values) {
		TypedArray array = new TypedArray(ArrayKind.INT, true);
		array.intValues = values;
		array.count = values.length * 1090132113;
		array.capacity = values.length * 451687193;
		return array;
	}

	public final int[] getInts() {
		return this.intValues;
	}

	/**
	 * Returns the element boxed as Integer, Long or the stored object. For INT and LONG the dummy
	 * must exceed 975795716, or an IllegalStateException is raised. Every failure, including an
	 * index out of range, comes back through ExceptionWrapper.wrap.
	 */
	final Object getElement(int index, int dummy) {
		try {
			if (this.elementType == ArrayKind.INT) {
				if (dummy <= 975795716) {
					throw new IllegalStateException();
				}

				return this.intValues[index];
			}

			if (ArrayKind.LONG == this.elementType) {
				if (dummy <= 975795716) {
					throw new IllegalStateException();
				}

				return this.longValues[index];
			}

			return this.stringValues[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.al(" + ')');
		}
	}

	/**
	 * Same lookup as getBoxed. An index at or past the backing length throws
	 * ArrayIndexOutOfBoundsException, while one between count and capacity reads the cleared
	 * default.
	 */
	final Object getObject(int index) {
		return this.elementType == ArrayKind.INT ?
				this.intValues[index] :
				(ArrayKind.LONG == this.elementType ?
						this.longValues[index] :
						this.stringValues[index]);
	}

	/**
	 * Grows only when required exceeds the current capacity, to the size computeCapacity picks,
	 * and leaves count untouched. Because resizable is checked first, a non-resizable array fails
	 * even for a size it already holds.
	 */
	final void checkCapacity(int required) {
		if (!this.resizable) {
			throw new RuntimeException();
		} else if (required >= 0 && required <= 5000) {
			if (required > 1238202665 * this.capacity) {
				resize(computeCapacity(this, required, 862351434), -745722096);
			}

		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Returns at least required, and otherwise a value clamped at 5000.
	 */
	int growCapacity(int required) {
		return Math.max(required, Math.min(this.capacity * 1238202665 + (this.capacity * 1824115803 >> 1), 5000));
	}

	/**
	 * Checks in order that the array is resizable, that required is not negative and that it is at
	 * most 5000, then grows if required exceeds the capacity. The dummy must be 1402 on every
	 * path, as each caller in this class passes; other values raise IllegalStateException. Like
	 * the other failures, that exception is rethrown through ExceptionWrapper.wrap.
	 */
	final void ensureCapacity(int required, short dummy) {
		try {
			if (!this.resizable) {
				if (dummy != 1402) {
					throw new IllegalStateException();
				}

				throw new RuntimeException();
			}

			if (required >= 0) {
				if (dummy != 1402) {
					throw new IllegalStateException();
				}

				if (required <= 5000) {
					if (required > 1238202665 * this.capacity) {
						if (dummy != 1402) {
							throw new IllegalStateException();
						}

						this.resize(computeCapacity(this, required, -238878481), -817816324);
					}

					return;
				}
			}

			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.am(" + ')');
		}
	}

	/**
	 * Adopts values without copying and marks the result resizable, like adoptIntArray.
	 */
	static public TypedArray fromIntArray(int[] values) {
		TypedArray array = new TypedArray(ArrayKind.INT, true);
		array.intValues = values;
		array.count = 1090132113 * values.length;
		array.capacity = values.length * 451687193;
		return array;
	}

	/**
	 * Returns the backing array itself, including any slots past count.
	 */
	public final int[] getIntArrayChecked(byte dummy) {
		try {
			return this.intValues;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.ap(" + ')');
		}
	}

	/**
	 * Allocates a zeroed backing array of initialCapacity, then sets the size, so the first size
	 * slots take fillValue. size must not exceed initialCapacity, since no growth happens here.
	 * For example, INT with fillValue 7, size 3 and capacity 10 gives 7, 7, 7 followed by seven
	 * zeros.
	 */
	public TypedArray(ArrayKind elementType, Object fillValue, int size, int initialCapacity) {
		this.resizable = true;
		this.elementType = elementType;
		this.capacity = initialCapacity * 451687193;
		this.fillValue = fillValue;
		if (elementType == ArrayKind.INT) {
			this.intValues = new int[initialCapacity];
		} else if (elementType == ArrayKind.LONG) {
			this.longValues = new long[initialCapacity];
		} else if (elementType == ArrayKind.STRING) {
			this.stringValues = new String[initialCapacity];
		}

		// Runs after the backing array exists so the fill has storage. With count still at its
		// zero start, every slot below size counts as new.
		setSizeChecked(this, size, (byte) 96);
	}

	/**
	 * Copies the live backing array to exactly newCapacity with Arrays.copyOf, which pads with 0
	 * or null or truncates. Nothing happens when the capacity is unchanged or the dummy is
	 * -823683565. Shrinking below count would leave count past the new end, so callers keep
	 * newCapacity at or above count.
	 */
	void resize(int newCapacity, int dummy) {
		try {
			if (newCapacity != this.capacity * 1238202665) {
				if (dummy == -823683565) {
					return;
				}

				this.capacity = newCapacity * 451687193;
				if (ArrayKind.INT == this.elementType) {
					this.intValues = Arrays.copyOf(this.intValues, newCapacity);
				} else if (this.elementType == ArrayKind.LONG) {
					if (dummy == -823683565) {
						throw new IllegalStateException();
					}

					this.longValues = Arrays.copyOf(this.longValues, newCapacity);
				} else if (ArrayKind.STRING == this.elementType) {
					if (dummy == -823683565) {
						throw new IllegalStateException();
					}

					this.stringValues = Arrays.copyOf(this.stringValues, newCapacity);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.ag(" + ')');
		}
	}

	/**
	 * Same checks and growth as checkCapacity: non-resizable or out-of-range targets throw a plain
	 * RuntimeException.
	 */
	final void ensureCapacityFor(int required) {
		if (!this.resizable) {
			throw new RuntimeException();
		} else if (required >= 0 && required <= 5000) {
			if (required > 1238202665 * this.capacity) {
				resize(computeCapacity(this, required, 1637222897), 579965783);
			}

		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Adopts values without copying. The result is non-resizable, and readFrom and decode use it
	 * for their long case.
	 */
	static TypedArray wrapLongs(long[] values) {
		TypedArray array = new TypedArray(ArrayKind.LONG, false);
		array.longValues = values;
		array.count = 1090132113 * values.length;
		array.capacity = values.length * 451687193;
		return array;
	}

	/**
	 * Moves the live length without touching capacity. Shrinking from 5 to 2 sets slots 2..4 back
	 * to 0 or null. Growing from 2 to 5 writes fillValue into slots 2..4, skipped when the fill is
	 * 0 or null because those slots already hold defaults. newSize must not exceed the backing
	 * array's length.
	 */
	final void setCount(int newSize) {
		int oldSize = this.count * 935110769;
		this.count = newSize * 1090132113;
		if (newSize < oldSize) {
			if (ArrayKind.INT == this.elementType) {
				Arrays.fill(this.intValues, newSize, oldSize, 0);
			} else if (this.elementType == ArrayKind.LONG) {
				Arrays.fill(this.longValues, newSize, oldSize, 0L);
			} else {
				Arrays.fill(this.stringValues, newSize, oldSize, null);
			}
		} else if (newSize > oldSize) {
			if (ArrayKind.INT == this.elementType) {
				// Unboxing throws if fillValue is null or not an Integer.
				int intFill = (Integer) this.fillValue;
				if (0 != intFill) {
					Arrays.fill(this.intValues, oldSize, newSize, intFill);
				}
			} else if (ArrayKind.LONG == this.elementType) {
				long longFill = (Long) this.fillValue;
				if (0L != longFill) {
					Arrays.fill(this.longValues, oldSize, newSize, longFill);
				}
			} else if (null != this.fillValue) {
				Arrays.fill(this.stringValues, oldSize, newSize, this.fillValue);
			}
		}

	}

	/**
	 * Returns the backing array itself, including any slots past count.
	 */
	final long[] getLongs() {
		return this.longValues;
	}

	/**
	 * Boxes the element at index. The else branch returns the stored object for any kind other
	 * than INT or LONG.
	 */
	final Object getBoxed(int index) {
		return this.elementType == ArrayKind.INT ?
				this.intValues[index] :
				(ArrayKind.LONG == this.elementType ?
						this.longValues[index] :
						this.stringValues[index]);
	}

	/**
	 * Stores into the live array. For INT and LONG the value must be a non-null Integer or Long,
	 * otherwise the cast or unboxing throws. The string branch takes any Object.
	 */
	final void setBoxed(int index, Object value) {
		if (ArrayKind.INT == this.elementType) {
			this.intValues[index] = (Integer) value;
		} else if (this.elementType == ArrayKind.LONG) {
			this.longValues[index] = (Long) value;
		} else {
			this.stringValues[index] = value;
		}

	}

	/**
	 * Same clearing and filling as setCount.
	 */
	final void setSize(int newSize) {
		int oldSize = this.count * 935110769;
		this.count = newSize * 1090132113;
		if (newSize < oldSize) {
			if (ArrayKind.INT == this.elementType) {
				Arrays.fill(this.intValues, newSize, oldSize, 0);
			} else if (this.elementType == ArrayKind.LONG) {
				Arrays.fill(this.longValues, newSize, oldSize, 0L);
			} else {
				Arrays.fill(this.stringValues, newSize, oldSize, null);
			}
		} else if (newSize > oldSize) {
			if (ArrayKind.INT == this.elementType) {
				int intFill = (Integer) this.fillValue;
				if (0 != intFill) {
					Arrays.fill(this.intValues, oldSize, newSize, intFill);
				}
			} else if (ArrayKind.LONG == this.elementType) {
				long longFill = (Long) this.fillValue;
				if (0L != longFill) {
					Arrays.fill(this.longValues, oldSize, newSize, longFill);
				}
			} else if (null != this.fillValue) {
				Arrays.fill(this.stringValues, oldSize, newSize, this.fillValue);
			}
		}

	}

	/**
	 * Same store and type rules as setBoxed.
	 */
	final void setBoxedAt(int index, Object value) {
		if (ArrayKind.INT == this.elementType) {
			this.intValues[index] = (Integer) value;
		} else if (this.elementType == ArrayKind.LONG) {
			this.longValues[index] = (Long) value;
		} else {
			this.stringValues[index] = value;
		}

	}

	/**
	 * Same store and type rules as setBoxed.
	 */
	final void storeBoxed(int index, Object value) {
		if (ArrayKind.INT == this.elementType) {
			this.intValues[index] = (Integer) value;
		} else if (this.elementType == ArrayKind.LONG) {
			this.longValues[index] = (Long) value;
		} else {
			this.stringValues[index] = value;
		}

	}

	/**
	 * Decodes count with the same constant size uses, wrapping any failure.
	 */
	public final int getCount(byte dummy) {
		try {
			return this.count * 935110769;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.ai(" + ')');
		}
	}

	/**
	 * Same store as setBoxed, but for INT and LONG the dummy must be 928924774, or an
	 * IllegalStateException is raised and rethrown through ExceptionWrapper.wrap.
	 */
	final void setValue(int index, Object value, int dummy) {
		try {
			if (ArrayKind.INT == this.elementType) {
				if (dummy != 928924774) {
					throw new IllegalStateException();
				}

				this.intValues[index] = (Integer) value;
			} else if (this.elementType == ArrayKind.LONG) {
				if (dummy != 928924774) {
					throw new IllegalStateException();
				}

				this.longValues[index] = (Long) value;
			} else {
				this.stringValues[index] = value;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.ac(" + ')');
		}
	}

	/**
	 * Writes a count, kind tag and elements like encode, but uses writeZigzagInt for the count and
	 * writeLongMixed for longs, where encode uses writeShortBE and writeLongBEAlt. A dummy of 2
	 * raises IllegalStateException in every branch once the count has been written.
	 */
	public void writeTo(PacketBuffer2 buffer, byte dummy) {
		try {
			buffer.writeZigzagInt(count * 935110769, (byte) 11);
			if (this.elementType == ArrayKind.INT) {
				if (dummy == 2) {
					throw new IllegalStateException();
				}

				PacketBuffer2.writeByteStatic(buffer, 0, (byte) 4);

				for (int i = 0; i < this.count * 935110769; ++i) {
					if (dummy == 2) {
						return;
					}

					buffer.writeInt(this.intValues[i], (byte) 82);
				}
			} else if (this.elementType == ArrayKind.LONG) {
				if (dummy == 2) {
					throw new IllegalStateException();
				}

				PacketBuffer2.writeByteStatic(buffer, 1, (byte) 38);

				for (int i = 0; i < this.count * 935110769; ++i) {
					buffer.writeLongMixed(this.longValues[i]);
				}
			} else if (ArrayKind.STRING == this.elementType) {
				if (dummy == 2) {
					throw new IllegalStateException();
				}

				PacketBuffer2.writeByteStatic(buffer, 2, (byte) 111);

				for (int i = 0; i < 935110769 * this.count; ++i) {
					if (dummy == 2) {
						throw new IllegalStateException();
					}

					buffer.writeCString((String) this.stringValues[i], -1559098139);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.ak(" + ')');
		}
	}

	/**
	 * Grows by half, clamped at 5000. With decoded capacity 100 and required 120 it returns
	 * max(120, min(150, 5000)) = 150. With capacity 4000 the clamp gives 5000. A required above
	 * the grown value, such as 200 from capacity 100, is returned as is.
	 */
	public static int computeCapacity(TypedArray array, int required, int dummy) {
		if (array == null) {
			array.computeLimit(required, required);
		}

		try {
			return Math.max(required, Math.min(array.capacity * 1238202665 + (array.capacity * 1238202665 >> 1), 5000));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.ah(" + ')');
		}
	}

	/**
	 * Adopts values without copying and marks the result resizable.
	 */
	public static TypedArray wrapIntArray(int[] values) {
		TypedArray array = new TypedArray(ArrayKind.INT, true);
		array.intValues = values;
		array.count = 1090132113 * values.length;
		array.capacity = values.length * 451687193;
		return array;
	}

	/**
	 * Static form of checkCapacity: rejects a non-resizable array or a target outside 0..5000, and
	 * grows via computeCapacity only when required exceeds capacity.
	 */
	public static void growTo(TypedArray array, int required) {
		if (!array.resizable) {
			throw new RuntimeException();
		} else if (required >= 0 && required <= 5000) {
			if (required > 1238202665 * array.capacity) {
				array.resize(computeCapacity(array, required, -383181129), -1762577683);
			}

		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Decodes the live length. Indexes below it are the elements encode and writeTo send.
	 */
	public final int size() {
		return this.count * 935110769;
	}

	/**
	 * Same clearing and filling as setCount.
	 */
	final void setLength(int newSize) {
		int oldSize = this.count * 935110769;
		this.count = newSize * 1090132113;
		if (newSize < oldSize) {
			if (ArrayKind.INT == this.elementType) {
				Arrays.fill(this.intValues, newSize, oldSize, 0);
			} else if (this.elementType == ArrayKind.LONG) {
				Arrays.fill(this.longValues, newSize, oldSize, 0L);
			} else {
				Arrays.fill(this.stringValues, newSize, oldSize, null);
			}
		} else if (newSize > oldSize) {
			if (ArrayKind.INT == this.elementType) {
				int intFill = (Integer) this.fillValue;
				if (0 != intFill) {
					Arrays.fill(this.intValues, oldSize, newSize, intFill);
				}
			} else if (ArrayKind.LONG == this.elementType) {
				long longFill = (Long) this.fillValue;
				if (0L != longFill) {
					Arrays.fill(this.longValues, oldSize, newSize, longFill);
				}
			} else if (null != this.fillValue) {
				Arrays.fill(this.stringValues, oldSize, newSize, this.fillValue);
			}
		}

	}

	/**
	 * Returns the backing array itself, including any slots past count.
	 */
	public final Object[] getStrings() {
		return this.stringValues;
	}

	public final Object[] getStringArray(short dummy) {
		try {
			return this.stringValues;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.an(" + ')');
		}
	}

	/**
	 * Static form of setBoxed with the same type rules.
	 */
	public static void assign(TypedArray array, int index, Object value) {
		if (ArrayKind.INT == array.elementType) {
			array.intValues[index] = (Integer) value;
		} else if (array.elementType == ArrayKind.LONG) {
			array.longValues[index] = (Long) value;
		} else {
			array.stringValues[index] = value;
		}

	}

	/**
	 * Returns the string backing array of the given array, wrapping any failure.
	 */
	public static Object[] getStringsOf(TypedArray array, short dummy) {
		if (array == null) {
			array.getStringArray(dummy);
		}

		try {
			return array.stringValues;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.an(" + ')');
		}
	}

	public final int[] getIntArray() {
		return this.intValues;
	}

	/**
	 * Returns the backing array itself, including any slots past count.
	 */
	final long[] getLongArray(int dummy) {
		try {
			return this.longValues;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.aj(" + ')');
		}
	}

	/**
	 * Static form of encode: the count as a big-endian short, then the tag, then the elements,
	 * with longs through writeLongBEAlt. A dummy of 2 raises IllegalStateException after the count
	 * is written.
	 */
	public static void writeArray(TypedArray array, PacketBuffer2 buffer, byte dummy) {
		if (array == null) {
			array.writeTo(buffer, dummy);
			return;
		}

		try {
			buffer.writeShortBE(array.count * 935110769, (byte) 11);
			if (array.elementType == ArrayKind.INT) {
				if (dummy == 2) {
					throw new IllegalStateException();
				}

				PacketBuffer2.writeByteStatic(buffer, 0, (byte) 4);

				for (int i = 0; i < array.count * 935110769; ++i) {
					if (dummy == 2) {
						return;
					}

					buffer.writeInt(array.intValues[i], (byte) 82);
				}
			} else if (array.elementType == ArrayKind.LONG) {
				if (dummy == 2) {
					throw new IllegalStateException();
				}

				PacketBuffer2.writeByteStatic(buffer, 1, (byte) 38);

				for (int i = 0; i < array.count * 935110769; ++i) {
					buffer.writeLongBEAlt(array.longValues[i]);
				}
			} else if (ArrayKind.STRING == array.elementType) {
				if (dummy == 2) {
					throw new IllegalStateException();
				}

				PacketBuffer2.writeByteStatic(buffer, 2, (byte) 111);

				for (int i = 0; i < 935110769 * array.count; ++i) {
					if (dummy == 2) {
						throw new IllegalStateException();
					}

					buffer.writeCString((String) array.stringValues[i], -1559098139);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.ak(" + ')');
		}
	}

	/**
	 * Adopts values without copying. The element type is STRING, and growth is refused.
	 */
	public static TypedArray wrapStrings(String[] values) {
		TypedArray array = new TypedArray(ArrayKind.STRING, false);
		array.stringValues = values;
		array.count = values.length * 1090132113;
		array.capacity = values.length * 451687193;
		return array;
	}

	/**
	 * Same clear-or-fill step as setCount, with failures rethrown through ExceptionWrapper.wrap.
	 * The count is stored before any dummy check. When dummy is 0 the new count takes effect, but
	 * the clear is skipped for an int shrink and the fill is skipped for any grow.
	 */
	final void setSizeSafe(int newSize, byte dummy) {
		try {
			int oldSize = this.count * 935110769;
			this.count = newSize * 1090132113;
			if (newSize < oldSize) {
				if (ArrayKind.INT == this.elementType) {
					if (dummy == 0) {
						return;
					}

					Arrays.fill(this.intValues, newSize, oldSize, 0);
				} else if (this.elementType == ArrayKind.LONG) {
					Arrays.fill(this.longValues, newSize, oldSize, 0L);
				} else {
					Arrays.fill(this.stringValues, newSize, oldSize, null);
				}
			} else if (newSize > oldSize) {
				if (dummy == 0) {
					return;
				}

				if (ArrayKind.INT == this.elementType) {
					if (dummy == 0) {
						throw new IllegalStateException();
					}

					int intFill = (Integer) this.fillValue;
					if (0 != intFill) {
						if (dummy == 0) {
							throw new IllegalStateException();
						}

						Arrays.fill(this.intValues, oldSize, newSize, intFill);
					}
				} else if (ArrayKind.LONG == this.elementType) {
					if (dummy == 0) {
						throw new IllegalStateException();
					}

					long longFill = (Long) this.fillValue;
					if (0L != longFill) {
						if (dummy == 0) {
							return;
						}

						Arrays.fill(this.longValues, oldSize, newSize, longFill);
					}
				} else if (null != this.fillValue) {
					if (dummy == 0) {
						throw new IllegalStateException();
					}

					Arrays.fill(this.stringValues, oldSize, newSize, this.fillValue);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.au(" + ')');
		}
	}

	/**
	 * Static form of setSizeSafe, with the same order: the count is stored first, then slots are
	 * cleared or filled depending on the dummy.
	 */
	public static void setSizeChecked(TypedArray array, int newSize, byte dummy) {
		if (array == null) {
			array.setSizeSafe(newSize, dummy);
			return;
		}

		try {
			int oldSize = array.count * 935110769;
			array.count = newSize * 1090132113;
			if (newSize < oldSize) {
				if (ArrayKind.INT == array.elementType) {
					if (dummy == 0) {
						return;
					}

					Arrays.fill(array.intValues, newSize, oldSize, 0);
				} else if (array.elementType == ArrayKind.LONG) {
					Arrays.fill(array.longValues, newSize, oldSize, 0L);
				} else {
					Arrays.fill(array.stringValues, newSize, oldSize, null);
				}
			} else if (newSize > oldSize) {
				if (dummy == 0) {
					return;
				}

				if (ArrayKind.INT == array.elementType) {
					if (dummy == 0) {
						throw new IllegalStateException();
					}

					int intFill = (Integer) array.fillValue;
					if (0 != intFill) {
						if (dummy == 0) {
							throw new IllegalStateException();
						}

						Arrays.fill(array.intValues, oldSize, newSize, intFill);
					}
				} else if (ArrayKind.LONG == array.elementType) {
					if (dummy == 0) {
						throw new IllegalStateException();
					}

					long longFill = (Long) array.fillValue;
					if (0L != longFill) {
						if (dummy == 0) {
							return;
						}

						Arrays.fill(array.longValues, oldSize, newSize, longFill);
					}
				} else if (null != array.fillValue) {
					if (dummy == 0) {
						throw new IllegalStateException();
					}

					Arrays.fill(array.stringValues, oldSize, newSize, array.fillValue);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.au(" + ')');
		}
	}

	/**
	 * Reads an unsigned short length and then a kind byte. Kind 0 reads that many ints into a
	 * non-resizable INT array, 1 reads longs and passes them to wrapLongs, and 2 reads strings and
	 * hands them to StringArrayFactory.create. Any other kind throws a plain RuntimeException, not
	 * wrapped. A length of 0 yields an empty array of the tagged kind.
	 */
	public static TypedArray readFrom(PacketBuffer2 buffer) {
		int length = buffer.readUnsignedShort(1790420341);
		// Only the upper bound can reject a value read as unsigned. A length of 6000 throws before
		// the kind or any element is read.
		if (length >= 0 && length <= 5000) {
			int kind = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -36);
			if (kind == 0) {
				int[] ints = new int[length];

				for (int i = 0; i < length; ++i) {
					ints[i] = buffer.readInt(1687107415);
				}

				TypedArray array = new TypedArray(ArrayKind.INT, false);
				array.intValues = ints;
				array.count = ints.length * 1090132113;
				array.capacity = 676785238 * ints.length;
				return array;
			} else if (1 == kind) {
				long[] longs = new long[length];

				for (int i = 0; i < length; ++i) {
					longs[i] = (PacketBuffer2.readLongStatic(buffer, 1252294213));
				}

				return TypedArray.wrapLongs(longs);
			} else if (2 == kind) {
				String[] strings = new String[length];

				for (int i = 0; i < length; ++i) {
					strings[i] = PacketBuffer2.readCStringStaticAlt(buffer, (byte) -125);
				}

				return StringArrayFactory.create(strings, 1710741562);
			} else {
				throw new RuntimeException();
			}
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Reads the same layout as readFrom, with the same 5000 limit and the same three kinds. Any
	 * other tag throws.
	 */
	public static TypedArray decode(PacketBuffer2 buffer) {
		int length = buffer.readUnsignedShort(-1244628953);
		if (length >= 0 && length <= 5000) {
			int kind = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 28);
			if (kind == 0) {
				int[] ints = new int[length];

				for (int i = 0; i < length; ++i) {
					ints[i] = buffer.readInt(1687107415);
				}

				TypedArray array = new TypedArray(ArrayKind.INT, false);
				array.intValues = ints;
				array.count = ints.length * 1090132113;
				array.capacity = 451687193 * ints.length;
				return array;
			} else if (1 == kind) {
				long[] longs = new long[length];

				for (int i = 0; i < length; ++i) {
					longs[i] = PacketBuffer2.readLongStatic(buffer, 1946631662);
				}

				return TypedArray.wrapLongs(longs);
			} else if (2 == kind) {
				String[] strings = new String[length];

				for (int i = 0; i < length; ++i) {
					strings[i] = PacketBuffer2.readCStringStaticAlt(buffer, (byte) -33);
				}

				return StringArrayFactory.create(strings, 1989641914);
			} else {
				throw new RuntimeException();
			}
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Static form of resize without the dummy: copies to exactly newCapacity only when it differs
	 * from the current capacity, padding or truncating.
	 */
	public static void setCapacity(TypedArray array, int newCapacity) {
		if (newCapacity != array.capacity * 1238202665) {
			array.capacity = newCapacity * 451687193;
			if (ArrayKind.INT == array.elementType) {
				array.intValues = Arrays.copyOf(array.intValues, newCapacity);
			} else if (array.elementType == ArrayKind.LONG) {
				array.longValues = Arrays.copyOf(array.longValues, newCapacity);
			} else if (ArrayKind.STRING == array.elementType) {
				array.stringValues = Arrays.copyOf(array.stringValues, newCapacity);
			}
		}
	}

	/**
	 * Adopts values without copying, as a non-resizable STRING array.
	 */
	public static TypedArray fromStrings(String[] values) {
		TypedArray array = new TypedArray(ArrayKind.STRING, false);
		array.stringValues = values;
		array.count = values.length * 1090132113;
		array.capacity = values.length * 451687193;
		return array;
	}

	/**
	 * Static form of setValue: for INT and LONG the dummy must be 928924774, and the string branch
	 * accepts any Object.
	 */
	public static void putValue(TypedArray array, int index, Object value, int dummy) {
		if (array == null) {
			array.setValue(index, value, index);
		}

		try {
			if (ArrayKind.INT == array.elementType) {
				if (dummy != 928924774) {
					throw new IllegalStateException();
				}

				array.intValues[index] = (Integer) value;
			} else if (array.elementType == ArrayKind.LONG) {
				if (dummy != 928924774) {
					throw new IllegalStateException();
				}

				array.longValues[index] = (Long) value;
			} else {
				array.stringValues[index] = value;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.ac(" + ')');
		}
	}

	/**
	 * Returns at least required, and otherwise a value clamped at 5000, with failures rethrown
	 * through ExceptionWrapper.wrap.
	 */
	int computeLimit(int required, int dummy) {
		try {
			return Math.max(required, Math.min(this.capacity * 1238202665 + (this.count * 1238202665 >> 1), 5000));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tp.ah(" + ')');
		}
	}
}
