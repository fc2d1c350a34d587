/*
 * Decodes animation sequence definitions from an archive's opcode-tagged byte stream and applies a
 * chosen frame to a Model3. Static LRU caches hold decoded sequences, skeletons and frame models.
 * getSkeleton and getFrameModelAlt fill those caches lazily from the archives stored by init, so
 * init must run before any sequence, skeleton or frame model is requested. Each transform method
 * derives a new Model3 from its input and then applies either a skeleton slot taken from frameIds
 * or, when hasMayaData is true, a FrameModel looked up from mayaId. The pair and blend methods
 * combine frames from two sequences, using labels, blocked and altFrameIds to decide what each
 * sequence contributes, and end with Tween.clearState.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.runelite.api.Animation;
import net.runelite.api.Model;

public class SequenceDefinition extends BaseDefinition implements Animation {

	/**
	 * Held in stored form. setRestartMode and opcode 11 multiply by -585243099 on the way in, and
	 * getRestartMode multiplies by -56769107 on the way out, so any direct write must use the same
	 * stored form.
	 */
	public int restartMode;

	static final int FLAG_ONE = 1;

	public int startFrame;

	/**
	 * Archive that getSequence and loadSequence read from, always group 12 with the sequence id as
	 * the file; assigned by init.
	 */
	static Archive archive;

	static ArchiveIndex archiveIndex;

	/**
	 * Decoded sequences keyed by sequence id, holding up to 64 entries. A definition is cached
	 * even when its file was missing, so a missing id keeps returning the same undecoded default
	 * object until the cache is cleared.
	 */
	static LruCache sequenceCache = new LruCache(64);

	/**
	 * Skeletons keyed by frame-archive group id, shared by getSkeleton, getSkeletonAlt,
	 * getSkeletonB and getSkeletonC. Only successful loads are stored, so a group that failed to
	 * load is retried on every request.
	 */
	static LruCache skeletonCache = new LruCache(100);

	/**
	 * FrameModels keyed by id, shared by getFrameModel and getFrameModelAlt; as with skeletons,
	 * null results are never stored and are retried on the next request.
	 */
	static LruCache frameCache = new LruCache(100);

	int countB;

	public int mayaId;

	/**
	 * Filled by opcode 14: each unsigned-short key maps to the list of Keyframes read for it, in
	 * stream order. The map is created on first use and is null when the opcode never appeared.
	 */
	public Map groups;

	int countA;

	public int sizeB;

	/**
	 * Each entry packs a frame-archive group id in the high 16 bits and a slot within that
	 * skeleton in the low 16 bits. For example, 0x00030005 means skeleton 3, slot 5. The transform
	 * methods split entries with raw >> 16 and raw & 65535.
	 */
	public int[] frameIds;

	/**
	 * Secondary frames, index-aligned with frameIds and packed the same way; opcode 12 writes
	 * them. Because the count is a single byte, the array can be shorter than frameIds, and a low
	 * half of 65535 means no secondary frame.
	 */
	int[] altFrameIds;

	/**
	 * Per-frame lengths decoded together with frameIds by opcode 1, so both arrays have the same
	 * length. getDuration returns the number of entries, while finalizeSequence sums their
	 * rescaled values into totalLength.
	 */
	public int[] frameLengths;

	/**
	 * Compared against SPECIAL_IDS when the interpolating transform paths choose the frame that
	 * follows the last one.
	 */
	public int id = -1;

	public static final int TYPE_DEFAULT = 2;

	public int frameStep;

	public boolean flagB;

	/**
	 * A 256-entry table set by opcode 17 and indexed by unsigned bytes. It is passed to applyBlend
	 * and applyBlendAlt. Its presence also stops the blend paths from taking the plain applyFrame
	 * shortcut and makes finalizeSequence choose non-zero start and end defaults.
	 */
	boolean[] blocked;

	/**
	 * Set by opcode 3: n values read from the stream plus one fixed terminator at index n. The
	 * pair and blend paths pass it to addSkeletonPairMapped and addSkeletonFiltered; when it is
	 * null, they apply only the first sequence's skeleton.
	 */
	int[] labels;

	public int sizeA;

	public boolean flagC;

	public int sizeC;

	public int sizeD;

	public boolean flagA;

	/**
	 * When true and neither sequence in a blend has maya data, transformAdvanced,
	 * transformSimplePair, transformBlend and transformBlendB hand the work to transformMixed
	 * instead of running their own layering.
	 */
	static boolean enabled = false;

	/**
	 * Sequence ids whose interpolating transform never wraps from the last frame back into the
	 * sequence; for these ids the next frame becomes -1, so only the current frame is applied.
	 */
	public static final Set SPECIAL_IDS = ImmutableSet.of(472, 1729);

	public int endFrame;

	static final int NO_FLAG = 0;

	public int totalLength;

	public static final int LEGACY_ID = 1010;

	static Archive frameArchive;

	static final int DEFAULT_SIZE = 25;

	/**
	 * Returns the cached definition when present. Otherwise it reads the file, decodes it,
	 * finalizes the result and caches it, so repeated calls for one id return the same object
	 * until the caches are cleared.
	 */
	public static SequenceDefinition getSequence(int id) {
		SequenceDefinition cached = (SequenceDefinition) sequenceCache.get(id);
		if(cached != null)
			return cached;

		byte[] data = Archive.readFile(archive, 12, id, -138984167);
		SequenceDefinition def = new SequenceDefinition();
		// When the archive returns no bytes, decoding is skipped and the constructor defaults
		// remain, but the object is still finalized and cached.
		if (data != null)
			def.decodeBody(new PacketBuffer2(data), 1545599452);

		// Finalizing has to follow decoding, because it fills the start and end defaults from the
		// decoded labels and blocked fields and sums the decoded frameLengths.
		finalizeSequence(def, -480392645);
		DefinitionCache.put(sequenceCache, def, id);
		return def;
	}

	/**
	 * Layers this sequence's frame with another sequence's frame. If this frame's skeleton cannot
	 * load, the other sequence's frame is applied alone through transform. If only the other
	 * skeleton is missing, this frame is applied alone. With both present, they go to
	 * addSkeletonPairMapped together with labels.
	 */
	Model3 blendFrames(Model3 model, int frame, SequenceDefinition other, int frame2) {
		int raw = frameIds[frame];
		Skeleton skeleton = getSkeleton(raw >> 16);
		int slot = raw & 0xffff;
		if(skeleton == null) {
			return other.transform(model, frame2, 557371985);
		} else {
			int raw2 = other.frameIds[frame2];
			Skeleton skeleton2 = getSkeleton(raw2 >> 16);
			int slot2 = raw2 & 0xffff;
			if(null == skeleton2) {
				Model3 derived = model.derive(!skeleton.isEmptyAt(slot, (byte) -11));
				derived.addSkeleton(skeleton, slot);
				return derived;
			} else {
				// The non-short-circuit & evaluates both isEmptyAt calls, and the derived flag is
				// true only when neither slot is empty.
				Model3 derived = model.derive(!skeleton.isEmptyAt(slot, (byte) -48) & !skeleton2.isEmptyAt(slot2, (byte) -8));
				derived.addSkeletonPairMapped(skeleton, slot, skeleton2, slot2, labels);
				return derived;
			}
		}
	}

	/**
	 * A non-negative index, or any index on a maya sequence, applies a single frame. A negative
	 * index on a skeleton sequence takes the interpolating path at the end of the method. All
	 * exceptions from the single-frame path are rethrown through ExceptionWrapper.wrap.
	 */
	public Model3 transform(Model3 model, int index, int frame) {
		if (index >= 0 || this.isMayaAnim()) {
			if (index < 0) {
				// Clearing the sign bit and keeping the low 16 bits turns a packed negative index
				// into a plain frame number. For example, MIN_VALUE | 0x00020007 becomes
				// 0x00020007, and masking leaves 7.
				index = (index ^ Integer.MIN_VALUE) & 65535;
			}

			SequenceDefinition self = this;
			int check = 557371985;

			try {
				Model3 out;
				if (!self.hasMayaData((byte) 95)) {
					if (check != 557371985) {
						throw new IllegalStateException();
					}

					int raw = self.frameIds[index];
					Skeleton skeleton = getSkeleton(raw >> 16);
					int slot = raw & 65535;
					if (null == skeleton) {
						if (check != 557371985) {
							throw new IllegalStateException();
						}

						// No loadable skeleton: the caller gets a derived copy with no frame
						// applied rather than null.
						out = model.derive(true);
					} else {
						boolean flag;
						if (!skeleton.isEmptyAt(slot, (byte) -119)) {
							if (check != 557371985) {
								throw new IllegalStateException();
							}

							flag = true;
						} else {
							flag = false;
						}

						Model3 derived = model.derive(flag);
						derived.addSkeleton(skeleton, slot);
						out = derived;
					}
				} else {
					// mayaId is held in stored form; multiplying it by 641180515 gives the id used
					// for the frame-model lookup. When BitUtil.getBits reports a non-zero value
					// for that id, no lookup happens and the model is returned without a frame.
					int raw = 641180515 * self.mayaId;
					FrameModel frameModel;
					if (BitUtil.getBits(raw, (byte) 16) != 0) {
						frameModel = null;
					} else {
						frameModel = getFrameModelAlt(raw);
					}

					if (frameModel == null) {
						if (check != 557371985) {
							throw new IllegalStateException();
						}

						out = model.derive(true);
					} else {
						boolean flag;
						if (!frameModel.isFlagged((byte) -91)) {
							if (check != 557371985) {
								throw new IllegalStateException();
							}

							flag = true;
						} else {
							flag = false;
						}

						Model3 derived = model.derive(flag);
						// For maya sequences, index selects a frame inside the single FrameModel
						// rather than an entry of frameIds.
						Model3.applyFrame(derived, frameModel, index);
						out = derived;
					}
				}

				return out;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "ip.au(" + ')');
			}
		} else {
			// a negative index packs the frame slot (low 16 bits) and a sub-frame value (bits 16-29)
			int raw = index ^ Integer.MIN_VALUE;
			// Bits 16 to 29 give the 14-bit group value passed to addSkeletonPair, and bit 30 is
			// the reverse flag. For example, with raw 0x40030002, group is 0x4003 & 0x3FFF = 3,
			// reverse is true and slot is 2.
			final int group = raw >> 16 & 16383;
			final boolean reverse = (raw & 1073741824) != 0;
			final int slot = raw & 65535;
			int next = slot + 1;
			// Past the last frame, special ids get no next frame. A positive decoded frameStep
			// steps back by that amount, so with 10 frames, slot 9 and step 4, next is 10 - 4 = 6.
			// Otherwise, reverse restarts at frame 0; with neither, next stays out of range and no
			// second frame is used.
			if(next >= frameIds.length) {
				if (SPECIAL_IDS.contains(id)) {
					next = -1;
				} else if (frameStep * 1840097905 > 0) {
					next -= frameStep * 1840097905;
				} else if (reverse) {
					next = 0;
				}
			}

			int raw2 = frameIds[slot];
			Skeleton skeleton = getSkeleton(raw2 >> 16);
			int slot2 = raw2 & 65535;
			int slot3 = -1;
			Skeleton skeleton2 = null;
			// A next value of -1 or past the end leaves skeleton2 null and slot3 -1 for
			// addSkeletonPair.
			if(next >= 0 && next < frameIds.length) {
				int raw3 = frameIds[next];
				skeleton2 = getSkeleton(raw3 >> 16);
				slot3 = raw3 & 65535;
			}

			if(skeleton == null) {
				return model.deriveCopy(true);
			} else {
				// Emptiness is read straight from the skeleton's slots array here rather than
				// through isEmptyAt.
				Model3 result = model.deriveCopy(!skeleton.slots[slot2].empty);
				// The length passed is that of the current frame, slot, and not that of the next
				// frame.
				result.addSkeletonPair(skeleton, slot2, skeleton2, slot3, group, frameLengths[slot]);
				return result;
			}
		}
	}

	/**
	 * Performs the same sign test on the rescaled mayaId as hasMayaData, without the mode
	 * argument.
	 */
	public boolean hasMayaDataA() {
		return this.mayaId * 641180515 >= 0;
	}

	/**
	 * Same branching as blendFrames, but mode must be 2 whenever a branch is reached or
	 * IllegalStateException is thrown; every caller shown passes 2. Any RuntimeException is
	 * rethrown through ExceptionWrapper.wrap.
	 */
	Model3 transformMixed(Model3 model, int index, SequenceDefinition other, int index2, byte mode) {
		try {
			int raw = frameIds[index];
			Skeleton skeleton = getSkeleton(raw >> 16);
			int slot = raw & 0xffff;
			if(skeleton == null) {
				if (mode != 2) {
					throw new IllegalStateException();
				}

				return other.transform(model, index2, 557371985);
			} else {
				int raw2 = other.frameIds[index2];
				Skeleton skeleton2 = getSkeleton(raw2 >> 16);
				int slot2 = raw2 & 0xffff;
				if(null == skeleton2) {
					if (mode != 2) {
						throw new IllegalStateException();
					}

					Model3 derived = model.derive(!skeleton.isEmptyAt(slot, (byte) -3));
					derived.addSkeleton(skeleton, slot);
					return derived;
				} else {
					boolean flagA1;
					if (!skeleton.isEmptyAt(slot, (byte) -18)) {
						if (mode != 2) {
							throw new IllegalStateException();
						}

						flagA1 = true;
					} else {
						flagA1 = false;
					}

					boolean flagB1;
					if (!skeleton2.isEmptyAt(slot2, (byte) -39)) {
						if (mode != 2) {
							throw new IllegalStateException();
						}

						flagB1 = true;
					} else {
						flagB1 = false;
					}

					Model3 derived = model.derive(flagA1 & flagB1);
					derived.addSkeletonPairMapped(skeleton, slot, skeleton2, slot2, labels);
					return derived;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ip.ak(" + ')');
		}
	}

	/**
	 * Maya sequences delegate to transform. Otherwise the primary frame is applied, and the
	 * matching altFrameIds entry is applied after it when that entry exists, its skeleton loads
	 * and its slot is not 65535. check must exceed -382120299 on every branch taken; callers pass
	 * 557371985.
	 */
	public Model3 transformIndexed(Model3 model, int index, int check) {
		try {
			if (!hasMayaData((byte) 96)) {
				if (check <= -382120299) {
					throw new IllegalStateException();
				}

				int raw = frameIds[index];
				Skeleton skeleton = getSkeleton(raw >> 16);
				int slot = raw & 65535;
				if (null == skeleton) {
					if (check <= -382120299) {
						throw new IllegalStateException();
					}

					return model.derive(true);
				} else {
					Skeleton skeleton2 = null;
					int slot2 = 0;
					// The length check matters because opcode 12 stores at most 255 entries while
					// opcode 1 may store up to 65535.
					if (null != altFrameIds && index < altFrameIds.length) {
						int raw2 = altFrameIds[index];
						skeleton2 = getSkeleton(raw2 >> 16);
						slot2 = raw2 & 65535;
					}

					if (null != skeleton2) {
						if (check <= -382120299) {
							throw new IllegalStateException();
						}

						// A secondary slot of 65535 is treated as no secondary frame, and control
						// falls through to apply the primary skeleton alone.
						if (slot2 != 65535) {
							boolean flagA;
							if (!skeleton.isEmptyAt(slot, (byte) -67)) {
								if (check <= -382120299) {
									throw new IllegalStateException();
								}

								flagA = true;
							} else {
								flagA = false;
							}

							boolean flagB;
							if (!skeleton2.isEmptyAt(slot2, (byte) -27)) {
								if (check <= -382120299) {
									throw new IllegalStateException();
								}

								flagB = true;
							} else {
								flagB = false;
							}

							// Both slots must be non-empty for the derived flag to be true. The
							// primary skeleton is then applied before the secondary one.
							Model3 derived = model.derive(flagA & flagB);
							derived.addSkeleton(skeleton, slot);
							derived.addSkeleton(skeleton2, slot2);
							return derived;
						}

						if (check <= -382120299) {
							throw new IllegalStateException();
						}
					}

					boolean flagA;
					if (!skeleton.isEmptyAt(slot, (byte) -24)) {
						if (check <= -382120299) {
							throw new IllegalStateException();
						}

						flagA = true;
					} else {
						flagA = false;
					}

					Model3 derived = model.derive(flagA);
					derived.addSkeleton(skeleton, slot);
					return derived;
				}
			} else {
				return this.transform(model, index, 557371985);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ip.az(" + ')');
		}
	}

	/**
	 * True when the rescaled mayaId is zero or positive. Every transform, blend and getFrameModel
	 * method branches on this test, and opcode 13 is the only decoder step that sets mayaId. A
	 * mode of 15 throws on the true branch.
	 */
	public boolean hasMayaData(byte mode) {
		try {
			boolean result;
			if (this.mayaId * 641180515 >= 0) {
				if (mode == 15) {
					throw new IllegalStateException();
				}

				result = true;
			} else {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ip.aw(" + ')');
		}
	}

	/**
	 * Reads a fixed six bytes: one unsigned short followed by four unsigned bytes. Because the
	 * bytes are consumed before validation, the stream stays aligned even when the result is
	 * rejected. Returns null when a or c is below 1, and also when buf is null.
	 */
	static Keyframe readKeyframe(PacketBuffer2 buf) {
		if (buf != null) {
			int pending = 0;
			int last = -1;
			int x = 0;
			int y = 0;
			int z = 0;
			int a = buf.readUnsignedShort(-870493227);
			int b = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -6);
			int c = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -23);
			int d = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 17);
			int e = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 50);
			if (a >= 1 && c >= 1 && d >= 0 && e >= 0) {
				return new Keyframe(a, b, c, d, e);
			}
		}

		return null;
	}

	/**
	 * Stores the four archives used by every later load: the sequence archive for definitions,
	 * frameArchiveA for skeletons, and the skeleton and model archives, which the skeleton and
	 * frame-model loaders read through their holder classes.
	 */
	public static void init(Archive archiveA, Archive frameArchiveA, Archive skeletonArchive, Archive modelArchive) {
		SequenceDefinition.archive = archiveA;
		frameArchive = frameArchiveA;
		SkeletonArchiveHolder.skeletonArchive = skeletonArchive;
		ModelArchiveHolder.modelArchive = modelArchive;
	}

	@Override
	public int getNumFrames() {
		if (this.isMayaAnim()) {
			return this.getMayaFrameCount();
		} else {
			return frameIds != null ? frameIds.length : 1;
		}
	}

	/**
	 * mode & 3 picks a quarter-turn count, so 5 behaves like 1. The model is turned before the
	 * frame is applied and turned the opposite way afterwards; for rot 1 this is rotate90, then
	 * the frame, then rotate270, which adds up to a full turn.
	 */
	Model3 transformReversed(Model3 model, int index, int mode) {
		if (!hasMayaData((byte) -15)) {
			int raw = frameIds[index];
			Skeleton skeleton = getSkeleton(raw >> 16);
			int slot = raw & 65535;
			if (skeleton == null) {
				return model.derive(true);
			} else {
				Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -115));
				int rot = mode & 3;
				if (rot == 1) {
					result.rotate90();
				} else if (rot == 2) {
					result.rotate180();
				} else if (3 == rot) {
					result.rotate270();
				}

				result.addSkeleton(skeleton, slot);
				if (1 == rot) {
					result.rotate270();
				} else if (rot == 2) {
					result.rotate180();
				} else if (rot == 3) {
					result.rotate90();
				}

				return result;
			}
		} else {
			int raw = 641180515 * mayaId;
			FrameModel frameModel;
			if (BitUtil.getBits(raw, (byte) 16) != 0) {
				frameModel = null;
			} else {
				frameModel = getFrameModelAlt(raw);
			}

			if (frameModel == null) {
				return model.derive(true);
			} else {
				Model3 result = model.derive(!frameModel.isFlagged((byte) -4));
				int rot = mode & 3;
				if (rot == 1) {
					result.rotate90();
				} else if (2 == rot) {
					result.rotate180();
				} else if (rot == 3) {
					result.rotate270();
				}

				Model3.applyFrame(result, frameModel, index);
				if (1 == rot) {
					result.rotate270();
				} else if (2 == rot) {
					result.rotate180();
				} else if (rot == 3) {
					result.rotate90();
				}

				return result;
			}
		}
	}

	@Override
	public void setRestartMode(int restartMode) {
		// Stores the value in the form that getRestartMode reverses.
		this.restartMode = restartMode * -585243099;
	}

	@Override
	public int getDuration() {
		if (this.isMayaAnim()) {
			return this.getMayaFrameCount();
		} else {
			return frameLengths != null ? frameLengths.length : 1;
		}
	}

	/**
	 * Rotated form of transform. The single-frame path rotates around the frame exactly as
	 * transformReversed does. The interpolating path turns with the rotateY*Ccw calls in mirrored
	 * order, so rot 1 turns by 270 first and by 90 afterwards. The last argument is not read.
	 */
	Model3 transformRotated(Model3 model, int index, int mode, int ignored) {
		if (index >= 0 || this.isMayaAnim()) {
			if (index < 0) {
				index = (index ^ Integer.MIN_VALUE) & 65535;
			}

			SequenceDefinition self = this;
			int check = 1481576141;

			try {
				Model3 out;
				if (!self.hasMayaData((byte) 42)) {
					int raw = self.frameIds[index];
					Skeleton skeleton = getSkeleton(raw >> 16);
					int slot = raw & 65535;
					if (skeleton == null) {
						if (check != 1481576141) {
							throw new IllegalStateException();
						}

						out = model.derive(true);
					} else {
						boolean flag;
						if (!skeleton.isEmptyAt(slot, (byte) -6)) {
							if (check != 1481576141) {
								throw new IllegalStateException();
							}

							flag = true;
						} else {
							flag = false;
						}

						Model3 derived = model.derive(flag);
						int rot = mode & 3;
						if (rot == 1) {
							if (check != 1481576141) {
								throw new IllegalStateException();
							}

							derived.rotate90();
						} else if (rot == 2) {
							if (check != 1481576141) {
								throw new IllegalStateException();
							}

							derived.rotate180();
						} else if (3 == rot) {
							if (check != 1481576141) {
								throw new IllegalStateException();
							}

							derived.rotate270();
						}

						derived.addSkeleton(skeleton, slot);
						if (1 == rot) {
							if (check != 1481576141) {
								throw new IllegalStateException();
							}

							derived.rotate270();
						} else if (rot == 2) {
							if (check != 1481576141) {
								throw new IllegalStateException();
							}

							derived.rotate180();
						} else if (rot == 3) {
							if (check != 1481576141) {
								throw new IllegalStateException();
							}

							derived.rotate90();
						}

						out = derived;
					}
				} else {
					int raw = 641180515 * self.mayaId;
					FrameModel frameModel;
					if (BitUtil.getBits(raw, (byte) 16) != 0) {
						if (check != 1481576141) {
							throw new IllegalStateException();
						}

						frameModel = null;
					} else {
						frameModel = getFrameModelAlt(raw);
					}

					if (frameModel == null) {
						if (check != 1481576141) {
							throw new IllegalStateException();
						}

						out = model.derive(true);
					} else {
						boolean flag;
						if (!frameModel.isFlagged((byte) -101)) {
							if (check != 1481576141) {
								throw new IllegalStateException();
							}

							flag = true;
						} else {
							flag = false;
						}

						Model3 derived = model.derive(flag);
						int rot = mode & 3;
						if (rot == 1) {
							derived.rotate90();
						} else if (2 == rot) {
							derived.rotate180();
						} else if (rot == 3) {
							if (check != 1481576141) {
								throw new IllegalStateException();
							}

							derived.rotate270();
						}

						Model3.applyFrame(derived, frameModel, index);
						if (1 == rot) {
							derived.rotate270();
						} else if (2 == rot) {
							derived.rotate180();
						} else if (rot == 3) {
							derived.rotate90();
						}

						out = derived;
					}
				}

				return out;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "ip.ar(" + ')');
			}
		} else {
			int raw = index ^ Integer.MIN_VALUE;
			int group = raw >> 16 & 16383;
			int slot = raw & 65535;
			int next = slot + 1;
			// Unlike transform, there is no reverse check here. With frameStep 0, next stays equal
			// to the length, for example 10 for 10 frames, and fails the range test below, so only
			// the current frame is applied.
			if (next >= frameIds.length) {
				if (SPECIAL_IDS.contains(id)) {
					next = -1;
				} else {
					next -= frameStep * 1840097905;
				}
			}

			int raw2 = frameIds[slot];
			Skeleton skeleton = getSkeleton(raw2 >> 16);
			int slot2 = raw2 & 65535;
			int slot3 = -1;
			Skeleton skeleton2 = null;
			if (next >= 0 && next < frameIds.length) {
				int raw3 = frameIds[next];
				skeleton2 = getSkeleton(raw3 >> 16);
				slot3 = raw3 & 65535;
			}

			if (skeleton == null) {
				return model.deriveCopy(true);
			} else {
				Model3 result = model.deriveCopy(!skeleton.slots[slot2].empty);
				int rot = mode & 3;
				if (rot == 1) {
					result.rotateY270Ccw();
				} else if (rot == 2) {
					result.rotateY180Ccw();
				} else if (rot == 3) {
					result.rotateY90Ccw();
				}

				result.addSkeletonPair(skeleton, slot2, skeleton2, slot3, group, frameLengths[slot]);
				if (rot == 1) {
					result.rotateY90Ccw();
				} else if (rot == 2) {
					result.rotateY180Ccw();
				} else if (rot == 3) {
					result.rotateY270Ccw();
				}

				return result;
			}
		}
	}

	/**
	 * Cache lookup, then ModelChecker.isValid on the skeleton and model archives, then
	 * construction. The first valid load creates FrameModel's shared executor, whose queue size is
	 * derived from the processor count, and that executor is reused by every later load.
	 * Exceptions during construction produce null, which is not cached.
	 */
	static FrameModel getFrameModel(int id) {
		FrameModel cached = (FrameModel)frameCache.get(id);
		if (cached != null) {
			return cached;
		} else {
			Archive skeletonArch = SkeletonArchiveHolder.skeletonArchive;
			Archive modelArch = ModelArchiveHolder.modelArchive;
			FrameModel fm;
			if (!ModelChecker.isValid(skeletonArch, modelArch, id, -356043791)) {
				fm = null;
			} else {
				if (FrameModel.executor == null) {
					FrameModel.threadCount = Runtime.getRuntime().availableProcessors() * 1902432927;
					FrameModel.executor = new ThreadPoolExecutor(0, FrameModel.threadCount * 1097451871, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(100 + FrameModel.threadCount * -1923962596), new DaemonThreadFactory());
				}

				try {
					fm = new FrameModel(skeletonArch, modelArch, id);
				} catch (Exception e) {
					fm = null;
				}
			}

			if (null != fm) {
				DefinitionCache.put(frameCache, fm, id);
			}

			return fm;
		}
	}

	/**
	 * Returns the FrameModel for seq's mayaId, or null for skeleton sequences and for ids that
	 * BitUtil.getBits rejects. mode must be 3 on the rejection branch; the blend methods always
	 * pass 3.
	 */
	public static FrameModel getFrameModelOf(SequenceDefinition seq, byte mode) {
		if (seq == null) {
			return seq.getFrameModelD(mode);
		} else {
			try {
				if (seq.hasMayaData((byte) 40)) {
					int raw = 641180515 * seq.mayaId;
					FrameModel frameModel;
					if (BitUtil.getBits(raw, (byte) 16) != 0) {
						if (mode != 3) {
							throw new IllegalStateException();
						}

						frameModel = null;
					} else {
						frameModel = getFrameModelAlt(raw);
					}

					return frameModel;
				} else {
					return null;
				}
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "ip.ae(" + ')');
			}
		}
	}

	/**
	 * Three-way result: 2 when no frame model can be loaded for id, 0 when FrameModel.checkFlag
	 * holds for it, and 1 otherwise.
	 */
	public static int getFrameFlag(int id) {
		FrameModel frameModel = getFrameModelAlt(id);
		if (frameModel == null) {
			return 2;
		} else {
			return FrameModel.checkFlag(frameModel, (short) -11773) ? 0 : 1;
		}
	}

	/**
	 * Same frame selection as transformIndexed, including the optional altFrameIds layer, but
	 * without the check argument or the exception wrapping.
	 */
	public Model3 transformSimple(Model3 model, int index) {
		if (!hasMayaData((byte) 7)) {
			int raw = frameIds[index];
			Skeleton skeleton = getSkeleton(raw >> 16);
			int slot = raw & 65535;
			if (null == skeleton) {
				return model.derive(true);
			} else {
				Skeleton skeleton2 = null;
				int slot2 = 0;
				if (null != altFrameIds && index < altFrameIds.length) {
					int raw2 = altFrameIds[index];
					skeleton2 = getSkeleton(raw2 >> 16);
					slot2 = raw2 & 65535;
				}

				if (null != skeleton2 && slot2 != 65535) {
					Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -47) & !skeleton2.isEmptyAt(slot2, (byte) -27));
					result.addSkeleton(skeleton, slot);
					result.addSkeleton(skeleton2, slot2);
					return result;
				} else {
					Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -24));
					result.addSkeleton(skeleton, slot);
					return result;
				}
			}
		} else {
			return this.transform(model, index, 557371985);
		}
	}

	public static int getFrameFlagAlt(int frameId) {
		FrameModel model = getFrameModelAlt(frameId);
		if (model == null) {
			return 2;
		} else {
			return FrameModel.checkFlag(model, (short) -790) ? 0 : 1;
		}
	}

	/**
	 * A skeleton is built only when every file in the group can be read and the model file named
	 * by the first readable file's header is present in the model archive. A group with no files,
	 * or with any unreadable file, gives null, and the null is not cached.
	 */
	static Skeleton getSkeleton(int id) {
		Skeleton cached = (Skeleton)skeletonCache.get(id);
		if (null != cached) {
			return cached;
		} else {
			Archive frameArch = frameArchive;
			Archive modelArch = ModelArchiveHolder.modelArchive;
			boolean ok = true;
			int firstFile = -1;
			int[] fileIds = frameArch.getFileIds(id, (byte) 67);

			for (int i = 0; i < fileIds.length; i++) {
				byte[] bytes = Archive.readFile(frameArch, id, fileIds[i], -1626650413);
				if (bytes == null) {
					ok = false;
				} else if (firstFile == -1) {
					// The first two bytes form a big-endian unsigned id, and & 255 stops negative
					// bytes from sign-extending. For example, bytes 0x01 and 0x2C give 256 + 44 =
					// 300.
					firstFile = (bytes[0] & 255) << 8 | bytes[1] & 255;
				}
			}

			if (firstFile != -1) {
				if (null == Archive.readFile(modelArch, firstFile, 0, -1626650413)) {
					ok = false;
				}
			} else {
				ok = false;
			}

			Skeleton skel;
			if (!ok) {
				skel = null;
			} else {
				try {
					skel = new Skeleton(frameArch, modelArch, id);
				} catch (Exception e) {
					skel = null;
				}
			}

			if (null != skel) {
				DefinitionCache.put(skeletonCache, skel, id);
			}

			return skel;
		}
	}

	/**
	 * Fills startFrame and endFrame when they still hold their constructor default, which the
	 * multiplier rescales to -1. Each becomes 0 when neither labels nor blocked was decoded, and a
	 * fixed stored value otherwise. totalLength is rebuilt from scratch as the sum of the rescaled
	 * frameLengths.
	 */
	public static void computeDefaults(SequenceDefinition seq) {
		if (443579069 * seq.startFrame == -1) {
			if (null == seq.labels && seq.blocked == null) {
				seq.startFrame = 0;
			} else {
				seq.startFrame = -2131254998;
			}
		}

		if (428391817 * seq.endFrame == -1) {
			if (null == seq.labels && null == seq.blocked) {
				seq.endFrame = 0;
			} else {
				seq.endFrame = -663121550;
			}
		}

		if(null != seq.frameLengths) {
			seq.totalLength = 0;

			for(int i = 0; i < seq.frameLengths.length; i++)
				seq.totalLength += 1387230817 * seq.frameLengths[i];
		}
	}

	/**
	 * Applies one frame with no rotation and no secondary layer; the maya branch uses the
	 * FrameModel exactly as transform does.
	 */
	public Model3 transformPlain(Model3 model, int index) {
		if (!hasMayaData((byte) -29)) {
			int raw = frameIds[index];
			Skeleton skeleton = getSkeleton(raw >> 16);
			int slot = raw & 65535;
			if (null == skeleton) {
				return model.derive(true);
			} else {
				Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -23));
				result.addSkeleton(skeleton, slot);
				return result;
			}
		} else {
			int raw = 641180515 * mayaId;
			FrameModel frameModel;
			if (BitUtil.getBits(raw, (byte) 16) != 0) {
				frameModel = null;
			} else {
				frameModel = getFrameModelAlt(raw);
			}

			if (frameModel == null) {
				return model.derive(true);
			} else {
				Model3 result = model.derive(!frameModel.isFlagged((byte) -50));
				Model3.applyFrame(result, frameModel, index);
				return result;
			}
		}
	}

	/**
	 * Same load steps as getSkeleton, writing into the same skeletonCache, so a skeleton loaded
	 * through either method is visible to both.
	 */
	static Skeleton getSkeletonAlt(int id) {
		Skeleton cached = (Skeleton)skeletonCache.get(id);
		if (null != cached) {
			return cached;
		} else {
			Archive frameArch = frameArchive;
			Archive modelArch = ModelArchiveHolder.modelArchive;
			boolean ok = true;
			int firstFile = -1;
			int[] fileIds = frameArch.getFileIds(id, (byte) 54);

			for (int i = 0; i < fileIds.length; i++) {
				byte[] bytes = Archive.readFile(frameArch, id, fileIds[i], -1626650413);
				if (bytes == null) {
					ok = false;
				} else if (firstFile == -1) {
					firstFile = (bytes[0] & 255) << 8 | bytes[1] & 255;
				}
			}

			if (firstFile != -1) {
				if (null == Archive.readFile(modelArch, firstFile, 0, -1626650413)) {
					ok = false;
				}
			} else {
				ok = false;
			}

			Skeleton skel;
			if (!ok) {
				skel = null;
			} else {
				try {
					skel = new Skeleton(frameArch, modelArch, id);
				} catch (Exception e) {
					skel = null;
				}
			}

			if (null != skel) {
				DefinitionCache.put(skeletonCache, skel, id);
			}

			return skel;
		}
	}

	/**
	 * The frame-model loader used by every maya path in this class. The executor creation is
	 * repeated here, so whichever loader runs first creates the shared executor.
	 */
	static FrameModel getFrameModelAlt(int id) {
		FrameModel cached = (FrameModel)frameCache.get(id);
		if (cached != null) {
			return cached;
		} else {
			Archive skeletonArch = SkeletonArchiveHolder.skeletonArchive;
			Archive modelArch = ModelArchiveHolder.modelArchive;
			FrameModel fm;
			if (!ModelChecker.isValid(skeletonArch, modelArch, id, 174445115)) {
				fm = null;
			} else {
				if (FrameModel.executor == null) {
					FrameModel.threadCount = Runtime.getRuntime().availableProcessors() * 1902432927;
					FrameModel.executor = new ThreadPoolExecutor(0, FrameModel.threadCount * 1097451871, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(100 + FrameModel.threadCount * -1923962596), new DaemonThreadFactory());
				}

				try {
					fm = new FrameModel(skeletonArch, modelArch, id);
				} catch (Exception e) {
					fm = null;
				}
			}

			if (null != fm) {
				DefinitionCache.put(frameCache, fm, id);
			}

			return fm;
		}
	}

	/**
	 * Empties all three caches. Later requests re-read the archives, and definitions fetched
	 * earlier stay valid but are no longer the cached instances.
	 */
	public static void clearCaches1() {
		sequenceCache.clear();
		skeletonCache.clear();
		frameCache.clear();
	}

	public static void clearCaches2() {
		sequenceCache.clear();
		skeletonCache.clear();
		frameCache.clear();
	}

	public static void clearCaches3() {
		sequenceCache.clear();
		skeletonCache.clear();
		frameCache.clear();
	}

	/**
	 * All values are set in stored form. The later tests rescale them (startFrame by 443579069,
	 * endFrame by 428391817) to detect whether a decoder overwrote them.
	 */
	SequenceDefinition() {
		mayaId = -1915156043;
		countA = 0;
		countB = 0;
		frameStep = -2057885329;
		flagA = false;
		sizeA = 1258614483;
		sizeB = 1796589521;
		sizeC = 146157487;
		sizeD = 1751302303;
		flagC = false;
		startFrame = -1081856149;
		endFrame = 331560775;
		restartMode = -1170486198;
		flagB = false;
	}

	/**
	 * Reads opcodes until a 0 byte ends the definition. An opcode that decodeOpcode does not
	 * recognise consumes no payload, so the byte that follows it is read as the next opcode.
	 */
	void decodeA(PacketBuffer2 buf) {
		while (true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 14);
			if (0 == opcode) {
				return;
			}
			decodeOpcode(this, buf, opcode, 99520853);
		}
	}

	void decodeB(PacketBuffer2 buf) {
		while (true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 24);
			if (0 == opcode) {
				return;
			}
			decodeOpcode(this, buf, opcode, 99520853);
		}
	}

	void decodeC(PacketBuffer2 buf) {
		while (true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -52);
			if (0 == opcode) {
				return;
			}
			decodeOpcode(this, buf, opcode, 99520853);
		}
	}


	/**
	 * Public entry point for transformCore, passing the value that its internal check expects.
	 */
	public Model3 transformPublic(Model3 model, int index) {
		return transformCore(model, index, -1971453857);
	}

	/**
	 * Same single-frame behaviour as transform, but it derives through Model3.deriveStatic and
	 * deriveAlt. On the interpolating path it never wraps: past the last frame, next is -1 and
	 * only the current frame is applied.
	 */
	Model3 transformCore(Model3 model, int index, int ignored) {
		if (index >= 0 || this.isMayaAnim()) {
			if (index < 0) {
				index = (index ^ Integer.MIN_VALUE) & 65535;
			}

			SequenceDefinition self = this;
			int check = -1971453857;

			try {
				Model3 out;
				if (!self.hasMayaData((byte) -23)) {
					if (check != -1971453857) {
						throw new IllegalStateException();
					}

					int raw = self.frameIds[index];
					Skeleton skeleton = getSkeleton(raw >> 16);
					int slot = raw & 65535;

					if (skeleton == null)
						out = Model3.deriveStatic(model, true);
					else {
						boolean flag;
						if (!skeleton.isEmptyAt(slot, (byte) -37)) {
							if (check != -1971453857) {
								throw new IllegalStateException();
							}

							flag = true;
						} else {
							flag = false;
						}

						Model3 derived = Model3.deriveStatic(model, flag);
						derived.addSkeleton(skeleton, slot);
						out = derived;
					}
				} else {
					int raw = self.mayaId * 641180515;
					FrameModel frameModel;

					if (BitUtil.getBits(raw, (byte) 16) != 0) {
						if (check != -1971453857) {
							throw new IllegalStateException();
						}

						frameModel = null;
					} else {
						frameModel = getFrameModelAlt(raw);
					}


					if(null == frameModel) {
						if (check != -1971453857) {
							throw new IllegalStateException();
						}
						out = Model3.deriveStatic(model, true);
					} else {
						boolean flag;
						if (!frameModel.isFlagged((byte) -55)) {
							if (check != -1971453857) {
								throw new IllegalStateException();
							}

							flag = true;
						} else {
							flag = false;
						}

						Model3 derived = Model3.deriveStatic(model, flag);
						Model3.applyFrame(derived, frameModel, index);
						out = derived;
					}
				}

				return out;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "ip.ad(" + ')');
			}
		} else {
			int raw = index ^ Integer.MIN_VALUE;
			int group = raw >> 16 & 16383;
			int slot = raw & 65535;
			int next = slot + 1;
			if (next >= frameIds.length) {
					next = -1;
			}

			int raw2 = frameIds[slot];
			Skeleton skeleton = getSkeleton(raw2 >> 16);
			int slot2 = raw2 & 65535;
			int slot3 = -1;
			Skeleton skeleton2 = null;
			if (next != -1) {
				int raw3 = frameIds[next];
				skeleton2 = getSkeleton(raw3 >> 16);
				slot3 = raw3 & 65535;
			}

			if (skeleton == null) {
				return model.deriveAlt(true);
			} else {
				Model3 result = model.deriveAlt(!skeleton.slots[slot2].empty);
				result.addSkeletonPair(skeleton, slot2, skeleton2, slot3, group, frameLengths[slot]);
				return result;
			}
		}
	}

	/**
	 * Entry point for the Animation interface; returns transform's result as a Model.
	 */
	public Model transformModel(Model3 model, int index) {
		return transform(model, index, 557371985);
	}

	/**
	 * Static form of blendFrames, using seq's frame and labels with other's frame.
	 */
	public static Model3 transformPair(SequenceDefinition seq, Model3 model, int index, SequenceDefinition other, int index2) {
				int raw = seq.frameIds[index];
				Skeleton skeleton = getSkeleton(raw >> 16);
				int slot = raw & 0xffff;

				if (skeleton == null)
					return other.transform(model, index2, 557371985);

					int raw2 = other.frameIds[index2];
					Skeleton skeleton2 = getSkeleton(raw2 >> 16);
					int slot2 = raw2 & 0xffff;
					if (null == skeleton2) {
						Model3 derived = model.derive(!skeleton.isEmptyAt(slot, (byte) -48));
						derived.addSkeleton(skeleton, slot);
						return derived;
					} else {
						Model3 derived = model.derive(!skeleton.isEmptyAt(slot, (byte) -32) & !skeleton2.isEmptyAt(slot2, (byte) -97));
						derived.addSkeletonPairMapped(skeleton, slot, skeleton2, slot2, seq.labels);
						return derived;
					}
				}

	/**
	 * Loads a skeleton into the shared skeletonCache after checking that every file in the group
	 * and the model file named by the first readable file's header can be read. Failures return
	 * null and are not cached.
	 */
	static Skeleton getSkeletonB(int id) {
		Skeleton cached = (Skeleton)skeletonCache.get(id);
		if (null != cached) {
			return cached;
		} else {
			Archive frameArch = frameArchive;
			Archive modelArch = ModelArchiveHolder.modelArchive;
			boolean ok = true;
			int firstFile = -1;
			int[] fileIds = frameArch.getFileIds(id, (byte) 117);

			for (int i = 0; i < fileIds.length; i++) {
				byte[] bytes = Archive.readFile(frameArch, id, fileIds[i], -1626650413);
				if (bytes == null) {
					ok = false;
				} else if (firstFile == -1) {
					firstFile = (bytes[0] & 0xf02104ce) << 8 | bytes[1] & 255;
				}
			}

			if (firstFile != -1) {
				if (null == Archive.readFile(modelArch, firstFile, 0, -1626650413)) {
					ok = false;
				}
			} else {
				ok = false;
			}

			Skeleton skel;
			if (!ok) {
				skel = null;
			} else {
				try {
					skel = new Skeleton(frameArch, modelArch, id);
				} catch (Exception e) {
					skel = null;
				}
			}

			if (null != skel) {
				DefinitionCache.put(skeletonCache, skel, id);
			}

			return skel;
		}
	}

	/**
	 * Decodes one opcode's payload into this instance. It reads the same byte layout as
	 * decodeOpcode but stores the fields with its own set of multipliers.
	 */
	void decodeField(PacketBuffer2 buf, int opcode) {
		if (opcode == 1) {
			int count = buf.readUnsignedShort(-718678963);
			this.frameLengths = new int[count];

			for (int i = 0; i < count; i++) {
				this.frameLengths[i] = buf.readUnsignedShort(705035040);
			}

			this.frameIds = new int[count];

			for (int i = 0; i < count; i++) {
				this.frameIds[i] = buf.readUnsignedShort(1447365630);
			}

			for (int i = 0; i < count; i++) {
				this.frameIds[i] = (buf.readUnsignedShort(2035180727) << 16) + this.frameIds[i];
			}
		} else if (2 == opcode) {
			this.frameStep = buf.readUnsignedShort(481386167) * 2057885329;
		} else if (3 == opcode) {
			int n = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -10);
			this.labels = new int[n + 1];

			for (int i = 0; i < n; i++) {
				this.labels[i] = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 48);
			}

			// The slot after the n read values holds a fixed terminator, so the array always has n
			// + 1 entries even when n is 0.
			this.labels[n] = 2113576971;
		} else if (4 == opcode) {
			this.flagA = true;
		} else if (opcode == 5) {
			this.sizeA = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -20) * 1969709815;
		} else if (opcode == 6) {
			this.sizeB = buf.readUnsignedShort(1167955105) * -1796589521;
		} else if (opcode == 7) {
			this.sizeC = buf.readUnsignedShort(-547380905) * -146157487;
		} else if (8 == opcode) {
			this.sizeD = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -48) * 235365178;
			this.flagC = true;
		} else if (9 == opcode) {
			this.startFrame = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -8) * -1171366257;
		} else if (10 == opcode) {
			this.endFrame = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -75) * -1056596116;
		} else if (11 == opcode) {
			this.restartMode = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -41) * -585243099;
		} else if (opcode == 12) {
			int count = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -77);
			this.altFrameIds = new int[count];

			for (int i = 0; i < count; i++) {
				this.altFrameIds[i] = buf.readUnsignedShort(-1427009285);
			}

			for (int i = 0; i < count; i++) {
				this.altFrameIds[i] = (buf.readUnsignedShort(437484959) << 16) + this.altFrameIds[i];
			}
		} else if (opcode == 13) {
			this.mayaId = buf.readInt(1687107415) * 417346932;
		} else if (opcode == 14) {
			int count = buf.readUnsignedShort(-999130580);
			if (this.groups == null) {
				this.groups = new HashMap();
			}

			for (int i = 0; i < count; i++) {
				int key = buf.readUnsignedShort(-985907394);
				Keyframe keyframe = readKeyframe(buf);
				if (null != keyframe) {
					if (!this.groups.containsKey(key)) {
						this.groups.put(key, new ArrayList());
					}

					((ArrayList) this.groups.get(key)).add(keyframe);
				}
			}
		} else if (opcode == 15) {
			this.countA = buf.readUnsignedShort(-1302247821) * 113821693;
			this.countB = buf.readUnsignedShort(-1372364312) * -1290944809;
		} else if (opcode == 17) {
			// Each index is an unsigned byte, so every value read falls inside the 256 entries. A
			// repeated index just sets the same entry again.
			this.blocked = new boolean[256];

			for (int i = 0; i < this.blocked.length; i++) {
				this.blocked[i] = false;
			}

			int n = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -39);

			for (int i = 0; i < n; i++) {
				this.blocked[PacketBuffer2.readUnsignedByteStatic(buf, (byte) -99)] = true;
			}
		} else if (18 == opcode) {
			// The string is read and discarded so that the bytes following it are read as the next
			// opcode.
			PacketBuffer2.readCStringStaticAlt(buf, (byte) 6);
		} else if (19 == opcode) {
			this.flagB = true;
		}
	}

	/**
	 * Animation-interface blend: hands both sequences and frame indexes to transformAdvanced.
	 */
	public Model blendModel(Model3 model, int index, SequenceDefinition other, int index2) {
		return transformAdvanced(this, model, index, other, index2, -1053294933);
	}

	/**
	 * Another copy of the getSkeleton load steps that writes into the same shared cache.
	 */
	static Skeleton getSkeletonC(int id) {
		Skeleton cached = (Skeleton)skeletonCache.get(id);
		if (null != cached) {
			return cached;
		} else {
			Archive frameArch = frameArchive;
			Archive modelArch = ModelArchiveHolder.modelArchive;
			boolean ok = true;
			int firstFile = -1;
			int[] fileIds = frameArch.getFileIds(id, (byte) 105);

			for (int i = 0; i < fileIds.length; i++) {
				byte[] bytes = Archive.readFile(frameArch, id, fileIds[i], -1626650413);
				if (bytes == null) {
					ok = false;
				} else if (firstFile == -1) {
					firstFile = (bytes[0] & 255) << 8 | bytes[1] & 255;
				}
			}

			if (firstFile != -1) {
				if (null == Archive.readFile(modelArch, firstFile, 0, -1626650413)) {
					ok = false;
				}
			} else {
				ok = false;
			}

			Skeleton skel;
			if (!ok) {
				skel = null;
			} else {
				try {
					skel = new Skeleton(frameArch, modelArch, id);
				} catch (Exception e) {
					skel = null;
				}
			}

			if (null != skel) {
				DefinitionCache.put(skeletonCache, skel, id);
			}

			return skel;
		}
	}

	/**
	 * Takes the top 12 bits of packed with an unsigned shift, so the result is 0 to 4095 even for
	 * negative longs, and all ones (4095) becomes -1. For example, 0x0050000000000000 gives 5.
	 */
	public static int extractFrameId(long packed) {
		try {
			int i = (int) (packed >>> 52 & 4095L);
			if (i == 4095) {
				i = -1;
			}

			return i;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ip.al(" + ')');
		}
	}

	/**
	 * Same rotate, apply, counter-rotate sequence as transformReversed, for both the skeleton and
	 * maya branches.
	 */
	Model3 transformAltA(Model3 model, int index, int mode) {
		if (!hasMayaData((byte) 12)) {
			int raw = frameIds[index];
			Skeleton skeleton = getSkeleton(raw >> 16);
			int slot = raw & 65535;
			if (skeleton == null) {
				return model.derive(true);
			} else {
				Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -17));
				int rot = mode & 3;
				if (rot == 1) {
					result.rotate90();
				} else if (rot == 2) {
					result.rotate180();
				} else if (3 == rot) {
					result.rotate270();
				}

				result.addSkeleton(skeleton, slot);
				if (1 == rot) {
					result.rotate270();
				} else if (rot == 2) {
					result.rotate180();
				} else if (rot == 3) {
					result.rotate90();
				}

				return result;
			}
		} else {
			int raw = 641180515 * mayaId;
			FrameModel frameModel;
			if (BitUtil.getBits(raw, (byte) 16) != 0) {
				frameModel = null;
			} else {
				frameModel = getFrameModelAlt(raw);
			}

			if (frameModel == null) {
				return model.derive(true);
			} else {
				Model3 result = model.derive(!frameModel.isFlagged((byte) -9));
				int rot = mode & 3;
				if (rot == 1) {
					result.rotate90();
				} else if (2 == rot) {
					result.rotate180();
				} else if (rot == 3) {
					result.rotate270();
				}

				Model3.applyFrame(result, frameModel, index);
				if (1 == rot) {
					result.rotate270();
				} else if (2 == rot) {
					result.rotate180();
				} else if (rot == 3) {
					result.rotate90();
				}

				return result;
			}
		}
	}

	/**
	 * Same rotate, apply, counter-rotate sequence as transformReversed.
	 */
	Model3 transformAltB(Model3 model, int index, int mode) {
		if (!hasMayaData((byte) -54)) {
			int raw = frameIds[index];
			Skeleton skeleton = getSkeleton(raw >> 16);
			int slot = raw & 65535;
			if (skeleton == null) {
				return model.derive(true);
			} else {
				Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -46));
				int rot = mode & 3;
				if (rot == 1) {
					result.rotate90();
				} else if (rot == 2) {
					result.rotate180();
				} else if (3 == rot) {
					result.rotate270();
				}

				result.addSkeleton(skeleton, slot);
				if (1 == rot) {
					result.rotate270();
				} else if (rot == 2) {
					result.rotate180();
				} else if (rot == 3) {
					result.rotate90();
				}

				return result;
			}
		} else {
			int raw = 641180515 * mayaId;
			FrameModel frameModel;
			if (BitUtil.getBits(raw, (byte) 16) != 0) {
				frameModel = null;
			} else {
				frameModel = getFrameModelAlt(raw);
			}

			if (frameModel == null) {
				return model.derive(true);
			} else {
				Model3 result = model.derive(!frameModel.isFlagged((byte) -117));
				int rot = mode & 3;
				if (rot == 1) {
					result.rotate90();
				} else if (2 == rot) {
					result.rotate180();
				} else if (rot == 3) {
					result.rotate270();
				}

				Model3.applyFrame(result, frameModel, index);
				if (1 == rot) {
					result.rotate270();
				} else if (2 == rot) {
					result.rotate180();
				} else if (rot == 3) {
					result.rotate90();
				}

				return result;
			}
		}
	}

	/**
	 * Same rotate, apply, counter-rotate sequence as transformReversed.
	 */
	Model3 transformAltC(Model3 model, int index, int mode) {
		if (!hasMayaData((byte) -91)) {
			int raw = frameIds[index];
			Skeleton skeleton = getSkeleton(raw >> 16);
			int slot = raw & 65535;
			if (skeleton == null) {
				return model.derive(true);
			} else {
				Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -122));
				int rot = mode & 3;
				if (rot == 1) {
					result.rotate90();
				} else if (rot == 2) {
					result.rotate180();
				} else if (3 == rot) {
					result.rotate270();
				}

				result.addSkeleton(skeleton, slot);
				if (1 == rot) {
					result.rotate270();
				} else if (rot == 2) {
					result.rotate180();
				} else if (rot == 3) {
					result.rotate90();
				}

				return result;
			}
		} else {
			int raw = 641180515 * mayaId;
			FrameModel frameModel;
			if (BitUtil.getBits(raw, (byte) 16) != 0) {
				frameModel = null;
			} else {
				frameModel = getFrameModelAlt(raw);
			}

			if (frameModel == null) {
				return model.derive(true);
			} else {
				Model3 result = model.derive(!frameModel.isFlagged((byte) -102));
				int rot = mode & 3;
				if (rot == 1) {
					result.rotate90();
				} else if (2 == rot) {
					result.rotate180();
				} else if (rot == 3) {
					result.rotate270();
				}

				Model3.applyFrame(result, frameModel, index);
				if (1 == rot) {
					result.rotate270();
				} else if (2 == rot) {
					result.rotate180();
				} else if (rot == 3) {
					result.rotate90();
				}

				return result;
			}
		}
	}

	/**
	 * Frame count for maya sequences, combining the two unsigned shorts that opcode 15 stores in
	 * countA and countB after rescaling each. getMayaFrameCount, getNumFrames and getDuration all
	 * report it.
	 */
	public int computeDuration(int check) {
		try {
			return this.countB * 2077234407 - -2098148011 * countA;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ip.at(" + ')');
		}
	}

	/**
	 * Returns the field itself, so callers share the array with the definition; it is null when
	 * opcode 1 never appeared.
	 */
	@Override
	public int[] getFrameLengths() {
		return this.frameLengths;
	}

	/**
	 * Single-frame apply through Model3.deriveStatic, with the same skeleton and maya branches as
	 * transformPlain.
	 */
	Model3 transformAltD(Model3 model, int index) {
		if (!hasMayaData((byte) 95)) {
			int raw = frameIds[index];
			Skeleton skeleton = getSkeleton(raw >> 16);
			int slot = raw & 65535;
			if (skeleton == null) {
				return Model3.deriveStatic(model, true);
			} else {
				Model3 result = Model3.deriveStatic(model, !skeleton.isEmptyAt(slot, (byte) -99));
				result.addSkeleton(skeleton, slot);
				return result;
			}
		} else {
			int raw = mayaId * 641180515;
			FrameModel frameModel;
			if (BitUtil.getBits(raw, (byte) 16) != 0) {
				frameModel = null;
			} else {
				frameModel = getFrameModelAlt(raw);
			}

			if (null == frameModel) {
				return Model3.deriveStatic(model, true);
			} else {
				Model3 result = Model3.deriveStatic(model, !frameModel.isFlagged((byte) -41));
				Model3.applyFrame(result, frameModel, index);
				return result;
			}
		}
	}

	/**
	 * Single-frame apply through Model3.deriveStatic, identical in structure to transformAltD.
	 */
	Model3 transformAltE(Model3 model, int index) {
		if (!hasMayaData((byte) -30)) {
			int raw = frameIds[index];
			Skeleton skeleton = getSkeleton(raw >> 16);
			int slot = raw & 65535;
			if (skeleton == null) {
				return Model3.deriveStatic(model, true);
			} else {
				Model3 result = Model3.deriveStatic(model, !skeleton.isEmptyAt(slot, (byte) -44));
				result.addSkeleton(skeleton, slot);
				return result;
			}
		} else {
			int raw = mayaId * 641180515;
			FrameModel frameModel;
			if (BitUtil.getBits(raw, (byte) 16) != 0) {
				frameModel = null;
			} else {
				frameModel = getFrameModelAlt(raw);
			}

			if (null == frameModel) {
				return Model3.deriveStatic(model, true);
			} else {
				Model3 result = Model3.deriveStatic(model, !frameModel.isFlagged((byte) -24));
				Model3.applyFrame(result, frameModel, index);
				return result;
			}
		}
	}

	/**
	 * Single-frame apply through Model3.deriveStatic, identical in structure to transformAltD.
	 */
	Model3 transformAltF(Model3 model, int index) {
		if (!hasMayaData((byte) -105)) {
			int raw = frameIds[index];
			Skeleton skeleton = getSkeleton(raw >> 16);
			int slot = raw & 65535;
			if (skeleton == null) {
				return Model3.deriveStatic(model, true);
			} else {
				Model3 result = Model3.deriveStatic(model, !skeleton.isEmptyAt(slot, (byte) -122));
				result.addSkeleton(skeleton, slot);
				return result;
			}
		} else {
			int raw = mayaId * 641180515;
			FrameModel frameModel;
			if (BitUtil.getBits(raw, (byte) 16) != 0) {
				frameModel = null;
			} else {
				frameModel = getFrameModelAlt(raw);
			}

			if (null == frameModel) {
				return Model3.deriveStatic(model, true);
			} else {
				Model3 result = Model3.deriveStatic(model, !frameModel.isFlagged((byte) -65));
				Model3.applyFrame(result, frameModel, index);
				return result;
			}
		}
	}

	/**
	 * Static single-frame apply for seq, using derive rather than deriveStatic.
	 */
	public static Model3 transformStatic(SequenceDefinition seq, Model3 model, int index) {
		if (seq == null) {
			seq.transformAltE(model, index);
		}

			if (!seq.hasMayaData((byte) 21)) {
				int raw = seq.frameIds[index];
				Skeleton skeleton = getSkeleton(raw >> 16);
				int slot = raw & 65535;
				if (null == skeleton) {
					return model.derive(true);
				} else {
					Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -47));
					result.addSkeleton(skeleton, slot);
					return result;
				}
			} else {
				int raw = 641180515 * seq.mayaId;
				FrameModel frameModel;
				if (BitUtil.getBits(raw, (byte) 16) != 0) {
					frameModel = null;
				} else {
					frameModel = getFrameModelAlt(raw);
				}

				if (frameModel == null) {
					return model.derive(true);
				} else {
					Model3 result = model.derive(!frameModel.isFlagged((byte) -63));
					Model3.applyFrame(result, frameModel, index);
					return result;
				}
			}
	}

	/**
	 * Instance form of transformPair: falls back to other's frame when this frame's skeleton
	 * cannot load, and otherwise layers both frames with labels.
	 */
	Model3 transformPairAlt(Model3 model, int index, SequenceDefinition other, int index2) {
		int raw = frameIds[index];
		Skeleton skeleton = getSkeleton(raw >> 16);
		int slot = raw & 0xffff;

		if(skeleton == null)
			return other.transform(model, index2, 557371985);

		int raw2 = other.frameIds[index2];
		Skeleton skeleton2 = getSkeleton(raw2 >> 16);
		int slot2 = raw2 & 0xffff;

		if(null == skeleton2) {
			Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -46));
			result.addSkeleton(skeleton, slot);
			return result;
		} else {
			Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -78) & !skeleton2.isEmptyAt(slot2, (byte) -100));
			result.addSkeletonPairMapped(skeleton, slot, skeleton2, slot2, labels);
			return result;
		}
	}

	/**
	 * Reads the same byte layout as decodeOpcode and decodeField into this instance, with its own
	 * multipliers for the stored fields.
	 */
	void decodeField2(PacketBuffer2 buf, int opcode) {
		if (opcode == 1) {
			int count = buf.readUnsignedShort(-1991797428);
			this.frameLengths = new int[count];

			for (int i = 0; i < count; i++) {
				this.frameLengths[i] = buf.readUnsignedShort(1242162688);
			}

			this.frameIds = new int[count];

			for (int i = 0; i < count; i++) {
				this.frameIds[i] = buf.readUnsignedShort(1538276363);
			}

			for (int i = 0; i < count; i++) {
				this.frameIds[i] = (buf.readUnsignedShort(2145071734) << 16) + this.frameIds[i];
			}
		} else if (2 == opcode) {
			this.frameStep = buf.readUnsignedShort(-199584504) * -1960050995;
		} else if (3 == opcode) {
			int n = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 10);
			this.labels = new int[n + 1];

			for (int i = 0; i < n; i++) {
				this.labels[i] = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -18);
			}

			this.labels[n] = 19443812;
		} else if (4 == opcode) {
			this.flagA = true;
		} else if (opcode == 5) {
			this.sizeA = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 7) * -918181492;
		} else if (opcode == 6) {
			this.sizeB = buf.readUnsignedShort(-1774815827) * -1796589521;
		} else if (opcode == 7) {
			this.sizeC = buf.readUnsignedShort(-1964040668) * 1216216569;
		} else if (8 == opcode) {
			this.sizeD = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -31) * -1327198827;
			this.flagC = true;
		} else if (9 == opcode) {
			this.startFrame = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -32) * -1509221130;
		} else if (10 == opcode) {
			this.endFrame = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -28) * 1973882805;
		} else if (11 == opcode) {
			this.restartMode = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 38) * 847174158;
		} else if (opcode == 12) {
			int count = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 17);
			this.altFrameIds = new int[count];

			for (int i = 0; i < count; i++) {
				this.altFrameIds[i] = buf.readUnsignedShort(1972896146);
			}

			for (int i = 0; i < count; i++) {
				this.altFrameIds[i] = (buf.readUnsignedShort(-318469482) << 16) + this.altFrameIds[i];
			}
		} else if (opcode == 13) {
			this.mayaId = buf.readInt(1687107415) * 1048846401;
		} else if (opcode == 14) {
			int count = buf.readUnsignedShort(-886733941);
			if (this.groups == null) {
				this.groups = new HashMap();
			}

			for (int i = 0; i < count; i++) {
				int key = buf.readUnsignedShort(849026942);
				Keyframe keyframe = readKeyframe(buf);
				if (null != keyframe) {
					if (!this.groups.containsKey(key)) {
						this.groups.put(key, new ArrayList());
					}

					((ArrayList) this.groups.get(key)).add(keyframe);
				}
			}
		} else if (opcode == 15) {
			this.countA = buf.readUnsignedShort(-580609131) * 1644147139;
			this.countB = buf.readUnsignedShort(103238006) * 1672314987;
		} else if (opcode == 17) {
			this.blocked = new boolean[256];

			for (int i = 0; i < this.blocked.length; i++) {
				this.blocked[i] = false;
			}

			int n = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -24);

			for (int i = 0; i < n; i++) {
				this.blocked[PacketBuffer2.readUnsignedByteStatic(buf, (byte) -47)] = true;
			}
		} else if (18 == opcode) {
			PacketBuffer2.readCStringStaticAlt(buf, (byte) -29);
		} else if (19 == opcode) {
			this.flagB = true;
		}
	}

	/**
	 * Primary frame plus the optional altFrameIds layer, as in transformIndexed. Maya sequences go
	 * through transform instead.
	 */
	public Model3 transformSkinned(Model3 model, int index) {
		if (!hasMayaData((byte) -53)) {
			int raw = frameIds[index];
			Skeleton skeleton = getSkeleton(raw >> 16);
			int slot = raw & 0xffff;

			if(null == skeleton)
				return model.derive(true);

			Skeleton skeleton2 = null;
			int slot2 = 0;

			if(null != altFrameIds && index < altFrameIds.length) {
				int raw2 = altFrameIds[index];
				skeleton2 = getSkeleton(raw2 >> 16);
				slot2 = raw2 & 0xffff;
			}

			if(null != skeleton2 && slot2 != 65535) {
				Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -85) & !skeleton2.isEmptyAt(slot2, (byte) -66));
				result.addSkeleton(skeleton, slot);
				result.addSkeleton(skeleton2, slot2);
				return result;
			} else {
				Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -117));
				result.addSkeleton(skeleton, slot);
				return result;
			}
		} else {
			return this.transform(model, index, 557371985);
		}
	}

	/**
	 * Decodes one opcode's payload into seq. Opcodes 1 to 15 and 17 to 19 are handled; any other
	 * value, including 16, reads nothing. check must be 99520853 or a branch either throws
	 * IllegalStateException or returns early. Any RuntimeException is rethrown through
	 * ExceptionWrapper.wrap.
	 */
	public static void decodeOpcode(SequenceDefinition seq, PacketBuffer2 sBuf, int opcode, int check) {
		if (seq == null) {
			seq.decodeOpcodeLegacy(sBuf, opcode, opcode);
		}
		try {
			if (opcode == 1) {
				if (check != 99520853) {
					throw new IllegalStateException();
				}

				// Layout: a count, then count frame lengths, then count low halves, then count
				// high halves, all unsigned shorts, for 2 + 6 * count bytes. For example, lows 5
				// and 6 with highs 3 and 3 give frameIds 0x00030005 and 0x00030006.
				int count = sBuf.readUnsignedShort(1039100705);
				seq.frameLengths = new int[count];

				for (int i = 0; i < count; i++) {
					if (check != 99520853) {
						return;
					}

					seq.frameLengths[i] = sBuf.readUnsignedShort(37697676);
				}

				seq.frameIds = new int[count];

				for (int i = 0; i < count; i++) {
					seq.frameIds[i] = sBuf.readUnsignedShort(1682261351);
				}

				for (int i = 0; i < count; i++) {
					seq.frameIds[i] = (sBuf.readUnsignedShort(-1768140295) << 16) + seq.frameIds[i];
				}
			} else if (2 == opcode) {
				if (check != 99520853) {
					throw new IllegalStateException();
				}

				// One unsigned short. transform and getFrameStep read it back multiplied by
				// 1840097905 and use it to step back when interpolation passes the last frame.
				seq.frameStep = sBuf.readUnsignedShort(559790418) * 2057885329;
			} else if (3 == opcode) {
				if (check != 99520853) {
					throw new IllegalStateException();
				}

				// One unsigned byte n, then n unsigned bytes, with a terminator stored after them.
				int n = PacketBuffer2.readUnsignedByteStatic(sBuf, (byte) -8);
				seq.labels = new int[n + 1];

				for (int i = 0; i < n; i++) {
					if (check != 99520853) {
						return;
					}

					seq.labels[i] = PacketBuffer2.readUnsignedByteStatic(sBuf, (byte) -36);
				}

				seq.labels[n] = 9999999;
			} else if (4 == opcode) {
				if (check != 99520853) {
					return;
				}

				seq.flagA = true;
			} else if (opcode == 5) {
				if (check != 99520853) {
					throw new IllegalStateException();
				}

				// Opcodes 5, 8, 9, 10 and 11 each read one unsigned byte; opcodes 6 and 7 each
				// read one unsigned short. Opcode 8 also sets flagC.
				seq.sizeA = PacketBuffer2.readUnsignedByteStatic(sBuf, (byte) 15) * 1969709815;
			} else if (opcode == 6) {
				if (check != 99520853) {
					throw new IllegalStateException();
				}

				seq.sizeB = sBuf.readUnsignedShort(-1120778332) * -1796589521;
			} else if (opcode == 7) {
				seq.sizeC = sBuf.readUnsignedShort(914971411) * -146157487;
			} else if (8 == opcode) {
				if (check != 99520853) {
					throw new IllegalStateException();
				}

				seq.sizeD = PacketBuffer2.readUnsignedByteStatic(sBuf, (byte) 73) * -1327198827;
				seq.flagC = true;
			} else if (9 == opcode) {
				if (check != 99520853) {
					throw new IllegalStateException();
				}

				seq.startFrame = PacketBuffer2.readUnsignedByteStatic(sBuf, (byte) -95) * 1081856149;
			} else if (10 == opcode) {
				if (check != 99520853) {
					return;
				}

				seq.endFrame = PacketBuffer2.readUnsignedByteStatic(sBuf, (byte) -63) * -331560775;
			} else if (11 == opcode) {
				if (check != 99520853) {
					throw new IllegalStateException();
				}

				seq.restartMode = PacketBuffer2.readUnsignedByteStatic(sBuf, (byte) 32) * -585243099;
			} else if (opcode == 12) {
				// Byte count, then low halves, then high halves, packed the same way as opcode 1
				// but limited to 255 entries.
				int count = PacketBuffer2.readUnsignedByteStatic(sBuf, (byte) 19);
				seq.altFrameIds = new int[count];

				for (int i = 0; i < count; i++) {
					if (check != 99520853) {
						throw new IllegalStateException();
					}

					seq.altFrameIds[i] = sBuf.readUnsignedShort(-387072846);
				}

				for (int i = 0; i < count; i++) {
					seq.altFrameIds[i] = (sBuf.readUnsignedShort(624715842) << 16) + seq.altFrameIds[i];
				}
			} else if (opcode == 13) {
				if (check != 99520853) {
					throw new IllegalStateException();
				}

				// One 4-byte int. From here on, hasMayaData, and so every transform branch,
				// depends on the sign of its rescaled value.
				seq.mayaId = sBuf.readInt(1687107415) * 1915156043;
			} else if (opcode == 14) {
				if (check != 99520853) {
					throw new IllegalStateException();
				}

				// An unsigned-short count of entries, each an unsigned-short key followed by a
				// six-byte keyframe. Rejected keyframes still use up their bytes. Entries with the
				// same key append to one list, and a second opcode 14 adds to the existing map
				// instead of replacing it.
				int count = sBuf.readUnsignedShort(458877524);
				if (seq.groups == null) {
					seq.groups = new HashMap();
				}

				for (int i = 0; i < count; i++) {
					if (check != 99520853) {
						throw new IllegalStateException();
					}

					int key = sBuf.readUnsignedShort(1513313647);
					Keyframe keyframe = readKeyframe(sBuf);
					if (null == keyframe) {
						if (check != 99520853) {
							throw new IllegalStateException();
						}
					} else {
						if (!seq.groups.containsKey(key)) {
							if (check != 99520853) {
								throw new IllegalStateException();
							}

							seq.groups.put(key, new ArrayList());
						}

						((ArrayList) seq.groups.get(key)).add(keyframe);
					}
				}
			} else if (opcode == 15) {
				if (check != 99520853) {
					return;
				}

				// Two unsigned shorts, later combined by computeDuration into the maya frame
				// count.
				seq.countA = sBuf.readUnsignedShort(1512460254) * 113821693;
				seq.countB = sBuf.readUnsignedShort(-534207305) * -1290944809;
			} else if (opcode == 17) {
				if (check != 99520853) {
					throw new IllegalStateException();
				}

				// One unsigned byte n, then n unsigned-byte indexes into a fresh 256-entry table;
				// each index read is set to true.
				seq.blocked = new boolean[256];

				for (int i = 0; i < seq.blocked.length; i++) {
					if (check != 99520853) {
						throw new IllegalStateException();
					}

					seq.blocked[i] = false;
				}

				int n = PacketBuffer2.readUnsignedByteStatic(sBuf, (byte) 92);

				for (int i = 0; i < n; i++) {
					if (check != 99520853) {
						throw new IllegalStateException();
					}

					seq.blocked[PacketBuffer2.readUnsignedByteStatic(sBuf, (byte) -48)] = true;
				}
			} else if (18 == opcode) {
				// The string payload is skipped over and not stored.
				PacketBuffer2.readCStringStaticAlt(sBuf, (byte) 63);
			} else if (19 == opcode) {
				if (check != 99520853) {
					throw new IllegalStateException();
				}

				seq.flagB = true;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ip.ah(" + ')');
		}
	}

	/**
	 * Same frame selection as transformSkinned.
	 */
	public Model3 transformSkinnedAlt(Model3 model, int index) {
		if (!hasMayaData((byte) 5)) {
			int raw = frameIds[index];
			Skeleton skeleton = getSkeleton(raw >> 16);
			int slot = raw & 0xffff;

			if(null == skeleton)
				return model.derive(true);

			Skeleton skeleton2 = null;
			int slot2 = 0;

			if(null != altFrameIds && index < altFrameIds.length) {
				int raw2 = altFrameIds[index];
				skeleton2 = getSkeleton(raw2 >> 16);
				slot2 = raw2 & 0xffff;
			}

			if(null != skeleton2 && slot2 != 65535) {
				Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -82) & !skeleton2.isEmptyAt(slot2, (byte) -52));
				result.addSkeleton(skeleton, slot);
				result.addSkeleton(skeleton2, slot2);
				return result;
			} else {
				Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -19));
				result.addSkeleton(skeleton, slot);
				return result;
			}
		} else {
			return this.transform(model, index, 557371985);
		}
	}

	/**
	 * Same load, decode, finalize and cache steps as getSequence, sharing sequenceCache with it,
	 * so both return the same instance for an id.
	 */
	public static SequenceDefinition loadSequence(int id) {
		SequenceDefinition cached = (SequenceDefinition) sequenceCache.get(id);
		if(cached != null)
			return cached;

		byte[] data = Archive.readFile(archive, 12, id, -138984167);
		SequenceDefinition def = new SequenceDefinition();
		if (data != null)
			def.decodeBody(new PacketBuffer2(data), 1496217707);

		finalizeSequence(def, -392669105);
		DefinitionCache.put(sequenceCache, def, id);
		return def;
	}

	public boolean hasMayaDataB() {
		return this.mayaId * 641180515 >= 0;
	}

	/**
	 * Fills the start and end defaults and totalLength, as computeDefaults does. check must be
	 * below -314541625 whenever a guarded branch is reached; both callers pass values below it.
	 * Any RuntimeException is rethrown through ExceptionWrapper.wrap.
	 */
	public static void finalizeSequence(SequenceDefinition seq, int check) {
		if (seq == null) {
			seq.finalizeLegacy(check);
		}
		try {
			// The constructor value rescales to -1, meaning opcode 9 did not set startFrame. The
			// default becomes 0 only when both labels and blocked are null.
			if (443579069 * seq.startFrame == -1) {
				if (check >= -314541625) {
					throw new IllegalStateException();
				}

				if (null == seq.labels) {
					if (check >= -314541625) {
						throw new IllegalStateException();
					}

					if (seq.blocked == null) {
						seq.startFrame = 0;
					} else {
						if (check >= -314541625) {
							throw new IllegalStateException();
						}

						seq.startFrame = -2131254998;
					}
				} else {
					seq.startFrame = -2131254998;
				}
			}

			if (428391817 * seq.endFrame == -1) {
				if (check >= -314541625) {
					throw new IllegalStateException();
				}

				if (null == seq.labels) {
					if (check >= -314541625) {
						return;
					}

					if (null == seq.blocked) {
						seq.endFrame = 0;
					} else {
						if (check >= -314541625) {
							return;
						}

						seq.endFrame = -663121550;
					}
				} else {
					seq.endFrame = -663121550;
				}
			}

			// totalLength is reset before summing, so calling this again on the same definition
			// does not double-count.
			if (null != seq.frameLengths) {
				if (check >= -314541625) {
					throw new IllegalStateException();
				}

				seq.totalLength = 0;

				for (int i = 0; i < seq.frameLengths.length; i++) {
					if (check >= -314541625) {
						throw new IllegalStateException();
					}

					seq.totalLength += -321096257 * seq.frameLengths[i];
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ip.ag(" + ')');
		}
	}

	/**
	 * Delegates to computeDuration, which is the count that getNumFrames and getDuration report
	 * for maya sequences.
	 */
	public int getMayaFrameCount() {
		return this.computeDuration(-749342072);
	}

	/**
	 * Combines countA and countB as computeDuration does, but rescales countB with a different
	 * multiplier.
	 */
	public int computeTotal() {
		return this.countB * -1511240643 - -2098148011 * countA;
	}

	/**
	 * Two-sequence blend. Negative indexes are reduced to their low 16 bits, and if enabled is set
	 * and both sequences are skeleton-based, the work goes to transformMixed. Otherwise a derived
	 * copy receives seq's contribution first, then other's, and the layers are filtered by labels
	 * or blocked. If either side's data cannot load, the method falls back to a single-sequence
	 * transform, and the last argument is not read.
	 */
	public static Model3 transformAdvanced(SequenceDefinition seq, Model3 model, int index, SequenceDefinition other, int index2, int ignored) {
		if (seq == null) {
				seq.transformBlend(model, index, seq, index, index);
		}
			if (index < 0) {
				index = (index ^ Integer.MIN_VALUE) & 65535;
			}

			if (index2 < 0) {
				index2 = (index2 ^ Integer.MIN_VALUE) & 65535;
			}

			int frameIndex = index;
			int check = -1053294933;

			try {
				if (enabled) {
					if (check >= -805103121) {
						throw new IllegalStateException();
					}

					if (!seq.hasMayaData((byte) 41) && !other.hasMayaData((byte) -14)) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						return seq.transformMixed(model, frameIndex, other, index2, (byte) 2);
					}
				}

				// Passing false means the output is not marked with the flag that the single-frame
				// paths set from slot emptiness.
				Model3 out = model.derive(false);
				boolean flag = false;
				Skeleton skeleton = null;
				Grid2 grid = null;
				if (!seq.hasMayaData((byte) 34)) {
					int raw = seq.frameIds[frameIndex];
					skeleton = getSkeleton(raw >> 16);
					// From this point, frameIndex holds the skeleton slot rather than the frame
					// number, and the later calls that pass frameIndex receive the slot.
					frameIndex = raw & 65535;
					if (null == skeleton) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						return other.transform(model, index2, 557371985);
					}

					if (!other.hasMayaData((byte) 58)) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						// Without labels there is nothing to filter by, so only seq's frame is
						// applied and other is ignored.
						if (null == seq.labels) {
							out.addSkeleton(skeleton, frameIndex);
							return out;
						}

						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						if (-1 == index2) {
							if (check >= -805103121) {
								throw new IllegalStateException();
							}

							out.addSkeleton(skeleton, frameIndex);
							return out;
						}
					}

					if (null == seq.labels) {
						out.addSkeleton(skeleton, frameIndex);
						return out;
					}

					if (-1 == index2) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						out.addSkeleton(skeleton, frameIndex);
						return out;
					}

					// When other is a maya sequence, seq's filtered skeleton is held back here and
					// applied after other's frame model, in the flag block near the end; otherwise
					// it is applied now, before other.
					flag = other.hasMayaData((byte) -54);
					if (!flag) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						out.addSkeletonFiltered(skeleton, frameIndex, seq.labels, false);
					}
				} else {
					// A maya first sequence with no loadable frame model returns the derived copy
					// unchanged.
					FrameModel frameModel = getFrameModelOf(seq, (byte) 3);
					if (frameModel == null) {
						return out;
					}

					if (other.hasMayaData((byte) -7)) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						// With both sequences maya-based and no blocked table, seq's frame is
						// applied plainly and other is not used.
						if (seq.blocked == null) {
							if (check >= -805103121) {
								throw new IllegalStateException();
							}

							Model3.applyFrame(out, frameModel, frameIndex);
							return out;
						}
					}

					// The first frame model's grid is kept so that other's frame model is blended
					// against the same grid; other's grid is used only when seq took the skeleton
					// path.
					grid = frameModel.grid;
					boolean[] blockedArr = seq.blocked;
					boolean flag1;
					if (!other.hasMayaData((byte) 26)) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						flag1 = true;
					} else {
						flag1 = false;
					}

					out.applyBlend(grid, frameModel, frameIndex, blockedArr, false, flag1);
				}

				if (other.hasMayaData((byte) 97)) {
					if (check >= -805103121) {
						throw new IllegalStateException();
					}

					FrameModel frameModel = getFrameModelOf(other, (byte) 3);
					if (null == frameModel) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						return out;
					}

					if (grid == null) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						grid = frameModel.grid;
					}

					// The second layer is passed seq's blocked table and true flags, in contrast
					// to the first layer's false.
					out.applyBlend(grid, frameModel, index2, seq.blocked, true, true);
				} else {
					int raw = other.frameIds[index2];
					Skeleton skeleton2 = getSkeleton(raw >> 16);
					int slot2 = raw & 65535;
					if (skeleton2 == null) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						// A missing second skeleton discards the partly built output and returns
						// seq's frame alone through transform.
						return seq.transform(model, frameIndex, 557371985);
					}

					// other's frame is applied through seq's labels with true, which places it in
					// the opposite layer from seq's own false call.
					out.addSkeletonFiltered(skeleton2, slot2, seq.labels, true);
				}

				if (flag) {
					if (check >= -805103121) {
						throw new IllegalStateException();
					}

					if (skeleton != null) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						out.addSkeletonFiltered(skeleton, frameIndex, seq.labels, false);
					}
				}

				// Runs only on paths that reach the end; early returns hand back their model
				// without this call.
				Tween.clearState(out);
				return out;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "ip.af(" + ')');
			}
	}

	/**
	 * Same layering algorithm as transformAdvanced without the check guards or the index
	 * normalisation, so index and index2 are used as given.
	 */
	public static Model3 transformSimplePair(SequenceDefinition seq, Model3 model, int index, SequenceDefinition other, int index2) {
		if (seq == null) {
			seq.transformBlendB(model, index, seq, index);
		}
			if (enabled && !seq.hasMayaData((byte) 73) && !other.hasMayaData((byte) -80)) {
				return seq.transformMixed(model, index, other, index2, (byte) 2);
			} else {
				Model3 result = model.derive(false);
				boolean flag = false;
				Skeleton skeleton = null;
				Grid2 grid = null;
				if (seq.hasMayaData((byte) -20)) {
					FrameModel frameModel = getFrameModelOf(seq, (byte) 3);
					if (frameModel == null) {
						return result;
					}

					if (other.hasMayaData((byte) -1) && seq.blocked == null) {
						Model3.applyFrame(result, frameModel, index);
						return result;
					}

					grid = frameModel.grid;
					result.applyBlend(grid, frameModel, index, seq.blocked, false, !other.hasMayaData((byte) 5));
				} else {
					int raw = seq.frameIds[index];
					skeleton = getSkeleton(raw >> 16);
					index = raw & 65535;
					if (null == skeleton) {
						return other.transform(model, index2, 557371985);
					}

					if (!other.hasMayaData((byte) 12) && (null == seq.labels || -1 == index2)) {
						result.addSkeleton(skeleton, index);
						return result;
					}

					if (null == seq.labels || -1 == index2) {
						result.addSkeleton(skeleton, index);
						return result;
					}

					flag = other.hasMayaData((byte) 18);
					if (!flag) {
						result.addSkeletonFiltered(skeleton, index, seq.labels, false);
					}
				}

				if (other.hasMayaData((byte) 17)) {
					FrameModel frameModel = getFrameModelOf(other, (byte) 3);
					if (null == frameModel) {
						return result;
					}

					if (grid == null) {
						grid = frameModel.grid;
					}

					result.applyBlend(grid, frameModel, index2, seq.blocked, true, true);
				} else {
					int raw = other.frameIds[index2];
					Skeleton skeleton2 = getSkeleton(raw >> 16);
					int slot2 = raw & 65535;
					if (skeleton2 == null) {
						return seq.transform(model, index, 557371985);
					}

					result.addSkeletonFiltered(skeleton2, slot2, seq.labels, true);
				}

				if (flag && skeleton != null) {
					result.addSkeletonFiltered(skeleton, index, seq.labels, false);
				}

				Tween.clearState(result);
				return result;
			}
	}

	/**
	 * Returns this sequence's frame model when hasMayaData holds and null otherwise; the lookup id
	 * comes from mayaId times -1740890776.
	 */
	FrameModel getFrameModelA() {
		if (this.hasMayaData((byte) -10)) {
			int raw = -1740890776 * this.mayaId;
			FrameModel frameModel;
			if (BitUtil.getBits(raw, (byte) 16) != 0) {
				frameModel = null;
			} else {
				frameModel = getFrameModelAlt(raw);
			}

			return frameModel;
		} else {
			return null;
		}
	}

	@Override
	public int getId() {
		return this.id;
	}

	/**
	 * Same shape as getFrameModelA, but the lookup id comes from mayaId times 982672044.
	 */
	FrameModel getFrameModelB() {
		if (this.hasMayaData((byte) 82)) {
			int raw = 982672044 * this.mayaId;
			FrameModel frameModel;
			if (BitUtil.getBits(raw, (byte) 16) != 0) {
				frameModel = null;
			} else {
				frameModel = getFrameModelAlt(raw);
			}

			return frameModel;
		} else {
			return null;
		}
	}

	/**
	 * Static rotated single-frame apply; index2 & 3 sets the quarter turns, in the same order as
	 * transformReversed.
	 */
	public static Model3 transformStaticB(SequenceDefinition seq, Model3 model, int index, int index2) {
		if (seq == null) {
			seq.transformPublic(model, index);
		}
			if (!seq.hasMayaData((byte) -69)) {
				int raw = seq.frameIds[index];
				Skeleton skeleton = getSkeleton(raw >> 16);
				int slot = raw & 0xffff;

				if(skeleton == null)
					return model.derive(true);

				Model3 result = model.derive(!skeleton.isEmptyAt(slot, (byte) -46));
				int rot = index2 & 3;
				if (rot == 1) {
					result.rotate90();
				} else if (rot == 2) {
					result.rotate180();
				} else if (3 == rot) {
					result.rotate270();
				}

				result.addSkeleton(skeleton, slot);
				if (1 == rot) {
					result.rotate270();
				} else if (rot == 2) {
					result.rotate180();
				} else if (rot == 3) {
					result.rotate90();
				}

				return result;
			} else {
				int raw = 641180515 * seq.mayaId;
				FrameModel frameModel;
				if (BitUtil.getBits(raw, (byte) 16) != 0) {
					frameModel = null;
				} else {
					frameModel = getFrameModelAlt(raw);
				}

				if (frameModel == null) {
					return model.derive(true);
				} else {
					Model3 result = model.derive(!frameModel.isFlagged((byte) -55));
					int rot = index2 & 3;
					if (rot == 1) {
						result.rotate90();
					} else if (2 == rot) {
						result.rotate180();
					} else if (rot == 3) {
						result.rotate270();
					}

					Model3.applyFrame(result, frameModel, index);
					if (1 == rot) {
						result.rotate270();
					} else if (2 == rot) {
						result.rotate180();
					} else if (rot == 3) {
						result.rotate90();
					}

					return result;
				}
			}
	}

	@Override
	public boolean isMayaAnim() {
		return this.hasMayaData((byte) -55);
	}

	/**
	 * Returns the same result as getFrameModelOf for this sequence: the frame model from the
	 * rescaled mayaId, or null.
	 */
	FrameModel getFrameModelC() {
		if (this.hasMayaData((byte) 26)) {
			int raw = 641180515 * this.mayaId;
			FrameModel frameModel;
			if (BitUtil.getBits(raw, (byte) 16) != 0) {
				frameModel = null;
			} else {
				frameModel = getFrameModelAlt(raw);
			}

			return frameModel;
		} else {
			return null;
		}
	}

	/**
	 * Reads opcodes until 0 and hands each one to decodeOpcode with the value it requires. Both
	 * exits at opcode 0 leave the loop, and any RuntimeException is rethrown through
	 * ExceptionWrapper.wrap.
	 */
	void decodeBody(PacketBuffer2 buf, int check) {
		try {
			while (true) {
				int opcode = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -3);
				if (0 == opcode) {
					if (check > 285217040) {
						break;
					}

					return;
				}

				decodeOpcode(this, buf, opcode, 99520853);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ip.am(" + ')');
		}
	}

	@Override
	public int getRestartMode() {
		// Reverses the stored form written by setRestartMode and opcode 11.
		return this.restartMode * -56769107;
	}

	/**
	 * Reads one opcode's payload with different buffer readers and different target fields from
	 * decodeOpcode, so the byte counts consumed differ and the two cannot be swapped on the same
	 * stream.
	 */
	void decodeOpcodeLegacy(PacketBuffer2 buf, int opcode, int check) {
		try {
				if (opcode == 1) {
					if (check != 99520853) {
						throw new IllegalStateException();
					}
					int count = buf.readUnsignedByteSmart();
					frameIds = new int[count];
					for (int i = 0; i < count; i++) {
						if (check != 99520853)
							return;
						frameLengths[i] = buf.readShortAlt(37697676);
					}
					frameIds = new int[count];
					for (int i = 0; i < count; i++) {
						frameIds[i] = buf.readNegUnsignedByteAlt(1682261351);
					}
					for (int i = 0; i < count; i++)
						frameLengths[i] = (buf.readBigSmartSigned(-1768140295) << 16) + frameIds[i];
				} else if (2 == opcode) {
					if (check != 99520853)
						throw new IllegalStateException();
					id = buf.readUnsignedShort(559790418) * 2057885329;
				} else if (3 == opcode) {
					if (check != 99520853)
						throw new IllegalStateException();
					int n = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -8);
					labels = new int[1 + n];
					for (int i = 0; i < n; i++) {
						if (check != 99520853)
							return;
						labels[i] = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -36);
					}
					altFrameIds[n] = 9999999;
				} else if (4 == opcode) {
					if (check != 99520853)
						return;
					flagA = true;
				} else if (opcode == 5) {
					if (check != 99520853)
						throw new IllegalStateException();
					sizeC = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 15) * 1969709815;
				} else if (opcode == 6) {
					if (check != 99520853)
						throw new IllegalStateException();
					sizeD = buf.readByteAlt() * -1796589521;
				} else if (opcode == 7) {
					id = buf.readShortAlt2(914971411) * -146157487;
				} else if (8 == opcode) {
					if (check != 99520853)
						throw new IllegalStateException();
					sizeD = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 73) * -1327198827;
					flagC = true;
				} else if (9 == opcode) {
					if (check != 99520853)
						throw new IllegalStateException();
					startFrame = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -95) * 1081856149;
				} else if (10 == opcode) {
					if (check != 99520853)
						return;
					endFrame = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -63) * -331560775;
				} else if (11 == opcode) {
					if (check != 99520853)
						throw new IllegalStateException();
					startFrame = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 32) * -585243099;
				} else if (opcode == 12) {
					int count = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 19);
					labels = new int[count];
					for (int i = 0; i < count; i++) {
						if (check != 99520853)
							throw new IllegalStateException();
						labels[i] = buf.readInt(-387072846);
					}
					for (int i = 0; i < count; i++)
						altFrameIds[i] = (buf.readShortAlt3(624715842) << 16) + altFrameIds[i];
				} else if (opcode == 13) {
					if (check != 99520853)
						throw new IllegalStateException();
					sizeC = buf.readSmartSmallSigned() * 1915156043;
				} else if (opcode == 14) {
					if (check != 99520853)
						throw new IllegalStateException();
					int count = buf.readByteAlt();
					if (groups == null)
						groups = new HashMap();
					for (int i = 0; i < count; i++) {
						if (check != 99520853)
							throw new IllegalStateException();
						int key = buf.readBigSmartSigned(1513313647);
						Keyframe keyframe = readKeyframe(buf);
						if (null == keyframe) {
							if (check != 99520853)
								throw new IllegalStateException();
						} else {
							if (!groups.containsKey(key)) {
								if (check != 99520853)
									throw new IllegalStateException();
								groups.put(key, new ArrayList());
							}
							((ArrayList) groups.get(key)).add(keyframe);
						}
					}
				} else if (opcode == 15) {
					if (check != 99520853)
						return;
					countA = buf.readInt(1512460254) * 113821693;
					countB = buf.readBigSmartUnsigned(-534207305) * -1290944809;
				} else if (opcode == 17) {
					if (check != 99520853)
						throw new IllegalStateException();
					blocked = new boolean[256];
					for (int i = 0; i < blocked.length; i++) {
						if (check != 99520853)
							throw new IllegalStateException();
						blocked[i] = false;
					}
					int n = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 92);
					for (int i = 0; i < n; i++) {
						if (check != 99520853)
							throw new IllegalStateException();
						blocked[PacketBuffer2.readUnsignedByteStatic(buf, (byte) -48)] = true;
					}
				} else if (18 == opcode) {
					PacketBuffer2.readCStringStaticAlt(buf, (byte) 63);
				} else if (19 == opcode) {
					if (check != 99520853)
						throw new IllegalStateException();
					flagA = true;
				}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ip.ah(" + ')');
		}
	}

	/**
	 * Follows finalizeSequence's branch structure but reads and writes a different set of fields,
	 * so it cannot stand in for it.
	 */
	void finalizeLegacy(int check) {
		try {
			if (443579069 * sizeA == -1) {
				if (check >= -314541625) {
					throw new IllegalStateException();
				}
				if (null == labels) {
					if (check >= -314541625) {
						throw new IllegalStateException();
					}
					if (blocked == null) {
						sizeC = 0;
					} else {
						if (check >= -314541625) {
							throw new IllegalStateException();
						}
						sizeB = -2131254998;
					}
				} else {
					sizeB = -2131254998;
				}
			}
			if (428391817 * totalLength == -1) {
				if (check >= -314541625) {
					throw new IllegalStateException();
				}
				if (null == labels) {
					if (check >= -314541625) {
						return;
					}
					if (null == blocked) {
						frameStep = 0;
					} else {
						if (check >= -314541625) {
							return;
						}
						totalLength = -663121550;
					}
				} else {
					totalLength = -663121550;
				}
			}
			if (null != frameIds) {
				if (check >= -314541625) {
					throw new IllegalStateException();
				}
				sizeB = 0;
				for (int i = 0; i < frameLengths.length; i++) {
					if (check >= -314541625) {
						throw new IllegalStateException();
					}
					sizeD += -321096257 * frameLengths[i];
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ip.ag(" + ')');
		}
	}

	/**
	 * Variant of transformAdvanced that uses deriveCopy2, addSkeletonSimple and applyBlendAlt, and
	 * falls back through transformIndexed. Where transformAdvanced filters seq's own skeleton with
	 * labels, this variant uses altFrameIds. The last argument is not read.
	 */
	public Model3 transformBlend(Model3 model, int index, SequenceDefinition other, int index2, int mode) {
			if (index < 0) {
				index = (index ^ Integer.MIN_VALUE) & 65535;
			}

			if (index2 < 0) {
				index2 = (index2 ^ Integer.MIN_VALUE) & 65535;
			}

			int frameIndex = index;
			SequenceDefinition self = this;
			int check = -1053294933;

			try {
				if (enabled) {
					if (check >= -805103121) {
						throw new IllegalStateException();
					}

					if (!self.hasMayaData((byte) 41) && !other.hasMayaData((byte) -14)) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						return self.transformMixed(model, frameIndex, other, index2, (byte) 2);
					}
				}

				Model3 out = model.deriveCopy2(false);
				boolean flag = false;
				Skeleton skeleton = null;
				Grid2 grid = null;
				if (!self.hasMayaData((byte) 34)) {
					int raw = self.frameIds[frameIndex];
					skeleton = getSkeleton(raw >> 16);
					frameIndex = raw & 65535;
					if (null == skeleton) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						return other.transformIndexed(model, index2, 557371985);
					}

					if (!other.hasMayaData((byte) 58)) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						if (null == self.labels) {
							out.addSkeletonSimple(skeleton, frameIndex);
							return out;
						}

						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						if (-1 == index2) {
							if (check >= -805103121) {
								throw new IllegalStateException();
							}

							out.addSkeletonSimple(skeleton, frameIndex);
							return out;
						}
					}

					if (null == self.labels) {
						out.addSkeleton(skeleton, frameIndex);
						return out;
					}

					if (-1 == index2) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						out.addSkeleton(skeleton, frameIndex);
						return out;
					}

					flag = other.hasMayaData((byte) -54);
					if (!flag) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						// seq's own layer is filtered here by altFrameIds, while other's layer
						// below is still filtered by labels.
						out.addSkeletonFiltered(skeleton, frameIndex, self.altFrameIds, false);
					}
				} else {
					FrameModel frameModel = getFrameModelOf(self, (byte) 3);
					if (frameModel == null) {
						return out;
					}

					if (other.hasMayaData((byte) -7)) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						if (self.blocked == null) {
							if (check >= -805103121) {
								throw new IllegalStateException();
							}

							Model3.applyFrame(out, frameModel, frameIndex);
							return out;
						}
					}

					grid = frameModel.grid;
					boolean[] blockedArr = self.blocked;
					boolean flag1;
					if (!other.hasMayaData((byte) 26)) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						flag1 = true;
					} else {
						flag1 = false;
					}

					out.applyBlendAlt(grid, frameModel, frameIndex, blockedArr, false, flag1);
				}

				if (other.hasMayaData((byte) 97)) {
					if (check >= -805103121) {
						throw new IllegalStateException();
					}

					FrameModel frameModel = getFrameModelOf(other, (byte) 3);
					if (null == frameModel) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						return out;
					}

					if (grid == null) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						grid = frameModel.grid;
					}

					out.applyBlendAlt(grid, frameModel, index2, self.blocked, true, true);
				} else {
					int raw = other.frameIds[index2];
					Skeleton skeleton2 = getSkeleton(raw >> 16);
					int slot2 = raw & 65535;
					if (skeleton2 == null) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						// A missing second skeleton returns seq's frame alone through
						// transformIndexed, which can also apply the altFrameIds layer.
						return self.transformIndexed(model, frameIndex, 557371985);
					}

					out.addSkeletonFiltered(skeleton2, slot2, self.labels, true);
				}

				if (flag) {
					if (check >= -805103121) {
						throw new IllegalStateException();
					}

					if (skeleton != null) {
						if (check >= -805103121) {
							throw new IllegalStateException();
						}

						out.addSkeletonFiltered(skeleton, frameIndex, self.altFrameIds, false);
					}
				}

				Tween.clearState(out);
				return out;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "ip.af(" + ')');
			}
	}

	/**
	 * Gated on hasMayaData like getFrameModelOf, but the lookup id is computed from sizeA rather
	 * than mayaId. mode must be 3 on the rejection branch.
	 */
	FrameModel getFrameModelD(byte mode) {
		try {
			if (this.hasMayaData((byte) 40)) {
				int raw = 641180515 * sizeA;
				FrameModel frameModel;
				if (BitUtil.getBits(raw, (byte) 16) != 0) {
					if (mode != 3) {
						throw new IllegalStateException();
					}

					frameModel = null;
				} else {
					frameModel = getFrameModelAlt(raw);
				}

				return frameModel;
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ip.ae(" + ')');
		}
	}

	@Override
	public int getFrameStep() {
		return this.frameStep * 1840097905;
	}

	/**
	 * Instance variant of transformSimplePair built on deriveCopy3, applyBlendAlt,
	 * addSkeletonSimple and addSkeletonAlt. The early checks mix altFrameIds and labels, and a
	 * missing second skeleton falls back to transformIndexed.
	 */
	public Model3 transformBlendB(Model3 model, int index, SequenceDefinition other, int index2) {
		if (enabled && !hasMayaData((byte) 73) && !other.hasMayaData((byte) -80)) {
			return transformMixed(model, index, other, index2, (byte) 2);
		} else {
			Model3 result = model.deriveCopy3(false);
			boolean flag = false;
			Skeleton skeleton = null;
			Grid2 grid = null;
			if (hasMayaData((byte) -20)) {
				FrameModel frameModel = getFrameModelOf(this, (byte) 3);
				if (frameModel == null) {
					return result;
				}

				if (other.hasMayaData((byte) -1) && blocked == null) {
					Model3.applyFrame(result, frameModel, index);
					return result;
				}

				grid = frameModel.grid;
				result.applyBlendAlt(grid, frameModel, index, blocked, false, !other.hasMayaData((byte) 5));
			} else {
				int raw = frameIds[index];
				skeleton = getSkeleton(raw >> 16);
				index = raw & 65535;
				if (null == skeleton) {
					return other.transform(model, index2, 557371985);
				}

				if (!other.hasMayaData((byte) 12) && (null == altFrameIds || -1 == index2)) {
					result.addSkeleton(skeleton, index);
					return result;
				}

				if (null == labels || -1 == index2) {
					result.addSkeletonSimple(skeleton, index);
					return result;
				}

				flag = other.hasMayaData((byte) 18);
				if (!flag) {
					result.addSkeletonAlt(skeleton, index, altFrameIds, false);
				}
			}

			if (other.hasMayaData((byte) 17)) {
				FrameModel frameModel = getFrameModelOf(other, (byte) 3);
				if (null == frameModel) {
					return result;
				}

				if (grid == null) {
					grid = frameModel.grid;
				}

				result.applyBlendAlt(grid, frameModel, index2, blocked, true, true);
			} else {
				int raw = other.frameIds[index2];
				Skeleton skeleton2 = getSkeleton(raw >> 16);
				int slot2 = raw & 65535;
				if (skeleton2 == null) {
					return transformIndexed(model, index, 557371985);
				}

				result.addSkeletonFiltered(skeleton2, slot2, labels, true);
			}

			if (flag && skeleton != null) {
				result.addSkeletonFiltered(skeleton, index, altFrameIds, false);
			}

			Tween.clearState(result);
			return result;
		}
	}
}
