/*
 * Holds a player's look as twelve encoded equipment slots, five color indices, a gender and an
 * optional NPC transform, and turns that state into cached, lit and animated models. Slot values
 * use three ranges: 0 is empty, 256 to 2047 is a kit id plus 256, and 2048 and up is an item id
 * plus 2048. Every setter ends in setEquipment or a computeHash variant, which recomputes the
 * CRC-64 style hash that keys the shared model cache and evicts the model stored under the old
 * hash. getModel and getModelStatic look that key up, build the model from kit and item parts on a
 * miss, then apply up to two animation sequences. BodyPartSlots.slotIndices, built lazily, maps
 * seven body parts to equipment indices for gender changes, kit cycling and serialization.
 */
package unnamed;

import java.util.Arrays;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.PlayerComposition;
import net.runelite.api.kit.KitType;

public class PlayerAppearance implements PlayerComposition {

	/**
	 * Read as transformedNpcId * 683520727 and written as value * 1593139431. A read value of -1
	 * means no transform; any other value makes getModel, createModelData, buildAnimModel and
	 * getCacheId defer to that NPC's definition and ignore the equipment slots.
	 */
	int transformedNpcId;

	/**
	 * For color slot j, colorSources[j][colors[j]] is the color written over colorTargets[j] in
	 * the composite. A color index at or past the row's length skips the recolor for that slot
	 * instead of failing.
	 */
	public static short[][] colorSources;

	/**
	 * Stored as gender * 1109597163 and read everywhere as gender * 557987011. The read value
	 * feeds hashing, kit fitting, item model lookup and serialization, so any new write must use
	 * the same multiplier as the existing ones.
	 */
	public int gender;

	/**
	 * Per-equipment-index fallback values that the gender-change methods copy back into body-part
	 * slots that currently hold kits.
	 */
	int[] defaultEquipmentIds;
	/**
	 * Shared by every instance and keyed by the read hash, or by that hash mixed with sequence
	 * overrides in getModel; each hash recompute removes the entry stored under the previous hash.
	 */
	static LruCache modelCache;
	public static short[] colorTargets;
	/**
	 * Counter from which getCacheId derives new ids; clearCaches and its twins reset it to 0
	 * together with idCache.
	 */
	static int idCounter;
	/**
	 * Maps an appearance key to the int id handed out for it, so appearances with the same key
	 * share one id until the caches are cleared.
	 */
	static HashTable idCache;
	/**
	 * Twelve encoded slots: 0 empty, 1 to 255 neither kit nor item so no part is built, 256 to
	 * 2047 kit id plus 256, 2048 and up item id plus 2048. The array is held by reference, so
	 * writes from outside do not change the hash until a rehash runs.
	 */
	int[] equipmentIds;
	/**
	 * Five color indices, one per color slot. cycleColor keeps slot 4 below 8, while setColor
	 * stores whatever it is given.
	 */
	int[] colors;
	public static short[][] textureSources;
	/**
	 * Written through the multiplier 1016585793 by load and applyAppearance; it is not part of the
	 * hash or of any model build here.
	 */
	public int bodyType = -1016585793;
	public static short[] textureTargets;
	/**
	 * Read as hash * 1014142023565190483L. A read value of 0 is taken by the hash methods as no
	 * previous hash, so the first computation evicts nothing unless forceHashCache is set.
	 */
	long hash;
	/**
	 * Read through the multiplier 3571223231823375005L; holds the key of the last model this
	 * appearance built, used as a fallback while new parts are still loading. A read value of -1
	 * means no fallback.
	 */
	long cachedModelKey;
	/**
	 * Optional recolor and retexture overrides indexed by equipment index, passed to item model
	 * loading and mixed into the hash. A null array or a null entry means no override for that
	 * slot.
	 */
	ColorTextureOverride2[] colorTextureOverrides;
	/**
	 * When true, each hash recompute evicts the previous hash's model even when the new hash
	 * equals the old one.
	 */
	boolean forceHashCache;
	static final int MAX_KIT_SLOTS = 74;

	static {
		// The model cache is created with 260 entries and the id cache starts empty with the
		// counter at 0; the clearCaches methods return to this state.
		modelCache = new LruCache(260);
		idCounter = 0;
		idCache = new HashTable(16, ModeFlag.NONE);
	}

	/**
	 * Needs a negative guard: with guard >= 0 a changed gender returns at once with nothing
	 * stored, while an unchanged gender is still stored and rebuilt. With a negative guard the new
	 * gender is stored, and when it differs either the defaults are restored (newGender equals
	 * target) or every body-part kit is refitted for the new gender; rebuild then rehashes.
	 */
	public void updateGender(int target, int newGender, byte guard)
	{
		try {
			int changed;
			// changed must be taken before the store below overwrites the field, since the later
			// branch depends on whether the read gender moved.
			if (this.gender * 557987011 != newGender) {
				if (guard >= 0) {
					return;
				}
				changed = 1;
			}
			else {
				changed = 0;
			}
			this.gender = 1109597163 * newGender;
			if (changed != 0) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}
				// newGender equal to target: each body-part slot holding a non-item value (1 to
				// 2047) goes back to its default; slots holding items keep their items.
				if (this.gender * 557987011 == target) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}
					for (int slot = 0; slot < 7; ++slot) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}
						if (null == BodyPartSlots.slotIndices) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}
							// lazily built map from body part to equipment slot
							BodyPartSlots.slotIndices = new int[7];
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = 1587448925 * ValueKind.ELEVEN.code;
							BodyPartSlots.slotIndices[BodyPartSlots.SLOT_FOUR.index * 1662999537] = ValueKind.FOUR.code * 1587448925;
							BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * 1662999537] = 1587448925 * ValueKind.SIX.code;
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = ValueKind.SEVEN.code * 1587448925;
							BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = ValueKind.TEN.code * 1587448925;
						}
						int equipIndex = BodyPartSlots.slotIndices[slot];
						if (this.equipmentIds[equipIndex] > 0) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}
							if (this.equipmentIds[equipIndex] < 2048) {
								if (guard >= 0) {
									throw new IllegalStateException();
								}
								this.equipmentIds[equipIndex] = this.defaultEquipmentIds[equipIndex];
							}
						}
					}
				}
				else {
					// Slot ELEVEN is set to 1 unless the head holds an item that usesSpecialHead
					// rejects. Its equipment index is also one of the values put into slotIndices,
					// and 1 passes the 0 < v < 2048 test below, so the loop then gives that slot
					// the first kit fitting the new gender.
					if (this.equipmentIds[0] >= 2048) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}
						// usesSpecialHead needs a guard above -314541625 here; 1509001314 meets
						// that.
						if (this.usesSpecialHead(1509001314)) {
							this.equipmentIds[ValueKind.ELEVEN.code * 1587448925] = 1;
						}
					}
					else {
						this.equipmentIds[ValueKind.ELEVEN.code * 1587448925] = 1;
					}
					// Only body parts currently holding non-item values are refitted; empty parts
					// and items stay as they are.
					for (int slot = 0; slot < 7; ++slot) {
						if (guard >= 0) {
							return;
						}
						if (BodyPartSlots.slotIndices == null) {
							BodyPartSlots.slotIndices = new int[7];
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = ValueKind.ELEVEN.code * 1587448925;
							BodyPartSlots.slotIndices[BodyPartSlots.SLOT_FOUR.index * 1662999537] = 1587448925 * ValueKind.FOUR.code;
							BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * 1662999537] = ValueKind.SIX.code * 1587448925;
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
							BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SEVEN.index * 1662999537] = 1587448925 * ValueKind.SEVEN.code;
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_TEN.index] = ValueKind.TEN.code * 1587448925;
						}
						int equipIndex = BodyPartSlots.slotIndices[slot];
						if (this.equipmentIds[equipIndex] > 0) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}
							if (this.equipmentIds[equipIndex] < 2048) {
								if (guard >= 0) {
									return;
								}
								// Each body part wearing a kit is reset through
								// setKitIndexStatic for newGender.
								setKitIndexStatic(newGender, this.equipmentIds, slot);
							}
						}
					}
				}
			}
			// rebuild goes through setEquipment, which rehashes, so the next getModel misses the
			// old cache entry and builds anew.
			this.rebuild((byte)76);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ak(" + ")");
		}
	}

	/**
	 * Same steps as load without guard or exception wrapping: stores overrides, force flag and
	 * body type, then setEquipment swaps any null arrays for gender defaults and rehashes.
	 */
	public static void applyAppearance(PlayerAppearance appearance, int[] defaultEquipmentIds, int[] equipmentIds, ColorTextureOverride2[] colorTextureOverrides, boolean forceHashCache, int[] colors, int gender, int transformedNpcId, int bodyType)
	{
		if (appearance == null) {
			appearance.getKitsForSlotAlt(gender);
		}
		appearance.colorTextureOverrides = colorTextureOverrides;
		appearance.forceHashCache = forceHashCache;
		appearance.bodyType = 1016585793 * bodyType;
		appearance.setEquipment(defaultEquipmentIds, equipmentIds, colors, gender, transformedNpcId, (byte)-49);
	}

	/**
	 * Builds the unlit, unanimated composite for the current slots, or returns null while any kit
	 * or item base model is not ready. A transformed NPC returns that NPC's base model instead. A
	 * first pass only checks readiness, so a partial composite is never returned; the second pass
	 * gathers parts in equipment order, and recoloring runs last.
	 */
	ArrayBuffer createModelData()
	{
		if (this.transformedNpcId * 683520727 != -1) {
			return PlayerCompositionLoader.get(this.transformedNpcId * 683520727, (byte)-63).getBaseModel(null, -1995696335);
		}
		boolean missing = false;
		for (int i = 0; i < 12; ++i) {
			int equipId = this.equipmentIds[i];
			// The kit range and the item range do not overlap, so at most one of the two branches
			// adds a part for any slot.
			if (isKitSlotOccupied(this, equipId, 605418735)) {
				GlobalState state = this.getKitSlot(equipId, (byte)85);
				if (state != null && !state.isBaseModelReady(-926165055)) {
					missing = true;
				}
			}
			if (!this.isItemEquipment(equipId, -974097586)) {
				continue;
			}
			// Overrides are indexed by equipment index, so a non-null array needs at least twelve
			// entries.
			ColorTextureOverride2 override = (this.colorTextureOverrides == null) ? null : this.colorTextureOverrides[i];
			if (!this.getItemDef(equipId, (byte)-124).isBaseModelReady(this.gender * 557987011, override, (byte)0)) {
				missing = true;
			}
		}
		if (missing) {
			return null;
		}
		// At most one part per slot, so twelve entries are enough; count is how many were filled
		// and is what the composite constructor uses.
		ArrayBuffer[] partsArr = new ArrayBuffer[12];
		int count = 0;
		for (int j = 0; j < 12; ++j) {
			int equipId = this.equipmentIds[j];
			if (isKitSlotOccupied(this, equipId, 86942509)) {
				GlobalState state = this.getKitSlot(equipId, (byte)83);
				ArrayBuffer part = null;
				if (state != null) {
					part = state.getBaseModel(910193239);
				}
				if (part != null) {
					partsArr[count++] = part;
				}
			}
			if (!this.isItemEquipment(equipId, 407801632)) {
				continue;
			}
			ColorTextureOverride2 override = (null == this.colorTextureOverrides) ? null : this.colorTextureOverrides[j];
			ArrayBuffer part = this.getItemDef(equipId, (byte)0).getBaseModel(this.gender * 557987011, override, -2071236730);
			if (part != null) {
				partsArr[count++] = part;
			}
		}
		ArrayBuffer composite = new ArrayBuffer(partsArr, count);
		// For each of the five color slots, recolor colorTargets[j] and textureTargets[j] to the
		// chosen entries, skipping any slot whose index falls outside its row.
		for (int j = 0; j < 5; ++j) {
			if (this.colors[j] < PlayerAppearance.colorSources[j].length) {
				ArrayBuffer.recolor(composite, PlayerAppearance.colorTargets[j], PlayerAppearance.colorSources[j][this.colors[j]]);
			}
			if (this.colors[j] < PlayerAppearance.textureSources[j].length) {
				ArrayBuffer.recolor(composite, PlayerAppearance.textureTargets[j], PlayerAppearance.textureSources[j][this.colors[j]]);
			}
		}
		return composite;
	}

	/**
	 * Guarded form of applyAppearance; the guard itself is not checked here, and setEquipment
	 * receives its own guard value of -72.
	 */
	public void load(int[] defaultEquipmentIds, int[] equipmentIds, ColorTextureOverride2[] colorTextureOverrides, boolean forceHashCache, int[] colors, int gender, int transformedNpcId, int bodyType, byte guard)
	{
		try {
			this.colorTextureOverrides = colorTextureOverrides;
			this.forceHashCache = forceHashCache;
			this.bodyType = 1016585793 * bodyType;
			this.setEquipment(defaultEquipmentIds, equipmentIds, colors, gender, transformedNpcId, (byte)-72);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.an(" + ")");
		}
	}

	/**
	 * Installs the arrays by reference, stores gender and transform, and rehashes. guard must be
	 * below 1: with guard >= 1 a null defaultEquipmentIds throws and a null equipmentIds returns
	 * without storing anything. Null arrays are replaced by fresh default kit arrays for the
	 * gender, one built per call, so the default and current arrays never alias.
	 */
	public void setEquipment(int[] defaultEquipmentIds, int[] equipmentIds, int[] colors, int gender, int transformedNpcId, byte guard)
	{
		try {
			if (defaultEquipmentIds == null) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				defaultEquipmentIds = createColorArrayStatic(this, gender, 2070767025);
			}
			if (null == equipmentIds) {
				if (guard >= 1) {
					return;
				}
				equipmentIds = createColorArrayStatic(this, gender, 1991957682);
			}
			this.defaultEquipmentIds = defaultEquipmentIds;
			this.equipmentIds = equipmentIds;
			this.colors = colors;
			this.gender = gender * 1109597163;
			// transformedNpcId is stored even when it is -1, which clears any earlier transform.
			this.transformedNpcId = 1593139431 * transformedNpcId;
			// The rehash must follow every store above, because it reads equipmentIds, colors,
			// gender and the overrides.
			this.computeHashWithFlag(-2136232268);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ai(" + ")");
		}
	}

	/**
	 * Moves one body part to the next visible kit that fits that part and the current gender.
	 * Requires guard > 0; smaller guards throw or return with nothing changed. backward false
	 * steps down the kit ids and true steps up, wrapping at GlobalState.count read through its
	 * multiplier. A body part holding 0 is left empty.
	 */
	public void cycleKit(int kitSlot, boolean backward, byte guard)
	{
		try {
			int[] equipIds = this.equipmentIds;
			if (null == BodyPartSlots.slotIndices) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				BodyPartSlots.slotIndices = new int[7];
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = 1587448925 * ValueKind.ELEVEN.code;
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
				BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * 1662999537] = 1587448925 * ValueKind.SIX.code;
				BodyPartSlots.slotIndices[BodyPartSlots.SLOT_NINE.index * 1662999537] = 1587448925 * ValueKind.NINE.code;
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = 1587448925 * ValueKind.SEVEN.code;
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_TEN.index] = ValueKind.TEN.code * 1587448925;
			}
			// kitSlot is a body-part index from 0 to 6, turned into an equipment index through
			// slotIndices.
			int kitValue = equipIds[BodyPartSlots.slotIndices[kitSlot]];
			if (kitValue == 0) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				return;
			}
			else {
				// Strip the kit offset: a stored 300 becomes kit 44.
				kitValue -= 256;
			}
			while (true) {
				if (!backward) {
					if (--kitValue < 0) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}
						// Wrap below 0 to the last kit id; with a count of 120 this is 119.
						kitValue = GlobalState.count * -2122223381 - 1;
					}
				}
				else {
					++kitValue;
					if (kitValue >= GlobalState.count * -2122223381) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}
						kitValue = 0;
					}
				}
				GlobalState entry = KitDefinitionLoader.getKit(kitValue, -2145851402);
				if (entry != null && !entry.hidden) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}
					// The search stops on the first visible kit that fits this body part and
					// gender; when the starting kit fits, wrapping round reaches it again at
					// worst.
					if (entry.fits(kitSlot, this.gender * 557987011, 142878721)) {
						break;
					}
				}
			}
			if (guard <= 0) {
				return;
			}
			int[] equipOut = this.equipmentIds;
			if (null == BodyPartSlots.slotIndices) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				BodyPartSlots.slotIndices = new int[7];
				BodyPartSlots.slotIndices[BodyPartSlots.SLOT_EIGHT.index * 1662999537] = 1587448925 * ValueKind.EIGHT.code;
				BodyPartSlots.slotIndices[BodyPartSlots.SLOT_ELEVEN.index * 1662999537] = ValueKind.ELEVEN.code * 1587448925;
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SIX.index] = ValueKind.SIX.code * 1587448925;
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = 1587448925 * ValueKind.SEVEN.code;
				BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = 1587448925 * ValueKind.TEN.code;
			}
			// Re-add the 256 offset, so kit 45 is stored as 301, then rehash so the model cache
			// key changes.
			equipOut[BodyPartSlots.slotIndices[kitSlot]] = kitValue + 256;
			this.computeHashWithFlag(-1987640826);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ac(" + ")");
		}
	}

	/**
	 * Steps one color slot to its previous (backward false) or next (backward true) index,
	 * wrapping inside colorSources[colorSlot]; guard must be 0. Slot 4 only accepts indices below
	 * 8, so with a twelve-entry row stepping up from 7 skips 8 to 11 and lands on 0, and stepping
	 * down from 0 wraps to 11 and walks down to 7.
	 */
	public void cycleColor(int colorSlot, boolean backward, byte guard)
	{
		try {
			int colorIndex = this.colors[colorSlot];
			if (!backward) {
				if (guard != 0) {
					throw new IllegalStateException();
				}
				boolean valid;
				do {
					if (--colorIndex < 0) {
						if (guard != 0) {
							throw new IllegalStateException();
						}
						colorIndex = PlayerAppearance.colorSources[colorSlot].length - 1;
					}
					if (4 == colorSlot) {
						if (guard != 0) {
							return;
						}
						if (colorIndex >= 8) {
							valid = false;
							continue;
						}
					}
					valid = true;
				} while (!valid);
				if (guard != 0) {
					throw new IllegalStateException();
				}
			}
			else {
				boolean valid;
				do {
					if (++colorIndex >= PlayerAppearance.colorSources[colorSlot].length) {
						if (guard != 0) {
							throw new IllegalStateException();
						}
						colorIndex = 0;
					}
					if (4 == colorSlot) {
						if (guard != 0) {
							throw new IllegalStateException();
						}
						if (colorIndex >= 8) {
							if (guard != 0) {
								throw new IllegalStateException();
							}
							valid = false;
							continue;
						}
					}
					valid = true;
				} while (!valid);
			}
			// The stored index always lies inside the row, unlike one stored by setColor; the
			// rehash then invalidates the cached model.
			this.colors[colorSlot] = colorIndex;
			this.computeHashWithFlag(-2057968872);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.aa(" + ")");
		}
	}

	/**
	 * guard must be 1 when the gender is unchanged, and the call then returns. A different gender
	 * calls setEquipment with null arrays, so every slot, items included, becomes a default kit
	 * for the new gender and the NPC transform is cleared with -1.
	 */
	public void setGender(int gender, byte guard)
	{
		try {
			if (gender == this.gender * 557987011) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				return;
			}
			else {
				this.setEquipment(null, null, this.colors, gender, -1, (byte)-93);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.am(" + ")");
		}
	}

	/**
	 * Female means a read gender of exactly 1; 0 and every other value count as not female.
	 */
	@Override
	public boolean isFemale()
	{
		return this.getGender() == 1;
	}

	/**
	 * Serializes one gender byte, then a writeShortBE value for each of the seven body parts, then
	 * five color bytes. A body part at 0 goes out as -1 and anything else as value minus 256, so
	 * kit 18 stored as 274 goes out as 18. guard must be below -1071324675 or the first loop
	 * iteration throws.
	 */
	public void writeTo(PacketBuffer2 buffer, int guard)
	{
		try {
			PacketBuffer2.writeByteStatic(buffer, this.gender * 557987011, (byte)22);
			for (int i = 0; i < 7; ++i) {
				if (guard >= -1071324675) {
					throw new IllegalStateException();
				}
				int[] equipIds = this.equipmentIds;
				if (null == BodyPartSlots.slotIndices) {
					if (guard >= -1071324675) {
						throw new IllegalStateException();
					}
					BodyPartSlots.slotIndices = new int[7];
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = ValueKind.ELEVEN.code * 1587448925;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SIX.index] = ValueKind.SIX.code * 1587448925;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_NINE.index * 1662999537] = 1587448925 * ValueKind.NINE.code;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = ValueKind.SEVEN.code * 1587448925;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = ValueKind.TEN.code * 1587448925;
				}
				// Parts are written in body-part order 0 to 6 through slotIndices, not in
				// equipment order, so a reader must use the same mapping.
				int equipValue = equipIds[BodyPartSlots.slotIndices[i]];
				if (0 == equipValue) {
					if (guard >= -1071324675) {
						throw new IllegalStateException();
					}
					buffer.writeShortBE(-1, (byte)52);
				}
				else {
					buffer.writeShortBE(equipValue - 256, (byte)-57);
				}
			}
			for (int j = 0; j < 5; ++j) {
				if (guard >= -1071324675) {
					throw new IllegalStateException();
				}
				// Colors go out as single bytes, so only each index's low byte is kept.
				PacketBuffer2.writeByteStatic(buffer, this.colors[j], (byte)113);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ah(" + ")");
		}
	}

	/**
	 * True only when the head slot (equipment index 0) holds an item whose definition names slot
	 * ELEVEN in neither clearsSlot nor clearsSecondSlot. guard must be above -314541625 when the
	 * head holds an item. The gender-change code uses the result to decide whether slot ELEVEN
	 * gets a kit.
	 */
	boolean usesSpecialHead(int guard)
	{
		try {
			if (this.isItemEquipment(this.equipmentIds[0], 258439255)) {
				if (guard <= -314541625) {
					throw new IllegalStateException();
				}
				ItemDefinition itemDef = this.getItemDef(this.equipmentIds[0], (byte)-11);
				if (1011807771 * itemDef.clearsSlot != ValueKind.ELEVEN.code * 1587448925) {
					if (guard <= -314541625) {
						throw new IllegalStateException();
					}
					if (itemDef.clearsSecondSlot * 521009573 != 1587448925 * ValueKind.ELEVEN.code) {
						return true;
					}
				}
				return false;
			}
			return false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.az(" + ")");
		}
	}

	/**
	 * Returns the animated model for this appearance, or null while parts load and no earlier
	 * model is cached. guard must exceed 1109059104. A transformed NPC defers to the NPC
	 * definition. Otherwise the cache key is the hash, altered when seq1 overrides slot FIVE or
	 * THREE, so each override combination gets its own cache entry.
	 */
	public Model3 getModel(SequenceDefinition seq1, int frame1, SequenceDefinition seq2, int frame2, int guard)
	{
		try {
			if (this.transformedNpcId * 683520727 != -1) {
				if (guard <= 1109059104) {
					throw new IllegalStateException();
				}
				return PlayerCompositionLoader.get(this.transformedNpcId * 683520727, (byte)-54).getModel(seq1, frame1, seq2, frame2, null, 1783714072);
			}
			else {
				// Start from the appearance hash; the overrides below change only this local key
				// and the local equips array.
				long key = this.hash * 1014142023565190483L;
				int[] equips = this.equipmentIds;
				copyEquipment: {
					// A sequence with both sizeB and sizeC negative overrides nothing, so the live
					// equipmentIds is used; otherwise a private copy is edited so the stored
					// appearance keeps its slots.
					if (null != seq1) {
						if (seq1.sizeB * -459927857 < 0) {
							if (guard <= 1109059104) {
								throw new IllegalStateException();
							}
							if (-603883343 * seq1.sizeC < 0) {
								break copyEquipment;
							}
						}
						equips = new int[12];
						System.arraycopy(this.equipmentIds, 0, equips, 0, equips.length);
						if (-459927857 * seq1.sizeB >= 0) {
							// The difference between the override and the current slot value is
							// shifted 40 bits up and XORed in; sizeB 600 over a stored 2100 mixes
							// in (600 - 2100) << 40, and offsetKitId then stores 600 - 512 + 2048
							// = 2136, a value in the item range.
							key ^= (long)(-459927857 * seq1.sizeB - this.equipmentIds[1587448925 * ValueKind.FIVE.code]) << 40;
							equips[ValueKind.FIVE.code * 1587448925] = offsetKitId(this, seq1.sizeB * -459927857, (byte)-94);
						}
						if (-603883343 * seq1.sizeC >= 0) {
							if (guard <= 1109059104) {
								throw new IllegalStateException();
							}
							// Same for slot THREE with a 48-bit shift, so the two overrides land
							// at different shifts of the key.
							key ^= (long)(seq1.sizeC * -603883343 - this.equipmentIds[1587448925 * ValueKind.THREE.code]) << 48;
							equips[1587448925 * ValueKind.THREE.code] = offsetKitId(this, -603883343 * seq1.sizeC, (byte)-29);
						}
					}
				}
				// A hit skips building entirely and goes straight to the animation step.
				Model3 model = (Model3)PlayerAppearance.modelCache.get(key);
				if (model == null) {
					// Readiness pass: nothing is built unless every kit and item model is ready,
					// so a model with missing parts is never cached.
					boolean missing = false;
					for (int i = 0; i < 12; ++i) {
						if (guard <= 1109059104) {
							throw new IllegalStateException();
						}
						int equipId = equips[i];
						if (isKitSlotOccupied(this, equipId, 952013766)) {
							GlobalState state = this.getKitSlot(equipId, (byte)29);
							if (null != state) {
								if (guard <= 1109059104) {
									throw new IllegalStateException();
								}
								if (!state.isModelReady(2092401806)) {
									if (guard <= 1109059104) {
										throw new IllegalStateException();
									}
									missing = true;
								}
							}
						}
						if (this.isItemEquipment(equipId, 1626682633)) {
							if (guard <= 1109059104) {
								throw new IllegalStateException();
							}
							ColorTextureOverride2 override;
							if (null == this.colorTextureOverrides) {
								if (guard <= 1109059104) {
									throw new IllegalStateException();
								}
								override = null;
							}
							else {
								override = this.colorTextureOverrides[i];
							}
							if (!this.getItemDef(equipId, (byte)-83).isModelReady(this.gender * 557987011, override, (byte)-41)) {
								if (guard <= 1109059104) {
									throw new IllegalStateException();
								}
								missing = true;
							}
						}
					}
					if (missing) {
						if (guard <= 1109059104) {
							throw new IllegalStateException();
						}
						// While parts load, fall back to the model this appearance built last, if
						// the cache still holds it; otherwise the caller gets null and has to ask
						// again later.
						if (3571223231823375005L * this.cachedModelKey != -1L) {
							model = (Model3)PlayerAppearance.modelCache.get(3571223231823375005L * this.cachedModelKey);
						}
						if (model == null) {
							if (guard <= 1109059104) {
								throw new IllegalStateException();
							}
							return null;
						}
					}
					if (model == null) {
						if (guard <= 1109059104) {
							throw new IllegalStateException();
						}
						// Build pass: one part per occupied slot, in equipment order, matching the
						// readiness pass above.
						ArrayBuffer[] partsArr = new ArrayBuffer[12];
						int count = 0;
						for (int j = 0; j < 12; ++j) {
							if (guard <= 1109059104) {
								throw new IllegalStateException();
							}
							int equipId = equips[j];
							if (isKitSlotOccupied(this, equipId, 518045902)) {
								GlobalState state = this.getKitSlot(equipId, (byte)117);
								ArrayBuffer part = null;
								if (null != state) {
									if (guard <= 1109059104) {
										throw new IllegalStateException();
									}
									part = state.getModel(1616456205);
								}
								if (part != null) {
									if (guard <= 1109059104) {
										throw new IllegalStateException();
									}
									partsArr[count++] = part;
								}
							}
							if (!this.isItemEquipment(equipId, 629375112)) {
								continue;
							}
							if (guard <= 1109059104) {
								throw new IllegalStateException();
							}
							ItemDefinition itemDef = this.getItemDef(equipId, (byte)6);
							// Overrides are looked up by equipment index j, the same index the
							// hash used for them.
							ColorTextureOverride2 override = (null == this.colorTextureOverrides) ? null : this.colorTextureOverrides[j];
							ArrayBuffer part = itemDef.getModel(this.gender * 557987011, override, 202208235);
							if (null != part) {
								if (guard <= 1109059104) {
									throw new IllegalStateException();
								}
								partsArr[count++] = part;
							}
						}
						ArrayBuffer composite = new ArrayBuffer(partsArr, count);
						for (int k = 0; k < 5; ++k) {
							if (guard <= 1109059104) {
								throw new IllegalStateException();
							}
							if (this.colors[k] < PlayerAppearance.colorSources[k].length) {
								if (guard <= 1109059104) {
									throw new IllegalStateException();
								}
								ArrayBuffer.recolor(composite, PlayerAppearance.colorTargets[k], PlayerAppearance.colorSources[k][this.colors[k]]);
							}
							if (this.colors[k] < PlayerAppearance.textureSources[k].length) {
								ArrayBuffer.recolor(composite, PlayerAppearance.textureTargets[k], PlayerAppearance.textureSources[k][this.colors[k]]);
							}
						}
						// Lighting runs once with fixed arguments before caching; the cached model
						// is shared, which is why the path without sequences below returns a copy.
						model = composite.light(64, 850, -30, -50, -30);
						DefinitionCache.put(PlayerAppearance.modelCache, model, key);
						// Remember the key just stored, multiplied into the field's stored form,
						// so a later load can fall back to this model.
						this.cachedModelKey = -2128528624652555339L * key;
					}
				}
				// No sequences: copy(true) so callers cannot alter the shared cached model.
				if (seq1 == null) {
					if (guard <= 1109059104) {
						throw new IllegalStateException();
					}
					if (null == seq2) {
						if (guard <= 1109059104) {
							throw new IllegalStateException();
						}
						return model.copy(true);
					}
				}
				if (seq1 != null) {
					if (guard <= 1109059104) {
						throw new IllegalStateException();
					}
					if (seq2 != null) {
						// Both sequences present: transformAdvanced blends them with their own
						// frames; a single sequence uses its own transform.
						return SequenceDefinition.transformAdvanced(seq1, model, frame1, seq2, frame2, -1053294933);
					}
				}
				if (null != seq1) {
					if (guard <= 1109059104) {
						throw new IllegalStateException();
					}
					return seq1.transform(model, frame1, 557371985);
				}
				// Reached only when seq1 is null and seq2 is set.
				return seq2.transform(model, frame2, 557371985);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.au(" + ")");
		}
	}

	/**
	 * Same build as createModelData but guarded: guard must equal -310207946, or the first loop
	 * iteration throws. Returns the unlit composite, or null while any base model is missing; a
	 * transformed NPC returns that NPC's base model before any guard check.
	 */
	ArrayBuffer buildAnimModel(int guard)
	{
		try {
			if (this.transformedNpcId * 683520727 != -1) {
				return PlayerCompositionLoader.get(this.transformedNpcId * 683520727, (byte)17).getBaseModel(null, -1963833838);
			}
			boolean missing = false;
			for (int i = 0; i < 12; ++i) {
				if (guard != -310207946) {
					throw new IllegalStateException();
				}
				int equipId = this.equipmentIds[i];
				if (isKitSlotOccupied(this, equipId, -746831618)) {
					GlobalState state = this.getKitSlot(equipId, (byte)101);
					if (state != null && !state.isBaseModelReady(1987932031)) {
						if (guard != -310207946) {
							throw new IllegalStateException();
						}
						missing = true;
					}
				}
				if (this.isItemEquipment(equipId, 12208443)) {
					if (guard != -310207946) {
						throw new IllegalStateException();
					}
				}
				else {
					continue;
				}
				// The labelled block lets a ready item skip straight past the flag, so missing is
				// only ever set to true, never reset.
				checkItem: {
					ColorTextureOverride2 override;
					if (this.colorTextureOverrides == null) {
						override = null;
					}
					else {
						override = this.colorTextureOverrides[i];
					}
					if (this.getItemDef(equipId, (byte)-9).isBaseModelReady(this.gender * 557987011, override, (byte)0)) {
						break checkItem;
					}
					if (guard != -310207946) {
						throw new IllegalStateException();
					}
					missing = true;
				}
			}
			if (missing) {
				if (guard != -310207946) {
					throw new IllegalStateException();
				}
				return null;
			}
			ArrayBuffer[] partsArr = new ArrayBuffer[12];
			int count = 0;
			for (int j = 0; j < 12; ++j) {
				if (guard != -310207946) {
					throw new IllegalStateException();
				}
				int equipId = this.equipmentIds[j];
				if (isKitSlotOccupied(this, equipId, 1374213034)) {
					if (guard != -310207946) {
						throw new IllegalStateException();
					}
					GlobalState state = this.getKitSlot(equipId, (byte)55);
					ArrayBuffer part = null;
					if (state != null) {
						part = state.getBaseModel(2135008691);
					}
					if (part != null) {
						if (guard != -310207946) {
							throw new IllegalStateException();
						}
						partsArr[count++] = part;
					}
				}
				if (!this.isItemEquipment(equipId, 108073879)) {
					continue;
				}
				if (guard != -310207946) {
					throw new IllegalStateException();
				}
				ColorTextureOverride2 override;
				if (null == this.colorTextureOverrides) {
					if (guard != -310207946) {
						throw new IllegalStateException();
					}
					override = null;
				}
				else {
					override = this.colorTextureOverrides[j];
				}
				ArrayBuffer part = this.getItemDef(equipId, (byte)-64).getBaseModel(this.gender * 557987011, override, -2141242656);
				if (part != null) {
					if (guard != -310207946) {
						throw new IllegalStateException();
					}
					partsArr[count++] = part;
				}
			}
			ArrayBuffer composite = new ArrayBuffer(partsArr, count);
			for (int k = 0; k < 5; ++k) {
				if (guard != -310207946) {
					throw new IllegalStateException();
				}
				if (this.colors[k] < PlayerAppearance.colorSources[k].length) {
					if (guard != -310207946) {
						throw new IllegalStateException();
					}
					ArrayBuffer.recolor(composite, PlayerAppearance.colorTargets[k], PlayerAppearance.colorSources[k][this.colors[k]]);
				}
				if (this.colors[k] < PlayerAppearance.textureSources[k].length) {
					if (guard != -310207946) {
						throw new IllegalStateException();
					}
					ArrayBuffer.recolor(composite, PlayerAppearance.textureTargets[k], PlayerAppearance.textureSources[k][this.colors[k]]);
				}
			}
			return composite;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ar(" + ")");
		}
	}

	/**
	 * Returns an int id shared by all appearances with the same key. The key is the read hash, or
	 * for a transformed NPC the NPC id ORed into 0xFFFFFFFFFFFF0000, so NPC 1234 gives
	 * 0xFFFFFFFFFFFF04D2 with every bit above the low 16 set. guard must exceed 194 when an NPC is
	 * set or a new id is created.
	 */
	public int getCacheId(short guard)
	{
		try {
			long key = 1014142023565190483L * this.hash;
			if (-1 != this.transformedNpcId * 683520727) {
				if (guard <= 194) {
					throw new IllegalStateException();
				}
				key = (0xFFFFFFFFFFFF0000L | 683520727 * this.transformedNpcId);
			}
			Integer cacheId = (Integer)HashTable.get(PlayerAppearance.idCache, key, -2072033964);
			if (null == cacheId) {
				if (guard <= 194) {
					throw new IllegalStateException();
				}
				// A miss advances idCounter, derives the new id from it and records it under the
				// key; the counter's read value is then reduced modulo 65535 and stored back
				// through its multiplier.
				cacheId = (PlayerAppearance.idCounter -= 1550499281) * 1865761999 - 1;
				PlayerAppearance.idCache.put(key, cacheId, (byte)100);
				PlayerAppearance.idCounter = 1865761999 * PlayerAppearance.idCounter % 65535 * -1550499281;
			}
			return cacheId;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ad(" + ")");
		}
	}

	/**
	 * Puts item itemId into its equip slot as itemId + 2048, so item 1000 is stored as 3048, and
	 * empties up to two slots the item definition names, where -1 means none. rebuild then
	 * rehashes.
	 */
	public void equipItemRaw(int itemId)
	{
		ItemDefinition itemDef = ItemDefinitionLoader.get(itemId, -2123617776);
		this.equipmentIds[1057872141 * itemDef.equipSlot] = itemId + 2048;
		if (itemDef.clearsSlot * 1011807771 != -1) {
			this.equipmentIds[itemDef.clearsSlot * 1011807771] = 0;
		}
		if (-1 != 521009573 * itemDef.clearsSecondSlot) {
			this.equipmentIds[itemDef.clearsSecondSlot * 521009573] = 0;
		}
		this.rebuild((byte)45);
	}

	/**
	 * Unguarded form of cycleKit: the do-while takes a step before testing, so the current kit is
	 * chosen again only when no other visible kit fits.
	 */
	public void cycleKitSlot(int kitSlot, boolean backward)
	{
		int[] equipIds = this.equipmentIds;
		if (null == BodyPartSlots.slotIndices) {
			BodyPartSlots.slotIndices = new int[7];
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = 1587448925 * ValueKind.ELEVEN.code;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * 1662999537] = 1587448925 * ValueKind.SIX.code;
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_NINE.index * 1662999537] = 1587448925 * ValueKind.NINE.code;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = 1587448925 * ValueKind.SEVEN.code;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_TEN.index] = ValueKind.TEN.code * 1587448925;
		}
		int kitValue = equipIds[BodyPartSlots.slotIndices[kitSlot]];
		if (kitValue == 0) {
			return;
		}
		kitValue -= 256;
		GlobalState entry;
		do {
			if (!backward) {
				if (--kitValue < 0) {
					kitValue = GlobalState.count * -2122223381 - 1;
				}
			}
			else if (++kitValue >= GlobalState.count * -2122223381) {
				kitValue = 0;
			}
			entry = KitDefinitionLoader.getKit(kitValue, -1942588620);
		} while (entry == null || entry.hidden || !entry.fits(kitSlot, this.gender * 557987011, 1614468977));
		int[] equipOut = this.equipmentIds;
		if (null == BodyPartSlots.slotIndices) {
			BodyPartSlots.slotIndices = new int[7];
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_EIGHT.index * 1662999537] = 1587448925 * ValueKind.EIGHT.code;
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_ELEVEN.index * 1662999537] = ValueKind.ELEVEN.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SIX.index] = ValueKind.SIX.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = 1587448925 * ValueKind.SEVEN.code;
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = 1587448925 * ValueKind.TEN.code;
		}
		equipOut[BodyPartSlots.slotIndices[kitSlot]] = kitValue + 256;
		this.computeHashWithFlag(-2139350309);
	}

	/**
	 * Guarded form of equipItemRaw: guard must be below 8 when the item clears a second slot, or
	 * it throws after the equip slot and first cleared slot are already written.
	 */
	public void equipItem(int itemId, byte guard)
	{
		try {
			ItemDefinition itemDef = ItemDefinitionLoader.get(itemId, -2133349110);
			this.equipmentIds[1057872141 * itemDef.equipSlot] = itemId + 2048;
			if (itemDef.clearsSlot * 1011807771 != -1) {
				this.equipmentIds[itemDef.clearsSlot * 1011807771] = 0;
			}
			if (-1 != 521009573 * itemDef.clearsSecondSlot) {
				if (guard >= 8) {
					throw new IllegalStateException();
				}
				this.equipmentIds[itemDef.clearsSecondSlot * 521009573] = 0;
			}
			this.rebuild((byte)83);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.at(" + ")");
		}
	}

	/**
	 * Item id for a KitType slot, or -1 for any value below 2048 (empty, placeholder or kit); 3048
	 * gives item 1000.
	 */
	@Override
	public int getEquipmentId(KitType type)
	{
		int i = this.getEquipmentIds()[type.getIndex()];
		if (i < 2048) {
			return -1;
		}
		return i - 2048;
	}

	/**
	 * Strips the 2048 item offset without a range test, so only pass values of 2048 and up.
	 */
	ItemDefinition lookupItemDef(int equipId)
	{
		return ItemDefinitionLoader.get(equipId - 2048, -2066380316);
	}

	/**
	 * Kit definition for a value in the kit range; subtracting 256 turns 300 into kit 44. Callers
	 * test isKitSlotOccupied first and still handle a null result.
	 */
	GlobalState getKitSlot(int equipId, byte guard)
	{
		try {
			return KitDefinitionLoader.getKit(equipId - 256, -1716578386);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.av(" + ")");
		}
	}

	/**
	 * True for the item range, 2048 and up. guard must not be -1606434448 for such values, or it
	 * throws.
	 */
	boolean isItemEquipment(int equipId, int guard)
	{
		try {
			boolean result;
			if (equipId >= 2048) {
				if (guard == -1606434448) {
					throw new IllegalStateException();
				}
				result = true;
			}
			else {
				result = false;
			}
			return result;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ao(" + ")");
		}
	}

	/**
	 * Item definition for a value in the item range; 3048 loads item 1000. No range test is made
	 * here.
	 */
	ItemDefinition getItemDef(int equipId, byte guard)
	{
		try {
			return ItemDefinitionLoader.get(equipId - 2048, -2106913374);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.as(" + ")");
		}
	}

	/**
	 * Copies another appearance: each array goes through Arrays.copyOf, so later edits on either
	 * side stay apart, though override entries themselves are shared. forceHashCache is always
	 * false on the copy, and a null source leaves an appearance with gender 0 and null arrays.
	 */
	PlayerAppearance(PlayerAppearance other)
	{
		this.gender = 0;
		this.forceHashCache = false;
		if (other == null) {
			return;
		}
		int[] equipmentCopy = Arrays.copyOf(other.equipmentIds, other.equipmentIds.length);
		this.load(Arrays.copyOf(other.defaultEquipmentIds, other.defaultEquipmentIds.length), equipmentCopy,
				(null != other.colorTextureOverrides) ? Arrays.copyOf(other.colorTextureOverrides, other.colorTextureOverrides.length) : null, false,
				Arrays.copyOf(other.colors, other.colors.length), other.gender * 557987011, other.transformedNpcId * 683520727, -2143866431 * other.bodyType,
				(byte)0);
	}

	/**
	 * Read gender, the value used by hashing, kit fitting and item model lookup.
	 */
	@Override
	public int getGender()
	{
		return this.gender * 557987011;
	}

	/**
	 * Same scan as setKitIndexStatic: writes 256 plus the first visible kit that fits slot and
	 * kitIndex into arr at that body part's equipment index, leaving arr unchanged when none fits.
	 */
	static void setKitIndexScaled(int kitIndex, int[] arr, int slot)
	{
		int kitId = 0;
		while (kitId < -2122223381 * GlobalState.count) {
			GlobalState entry = KitDefinitionLoader.getKit(kitId, -1718646546);
			if (null != entry && !entry.hidden && entry.fits(slot, kitIndex, 1283870739)) {
				if (null == BodyPartSlots.slotIndices) {
					BodyPartSlots.slotIndices = new int[7];
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = 1587448925 * ValueKind.EIGHT.code;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_ELEVEN.index * 1662999537] = 1587448925 * ValueKind.ELEVEN.code;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SIX.index] = 1587448925 * ValueKind.SIX.code;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SEVEN.index * 1662999537] = ValueKind.SEVEN.code * 1587448925;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = 1587448925 * ValueKind.TEN.code;
				}
				arr[BodyPartSlots.slotIndices[slot]] = 256 + kitId;
				break;
			}
			++kitId;
		}
	}

	/**
	 * Unguarded form of setEquipment with the same null replacement and rehash.
	 */
	public void setEquipmentScaled(int[] defaultEquipmentIds, int[] equipmentIds, int[] colors, int gender, int transformedNpcId)
	{
		if (defaultEquipmentIds == null) {
			defaultEquipmentIds = createColorArrayStatic(this, gender, 1999787752);
		}
		if (null == equipmentIds) {
			equipmentIds = createColorArrayStatic(this, gender, 2133978780);
		}
		this.defaultEquipmentIds = defaultEquipmentIds;
		this.equipmentIds = equipmentIds;
		this.colors = colors;
		this.gender = gender * 1109597163;
		this.transformedNpcId = 1593139431 * transformedNpcId;
		this.computeHashWithFlag(-1928070137);
	}

	/**
	 * Same scan and write as setKitIndexStatic.
	 */
	static void setKitIndexStaticAlt(int kitIndex, int[] arr, int slot)
	{
		int kitId = 0;
		while (kitId < -2122223381 * GlobalState.count) {
			GlobalState entry = KitDefinitionLoader.getKit(kitId, -2037419394);
			if (null != entry && !entry.hidden && entry.fits(slot, kitIndex, 569356658)) {
				if (null == BodyPartSlots.slotIndices) {
					BodyPartSlots.slotIndices = new int[7];
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = 1587448925 * ValueKind.EIGHT.code;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_ELEVEN.index * 1662999537] = 1587448925 * ValueKind.ELEVEN.code;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SIX.index] = 1587448925 * ValueKind.SIX.code;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SEVEN.index * 1662999537] = ValueKind.SEVEN.code * 1587448925;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = 1587448925 * ValueKind.TEN.code;
				}
				arr[BodyPartSlots.slotIndices[slot]] = 256 + kitId;
				break;
			}
			++kitId;
		}
	}

	/**
	 * Same scan and write as setKitIndexStatic.
	 */
	static void setKitIndexOffset(int kitIndex, int[] arr, int slot)
	{
		int kitId = 0;
		while (kitId < -2122223381 * GlobalState.count) {
			GlobalState entry = KitDefinitionLoader.getKit(kitId, -1852425328);
			if (null != entry && !entry.hidden && entry.fits(slot, kitIndex, 639151424)) {
				if (null == BodyPartSlots.slotIndices) {
					BodyPartSlots.slotIndices = new int[7];
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = 1587448925 * ValueKind.EIGHT.code;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_ELEVEN.index * 1662999537] = 1587448925 * ValueKind.ELEVEN.code;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SIX.index] = 1587448925 * ValueKind.SIX.code;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SEVEN.index * 1662999537] = ValueKind.SEVEN.code * 1587448925;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = 1587448925 * ValueKind.TEN.code;
				}
				arr[BodyPartSlots.slotIndices[slot]] = 256 + kitId;
				break;
			}
			++kitId;
		}
	}

	/**
	 * Re-stores the current arrays and rehashes; with all arrays non-null only the hash can
	 * change.
	 */
	public static void reapplyEquipmentStatic(PlayerAppearance appearance)
	{
		appearance.setEquipment(appearance.defaultEquipmentIds, appearance.equipmentIds, appearance.colors, 557987011 * appearance.gender, 683520727 * appearance.transformedNpcId, (byte)-38);
	}

	/**
	 * Empties the shared model and id caches and restarts the counter, so ids handed out before
	 * may later be given to other keys.
	 */
	public static void clearCaches()
	{
		PlayerAppearance.modelCache.clear();
		PlayerAppearance.idCache.clear((byte)-35);
		PlayerAppearance.idCounter = 0;
	}

	/**
	 * Same reset as clearCaches.
	 */
	public static void resetCaches()
	{
		PlayerAppearance.modelCache.clear();
		PlayerAppearance.idCache.clear((byte)28);
		PlayerAppearance.idCounter = 0;
	}

	/**
	 * Empty appearance: arrays stay null until load or setEquipment runs, and gender reads 0.
	 */
	public PlayerAppearance()
	{
		this.gender = 0;
		this.forceHashCache = false;
	}

	/**
	 * Static form of cycleColorSlot for a given appearance, with the same wrap and slot-4 limit.
	 */
	public static void cycleColorStatic(PlayerAppearance appearance, int colorSlot, boolean backward)
	{
		int colorIndex = appearance.colors[colorSlot];
		if (!backward) {
			boolean valid;
			do {
				if (--colorIndex < 0) {
					colorIndex = PlayerAppearance.colorSources[colorSlot].length - 1;
				}
				// Slot 4 rejects indices of 8 and up; every other slot accepts any index inside
				// its row.
				valid = !(4 == colorSlot && colorIndex >= 8);
			} while (!valid);
		}
		else {
			boolean valid;
			do {
				if (++colorIndex >= PlayerAppearance.colorSources[colorSlot].length) {
					colorIndex = 0;
				}
				valid = !(4 == colorSlot && colorIndex >= 8);
			} while (!valid);
		}
		appearance.colors[colorSlot] = colorIndex;
		appearance.computeHashWithFlag(-2060333244);
	}

	/**
	 * Stores overrides, force flag and body type, then hands the arrays to setEquipment, which
	 * fills nulls and rehashes.
	 */
	public void loadAlt(int[] defaultEquipmentIds, int[] equipmentIds, ColorTextureOverride2[] colorTextureOverrides, boolean forceHashCache, int[] colors, int gender, int transformedNpcId, int bodyType)
	{
		this.colorTextureOverrides = colorTextureOverrides;
		this.forceHashCache = forceHashCache;
		this.bodyType = bodyType * 674173396;
		this.setEquipment(defaultEquipmentIds, equipmentIds, colors, gender, transformedNpcId, (byte)-91);
	}

	/**
	 * Returns the live array, so changes through it are not hashed until a rehash runs.
	 */
	@Override
	public ColorTextureOverride[] getColorTextureOverrides()
	{
		return this.colorTextureOverrides;
	}

	/**
	 * Unguarded form of getCacheId with the same key choice and id allocation.
	 */
	public int getCacheIdAlt()
	{
		long key = 1014142023565190483L * this.hash;
		if (-1 != this.transformedNpcId * 683520727) {
			key = (0xFFFFFFFFFFFF0000L | 683520727 * this.transformedNpcId);
		}
		Integer cacheId = (Integer)HashTable.get(PlayerAppearance.idCache, key, -2052886014);
		if (null == cacheId) {
			cacheId = (PlayerAppearance.idCounter -= 1550499281) * 1865761999 - 1;
			PlayerAppearance.idCache.put(key, cacheId, (byte)110);
			PlayerAppearance.idCounter = 1865761999 * PlayerAppearance.idCounter % 65535 * -1550499281;
		}
		return cacheId;
	}

	/**
	 * True for the kit range 256 to 2047, such as 300; false for 0, placeholder values below 256
	 * and items. guard must exceed -798730380 for values of 256 and up.
	 */
	public static boolean isKitSlotOccupied(PlayerAppearance appearance, int equipId, int guard)
	{
		if (appearance == null) {
			appearance.isKitSlotOccupiedAlt(equipId, equipId);
		}
		try {
			inRange: {
				if (equipId >= 256) {
					if (guard <= -798730380) {
						throw new IllegalStateException();
					}
					if (equipId < 2048) {
						if (guard <= -798730380) {
							throw new IllegalStateException();
						}
						break inRange;
					}
				}
				return false;
			}
			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ae(" + ")");
		}
	}

	/**
	 * Unguarded form of setEquipment.
	 */
	public void resetAppearance(int[] defaultEquipmentIds, int[] equipmentIds, int[] colors, int gender, int transformedNpcId)
	{
		if (defaultEquipmentIds == null) {
			defaultEquipmentIds = createColorArrayStatic(this, gender, 1998515223);
		}
		if (null == equipmentIds) {
			equipmentIds = createColorArrayStatic(this, gender, 1993818742);
		}
		this.defaultEquipmentIds = defaultEquipmentIds;
		this.equipmentIds = equipmentIds;
		this.colors = colors;
		this.gender = gender * 1109597163;
		this.transformedNpcId = 1593139431 * transformedNpcId;
		this.computeHashWithFlag(-2048102504);
	}

	/**
	 * Re-stores the current arrays through setEquipment, which rehashes.
	 */
	void reapplyEquipment()
	{
		this.setEquipment(this.defaultEquipmentIds, this.equipmentIds, this.colors, 557987011 * this.gender, 683520727 * this.transformedNpcId, (byte)-23);
	}

	/**
	 * Table-driven CRC-64 style fold: four bytes per equipment value, highest first, two bytes per
	 * override replacement, one byte per color and one for gender. Each step shifts the running
	 * value right 8 and XORs the table entry picked by the low byte of value XOR input. The old
	 * model is evicted when a previous hash existed and differs, or on every call when
	 * forceHashCache is set.
	 */
	void computeHash()
	{
		long previous = this.hash * 1014142023565190483L;
		long[] crc = PacketBuffer2.CRC64_TABLE;
		this.hash = -7150436163229411035L;
		// All twelve slots are read, so equipmentIds needs at least twelve entries.
		for (int i = 0; i < 12; ++i) {
			this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((this.hash * 1014142023565190483L ^ this.equipmentIds[i] >> 24) & 0xFFL)]) * 7150436163229411035L;
			this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i] >> 16) & 0xFFL)]);
			this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i] >> 8) & 0xFFL)]) * 7150436163229411035L;
			this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i]) & 0xFFL)]);
		}
		if (this.colorTextureOverrides != null) {
			for (int i = 0; i < this.colorTextureOverrides.length; ++i) {
				if (null != this.colorTextureOverrides[i]) {
					if (this.colorTextureOverrides[i].colorReplacements != null) {
						for (int i2 = 0; i2 < this.colorTextureOverrides[i].colorReplacements.length; ++i2) {
							this.hash = (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].colorReplacements[i2] >> 8) & 0xFFL)]) * 7150436163229411035L;
							this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].colorReplacements[i2]) & 0xFFL)]) * 7150436163229411035L;
						}
					}
					if (this.colorTextureOverrides[i].textureReplacements != null) {
						for (int i2 = 0; i2 < this.colorTextureOverrides[i].textureReplacements.length; ++i2) {
							this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].textureReplacements[i2] >> 8) & 0xFFL)]) * 7150436163229411035L;
							this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((this.hash * 1014142023565190483L ^ this.colorTextureOverrides[i].textureReplacements[i2]) & 0xFFL)]);
						}
					}
				}
			}
		}
		// Only the low byte of each color and of gender enters the hash, so color indices 3 and
		// 259 hash alike.
		for (int i = 0; i < 5; ++i) {
			this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colors[i]) & 0xFFL)]);
		}
		this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.gender * 557987011) & 0xFFL)]) * 7150436163229411035L;
		// previous 0 means no earlier hash, so the first computation evicts nothing unless
		// forceHashCache is set.
		if (previous != 0L && this.hash * 1014142023565190483L != previous || this.forceHashCache) {
			PlayerAppearance.modelCache.remove(previous);
		}
	}

	/**
	 * Maps a sequence override value into the item range: 600 becomes 600 - 512 + 2048 = 2136.
	 */
	public static int offsetKitId(PlayerAppearance appearance, int kitId, byte guard)
	{
		if (appearance == null) {
			return appearance.offsetKitIdAlt(kitId, guard);
		}
		try {
			return kitId - 512 + 2048;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ax(" + ")");
		}
	}

	/**
	 * Same computation and eviction rule as computeHash.
	 */
	void computeHashD()
	{
		long previous = this.hash * 1014142023565190483L;
		long[] crc = PacketBuffer2.CRC64_TABLE;
		this.hash = -7150436163229411035L;
		for (int i = 0; i < 12; ++i) {
			this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((this.hash * 1014142023565190483L ^ this.equipmentIds[i] >> 24) & 0xFFL)]) * 7150436163229411035L;
			this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i] >> 16) & 0xFFL)]);
			this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i] >> 8) & 0xFFL)]) * 7150436163229411035L;
			this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i]) & 0xFFL)]);
		}
		if (this.colorTextureOverrides != null) {
			for (int i = 0; i < this.colorTextureOverrides.length; ++i) {
				if (null != this.colorTextureOverrides[i]) {
					if (this.colorTextureOverrides[i].colorReplacements != null) {
						for (int i2 = 0; i2 < this.colorTextureOverrides[i].colorReplacements.length; ++i2) {
							this.hash = (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].colorReplacements[i2] >> 8) & 0xFFL)]) * 7150436163229411035L;
							this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].colorReplacements[i2]) & 0xFFL)]) * 7150436163229411035L;
						}
					}
					if (this.colorTextureOverrides[i].textureReplacements != null) {
						for (int i2 = 0; i2 < this.colorTextureOverrides[i].textureReplacements.length; ++i2) {
							this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].textureReplacements[i2] >> 8) & 0xFFL)]) * 7150436163229411035L;
							this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((this.hash * 1014142023565190483L ^ this.colorTextureOverrides[i].textureReplacements[i2]) & 0xFFL)]);
						}
					}
				}
			}
		}
		for (int i = 0; i < 5; ++i) {
			this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colors[i]) & 0xFFL)]);
		}
		this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.gender * 557987011) & 0xFFL)]) * 7150436163229411035L;
		if (previous != 0L && this.hash * 1014142023565190483L != previous || this.forceHashCache) {
			PlayerAppearance.modelCache.remove(previous);
		}
	}

	/**
	 * Default kit array for a gender: each of the seven body parts gets its first visible fitting
	 * kit plus 256; other indices and parts with no fitting kit stay 0.
	 */
	int[] getKitsForSlot(int kitIndex)
	{
		int[] result = new int[12];
		for (int i = 0; i < 7; ++i) {
			setKitIndexStatic(kitIndex, result, i);
		}
		return result;
	}

	/**
	 * Same result as getKitsForSlot.
	 */
	int[] getKitsForSlotAlt(int kitIndex)
	{
		int[] result = new int[12];
		for (int i = 0; i < 7; ++i) {
			setKitIndexStatic(kitIndex, result, i);
		}
		return result;
	}

	/**
	 * Same mapping as offsetKitId: 600 gives 2136.
	 */
	int toItemIndex(int kitIndex)
	{
		return kitIndex - 512 + 2048;
	}

	/**
	 * Unguarded twin of cycleKit with the same wrap, fit test and write of kit plus 256.
	 */
	public void cycleEquipmentSlot(int kitSlot, boolean backward)
	{
		int[] equipIds = this.equipmentIds;
		if (null == BodyPartSlots.slotIndices) {
			BodyPartSlots.slotIndices = new int[7];
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = 1587448925 * ValueKind.ELEVEN.code;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * 1662999537] = 1587448925 * ValueKind.SIX.code;
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_NINE.index * 1662999537] = 1587448925 * ValueKind.NINE.code;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = 1587448925 * ValueKind.SEVEN.code;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_TEN.index] = ValueKind.TEN.code * 1587448925;
		}
		int kitValue = equipIds[BodyPartSlots.slotIndices[kitSlot]];
		if (kitValue == 0) {
			return;
		}
		kitValue -= 256;
		GlobalState entry;
		do {
			if (!backward) {
				if (--kitValue < 0) {
					kitValue = GlobalState.count * -2122223381 - 1;
				}
			}
			else {
				++kitValue;
				if (kitValue >= GlobalState.count * -2122223381) {
					kitValue = 0;
				}
			}
			entry = KitDefinitionLoader.getKit(kitValue, -2040613599);
		} while (entry == null || entry.hidden || !entry.fits(kitSlot, this.gender * 557987011, -1316806395));
		int[] equipOut = this.equipmentIds;
		if (null == BodyPartSlots.slotIndices) {
			BodyPartSlots.slotIndices = new int[7];
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_EIGHT.index * 1662999537] = 1587448925 * ValueKind.EIGHT.code;
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_ELEVEN.index * 1662999537] = ValueKind.ELEVEN.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SIX.index] = ValueKind.SIX.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = 1587448925 * ValueKind.SEVEN.code;
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = 1587448925 * ValueKind.TEN.code;
		}
		equipOut[BodyPartSlots.slotIndices[kitSlot]] = kitValue + 256;
		this.computeHashWithFlag(-2117903776);
	}

	/**
	 * Unguarded form of cycleColor: with a twelve-entry row for slot 4, stepping down from 0 wraps
	 * to 11 and walks down to 7, the highest index allowed there.
	 */
	public void cycleColorSlot(int colorSlot, boolean backward)
	{
		int colorIndex = this.colors[colorSlot];
		if (!backward) {
			boolean valid;
			do {
				if (--colorIndex < 0) {
					colorIndex = PlayerAppearance.colorSources[colorSlot].length - 1;
				}
				if (4 == colorSlot) {
					if (colorIndex >= 8) {
						valid = false;
						continue;
					}
				}
				valid = true;
			} while (!valid);
		}
		else {
			boolean valid;
			do {
				if (++colorIndex >= PlayerAppearance.colorSources[colorSlot].length) {
					colorIndex = 0;
				}
				if (4 == colorSlot) {
					if (colorIndex >= 8) {
						valid = false;
						continue;
					}
				}
				valid = true;
			} while (!valid);
		}
		this.colors[colorSlot] = colorIndex;
		this.computeHashWithFlag(-2045011428);
	}

	/**
	 * Unguarded form of setGender: a changed gender resets every slot to default kits and clears
	 * the NPC transform.
	 */
	public void setGenderIfChanged(int gender)
	{
		if (gender == this.gender * 557987011) {
			return;
		}
		this.setEquipment(null, null, this.colors, gender, -1, (byte)-102);
	}

	/**
	 * Same as setGenderIfChanged.
	 */
	public void setGenderIfChangedAlt(int gender)
	{
		if (gender == this.gender * 557987011) {
			return;
		}
		this.setEquipment(null, null, this.colors, gender, -1, (byte)-70);
	}

	/**
	 * Same as setGenderIfChanged.
	 */
	public void setGenderIfChangedB(int gender)
	{
		if (gender == this.gender * 557987011) {
			return;
		}
		this.setEquipment(null, null, this.colors, gender, -1, (byte)-15);
	}

	/**
	 * Same as setGenderIfChanged.
	 */
	public void setGenderIfChangedC(int gender)
	{
		if (gender == this.gender * 557987011) {
			return;
		}
		this.setEquipment(null, null, this.colors, gender, -1, (byte)-53);
	}

	/**
	 * Unguarded form of writeTo with the same layout: a gender byte, seven body-part values with
	 * empty as -1 and others minus 256, then five color bytes.
	 */
	public void writeEquipment(PacketBuffer2 buffer)
	{
		PacketBuffer2.writeByteStatic(buffer, this.gender * 557987011, (byte)40);
		for (int i = 0; i < 7; ++i) {
			int[] equipIds = this.equipmentIds;
			if (null == BodyPartSlots.slotIndices) {
				BodyPartSlots.slotIndices = new int[7];
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = ValueKind.ELEVEN.code * 1587448925;
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SIX.index] = ValueKind.SIX.code * 1587448925;
				BodyPartSlots.slotIndices[BodyPartSlots.SLOT_NINE.index * 1662999537] = 1587448925 * ValueKind.NINE.code;
				BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = ValueKind.SEVEN.code * 1587448925;
				BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = ValueKind.TEN.code * 1587448925;
			}
			int equipValue = equipIds[BodyPartSlots.slotIndices[i]];
			if (0 == equipValue) {
				buffer.writeShortBE(-1, (byte)-99);
			}
			else {
				buffer.writeShortBE(equipValue - 256, (byte)-6);
			}
		}
		for (int i = 0; i < 5; ++i) {
			PacketBuffer2.writeByteStatic(buffer, this.colors[i], (byte)20);
		}
	}

	int toKitIndex(int kitIndex)
	{
		return kitIndex - 512 - 2401247;
	}

	/**
	 * Static form of setGenderIfChanged for a given appearance.
	 */
	public static void setGenderStatic(PlayerAppearance appearance, int gender)
	{
		if (gender == appearance.gender * 557987011) {
			return;
		}
		appearance.setEquipment(null, null, appearance.colors, gender, -1, (byte)-114);
	}

	/**
	 * Re-stores the current arrays through setEquipment; the color setters, equip methods and
	 * gender changes all rehash by this path.
	 */
	void rebuild(byte guard)
	{
		try {
			this.setEquipment(this.defaultEquipmentIds, this.equipmentIds, this.colors, 557987011 * this.gender, 683520727 * this.transformedNpcId, (byte)-71);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.af(" + ")");
		}
	}

	/**
	 * True when the packet id read through its multiplier is -1.
	 */
	public static boolean isNullSlot(Packet packet)
	{
		return -139155621 * packet.id == -1;
	}

	/**
	 * Same computation and eviction rule as computeHash.
	 */
	void computeHashB()
	{
		long previous = this.hash * 1014142023565190483L;
		long[] crc = PacketBuffer2.CRC64_TABLE;
		this.hash = -7150436163229411035L;
		for (int i = 0; i < 12; ++i) {
			this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((this.hash * 1014142023565190483L ^ this.equipmentIds[i] >> 24) & 0xFFL)]) * 7150436163229411035L;
			this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i] >> 16) & 0xFFL)]);
			this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i] >> 8) & 0xFFL)]) * 7150436163229411035L;
			this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i]) & 0xFFL)]);
		}
		if (this.colorTextureOverrides != null) {
			for (int i = 0; i < this.colorTextureOverrides.length; ++i) {
				if (null != this.colorTextureOverrides[i]) {
					if (this.colorTextureOverrides[i].colorReplacements != null) {
						for (int i2 = 0; i2 < this.colorTextureOverrides[i].colorReplacements.length; ++i2) {
							this.hash = (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].colorReplacements[i2] >> 8) & 0xFFL)]) * 7150436163229411035L;
							this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].colorReplacements[i2]) & 0xFFL)]) * 7150436163229411035L;
						}
					}
					if (this.colorTextureOverrides[i].textureReplacements != null) {
						for (int i2 = 0; i2 < this.colorTextureOverrides[i].textureReplacements.length; ++i2) {
							this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].textureReplacements[i2] >> 8) & 0xFFL)]) * 7150436163229411035L;
							this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((this.hash * 1014142023565190483L ^ this.colorTextureOverrides[i].textureReplacements[i2]) & 0xFFL)]);
						}
					}
				}
			}
		}
		for (int i = 0; i < 5; ++i) {
			this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colors[i]) & 0xFFL)]);
		}
		this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.gender * 557987011) & 0xFFL)]) * 7150436163229411035L;
		if (previous != 0L && this.hash * 1014142023565190483L != previous || this.forceHashCache) {
			PlayerAppearance.modelCache.remove(previous);
		}
	}

	/**
	 * Unguarded twin of cycleKit with the same wrap, fit test and write.
	 */
	public void cycleEquipmentBackward(int kitSlot, boolean backward)
	{
		int[] equipIds = this.equipmentIds;
		if (null == BodyPartSlots.slotIndices) {
			BodyPartSlots.slotIndices = new int[7];
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = 1587448925 * ValueKind.ELEVEN.code;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * 1662999537] = 1587448925 * ValueKind.SIX.code;
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_NINE.index * 1662999537] = 1587448925 * ValueKind.NINE.code;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = 1587448925 * ValueKind.SEVEN.code;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_TEN.index] = ValueKind.TEN.code * 1587448925;
		}
		int kitValue = equipIds[BodyPartSlots.slotIndices[kitSlot]];
		if (kitValue == 0) {
			return;
		}
		kitValue -= 256;
		GlobalState entry;
		do {
			if (!backward) {
				if (--kitValue < 0) {
					kitValue = GlobalState.count * -2122223381 - 1;
				}
			}
			else {
				++kitValue;
				if (kitValue >= GlobalState.count * -2122223381) {
					kitValue = 0;
				}
			}
			entry = KitDefinitionLoader.getKit(kitValue, -1968986099);
		} while (entry == null || (entry.hidden || !entry.fits(kitSlot, this.gender * 557987011, -2125615216)));
		int[] equipOut = this.equipmentIds;
		if (null == BodyPartSlots.slotIndices) {
			BodyPartSlots.slotIndices = new int[7];
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_EIGHT.index * 1662999537] = 1587448925 * ValueKind.EIGHT.code;
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_ELEVEN.index * 1662999537] = ValueKind.ELEVEN.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SIX.index] = ValueKind.SIX.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
			BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = 1587448925 * ValueKind.SEVEN.code;
			BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = 1587448925 * ValueKind.TEN.code;
		}
		equipOut[BodyPartSlots.slotIndices[kitSlot]] = kitValue + 256;
		this.computeHashWithFlag(-2082189299);
	}

	/**
	 * Unguarded form of setEquipment.
	 */
	public void setAppearanceRaw(int[] defaultEquipmentIds, int[] equipmentIds, int[] colors, int gender, int transformedNpcId)
	{
		if (defaultEquipmentIds == null) {
			defaultEquipmentIds = createColorArrayStatic(this, gender, 1972970908);
		}
		if (null == equipmentIds) {
			equipmentIds = createColorArrayStatic(this, gender, 2000159784);
		}
		this.defaultEquipmentIds = defaultEquipmentIds;
		this.equipmentIds = equipmentIds;
		this.colors = colors;
		this.gender = gender * 1109597163;
		this.transformedNpcId = 1593139431 * transformedNpcId;
		this.computeHashWithFlag(-1901930963);
	}

	/**
	 * Stores a raw color index with no range test and rebuilds; an index beyond the row only means
	 * that slot is not recolored.
	 */
	public static void setColorStatic(PlayerAppearance appearance, int colorSlot, int colorValue, byte guard)
	{
		if (appearance == null) {
			appearance.setGenderOrEquipment(colorSlot, colorSlot, guard);
			return;
		}
		try {
			appearance.colors[colorSlot] = colorValue;
			appearance.rebuild((byte)77);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.aw(" + ")");
		}
	}

	/**
	 * Unguarded form of updateGender: gender is stored, and newGender is the value that, when
	 * matched, restores default body parts instead of refitting them.
	 */
	public void setGenderAndEquipment(int newGender, int gender)
	{
		int changed = (this.gender * 557987011 != gender) ? 1 : 0;
		this.gender = 1109597163 * gender;
		if (changed != 0) {
			if (this.gender * 557987011 == newGender) {
				for (int slot = 0; slot < 7; ++slot) {
					if (null == BodyPartSlots.slotIndices) {
						BodyPartSlots.slotIndices = new int[7];
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = 1587448925 * ValueKind.ELEVEN.code;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_FOUR.index * 1662999537] = ValueKind.FOUR.code * 1587448925;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * 1662999537] = 1587448925 * ValueKind.SIX.code;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = ValueKind.SEVEN.code * 1587448925;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = ValueKind.TEN.code * 1587448925;
					}
					int equipIndex = BodyPartSlots.slotIndices[slot];
					if (this.equipmentIds[equipIndex] > 0 && this.equipmentIds[equipIndex] < 2048) {
						this.equipmentIds[equipIndex] = this.defaultEquipmentIds[equipIndex];
					}
				}
			}
			else {
				// Head not an item, or an item that usesSpecialHead accepts: mark slot ELEVEN with
				// 1 so the loop below gives it a kit.
				if ((this.equipmentIds[0] >= 2048) ? this.usesSpecialHead(-107276820) : true) {
					this.equipmentIds[ValueKind.ELEVEN.code * 1587448925] = 1;
				}
				for (int slot = 0; slot < 7; ++slot) {
					if (BodyPartSlots.slotIndices == null) {
						BodyPartSlots.slotIndices = new int[7];
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = ValueKind.ELEVEN.code * 1587448925;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_FOUR.index * 1662999537] = 1587448925 * ValueKind.FOUR.code;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * 1662999537] = ValueKind.SIX.code * 1587448925;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SEVEN.index * 1662999537] = 1587448925 * ValueKind.SEVEN.code;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_TEN.index] = ValueKind.TEN.code * 1587448925;
					}
					int equipIndex = BodyPartSlots.slotIndices[slot];
					if (this.equipmentIds[equipIndex] > 0 && this.equipmentIds[equipIndex] < 2048) {
						// Each refitted part gets the first visible kit that fits the new gender.
						setKitIndexStatic(gender, this.equipmentIds, slot);
					}
				}
			}
		}
		this.rebuild((byte)72);
	}

	/**
	 * Same test as usesSpecialHead without a guard: true when the head item names slot ELEVEN in
	 * neither clear field.
	 */
	boolean hasHeadOverride()
	{
		if (this.isItemEquipment(this.equipmentIds[0], 846984132)) {
			ItemDefinition itemDef = this.getItemDef(this.equipmentIds[0], (byte)-107);
			return 1011807771 * itemDef.clearsSlot != ValueKind.ELEVEN.code * 1587448925 && itemDef.clearsSecondSlot * 521009573 != 1587448925 * ValueKind.ELEVEN.code;
		}
		return false;
	}

	/**
	 * Same test as hasHeadOverride.
	 */
	boolean hasBeardOverride()
	{
		if (this.isItemEquipment(this.equipmentIds[0], -1234880207)) {
			ItemDefinition itemDef = this.getItemDef(this.equipmentIds[0], (byte)-65);
			return 1011807771 * itemDef.clearsSlot != ValueKind.ELEVEN.code * 1587448925 && itemDef.clearsSecondSlot * 521009573 != 1587448925 * ValueKind.ELEVEN.code;
		}
		return false;
	}

	/**
	 * Same test as hasHeadOverride.
	 */
	boolean hasJawOverride()
	{
		if (this.isItemEquipment(this.equipmentIds[0], -1157877697)) {
			ItemDefinition itemDef = this.getItemDef(this.equipmentIds[0], (byte)-103);
			return 1011807771 * itemDef.clearsSlot != ValueKind.ELEVEN.code * 1587448925 && itemDef.clearsSecondSlot * 521009573 != 1587448925 * ValueKind.ELEVEN.code;
		}
		return false;
	}

	/**
	 * Unguarded static form of getModel with the same key mixing, fallback and animation rules;
	 * when both sizeB and sizeC are negative the live array is used unchanged.
	 */
	public static Model3 getModelStatic(PlayerAppearance appearance, SequenceDefinition seq1, int frame1, SequenceDefinition seq2, int frame2)
	{
		if (appearance.transformedNpcId * 683520727 != -1) {
			return PlayerCompositionLoader.get(appearance.transformedNpcId * 683520727, (byte)24).getModel(seq1, frame1, seq2, frame2, null, 1783714072);
		}
		long key = appearance.hash * 1014142023565190483L;
		int[] equips = appearance.equipmentIds;
		if (null != seq1 && (seq1.sizeB * -459927857 >= 0 || -603883343 * seq1.sizeC >= 0)) {
			equips = new int[12];
			System.arraycopy(appearance.equipmentIds, 0, equips, 0, equips.length);
			if (-459927857 * seq1.sizeB >= 0) {
				// Same 40-bit key mixing for slot FIVE as getModel, so both methods share cache
				// entries for the same overrides.
				key ^= (long)(-459927857 * seq1.sizeB - appearance.equipmentIds[1587448925 * ValueKind.FIVE.code]) << 40;
				equips[ValueKind.FIVE.code * 1587448925] = offsetKitId(appearance, seq1.sizeB * -459927857, (byte)-89);
			}
			if (-603883343 * seq1.sizeC >= 0) {
				key ^= (long)(seq1.sizeC * -603883343 - appearance.equipmentIds[1587448925 * ValueKind.THREE.code]) << 48;
				equips[1587448925 * ValueKind.THREE.code] = offsetKitId(appearance, -603883343 * seq1.sizeC, (byte)-114);
			}
		}
		Model3 model = (Model3)PlayerAppearance.modelCache.get(key);
		if (model == null) {
			boolean missing = false;
			for (int i = 0; i < 12; ++i) {
				int equipId = equips[i];
				if (isKitSlotOccupied(appearance, equipId, 2127221684)) {
					GlobalState state = appearance.getKitSlot(equipId, (byte)8);
					if (null != state && !state.isModelReady(-228601877)) {
						missing = true;
					}
				}
				if (appearance.isItemEquipment(equipId, -1267847889)) {
					ColorTextureOverride2 override = (null == appearance.colorTextureOverrides) ? null : appearance.colorTextureOverrides[i];
					if (!appearance.getItemDef(equipId, (byte)-83).isModelReady(appearance.gender * 557987011, override, (byte)-11)) {
						missing = true;
					}
				}
			}
			if (missing) {
				// While parts load, reuse this appearance's last built model if the cache still
				// holds it, otherwise return null.
				if (3571223231823375005L * appearance.cachedModelKey != -1L) {
					model = (Model3)PlayerAppearance.modelCache.get(3571223231823375005L * appearance.cachedModelKey);
				}
				if (model == null) {
					return null;
				}
			}
			if (model == null) {
				ArrayBuffer[] partsArr = new ArrayBuffer[12];
				int count = 0;
				for (int j = 0; j < 12; ++j) {
					int equipId = equips[j];
					if (isKitSlotOccupied(appearance, equipId, -185579554)) {
						GlobalState state = appearance.getKitSlot(equipId, (byte)33);
						ArrayBuffer part = null;
						if (null != state) {
							part = state.getModel(1616456205);
						}
						if (part != null) {
							partsArr[count++] = part;
						}
					}
					if (appearance.isItemEquipment(equipId, -1316843770)) {
						ItemDefinition itemDef = appearance.getItemDef(equipId, (byte)-18);
						ColorTextureOverride2 override = (null == appearance.colorTextureOverrides) ? null : appearance.colorTextureOverrides[j];
						ArrayBuffer part = itemDef.getModel(appearance.gender * 557987011, override, 1423271602);
						if (null != part) {
							partsArr[count++] = part;
						}
					}
				}
				ArrayBuffer composite = new ArrayBuffer(partsArr, count);
				for (int k = 0; k < 5; ++k) {
					if (appearance.colors[k] < PlayerAppearance.colorSources[k].length) {
						ArrayBuffer.recolor(composite, PlayerAppearance.colorTargets[k], PlayerAppearance.colorSources[k][appearance.colors[k]]);
					}
					if (appearance.colors[k] < PlayerAppearance.textureSources[k].length) {
						ArrayBuffer.recolor(composite, PlayerAppearance.textureTargets[k], PlayerAppearance.textureSources[k][appearance.colors[k]]);
					}
				}
				model = composite.light(64, 850, -30, -50, -30);
				DefinitionCache.put(PlayerAppearance.modelCache, model, key);
				appearance.cachedModelKey = -2128528624652555339L * key;
			}
		}
		Model3 result;
		// No sequence: hand out a copy so the cached model stays unchanged.
		if (seq1 == null && null == seq2) {
			result = model.copy(true);
		}
		else if (seq1 != null && seq2 != null) {
			result = SequenceDefinition.transformAdvanced(seq1, model, frame1, seq2, frame2, -1249427568);
		}
		else if (null != seq1) {
			result = seq1.transform(model, frame1, 557371985);
		}
		else {
			result = seq2.transform(model, frame2, 557371985);
		}
		return result;
	}

	/**
	 * Stores a raw color index and rebuilds; no range test is made.
	 */
	public void setColor(int colorSlot, int colorValue)
	{
		this.colors[colorSlot] = colorValue;
		this.rebuild((byte)62);
	}

	@Override
	public int getTransformedNpcId()
	{
		return this.transformedNpcId * 683520727;
	}

	/**
	 * Returns the live array; writes through it are not hashed until setHash or a setter runs.
	 */
	@Override
	public int[] getEquipmentIds()
	{
		return this.equipmentIds;
	}

	/**
	 * Same as setColor.
	 */
	public void setColorAlt(int colorSlot, int colorValue)
	{
		this.colors[colorSlot] = colorValue;
		this.rebuild((byte)65);
	}

	/**
	 * Same as setColor.
	 */
	public void setColorAlt2(int colorSlot, int colorValue)
	{
		this.colors[colorSlot] = colorValue;
		this.rebuild((byte)90);
	}

	/**
	 * Same steps as equipItemRaw: store item plus 2048, clear named slots, rebuild.
	 */
	public void equipKitItem(int itemId)
	{
		ItemDefinition itemDef = ItemDefinitionLoader.get(itemId, -2100321427);
		this.equipmentIds[1057872141 * itemDef.equipSlot] = itemId + 2048;
		if (itemDef.clearsSlot * 1011807771 != -1) {
			this.equipmentIds[itemDef.clearsSlot * 1011807771] = 0;
		}
		if (-1 != 521009573 * itemDef.clearsSecondSlot) {
			this.equipmentIds[itemDef.clearsSecondSlot * 521009573] = 0;
		}
		this.rebuild((byte)113);
	}

	/**
	 * Lets outside code rehash after editing the arrays returned by the getters.
	 */
	@Override
	public void setHash()
	{
		this.computeHashWithFlag(-2136232268);
	}

	// CRC-64 style hash over equipment, overrides, colors and gender; drops the old cached model when it changes
	void computeHashWithFlag(int guard)
	{
		try {
			// guard must be below -1871201485; other values throw or return part way, leaving the
			// hash field only partly recomputed.
			long previous = this.hash * 1014142023565190483L;
			long[] crc = PacketBuffer2.CRC64_TABLE;
			this.hash = -7150436163229411035L;
			for (int i = 0; i < 12; ++i) {
				if (guard >= -1871201485) {
					throw new IllegalStateException();
				}
				this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((this.hash * 1014142023565190483L ^ this.equipmentIds[i] >> 24) & 0xFFL)]) * 7150436163229411035L;
				this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i] >> 16) & 0xFFL)]);
				this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i] >> 8) & 0xFFL)]) * 7150436163229411035L;
				this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i]) & 0xFFL)]);
			}
			if (this.colorTextureOverrides != null) {
				for (int i = 0; i < this.colorTextureOverrides.length; ++i) {
					if (guard >= -1871201485) {
						return;
					}
					if (null != this.colorTextureOverrides[i]) {
						if (guard >= -1871201485) {
							return;
						}
						if (this.colorTextureOverrides[i].colorReplacements != null) {
							if (guard >= -1871201485) {
								throw new IllegalStateException();
							}
							for (int i2 = 0; i2 < this.colorTextureOverrides[i].colorReplacements.length; ++i2) {
								if (guard >= -1871201485) {
									return;
								}
								this.hash = (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].colorReplacements[i2] >> 8) & 0xFFL)]) * 7150436163229411035L;
								this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].colorReplacements[i2]) & 0xFFL)]) * 7150436163229411035L;
							}
						}
						if (this.colorTextureOverrides[i].textureReplacements != null) {
							for (int i2 = 0; i2 < this.colorTextureOverrides[i].textureReplacements.length; ++i2) {
								this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].textureReplacements[i2] >> 8) & 0xFFL)]) * 7150436163229411035L;
								this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((this.hash * 1014142023565190483L ^ this.colorTextureOverrides[i].textureReplacements[i2]) & 0xFFL)]);
							}
						}
					}
				}
			}
			for (int i = 0; i < 5; ++i) {
				if (guard >= -1871201485) {
					return;
				}
				this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colors[i]) & 0xFFL)]);
			}
			this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.gender * 557987011) & 0xFFL)]) * 7150436163229411035L;
			// Unlike computeHash, a changed hash evicts and returns here; an unchanged or first
			// hash falls through to the forceHashCache test.
			if (previous != 0L) {
				if (guard >= -1871201485) {
					return;
				}
				if (this.hash * 1014142023565190483L != previous) {
					PlayerAppearance.modelCache.remove(previous);
					return;
				}
				if (guard >= -1871201485) {
					throw new IllegalStateException();
				}
			}
			if (!this.forceHashCache) {
				return;
			}
			if (guard >= -1871201485) {
				throw new IllegalStateException();
			}
			// Reached only with forceHashCache set; with previous 0 this removes key 0.
			PlayerAppearance.modelCache.remove(previous);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ag(" + ")");
		}
	}

	/**
	 * Static form of setGenderAndEquipment: stores gender, then restores defaults or refits kits
	 * when it changed, and rebuilds.
	 */
	public static void setGenderAndEquipmentStatic(PlayerAppearance appearance, int newGender, int gender)
	{
		if (appearance == null) {
			appearance.setColor(newGender, newGender);
			return;
		}
		int changed = (appearance.gender * 557987011 != gender) ? 1 : 0;
		appearance.gender = 1109597163 * gender;
		if (changed != 0) {
			if (appearance.gender * 557987011 == newGender) {
				for (int slot = 0; slot < 7; ++slot) {
					if (null == BodyPartSlots.slotIndices) {
						BodyPartSlots.slotIndices = new int[7];
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 17093103;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = -1501245141 * ValueKind.ELEVEN.code;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_FOUR.index * 834092159] = ValueKind.FOUR.code * -1532305661;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * -136436223] = 1587448925 * ValueKind.SIX.code;
						BodyPartSlots.slotIndices[1753666643 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = ValueKind.SEVEN.code * -613914484;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = ValueKind.TEN.code * -1064959780;
					}
					int equipIndex = BodyPartSlots.slotIndices[slot];
					if (appearance.equipmentIds[equipIndex] > 0 && appearance.equipmentIds[equipIndex] < 2048) {
						appearance.equipmentIds[equipIndex] = appearance.defaultEquipmentIds[equipIndex];
					}
				}
			}
			else {
				// Head not an item, or an item that usesSpecialHead accepts: slot ELEVEN is marked
				// with 1 so the loop fits it a kit.
				if ((appearance.equipmentIds[0] >= 2048) ? appearance.usesSpecialHead(1013946218) : true) {
					appearance.equipmentIds[ValueKind.ELEVEN.code * 1587448925] = 1;
				}
				for (int slot = 0; slot < 7; ++slot) {
					if (BodyPartSlots.slotIndices == null) {
						BodyPartSlots.slotIndices = new int[7];
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = ValueKind.ELEVEN.code * 1587448925;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_FOUR.index * 1662999537] = 1587448925 * ValueKind.FOUR.code;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * 1662999537] = ValueKind.SIX.code * 1587448925;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SEVEN.index * 1662999537] = 1587448925 * ValueKind.SEVEN.code;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_TEN.index] = ValueKind.TEN.code * 1587448925;
					}
					int equipIndex = BodyPartSlots.slotIndices[slot];
					if (appearance.equipmentIds[equipIndex] > 0 && appearance.equipmentIds[equipIndex] < 2048) {
						setKitIndexStatic(gender, appearance.equipmentIds, slot);
					}
				}
			}
		}
		appearance.rebuild((byte)21);
	}

	/**
	 * Same kit-range test as isKitSlotOccupied: true for 256 to 2047.
	 */
	boolean isKitRange(int itemId)
	{
		return itemId >= 256 && itemId < 2048;
	}

	/**
	 * Tests the kit range 256 to 2047, the same as isKitRange.
	 */
	boolean isItemRange(int itemId)
	{
		return itemId >= 256 && itemId < 2048;
	}

	GlobalState getKitDefA(int kitId)
	{
		return KitDefinitionLoader.getKit(kitId - -946489937, -1975409993);
	}

	GlobalState getKitDefB(int kitId)
	{
		return KitDefinitionLoader.getKit(kitId - 256, -1961191247);
	}

	/**
	 * True for the item range, 2048 and up.
	 */
	public static boolean isKitRangeStatic(PlayerAppearance appearance, int itemId)
	{
		if (appearance == null) {
			appearance.computeHashWithFlag(itemId);
		}
		return itemId >= 2048;
	}

	GlobalState getKitDefC(int kitId)
	{
		return KitDefinitionLoader.getKit(kitId - 256, -1753950399);
	}

	/**
	 * Re-stores the current arrays through setEquipment, which rehashes.
	 */
	void reapplyEquipmentAlt()
	{
		this.setEquipment(this.defaultEquipmentIds, this.equipmentIds, this.colors, 557987011 * this.gender, 683520727 * this.transformedNpcId, (byte)-31);
	}

	GlobalState getKitDefD(int kitId)
	{
		return KitDefinitionLoader.getKit(kitId - 1594139203, -2114765997);
	}

	/**
	 * True for the item range, 2048 and up.
	 */
	boolean isItemId(int itemId)
	{
		return itemId >= 2048;
	}

	/**
	 * Same computation and eviction rule as computeHash.
	 */
	void computeHashC()
	{
		long previous = this.hash * 1014142023565190483L;
		long[] crc = PacketBuffer2.CRC64_TABLE;
		this.hash = -7150436163229411035L;
		for (int i = 0; i < 12; ++i) {
			this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((this.hash * 1014142023565190483L ^ this.equipmentIds[i] >> 24) & 0xFFL)]) * 7150436163229411035L;
			this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i] >> 16) & 0xFFL)]);
			this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i] >> 8) & 0xFFL)]) * 7150436163229411035L;
			this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.equipmentIds[i]) & 0xFFL)]);
		}
		if (this.colorTextureOverrides != null) {
			for (int i = 0; i < this.colorTextureOverrides.length; ++i) {
				if (null != this.colorTextureOverrides[i]) {
					if (this.colorTextureOverrides[i].colorReplacements != null) {
						for (int i2 = 0; i2 < this.colorTextureOverrides[i].colorReplacements.length; ++i2) {
							this.hash = (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].colorReplacements[i2] >> 8) & 0xFFL)]) * 7150436163229411035L;
							this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].colorReplacements[i2]) & 0xFFL)]) * 7150436163229411035L;
						}
					}
					if (this.colorTextureOverrides[i].textureReplacements != null) {
						for (int i2 = 0; i2 < this.colorTextureOverrides[i].textureReplacements.length; ++i2) {
							this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colorTextureOverrides[i].textureReplacements[i2] >> 8) & 0xFFL)]) * 7150436163229411035L;
							this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((this.hash * 1014142023565190483L ^ this.colorTextureOverrides[i].textureReplacements[i2]) & 0xFFL)]);
						}
					}
				}
			}
		}
		for (int i = 0; i < 5; ++i) {
			this.hash = 7150436163229411035L * (1014142023565190483L * this.hash >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.colors[i]) & 0xFFL)]);
		}
		this.hash = (this.hash * 1014142023565190483L >>> 8 ^ crc[(int)((1014142023565190483L * this.hash ^ this.gender * 557987011) & 0xFFL)]) * 7150436163229411035L;
		if (previous != 0L && this.hash * 1014142023565190483L != previous || this.forceHashCache) {
			PlayerAppearance.modelCache.remove(previous);
		}
	}

	/**
	 * Static unguarded form of updateGender with the same restore and refit branches.
	 */
	public static void setGenderAndEquipmentB(PlayerAppearance appearance, int newGender, int gender)
	{
		int changed = (appearance.gender * 557987011 != gender) ? 1 : 0;
		appearance.gender = 1109597163 * gender;
		if (changed != 0) {
			if (appearance.gender * 557987011 == newGender) {
				for (int slot = 0; slot < 7; ++slot) {
					if (null == BodyPartSlots.slotIndices) {
						BodyPartSlots.slotIndices = new int[7];
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = 1587448925 * ValueKind.ELEVEN.code;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_FOUR.index * 1662999537] = ValueKind.FOUR.code * 1587448925;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * 1662999537] = 1587448925 * ValueKind.SIX.code;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = ValueKind.SEVEN.code * 1587448925;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = ValueKind.TEN.code * 1587448925;
					}
					int equipIndex = BodyPartSlots.slotIndices[slot];
					if (appearance.equipmentIds[equipIndex] > 0 && appearance.equipmentIds[equipIndex] < 2048) {
						appearance.equipmentIds[equipIndex] = appearance.defaultEquipmentIds[equipIndex];
					}
				}
			}
			else {
				// Head not an item, or an item that usesSpecialHead accepts: mark slot ELEVEN with
				// 1 so the loop below fits it a kit.
				if ((appearance.equipmentIds[0] >= 2048) ? appearance.usesSpecialHead(549597994) : true) {
					appearance.equipmentIds[ValueKind.ELEVEN.code * 1587448925] = 1;
				}
				for (int slot = 0; slot < 7; ++slot) {
					if (BodyPartSlots.slotIndices == null) {
						BodyPartSlots.slotIndices = new int[7];
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = ValueKind.ELEVEN.code * 1587448925;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_FOUR.index * 1662999537] = 1587448925 * ValueKind.FOUR.code;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * 1662999537] = ValueKind.SIX.code * 1587448925;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
						BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SEVEN.index * 1662999537] = 1587448925 * ValueKind.SEVEN.code;
						BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_TEN.index] = ValueKind.TEN.code * 1587448925;
					}
					int equipIndex = BodyPartSlots.slotIndices[slot];
					if (appearance.equipmentIds[equipIndex] > 0 && appearance.equipmentIds[equipIndex] < 2048) {
						setKitIndexStatic(gender, appearance.equipmentIds, slot);
					}
				}
			}
		}
		appearance.rebuild((byte)61);
	}

	ItemDefinition getItemDefB(int itemId)
	{
		return ItemDefinitionLoader.get(itemId - 328345449, -2104770005);
	}

	/**
	 * Linear scan over all kit ids from 0: the first kit that is not hidden and fits body part
	 * slot for gender kitIndex is written as 256 plus its id, so kit 5 becomes 261. When none
	 * fits, arr keeps its value, which leaves the part empty in a fresh array.
	 */
	static void setKitIndexStatic(int kitIndex, int[] arr, int slot)
	{
		int kitId = 0;
		while (kitId < -2122223381 * GlobalState.count) {
			GlobalState entry = KitDefinitionLoader.getKit(kitId, -1777560377);
			if (null != entry && !entry.hidden && entry.fits(slot, kitIndex, 1270519072)) {
				if (null == BodyPartSlots.slotIndices) {
					BodyPartSlots.slotIndices = new int[7];
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = 1587448925 * ValueKind.EIGHT.code;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_ELEVEN.index * 1662999537] = 1587448925 * ValueKind.ELEVEN.code;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_FOUR.index] = ValueKind.FOUR.code * 1587448925;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SIX.index] = 1587448925 * ValueKind.SIX.code;
					BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SEVEN.index * 1662999537] = ValueKind.SEVEN.code * 1587448925;
					BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = 1587448925 * ValueKind.TEN.code;
				}
				arr[BodyPartSlots.slotIndices[slot]] = 256 + kitId;
				break;
			}
			++kitId;
		}
	}

	/**
	 * Same reset as clearCaches.
	 */
	public static void clearCachesB()
	{
		PlayerAppearance.modelCache.clear();
		PlayerAppearance.idCache.clear((byte)28);
		PlayerAppearance.idCounter = 0;
	}

	/**
	 * Stores the id without rehashing; getModel and getCacheId read it directly, so the change
	 * shows on their next call.
	 */
	@Override
	public void setTransformedNpcId(int transformedNpcId)
	{
		this.transformedNpcId = transformedNpcId * 1593139431;
	}

	/**
	 * Resolves the group and file names to ids and loads the kit models; returns null when the
	 * archive lacks the file.
	 */
	public static KitModel[] loadKitsStatic(Archive archive, String group, String file, int guard)
	{
		try {
			if (!archive.hasFile(group, file, -263769174)) {
				return null;
			}
			int groupId = archive.getGroupId(group, (byte)-61);
			return KitModelLoader.load(archive, groupId, archive.getFileId(groupId, file, -1478843788), (byte)-103);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ac(" + ")");
		}
	}

	/**
	 * Builds a default kit array for the gender; the guard is not checked.
	 */
	int[] createColorArray(int gender, int guard)
	{
		try {
			int[] result = new int[12];
			for (int i = 0; i < 7; ++i) {
				setKitIndexStatic(gender, result, i);
			}
			return result;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.al(" + ")");
		}
	}

	/**
	 * Same kit-range test and guard rule as isKitSlotOccupied.
	 */
	boolean isKitSlotOccupiedAlt(int equipId, int guard)
	{
		try {
			inRange: {
				if (equipId >= 256) {
					if (guard <= -798730380) {
						throw new IllegalStateException();
					}
					if (equipId < 2048) {
						if (guard <= -798730380) {
							throw new IllegalStateException();
						}
						break inRange;
					}
				}
				return false;
			}
			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ae(" + ")");
		}
	}

	/**
	 * True for the kit range 256 to 2047.
	 */
	boolean isKitRangeAlt(int itemId)
	{
		return itemId >= 256 && itemId < 2048;
	}

	/**
	 * Kit id for a KitType slot, or -1 outside 256 to 2047; 300 gives 44.
	 */
	@Override
	public int getKitId(KitType type)
	{
		int i = this.getEquipmentIds()[type.getIndex()];
		if (i < 256 || i >= 2048) {
			return -1;
		}
		return i - 256;
	}

	/**
	 * Same mapping as offsetKitId: 600 gives 2136.
	 */
	int offsetKitIdAlt(int kitId, byte guard)
	{
		try {
			return kitId - 512 + 2048;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ax(" + ")");
		}
	}

	/**
	 * Returns the live color array; writes through it are not hashed until a rehash runs.
	 */
	@Override
	public int[] getColors()
	{
		return this.colors;
	}

	/**
	 * Default kit array for a gender: the seven body parts get their first fitting kits and every
	 * other index stays 0.
	 */
	public static int[] createColorArrayStatic(PlayerAppearance appearance, int gender, int guard)
	{
		if (appearance == null) {
			return appearance.createColorArray(gender, gender);
		}
		try {
			int[] result = new int[12];
			for (int i = 0; i < 7; ++i) {
				setKitIndexStatic(gender, result, i);
			}
			return result;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.al(" + ")");
		}
	}

	/**
	 * Guarded twin of updateGender: a negative guard is needed for a gender change to go through,
	 * and the restore and refit branches match it.
	 */
	public void setGenderOrEquipment(int newGender, int gender, byte guard)
	{
		try {
			int changed;
			if (this.gender * 557987011 != gender) {
				if (guard >= 0) {
					return;
				}
				changed = 1;
			}
			else {
				changed = 0;
			}
			this.gender = 1109597163 * gender;
			if (changed != 0) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}
				if (this.gender * 557987011 == newGender) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}
					for (int slot = 0; slot < 7; ++slot) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}
						if (null == BodyPartSlots.slotIndices) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}
							BodyPartSlots.slotIndices = new int[7];
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = 1587448925 * ValueKind.ELEVEN.code;
							BodyPartSlots.slotIndices[BodyPartSlots.SLOT_FOUR.index * 1662999537] = ValueKind.FOUR.code * 1587448925;
							BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * 1662999537] = 1587448925 * ValueKind.SIX.code;
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_SEVEN.index] = ValueKind.SEVEN.code * 1587448925;
							BodyPartSlots.slotIndices[BodyPartSlots.SLOT_TEN.index * 1662999537] = ValueKind.TEN.code * 1587448925;
						}
						int equipIndex = BodyPartSlots.slotIndices[slot];
						if (this.equipmentIds[equipIndex] > 0) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}
							if (this.equipmentIds[equipIndex] < 2048) {
								if (guard >= 0) {
									throw new IllegalStateException();
								}
								this.equipmentIds[equipIndex] = this.defaultEquipmentIds[equipIndex];
							}
						}
					}
				}
				else {
					// Same slot ELEVEN rule as updateGender: set to 1 unless the head item fails
					// usesSpecialHead, so the refit loop gives it a kit.
					if (this.equipmentIds[0] >= 2048) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}
						if (this.usesSpecialHead(1509001314)) {
							this.equipmentIds[ValueKind.ELEVEN.code * 1587448925] = 1;
						}
					}
					else {
						this.equipmentIds[ValueKind.ELEVEN.code * 1587448925] = 1;
					}
					for (int slot = 0; slot < 7; ++slot) {
						if (guard >= 0) {
							return;
						}
						if (BodyPartSlots.slotIndices == null) {
							BodyPartSlots.slotIndices = new int[7];
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_EIGHT.index] = ValueKind.EIGHT.code * 1587448925;
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_ELEVEN.index] = ValueKind.ELEVEN.code * 1587448925;
							BodyPartSlots.slotIndices[BodyPartSlots.SLOT_FOUR.index * 1662999537] = 1587448925 * ValueKind.FOUR.code;
							BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SIX.index * 1662999537] = ValueKind.SIX.code * 1587448925;
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_NINE.index] = ValueKind.NINE.code * 1587448925;
							BodyPartSlots.slotIndices[BodyPartSlots.SLOT_SEVEN.index * 1662999537] = 1587448925 * ValueKind.SEVEN.code;
							BodyPartSlots.slotIndices[1662999537 * BodyPartSlots.SLOT_TEN.index] = ValueKind.TEN.code * 1587448925;
						}
						int equipIndex = BodyPartSlots.slotIndices[slot];
						if (this.equipmentIds[equipIndex] > 0) {
							if (guard >= 0) {
								throw new IllegalStateException();
							}
							if (this.equipmentIds[equipIndex] < 2048) {
								if (guard >= 0) {
									return;
								}
								setKitIndexStatic(gender, this.equipmentIds, slot);
							}
						}
					}
				}
			}
			this.rebuild((byte)76);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oq.ak(" + ")");
		}
	}
}
