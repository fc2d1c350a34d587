/*
 * Holds one map element's configuration, decoded from a byte buffer as opcode-tagged fields that
 * end at a zero byte, and serves its icon sprites through a shared LRU cache backed by an archive.
 * The decode loops read one opcode byte at a time and pass it to decodeFieldStatic, which writes
 * icon ids, strings, flag bits, action labels, polygon arrays and enum choices onto the instance.
 * Several other decoders apply a near-identical opcode table to this or to a passed definition.
 * Many int fields are kept in a multiplied form: each write multiplies by one constant and each
 * read by another, for example defaultIconId is written times 1719911033 and read back times
 * -212662327. The same file also holds static helpers for minimap colours, map icon drawing,
 * character checks, card JSON loading and base-37 name hashing.
 */
package unnamed;

import net.runelite.api.worldmap.MapElementConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements MapElementConfig, whose getCategory and getMapIcon members turn the stored multiplied
 * values into usable results.
 */
public class MapElementDefinition extends DoublyLinkedNode implements MapElementConfig {

	@Override
	public int getCategory() {
		// Multiplies the stored category by the read constant; opcode 19 stores an unsigned short
		// times 730363983, and the constructor supplies the default.
		return category * -1829003601;
	}

	static final int NONE_VALUE = 0;

	/**
	 * Shared by every instance and by the static icon loaders, so a sprite loaded through one
	 * definition is a cache hit for all others with the same id; the capacity is 256.
	 */
	public static LruCache cache = new LruCache(256);
	/**
	 * Both icon ids are kept in multiplied form; loadIcon returns null without any lookup whenever
	 * the id it is given is negative.
	 */
	public int defaultIconId = -1719911033;
	int altIconId = -2084312577;
	public String label;
	public int scale;
	public int priority = 0;
	/**
	 * Holds x,y pairs in order, with x at even indexes and y at odd ones, which is the layout
	 * computeBounds reads; decoding sets its length to twice the vertex count.
	 */
	int[] coordinates;
	/**
	 * Its length comes from its own count byte in the stream, read separately from the coordinate
	 * count.
	 */
	int[] vertexOffsets;
	/**
	 * One byte per vertex, so its length equals half the coordinates length.
	 */
	byte[] vertexTypes;
	public String name;
	public int category;
	public final int elementId;
	public boolean visible;
	public boolean members;
	/**
	 * Five slots, filled by opcodes 10 to 14; a slot with no opcode stays null.
	 */
	public String[] actions;
	public MapElementType elementType;
	public LayerKind anchor;
	/**
	 * Bounds that computeBounds widens; the max fields start at Integer.MIN_VALUE so the first
	 * larger point replaces them.
	 */
	int minY;
	int maxY;
	int maxX;
	int minX;
	/**
	 * Source for sprite loads on a cache miss; it must be set before any icon is requested.
	 */
	public static Archive archiveStore;
	/**
	 * Lookup table used by getDefinition; indexes outside its range, or empty slots, yield a new
	 * instance instead.
	 */
	public static MapElementDefinition[] definitions;
	static int counter;

	/**
	 * Sets the defaults that decoding may later overwrite: visible, not members, five empty action
	 * slots, DEFAULT element type and RIGHT anchor. The id is stored multiplied and read back by
	 * getElementId.
	 */
	public MapElementDefinition(int elementId) {
		visible = true;
		members = false;
		actions = new String[5];
		minX = 1436987835;
		minY = -1293475619;
		maxX = Integer.MIN_VALUE;
		maxY = Integer.MIN_VALUE;
		elementType = MapElementType.DEFAULT;
		anchor = LayerKind.RIGHT;
		category = -730363983;
		this.elementId = -108565541 * elementId;
	}

	/**
	 * Applies the payload of one opcode to this definition. Opcodes whose values aren't kept (5,
	 * 8, 18, 21 to 25, 28) still have their bytes read, so the buffer stays positioned at the next
	 * opcode byte. Opcode 16 has no payload, and an opcode not listed reads nothing.
	 */
	void decodeOpcodeLegacy(PacketBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.defaultIconId = PacketBuffer2.readBigSmartStatic(buffer, -441782524) * 1719911033;
		} else if (opcode == 2) {
			this.altIconId = PacketBuffer2.readBigSmartStatic(buffer, -1931482935) * 2084312577;
		} else if (opcode == 3) {
			this.label = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 18);
		} else if (4 == opcode) {
			this.scale = buffer.readMediumAlt2((byte) 22) * 1894804359;
		} else if (opcode == 5) {
			buffer.readMediumAlt2((byte) 123);
		} else if (opcode == 6) {
			this.priority = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 80) * -1778741991;
		} else if (7 == opcode) {
			// Bit 1 clear hides the element and bit 2 set marks it members; these bits can only
			// clear visible or set members, never restore the defaults.
			int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -51);
			if ((flags & 1) == 0) {
				this.visible = false;
			}
			if ((flags & 2) == 2) {
				this.members = true;
			}
		} else if (8 == opcode) {
			PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -20);
		} else if (opcode >= 10 && opcode <= 14) {
			// Maps opcodes 10 to 14 to slots 0 to 4; for example, opcode 12 fills actions[2].
			this.actions[opcode - 10] = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 34);
		} else if (opcode == 15) {
			// The polygon block reads a vertex count, then twice that many shorts. For count 3
			// that is six shorts into coordinates, followed by an int that is not kept, a
			// byte-sized count of ints for vertexOffsets, and three type bytes. A count of 0 gives
			// empty arrays.
			int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 43);
			this.coordinates = new int[2 * count];

			int index;
			for (index = 0; index < 2 * count; ++index) {
				this.coordinates[index] = PacketBuffer2.readShortStaticB(buffer, 252237589);
			}

			buffer.readInt(1687107415);
			this.vertexOffsets = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -24)];

			for (index = 0; index < this.vertexOffsets.length; ++index) {
				this.vertexOffsets[index] = buffer.readInt(1687107415);
			}

			this.vertexTypes = new byte[count];

			for (index = 0; index < count; ++index) {
				this.vertexTypes[index] = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
			}
		} else if (opcode != 16) {
			if (opcode == 17) {
				this.name = PacketBuffer2.readCStringStaticAlt(buffer, (byte) -39);
			} else if (opcode == 18) {
				PacketBuffer2.readBigSmartStatic(buffer, -1420134018);
			} else if (19 == opcode) {
				this.category = buffer.readUnsignedShort(1550393930) * 730363983;
			} else if (opcode == 21) {
				buffer.readInt(1687107415);
			} else if (22 == opcode) {
				buffer.readInt(1687107415);
			} else if (opcode == 23) {
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 65);
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -5);
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 48);
			} else if (opcode == 24) {
				PacketBuffer2.readShortStaticB(buffer, -104122681);
				PacketBuffer2.readShortStaticB(buffer, 1212021193);
			} else if (25 == opcode) {
				PacketBuffer2.readBigSmartStatic(buffer, -1547277217);
			} else if (28 == opcode) {
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 71);
			} else if (29 == opcode) {
				// The read byte selects a MapElementType from the values EnumDefinitions supplies,
				// using ScriptCounter.getEnumValue.
				this.elementType = (MapElementType) ScriptCounter.getEnumValue(EnumDefinitions.getValues(-1823835548), PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 64), (byte) 1);
			} else if (30 == opcode) {
				// The read byte selects from LEFT, CENTER and RIGHT through the same enum lookup.
				this.anchor = (LayerKind) ScriptCounter.getEnumValue(new LayerKind[]{LayerKind.LEFT, LayerKind.CENTER, LayerKind.RIGHT}, PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 23), (byte) 1);
			}
		}
	}

	/**
	 * Applies the same opcode numbering to this, but several opcodes write different fields than
	 * the other decoders. For example, field 3 sets name instead of label, and field 15 fills
	 * vertexOffsets with the shorts. When mode is 1 or more, each field either returns without
	 * reading or throws, and any RuntimeException is wrapped by ExceptionWrapper.
	 */
	void decodeFieldInstance(PacketBuffer2 buffer, int field, byte mode) {
		try {
			if (field == 1) {
				if (mode >= 1) {
					return;
				}
				scale = PacketBuffer2.readBigSmartStatic(buffer, -1350898150) * 1719911033;
			} else if (field == 2) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				minY = PacketBuffer2.readBigSmartStatic(buffer, -462439475) * 2084312577;
			} else if (field == 3) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				name = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 28);
			} else if (field == 4) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				defaultIconId = buffer.readShortMixed((byte) 112) * 1894804359;
			} else if (field == 5) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				buffer.readIntLEAlt((byte) 13);
			} else if (field == 6) {
				if (mode >= 1) {
					return;
				}
				priority = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 16) * -1778741991;
			} else if (field == 7) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				int bitField = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -116);
				if ((bitField & 0x1) == 0) {
					visible = false;
				}
				if ((bitField & 0x2) == 2) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					members = true;
				}
			} else if (field == 8) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 51);
			} else {
				// Fields 10 to 14 write an action and return at once, while fields above 14 fall
				// through to the checks that follow.
				if (field >= 10) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					if (field <= 14) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}
						actions[field - 10] = PacketBuffer2.readCStringStaticAlt(buffer, (byte) -4);
						return;
					}
				}
				if (field == 15) {
					if (mode >= 1) {
						return;
					}
					int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -94);
					this.vertexOffsets = new int[2 * count];

					int index;
					for (index = 0; index < 2 * count; ++index) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}
						this.vertexOffsets[index] = PacketBuffer2.readShortStaticB(buffer, 174105933);
					}

					buffer.readNegUnsignedByteAlt(1687107415);
					this.coordinates = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -67)];

					for (index = 0; index < this.coordinates.length; ++index) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}
						this.coordinates[index] = buffer.readIntBEAlt2(1687107415);
					}

					this.vertexTypes = new byte[count];

					for (index = 0; index < count; ++index) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}
						this.vertexTypes[index] = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
					}

				} else if (field == 16) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
				} else if (field == 17) {
					if (mode >= 1) {
						return;
					}
					this.label = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 11);
				} else if (field == 18) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					PacketBuffer2.readBigSmartStatic(buffer, 300508667);
				} else if (field == 19) {
					if (mode >= 1) {
						return;
					}
					this.category = buffer.readMediumAlt(-1893036764) * 730363983;
				} else if (field == 21) {
					buffer.readIntBEAlt2(1687107415);
				} else if (field == 22) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					buffer.readUnsignedSmart(1687107415);
				} else if (field == 23) {
					PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 109);
					PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 31);
					PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 48);
				} else if (field == 24) {
					PacketBuffer2.readShortStaticB(buffer, 1744188402);
					PacketBuffer2.readShortStaticB(buffer, 520722724);
				} else if (field == 25) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					PacketBuffer2.readBigSmartStatic(buffer, 419221473);
				} else if (field == 28) {
					if (mode >= 1) {
						return;
					}
					PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 22);
				} else if (field == 29) {
					if (mode >= 1) {
						return;
					}
					this.elementType = (MapElementType) ScriptCounter.getEnumValue(EnumDefinitions.getValues(-1893198245), PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -69), (byte) 1);
				} else if (field == 30) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					this.anchor = (LayerKind) ScriptCounter.getEnumValue(new LayerKind[]{LayerKind.CENTER, LayerKind.LEFT, LayerKind.LEFT}, PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 48), (byte) 1);
				}
			}
			return;
		} catch (RuntimeException e) {
			// The tag names the method in the wrapped report, and the original exception is passed
			// on to ExceptionWrapper.wrap.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hm.an(").append(')').toString());
		}
	}

	/**
	 * Decodes one field into the given definition and is the target of the three read loops. Those
	 * loops pass mode values of -35, -80 and -86, all below 1, so on those paths no mode check
	 * returns early or throws, and every field is read in full.
	 */
	public static void decodeFieldStatic(MapElementDefinition definition, PacketBuffer2 buffer, int field, byte mode) {
		if (definition == null) {
			definition.decodeFieldInstance(buffer, field, mode);
		}
		// Any RuntimeException thrown while reading, such as an index error from the buffer, is
		// rethrown through ExceptionWrapper with the tag "hm.an(".
		try {
			if (field == 1) {
				if (mode >= 1) {
					return;
				}
				definition.defaultIconId = PacketBuffer2.readBigSmartStatic(buffer, -1350898150) * 1719911033;
			} else if (field == 2) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				definition.altIconId = PacketBuffer2.readBigSmartStatic(buffer, -462439475) * 2084312577;
			} else if (field == 3) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				definition.label = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 28);
			} else if (4 == field) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				definition.scale = buffer.readMediumAlt2((byte) 112) * 1894804359;
			} else if (field == 5) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				buffer.readMediumAlt2((byte) 13);
			} else if (field == 6) {
				if (mode >= 1) {
					return;
				}
				definition.priority = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 16) * -1778741991;
			} else if (7 == field) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				// Same flag rule as the other decoders: bit 1 clear sets visible to false, and bit
				// 2 set sets members to true.
				int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -116);
				if ((flags & 1) == 0) {
					definition.visible = false;
				}
				if ((flags & 2) == 2) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					definition.members = true;
				}
			} else if (8 == field) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 51);
			} else {
				// Fields 10 to 14 store an action label in slot field minus 10 and return, so they
				// never reach the polygon or later checks.
				if (field >= 10) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					if (field <= 14) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}
						definition.actions[field - 10] = PacketBuffer2.readCStringStaticAlt(buffer, (byte) -4);
						return;
					}
				}
				// Reads count vertices: 2*count shorts into coordinates, one int that is not kept,
				// a byte-sized count of ints into vertexOffsets, then count type bytes. For
				// example, count 2 reads 4 shorts and 2 type bytes.
				if (field == 15) {
					if (mode >= 1) {
						return;
					}
					int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -94);
					definition.coordinates = new int[2 * count];

					int index;
					for (index = 0; index < 2 * count; ++index) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}
						definition.coordinates[index] = PacketBuffer2.readShortStaticB(buffer, 174105933);
					}

					buffer.readInt(1687107415);
					definition.vertexOffsets = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -67)];

					for (index = 0; index < definition.vertexOffsets.length; ++index) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}
						definition.vertexOffsets[index] = buffer.readInt(1687107415);
					}

					definition.vertexTypes = new byte[count];

					for (index = 0; index < count; ++index) {
						if (mode >= 1) {
							throw new IllegalStateException();
						}
						definition.vertexTypes[index] = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
					}
				} else if (field == 16) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
				} else if (field == 17) {
					if (mode >= 1) {
						return;
					}
					definition.name = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 11);
				} else if (field == 18) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					PacketBuffer2.readBigSmartStatic(buffer, 300508667);
				} else if (19 == field) {
					if (mode >= 1) {
						return;
					}
					// Category comes from an unsigned short; getCategory multiplies it back when
					// read.
					definition.category = buffer.readUnsignedShort(-1893036764) * 730363983;
				} else if (field == 21) {
					// Fields 21 to 25 and 28 consume their bytes without keeping them, which keeps
					// the buffer aligned with the next field byte.
					buffer.readInt(1687107415);
				} else if (22 == field) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					buffer.readInt(1687107415);
				} else if (field == 23) {
					PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 109);
					PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 31);
					PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 48);
				} else if (field == 24) {
					PacketBuffer2.readShortStaticB(buffer, 1744188402);
					PacketBuffer2.readShortStaticB(buffer, 520722724);
				} else if (25 == field) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					PacketBuffer2.readBigSmartStatic(buffer, 419221473);
				} else if (28 == field) {
					if (mode >= 1) {
						return;
					}
					PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 22);
				} else if (29 == field) {
					if (mode >= 1) {
						return;
					}
					// The field byte picks an element type from the EnumDefinitions values.
					definition.elementType = (MapElementType) ScriptCounter.getEnumValue(EnumDefinitions.getValues(-1893198245), PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -69), (byte) 1);
				} else if (30 == field) {
					if (mode >= 1) {
						throw new IllegalStateException();
					}
					definition.anchor = (LayerKind) ScriptCounter.getEnumValue(new LayerKind[]{LayerKind.LEFT, LayerKind.CENTER, LayerKind.RIGHT}, PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 48), (byte) 1);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hm.an(").append(')').toString());
		}
	}

	/**
	 * Reads field bytes until one is zero, passing each nonzero byte with mode -35 to
	 * decodeFieldStatic. For example, the bytes 6, 2, 0 set priority from the 2 and then stop.
	 */
	public void decodeFields(PacketBuffer2 buffer) {
		while (true) {
			int field = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -27);
			if (field == 0) {
				return;
			} else {
				decodeFieldStatic(this, buffer, field, (byte) -35);
			}
		}

	}

	/**
	 * Passes -65145515, which is below 608487238, so getIconForState always takes its normal path
	 * from here.
	 */
	@Override
	public Sprite getMapIcon(boolean alternate) {
		return getIconForState(alternate, -65145515);
	}

	/**
	 * Chooses altIconId when alternate is true and defaultIconId otherwise, reads it in decoded
	 * form, and loads it. The throw fires only for dummy at or above 608487238 on the alternate
	 * path.
	 */
	public Sprite getIconForState(boolean alternate, int dummy) {
		try {
			int iconId;
			if (alternate) {
				if (dummy >= 608487238) {
					throw new IllegalStateException();
				}
				iconId = 1034414593 * this.altIconId;
			} else {
				iconId = this.defaultIconId * -212662327;
			}

			// Passes 88, not 16, so none of loadIcon's throw branches fire from this call.
			return this.loadIcon(iconId, (byte) 88);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hm.al(").append(')').toString());
		}
	}

	/**
	 * Same choice of icon as getIconForState but with no dummy check; it passes -82 to loadIcon.
	 */
	public Sprite getIconForFlag(boolean alternate) {
		int secondId = alternate ? this.altIconId * 1034414593 : this.defaultIconId * -212662327;
		return this.loadIcon(secondId, (byte) -82);
	}

	/**
	 * Same choice again, passing 51 to loadIcon.
	 */
	public Sprite getIconForVariant(boolean alternate) {
		int secondId = alternate ? this.altIconId * 1034414593 : this.defaultIconId * -212662327;
		return this.loadIcon(secondId, (byte) 51);
	}

	// Looks the sprite up in the cache first, loading and caching it on a miss
	Sprite loadIcon(int id, byte dummy) {
		try {
			// A negative id means no icon, so null is returned and the cache is not touched.
			if (id < 0) {
				if (dummy == 16) {
					throw new IllegalStateException();
				}
				return null;
			} else {
				Sprite sprite = (Sprite) cache.get(id);
				if (sprite != null) {
					if (dummy == 16) {
						throw new IllegalStateException();
					}
					return sprite;
				} else {
					// On a miss, loads from archiveStore with the id and 0; a null result is not
					// cached, so the next call tries the load again.
					sprite = DefinitionCache.load(archiveStore, id, 0, (byte) 17);
					if (sprite != null) {
						if (dummy == 16) {
							throw new IllegalStateException();
						}
						DefinitionCache.put(cache, sprite, id);
					}

					return sprite;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hm.ac(").append(')').toString());
		}
	}

	/**
	 * The same cache-then-archive lookup as loadIcon with no dummy checks. A negative id returns
	 * null, a hit returns the cached sprite, and a miss loads the sprite and caches it if it is
	 * not null.
	 */
	public static Sprite loadIconStatic(MapElementDefinition definition, int id) {
		if (definition == null) {
			definition.computeBoundsChecked(id);
		}

		if (id < 0) {
			return null;
		} else {
			Sprite sprite = (Sprite) cache.get(id);
			if (sprite != null) {
				return sprite;
			} else {
				sprite = DefinitionCache.load(archiveStore, id, 0, (byte) 64);
				if (sprite != null) {
					DefinitionCache.put(cache, sprite, id);
				}

				return sprite;
			}
		}
	}

	// Reads opcodes until the terminating zero
	public void decodeAll(PacketBuffer2 buffer, int dummy) {
		// Uses mode -80. At the terminator, the throw fires only for dummy at or below -336769647,
		// and it is wrapped with the tag "hm.aj(".
		try {
			while (true) {
				int field = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 44);
				if (field == 0) {
					if (dummy <= -336769647) {
						throw new IllegalStateException();
					}
					return;
				}

				decodeFieldStatic(this, buffer, field, (byte) -80);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hm.aj(").append(')').toString());
		}
	}

	/**
	 * Static form of the opcode table, applied to the passed definition. It takes no mode argument
	 * and does no exception wrapping, so reading errors reach the caller unchanged.
	 */
	public static void decodeField(MapElementDefinition definition, PacketBuffer2 buffer, int opcode) {
		if (definition == null) {
			definition.getCategory();
		}

		if (opcode == 1) {
			definition.defaultIconId = PacketBuffer2.readBigSmartStatic(buffer, -925286123) * 1719911033;
		} else if (opcode == 2) {
			definition.altIconId = PacketBuffer2.readBigSmartStatic(buffer, -2110604452) * 2084312577;
		} else if (opcode == 3) {
			definition.label = PacketBuffer2.readCStringStaticAlt(buffer, (byte) -20);
		} else if (4 == opcode) {
			// Scale is stored with a multiplier that differs from the one the other decoders use
			// for this field.
			definition.scale = buffer.readMediumAlt2((byte) 16) * -376802373;
		} else if (opcode == 5) {
			buffer.readMediumAlt2((byte) 96);
		} else if (opcode == 6) {
			definition.priority = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -36) * -1778741991;
		} else if (7 == opcode) {
			int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 7);
			if ((flags & 1) == 0) {
				definition.visible = false;
			}
			if ((flags & 2) == 2) {
				definition.members = true;
			}
		} else if (8 == opcode) {
			PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -10);
		} else if (opcode >= 10 && opcode <= 14) {
			definition.actions[opcode - 10] = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 32);
		} else if (opcode == 15) {
			int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 78);
			definition.coordinates = new int[2 * count];

			int index;
			for (index = 0; index < 2 * count; ++index) {
				definition.coordinates[index] = PacketBuffer2.readShortStaticB(buffer, 515414770);
			}

			buffer.readInt(1687107415);
			definition.vertexOffsets = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 16)];

			for (index = 0; index < definition.vertexOffsets.length; ++index) {
				definition.vertexOffsets[index] = buffer.readInt(1687107415);
			}

			definition.vertexTypes = new byte[count];

			for (index = 0; index < count; ++index) {
				definition.vertexTypes[index] = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
			}
		} else if (opcode != 16) {
			if (opcode == 17) {
				definition.name = PacketBuffer2.readCStringStaticAlt(buffer, (byte) -27);
			} else if (opcode == 18) {
				PacketBuffer2.readBigSmartStatic(buffer, 565639531);
			} else if (19 == opcode) {
				definition.category = buffer.readUnsignedShort(1526976166) * 730363983;
			} else if (opcode == 21) {
				buffer.readInt(1687107415);
			} else if (22 == opcode) {
				buffer.readInt(1687107415);
			} else if (opcode == 23) {
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 32);
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 60);
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -38);
			} else if (opcode == 24) {
				PacketBuffer2.readShortStaticB(buffer, 968581052);
				PacketBuffer2.readShortStaticB(buffer, -772542852);
			} else if (25 == opcode) {
				PacketBuffer2.readBigSmartStatic(buffer, -2056558407);
			} else if (28 == opcode) {
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 105);
			} else if (29 == opcode) {
				definition.elementType = (MapElementType) ScriptCounter.getEnumValue(EnumDefinitions.getValues(-1782688972), PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 15), (byte) 1);
			} else if (30 == opcode) {
				definition.anchor = (LayerKind) ScriptCounter.getEnumValue(new LayerKind[]{LayerKind.LEFT, LayerKind.CENTER, LayerKind.RIGHT}, PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 47), (byte) 1);
			}
		}
	}

	/**
	 * Instance form of the same opcode table, reading into this; skipped opcodes still consume
	 * their bytes.
	 */
	void decodeOpcode(PacketBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.defaultIconId = PacketBuffer2.readBigSmartStatic(buffer, 199361987) * 1719911033;
		} else if (opcode == 2) {
			this.altIconId = PacketBuffer2.readBigSmartStatic(buffer, -1607020756) * 2084312577;
		} else if (opcode == 3) {
			this.label = PacketBuffer2.readCStringStaticAlt(buffer, (byte) -75);
		} else if (4 == opcode) {
			this.scale = buffer.readMediumAlt2((byte) 36) * -471910085;
		} else if (opcode == 5) {
			buffer.readMediumAlt2((byte) 70);
		} else if (opcode == 6) {
			this.priority = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -8) * -1778741991;
		} else if (7 == opcode) {
			int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -23);
			if ((flags & 1) == 0) {
				this.visible = false;
			}
			if ((flags & 2) == 2) {
				this.members = true;
			}
		} else if (8 == opcode) {
			PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 16);
		} else if (opcode >= 10 && opcode <= 14) {
			this.actions[opcode - 10] = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 77);
		} else if (opcode == 15) {
			int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 102);
			this.coordinates = new int[2 * count];

			int index;
			for (index = 0; index < 2 * count; ++index) {
				this.coordinates[index] = PacketBuffer2.readShortStaticB(buffer, 1002718288);
			}

			buffer.readInt(1687107415);
			this.vertexOffsets = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 4)];

			for (index = 0; index < this.vertexOffsets.length; ++index) {
				this.vertexOffsets[index] = buffer.readInt(1687107415);
			}

			this.vertexTypes = new byte[count];

			for (index = 0; index < count; ++index) {
				this.vertexTypes[index] = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
			}
		} else if (opcode != 16) {
			if (opcode == 17) {
				this.name = PacketBuffer2.readCStringStaticAlt(buffer, (byte) -108);
			} else if (opcode == 18) {
				PacketBuffer2.readBigSmartStatic(buffer, -1857711968);
			} else if (19 == opcode) {
				this.category = buffer.readUnsignedShort(1634269450) * 730363983;
			} else if (opcode == 21) {
				buffer.readInt(1687107415);
			} else if (22 == opcode) {
				buffer.readInt(1687107415);
			} else if (opcode == 23) {
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -8);
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 64);
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -50);
			} else if (opcode == 24) {
				PacketBuffer2.readShortStaticB(buffer, 659422954);
				PacketBuffer2.readShortStaticB(buffer, -664423136);
			} else if (25 == opcode) {
				PacketBuffer2.readBigSmartStatic(buffer, 441763713);
			} else if (28 == opcode) {
				PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -49);
			} else if (29 == opcode) {
				this.elementType = (MapElementType) ScriptCounter.getEnumValue(EnumDefinitions.getValues(-1857710341), PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -79), (byte) 1);
			} else if (30 == opcode) {
				this.anchor = (LayerKind) ScriptCounter.getEnumValue(new LayerKind[]{LayerKind.LEFT, LayerKind.CENTER, LayerKind.RIGHT}, PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -22), (byte) 1);
			}
		}
	}

	/**
	 * The same terminator loop as decodeFields, passing mode -86.
	 */
	public void decodeFieldsAlt(PacketBuffer2 buffer) {
		while (true) {
			int field = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 13);
			if (field == 0) {
				return;
			} else {
				decodeFieldStatic(this, buffer, field, (byte) -86);
			}
		}

	}

	/**
	 * Clears holder.reference, so the object it held can no longer be reached through this holder.
	 */
	public static void clearReference(ReferenceHolder holder) {
		if (holder == null) {
			holder.check();
		}

		holder.reference = null;
	}

	// Widens the bounding box to cover every polygon point
	public void computeBounds() {
		// A null coordinates array means no polygon was decoded, and the bounds stay as they were.
		if (this.coordinates != null) {
			for (int index = 0; index < this.coordinates.length; index += 2) {
				// Each comparison uses the decoded value of a bound, and each write stores the new
				// bound multiplied by a different constant. Any new code touching these fields
				// must keep both constants paired as they are here.
				if (this.coordinates[index] < this.minX * -1638886259) {
					this.minX = this.coordinates[index] * 710495813;
				} else if (this.coordinates[index] > this.maxX * -1435476333) {
					this.maxX = this.coordinates[index] * -346591333;
				}

				if (this.coordinates[1 + index] < -1700837237 * this.minY) {
					this.minY = -854008029 * this.coordinates[1 + index];
				} else if (this.coordinates[1 + index] > -1156012941 * this.maxY) {
					this.maxY = 48799931 * this.coordinates[index + 1];
				}
			}
		}
	}

	/**
	 * Sets the player's secondaryState to MembershipState.DEFAULT.
	 */
	public static void resetPlayerState(FriendsChatMemberImpl player) {
		if (player == null) {
			player.isActive();
		}

		player.secondaryState = MembershipState.DEFAULT;
	}

	/**
	 * Returns the cached table entry when the id is in range and filled; otherwise it builds a new
	 * definition that is not stored. For example, id -1 or an id equal to definitions.length gives
	 * a fresh instance on every call.
	 */
	public static MapElementDefinition getDefinition(int elementId) {
		return elementId >= 0 && elementId < MapElementDefinition.definitions.length && null != MapElementDefinition.definitions[elementId] ? MapElementDefinition.definitions[elementId] : new MapElementDefinition(elementId);
	}

	/**
	 * Returns the decoded element id, wrapping any RuntimeException with the tag "hm.aa(".
	 */
	public int getId(byte dummy) {
		try {
			return this.elementId * -1215653805;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hm.aa(").append(')').toString());
		}
	}

	public int getElementId() {
		return this.elementId * -1215653805;
	}

	/**
	 * Same lookup as loadIconStatic: null for a negative id, the cached sprite on a hit, and a
	 * loaded sprite on a miss that is cached when not null.
	 */
	public static Sprite getIconStatic(MapElementDefinition definition, int id) {
		if (definition == null) {
			definition.getElementId();
		}

		if (id < 0) {
			return null;
		} else {
			Sprite sprite = (Sprite) cache.get(id);
			if (sprite != null) {
				return sprite;
			} else {
				sprite = DefinitionCache.load(archiveStore, id, 0, (byte) 75);
				if (sprite != null) {
					DefinitionCache.put(cache, sprite, id);
				}

				return sprite;
			}
		}
	}

	/**
	 * The bounds scan of computeBounds with dummy guards. With coordinates present and dummy at or
	 * above -522886284 it throws immediately, and the exception is wrapped, so only dummy values
	 * below that threshold perform the scan.
	 */
	public void computeBoundsChecked(int dummy) {
		try {
			if (this.coordinates != null) {
				if (dummy >= -522886284) {
					throw new IllegalStateException();
				}

				for (int index = 0; index < this.coordinates.length; index += 2) {
					if (dummy >= -522886284) {
						return;
					}

					if (this.coordinates[index] < this.minX * -1638886259) {
						if (dummy >= -522886284) {
							return;
						}

						this.minX = 710495813 * this.coordinates[index];
					} else if (this.coordinates[index] > this.maxX * -1435476333) {
						if (dummy >= -522886284) {
							return;
						}

						this.maxX = -346591333 * this.coordinates[index];
					}

					if (this.coordinates[1 + index] < -1700837237 * this.minY) {
						if (dummy >= -522886284) {
							throw new IllegalStateException();
						}

						this.minY = -854008029 * this.coordinates[1 + index];
					} else if (this.coordinates[1 + index] > -1156012941 * this.maxY) {
						if (dummy >= -522886284) {
							throw new IllegalStateException();
						}

						this.maxY = 48799931 * this.coordinates[index + 1];
					}
				}

			}
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hm.ai(").append(')').toString());
		}
	}

	// Resolves the minimap colour of an area, falling back to the given default
	static int getMapColor(int areaId, int defaultColor, byte dummy) {
		try {
			MapAreaInfo area = InteractType.getArea(areaId, -1924186663);
			if (null == area) {
				if (dummy >= 1) {
					throw new IllegalStateException();
				}
				return defaultColor;
			} else {
				int hue;
				int saturation;
				int lightness;
				int colorIndex;
				// Picks the colour source in order: the primary HSL when hasTexture reads as
				// non-negative, then the texture colour when textureId reads as non-negative.
				// Otherwise it uses the alternate HSL, unless the stored colour equals 16711935,
				// in which case defaultColor is returned.
				if (area.hasTexture * 621989845 >= 0) {
					if (dummy >= 1) {
						throw new IllegalStateException();
					}
					hue = area.hue * -1169962293;
					saturation = area.saturation * -289321653;
					lightness = area.lightness * -800333745;
					// Saturation is halved once for each threshold the lightness passes. For
					// example, lightness 200 passes 179 and 192, so a saturation of 100 becomes
					// 25.
					if (lightness > 179) {
						if (dummy >= 1) {
							throw new IllegalStateException();
						}
						saturation /= 2;
					}

					if (lightness > 192) {
						if (dummy >= 1) {
							throw new IllegalStateException();
						}
						saturation /= 2;
					}

					if (lightness > 217) {
						if (dummy >= 1) {
							throw new IllegalStateException();
						}
						saturation /= 2;
					}

					if (lightness > 243) {
						if (dummy >= 1) {
							throw new IllegalStateException();
						}
						saturation /= 2;
					}

					// Packs hue/4 from bit 10 upward, saturation/32 into bits 7 to 9, and
					// lightness/2 into the low 7 bits. For hue 40, saturation 64 and lightness 100
					// this gives (10<<10)+(2<<7)+50 = 10546 before clamping.
					colorIndex = (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
					colorIndex = MathUtils.clamp(colorIndex, 96, 208393953);
					// ORing with -16777216 sets the top eight bits of the palette value returned.
					return ColorPalette.palette[colorIndex] | -16777216;
				} else if (1800770457 * area.textureId >= 0) {
					if (dummy >= 1) {
						throw new IllegalStateException();
					}
					// The texture's colour goes through the same clamp and is then used as a
					// palette index.
					int textureColor = ColorPalette.textures.source.getColor(area.textureId * 1800770457, 677311592);
					colorIndex = MathUtils.clamp(textureColor, 96, 208393953);
					return ColorPalette.palette[colorIndex] | -16777216;
				} else if (16711935 == area.color * -1763761349) {
					if (dummy >= 1) {
						throw new IllegalStateException();
					}
					return defaultColor;
				} else {
					hue = -594391471 * area.hueAlt;
					saturation = 823946833 * area.satAlt;
					lightness = area.lightAlt * -1375076023;
					if (lightness > 179) {
						if (dummy >= 1) {
							throw new IllegalStateException();
						}
						saturation /= 2;
					}

					if (lightness > 192) {
						if (dummy >= 1) {
							throw new IllegalStateException();
						}
						saturation /= 2;
					}

					if (lightness > 217) {
						if (dummy >= 1) {
							throw new IllegalStateException();
						}
						saturation /= 2;
					}

					if (lightness > 243) {
						if (dummy >= 1) {
							throw new IllegalStateException();
						}
						saturation /= 2;
					}

					colorIndex = (hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2;
					colorIndex = MathUtils.clamp(colorIndex, 96, 208393953);
					return ColorPalette.palette[colorIndex] | -16777216;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hm.ap(").append(')').toString());
		}
	}

	// Far-away elements are drawn as a rotated marker on the minimap edge
	static final void drawMapIcon(int x, int y, int deltaX, int deltaY, Sprite sprite, CoordHelper bias, int dummy) {
		try {
			// Squared distance avoids a square root. Values above 4225 and below 90000 get a
			// rotated marker, and everything else goes to MapDrawer.drawElement. For example,
			// delta (100,0) gives 10000 and a marker, while delta (30,40) gives 2500 and a normal
			// draw.
			int distanceSquared = deltaX * deltaX + deltaY * deltaY;
			if (distanceSquared > 4225) {
				if (dummy == -1745922178) {
					throw new IllegalStateException();
				}

				if (distanceSquared < 90000) {
					if (dummy == -1745922178) {
						throw new IllegalStateException();
					}

					// Masking with 2047 keeps the yaw in 0 to 2047, the valid index range for the
					// sine and cosine tables.
					int angleIndex = client.cameraYaw * -822079937 & 2047;
					int sin = ColorPalette.SIN_TABLE[angleIndex];
					int cos = ColorPalette.COS_TABLE[angleIndex];
					// Rotates the delta by the camera yaw; the >>16 shifts drop the low 16 bits of
					// each product before atan2 computes the bearing.
					int forward = deltaY * cos - deltaX * sin;
					int side = deltaX * cos + sin * deltaY;
					double angle = Math.atan2(side >> 16, forward >> 16);
					// The marker sits 25 pixels inside half of the decoded bias width; sin and cos
					// of the bearing split that radius into x and y offsets.
					int radius = 1125397623 * bias.x / 2 - 25;
					int offsetX = (int) (Math.sin(angle) * (double) radius);
					int offsetY = (int) (Math.cos(angle) * (double) radius);
					int size = 20;
					// Draws a 20 by 20 marker centred on the bias midpoint plus the offset,
					// shifted up by a further 10 pixels.
					MapFileData.renderer.drawRotated(x + bias.x * 1125397623 / 2 - size / 2 + offsetX, y + 2137417273 * bias.y / 2 - size / 2 - offsetY - 10, size, size, 15, 15, angle, 256);
					return;
				}
			}

			MapDrawer.drawElement(x, y, deltaX, deltaY, sprite, bias, 1810725205);
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hm.nf(").append(')').toString());
		}
	}

	static final boolean isAllowedChar(char character, byte dummy) {
		try {
			// Control characters are always rejected, and letters or digits, as decided by
			// RegionLoader.isAlphanumeric, are always accepted. Anything else is accepted only if
			// it appears in ALLOWED_CHARS or SPECIAL_CHARS. A dummy of 22 makes any branch throw.
			if (Character.isISOControl(character)) {
				if (dummy == 22) {
					throw new IllegalStateException();
				}
				return false;
			} else if (RegionLoader.isAlphanumeric(character, -249027209)) {
				if (dummy == 22) {
					throw new IllegalStateException();
				}
				return true;
			} else {
				char[] allowed = ColorTables.ALLOWED_CHARS;

				for (char c : allowed) {
					if (dummy == 22) {
						throw new IllegalStateException();
					}
					if (character == c) {
						if (dummy == 22) {
							throw new IllegalStateException();
						}
						return true;
					}
				}

				char[] special = ColorTables.SPECIAL_CHARS;
				for (char specialChar : special) {
					if (specialChar == character) {
						if (dummy == 22) {
							throw new IllegalStateException();
						}
						return true;
					}
				}

				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hm.aj(").append(')').toString());
		}
	}

	public static void loadCardsFromJson(Cards cards, JSONObject json, int i, SyncListener listener) {
		// The list is cleared first, so it is left empty if either timestamp read fails.
		cards.cards.clear();

		JSONObject source;
		try {
			source = json;
			cards.lastSync = 804131921 * i;
			// These getLong calls only check that both keys are present and numeric; org.json
			// throws when either is missing, and the method then returns. The values themselves
			// are not kept.
			source.getLong("lastfullsyncat");
			source.getLong("lastcardupdatedat");
		} catch (Exception e) {
			return;
		}

		try {
			// The components array and the decoded lastSync go to cards.loadCards. Any exception
			// here, including a missing key, is discarded and the method returns normally.
			JSONArray cardFields = source.getJSONArray("crmcomponents");
			cards.loadCards(cardFields, -1532250959 * cards.lastSync, listener, 1821790250);
		} catch (Exception e) {
		}
	}

	// Base-37 hash over letters and digits, stopping once the value grows too large
	static long hashName(CharSequence name, int dummy) {
		try {
			long hash = 0L;
			int length = name.length();

			// Each step multiplies the hash by 37 and then adds 1 to 26 for a letter of either
			// case, or 27 to 36 for a digit. Other characters add 0, so they still shift the
			// value. For example, "ab" gives 1, then 1*37+2 = 39.
			for (int index = 0; index < length; ++index) {
				if (dummy != 1831596672) {
					throw new IllegalStateException();
				}

				hash *= 37L;
				char character = name.charAt(index);
				if (character >= 'A' && character <= 'Z') {
					hash += (long) (1 + character - 65);
				} else if (character >= 'a' && character <= 'z') {
					hash += (long) (1 + character - 97);
				} else if (character >= '0' && character <= '9') {
					hash += (long) (27 + character - 48);
				}

				// Stops reading characters once the hash reaches the cap, so later characters do
				// not affect the result.
				if (hash >= 177917621779460413L) {
					break;
				}
			}

			// Strips trailing factors of 37 left by unsupported characters at the end; for
			// example, "ab " gives 1443, which divides back to 39. A zero hash, from an empty name
			// or one with only unsupported characters, breaks out and returns 0. The dummy check
			// runs before that break even for an empty name.
			while (0L == hash % 37L) {
				if (dummy != 1831596672) {
					throw new IllegalStateException();
				}
				if (hash == 0L) {
					break;
				}
				hash /= 37L;
			}

			return hash;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("hm.ap(").append(')').toString());
		}
	}
}
