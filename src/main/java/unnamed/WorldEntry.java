/*
 * Holds one entry of the world list, plus the static code that downloads, parses and orders every
 * entry. loadWorldList and its B and C copies are polled. The first call opens a request, and
 * later calls return false until it finishes. The bytes are then parsed into EntryTable.worlds and
 * sorted by sortWorlds, using the shared sortKeys and sortDirections. setSortKey rewrites those
 * shared arrays and sorts again, while sortWorldList and the quickSortWorlds family order the same
 * array through compareWorlds with a primary and an optional secondary key. Numeric fields are
 * stored multiplied by one constant and read through a paired constant, so every write and read
 * must use the matching pair.
 */
package unnamed;

import java.net.URL;
import java.util.EnumSet;
import java.util.Iterator;

import net.runelite.api.World;
import net.runelite.api.WorldType;
import net.runelite.api.events.WorldListLoad;

public class WorldEntry implements World {
	
	/**
	 * Direction for each slot of sortKeys, with the same positions: 1 sorts that key ascending and
	 * 0 descending in sortWorlds. setSortKey replaces the whole array rather than editing it in
	 * place.
	 */
	static int[] sortDirections;
	/**
	 * As a sortKeys entry, 2 makes sortWorlds compare the download position held in index.
	 */
	static final int SORT_ID_KEY;
	/**
	 * Cursor used by nextWorld, held in scaled form. obtainWorld and its copies set it to 0 before
	 * the first read.
	 */
	static int poolIndex;
	/**
	 * As a sortKeys entry, 3 makes sortWorlds compare the hasTypeFlag11 bit as 0 or 1.
	 */
	static final int SORT_LOCATION_KEY;
	/**
	 * Number of parsed worlds, written times 163776141. It is read times 642460741 wherever
	 * EntryTable.worlds is sized or walked.
	 */
	static int worldCount;
	static int[] sortBuffer;
	/**
	 * The four keys sortWorlds compares, in order, where the first key that differs decides. The
	 * start order 0, 1, 2, 3 means id, then player count, then download position, then the
	 * hasTypeFlag11 bit.
	 */
	static int[] sortKeys;
	/**
	 * Written times 1184471695 by setId and loadWorldList, and read times -1876409233 by getId and
	 * compareWorlds.
	 */
	int id;
	/**
	 * Bit set of world types, written times -1729452839. It is read times 1101765481 by
	 * getTypeMask and by each hasTypeFlag test.
	 */
	int typeMask;
	/**
	 * Written times 1690272959 and read times -608310465. A read value of -1 is sorted after all
	 * real counts by both sortWorlds and compareWorlds.
	 */
	int playerCount  ;
	public static final int WORLD_FLAG_COUNT;
	String activity;
	/**
	 * Written times 1100859011 and read times 674314283 by getLocation and by compareWorlds key 2.
	 */
	int location;
	/**
	 * Position the entry had in the downloaded list, written times -139077335 and read times
	 * -1101409511. Sort key 2 uses it, so download order can serve as a sort key even after
	 * reordering.
	 */
	int index;
	String hostname;
	static final int SORT_NONE;
	String address;
	static final int HASH_SEED;
	static final int SORT_ASCENDING;
	static IndexedSource cachedLoader;
	
	static {
		SORT_ID_KEY = 2;
		poolIndex = 0;
		HASH_SEED = 1076101603;
		worldCount = 0;
		WORLD_FLAG_COUNT = 19;
		SORT_NONE = 0;
		SORT_LOCATION_KEY = 3;
		SORT_ASCENDING = 1;
		// Every slot starts ascending, so until setSortKey runs, the lowest id comes first and
		// each later key only breaks ties.
		sortDirections = new int[] { SORT_ASCENDING, SORT_ASCENDING, SORT_ASCENDING, SORT_ASCENDING};
		sortKeys = new int[] { SORT_NONE, SORT_ASCENDING, SORT_ID_KEY, SORT_LOCATION_KEY };
	}
	
	/**
	 * Unscales typeMask and tests it against one mask from WorldTypeFlag.FLAGS_A. The byte is
	 * passed to mask as given, and the result is true when any masked bit is set.
	 */
	boolean hasTypeFlag1() {
		return ((WorldTypeFlag.FLAGS_A.mask((byte) 121) & typeMask * 1101765481) != 0);
	}
	
	/**
	 * Starts a fresh walk by zeroing the cursor, then returns the first entry through nextWorld.
	 * With a count of 0 the bound check fails at once, so an empty list returns null.
	 */
	static WorldEntry obtainWorld() {
		poolIndex = 0;
		return nextWorld();
	}
	
	/**
	 * Same bit test against a mask from FLAGS_D.
	 */
	boolean hasTypeFlag2() {
		return ((WorldTypeFlag.FLAGS_D.mask((byte) 84) & 1101765481 * typeMask) != 0);
	}
	
	@Override
	public void setActivity(final String activity) {
		this.activity = activity;
	}
	
	@Override
	public void setPlayerCount(final int value) {
		// Stores the scaled form, which getPlayerCount reverses.
		playerCount = value  * 1690272959;
	}
	
	/**
	 * Tests a FLAGS_B bit. The guard only matters when the bit is set: a guard of 1636601361 or
	 * more then throws, and the exception is rewrapped by ExceptionWrapper. compareWorlds passes
	 * only negative guards, so it always gets the plain result.
	 */
	boolean hasTypeFlag3(final int guard) {
		try {
			boolean result = false;
			if ((WorldTypeFlag.FLAGS_B.mask((byte) 117) & typeMask * 1101765481) != 0) {
				if (guard >= 1636601361) {
					throw new IllegalStateException();
				}
				result = true;
			}
			return result;
		}
		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "bg.ar(" + ')');
		}
	}
	
	/**
	 * Tests a FLAGS_A bit, which throws only when the bit is set and the guard is 1322370227 or
	 * more. The guards from compareWorlds (1123239682, -1665470801, -753900697) are all below
	 * that.
	 */
	boolean hasTypeFlag4(final int guard) {
		try {
			boolean result = false;
			if ((WorldTypeFlag.FLAGS_A.mask((byte) 31) & typeMask * 1101765481) != 0) {
				if (guard >= 1322370227) {
					throw new IllegalStateException();
				}
				result = true;
			}
			return result;
		}
		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "bg.af(" + ')');
		}
	}
	
	/**
	 * Bit test against a FLAGS_C mask.
	 */
	boolean hasTypeFlag5() {
		return (WorldTypeFlag.FLAGS_C.mask((byte) 38) & 1101765481 * typeMask) != 0;
	}
	
	/**
	 * Another FLAGS_C bit test with a different mask argument.
	 */
	boolean hasTypeFlag6() {
		return ((WorldTypeFlag.FLAGS_C.mask((byte) 36) & 1101765481 * typeMask) != 0);
	}
	
	@Override
	public void setIndex(final int value) {
		// Stores the scaled position, which getIndex reverses.
		index = value * -139077335;
	}
	
	/**
	 * Returns the ModelChecker for definitionId from ModelChecker.cache when present. Otherwise it
	 * reads the bytes through Archive.readFile with the checker archive, 8 and definitionId,
	 * decodes them and caches the result.
	 */
	public static ModelChecker loadDefinition(final int definitionId, final byte guard) {
		try {
			ModelChecker modelChecker = (ModelChecker) ModelChecker.cache.get(definitionId);
			if (modelChecker != null) {
				// On a cache hit, any nonzero guard throws.
				if (guard != 0) {
					throw new IllegalStateException();
				}
				return modelChecker;
			}
			else {
				final byte[] loadFile = Archive.readFile(ModelChecker.archiveId, 8, definitionId, -138984167);
				modelChecker = new ModelChecker();
				// A missing file still yields a default ModelChecker, which is cached too, so
				// later calls hit the cache instead of reading again.
				if (loadFile != null) {
					modelChecker.decode(new PacketBuffer2(loadFile), -1088034478);
				}
				DefinitionCache.put(ModelChecker.cache, modelChecker, definitionId);
				return modelChecker;
			}
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "bg.ap(" + ')');
		}
	}
	
	/**
	 * Tests a FLAGS_E bit. A set bit throws only for the exact guard -923342165, and any other
	 * guard returns normally.
	 */
	boolean hasTypeFlag8(final int guard) {
		try {
			boolean result = false;
			if ((WorldTypeFlag.FLAGS_E.mask((byte) 50) & typeMask * 1101765481) != 0) {
				if (guard == -923342165) {
					throw new IllegalStateException();
				}
				result = true;
			}
			return result;
		}
		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "bg.ae(" + ')');
		}
	}
	
	@Override
	public int getLocation() {
		return location * 674314283;
	}
	
	/**
	 * Polled loader that returns true only on the call that finishes parsing. Calls before that
	 * return false, and the caller must keep calling until true.
	 */
	static boolean loadWorldList() {
		try {
			// With no request yet, this opens one for ClientSettings.worldListUrl and reports not
			// ready. A finished request is parsed on a later call.
			if (null == WorldListFetch.request) {
				WorldListFetch.request = NetworkContext.requester.openRequest(new URL(ClientSettings.worldListUrl), -430953733);
				return false;
			}
			else if (!WorldListFetch.request.isDone(-91791685)) return false;
			else {
				// Each record is read in this order: unsigned short id, int type mask, C string
				// address, C string activity, unsigned byte location, then short player count.
				final byte[] data = RequestData.readBytes(WorldListFetch.request, 832916007);
				final PacketBuffer2 buffer = new PacketBuffer2(data);
				// the leading int is skipped
				buffer.readInt(1687107415);
				// The count is an unsigned short, so one list holds at most 65535 worlds. The
				// array length and the loop bound both read it back with 642460741.
				worldCount = buffer.readUnsignedShort(-1651500679) * 163776141;
				EntryTable.worlds = new WorldEntry[642460741 * worldCount];
				int i = 0;
				while (i < 642460741 * worldCount) {
					final WorldEntry world = EntryTable.worlds[i] = new WorldEntry();
					world.id = buffer.readUnsignedShort(57846468) * 1184471695;
					world.typeMask = buffer.readInt(1687107415) * -1729452839;
					world.address = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 14);
					world.activity = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 83);
					world.location = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 38) * 1100859011;
					world.playerCount = PacketBuffer2.readShortStaticB(buffer, -733467677) * 1690272959;
					// Records the download position before sorting moves the entry, for sort key
					// 2.
					world.index = i * -139077335;
					i++;
				}
				// Sorted with the shared keys, so an earlier setSortKey choice also applies to a
				// freshly loaded list.
				sortWorlds(EntryTable.worlds, 0, EntryTable.worlds.length - 1, sortKeys, sortDirections);
				// Clearing the request makes the next call start a new download rather than
				// reparse this one.
				WorldListFetch.request = null;
				return true;
			}
		}
		catch (Exception exception) {
			// Any exception while opening or parsing drops the request and reports not loaded. The
			// next call therefore starts over from a new request.
			exception.printStackTrace();
			WorldListFetch.request = null;
			return false;
		}
	}
	
	/**
	 * Same polling, record layout and sort as loadWorldList, field for field.
	 */
	static boolean loadWorldListB() {
		try {
			if (null == WorldListFetch.request) {
				WorldListFetch.request = NetworkContext.requester.openRequest(new URL(ClientSettings.worldListUrl), -68895220);
				return false;
			}
			else if (!WorldListFetch.request.isDone(-1749424834)) return false;
			else {
				final byte[] data = RequestData.readBytes(WorldListFetch.request, 1338917757);
				final PacketBuffer2 buffer = new PacketBuffer2(data);
				buffer.readInt(1687107415);
				worldCount = buffer.readUnsignedShort(2111530084) * 163776141;
				EntryTable.worlds = new WorldEntry[642460741 * worldCount];
				int i = 0;
				while (i < 642460741 * worldCount) {
					final WorldEntry world = EntryTable.worlds[i] = new WorldEntry();
					world.id = buffer.readUnsignedShort(-1832232290) * 1184471695;
					world.typeMask = buffer.readInt(1687107415) * -1729452839;
					world.address = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 42);
					world.activity = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 103);
					world.location = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -9) * 1100859011;
					world.playerCount = PacketBuffer2.readShortStaticB(buffer, 1900750038) * 1690272959;
					world.index = i * -139077335;
					i++;
				}
				sortWorlds(EntryTable.worlds, 0, EntryTable.worlds.length - 1, sortKeys, sortDirections);
				WorldListFetch.request = null;
				return true;
			}
		}
		catch (Exception exception) {
			exception.printStackTrace();
			WorldListFetch.request = null;
			return false;
		}
	}
	
	/**
	 * Same polling, record layout and sort as loadWorldList.
	 */
	static boolean loadWorldListC() {
		try {
			if (null == WorldListFetch.request) {
				WorldListFetch.request = NetworkContext.requester.openRequest(new URL(ClientSettings.worldListUrl), 1727876556);
				return false;
			}
			else if (!WorldListFetch.request.isDone(-1441554637)) return false;
			else {
				final byte[] data = RequestData.readBytes(WorldListFetch.request, -312745281);
				final PacketBuffer2 buffer = new PacketBuffer2(data);
				buffer.readInt(1687107415);
				worldCount = buffer.readUnsignedShort(-1132051677) * 163776141;
				EntryTable.worlds = new WorldEntry[642460741 * worldCount];
				int i = 0;
				while (i < 642460741 * worldCount) {
					final WorldEntry world = EntryTable.worlds[i] = new WorldEntry();
					world.id = buffer.readUnsignedShort(1428313706) * 1184471695;
					world.typeMask = buffer.readInt(1687107415) * -1729452839;
					world.address = PacketBuffer2.readCStringStaticAlt(buffer, (byte) -97);
					world.activity = PacketBuffer2.readCStringStaticAlt(buffer, (byte) -54);
					world.location = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -42) * 1100859011;
					world.playerCount = PacketBuffer2.readShortStaticB(buffer, 1173978667) * 1690272959;
					world.index = i * -139077335;
					i++;
				}
				sortWorlds(EntryTable.worlds, 0, EntryTable.worlds.length - 1, sortKeys, sortDirections);
				WorldListFetch.request = null;
				return true;
			}
		}
		catch (Exception exception) {
			exception.printStackTrace();
			WorldListFetch.request = null;
			return false;
		}
	}
	
	/**
	 * Reverses array from start to end inclusive by swapping inward. For example, a, b, c, d with
	 * 0 and 3 becomes d, c, b, a after two swaps. When start is not below end, nothing happens.
	 * Because the guard check sits inside the loop, a guard of 20 or more throws only when at
	 * least one swap is due.
	 */
	static void reverseRange(final Object[] array, int start, int end, final byte guard) {
		try {
			while (start < end) {
				if (guard >= 20) {
					throw new IllegalStateException();
				}
				final Object temp = array[start];
				array[start] = array[end];
				array[end] = temp;
				++start;
				--end;
			}
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "bg.bx(" + ')');
		}
	}
	
	public static boolean hasTypeFlagOfA(final WorldEntry world) {
		if (world == null) {
			return world.hasTypeFlag17();
		}
		// Bit test against a FLAGS_F mask on the given world.
		return (WorldTypeFlag.FLAGS_F.mask((byte) 33) & world.typeMask * 1101765481) != 0;
	}
	
	/**
	 * Tests a FLAGS_D bit. When the bit is set, a guard of 1 or less throws, so only guards above
	 * 1 return true.
	 */
	boolean hasTypeFlag7(final byte guard) {
		try {
			boolean result = false;
			if ((WorldTypeFlag.FLAGS_D.mask((byte) 118) & 1101765481 * typeMask) != 0) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				result = true;
			}
			return result;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "bg.aw(" + ')');
		}
	}
	
	// Partitions around the middle element, comparing up to four sort keys in order, then recurses on both halves.
	static void sortWorlds(final WorldEntry[] array, int left, int right, final int[] keys, final int[] directions) {
		// A range of zero or one entry ends the recursion.
		if (left < right) {
			// Both cursors start one step outside the range, because each scan moves its cursor
			// before comparing.
			int low = left - 1;
			int high = 1 + right;
			int middle = (left + right) / 2;
			// The middle entry is the pivot and is swapped to left. The high scan therefore stops
			// at left at the latest, since the pivot equals itself on all four keys.
			final WorldEntry world = array[middle];
			array[middle] = array[left];
			array[left] = world;
			while (low < high) {
				boolean keepScanning = true;
				do {
					high--;
					// Keys are compared in sortKeys order. The first key whose values differ
					// decides whether high keeps moving, and keys after it are not read.
					for (int key = 0; key < 4; key++) {
						int value;
						int pivotValue;
						if (keys[key] == 2) {
							value = -1101409511 * array[high].index;
							pivotValue = -1101409511 * world.index;
						}
						else if (keys[key] == 1) {
							value = -608310465 * array[high].playerCount;
							pivotValue = -608310465 * world.playerCount;
							// In an ascending slot, -1 counts as 2001, so counts 2000 and -1 order
							// as 2000 then -1. A descending slot keeps -1 as the smallest value,
							// which also lands it last.
							if (value == -1 && directions[key] == 1) {
								value = 2001;
							}
							if (-1 == pivotValue && 1 == directions[key]) {
								pivotValue = 2001;
							}
						}
						else if (keys[key] == 3) {
							// The flag is compared as 0 or 1, so in an ascending slot entries
							// without the bit come first.
							value = array[high].hasTypeFlag11(1044169593) ? 1 : 0;
							pivotValue = world.hasTypeFlag11(-352944051) ? 1 : 0;
						}
						else {
							// Any other key value, including the default slot value 0, compares
							// ids.
							value = array[high].id * -1876409233;
							pivotValue = -1876409233 * world.id;
						}
						if (value != pivotValue) {
							keepScanning = false;
							// high keeps moving while its entry belongs after the pivot: larger
							// when ascending, smaller when descending.
							if (1 == directions[key] && value > pivotValue || (directions[key] == 0 && value < pivotValue)) keepScanning = true;
							break;
						}
						// Equal on all four keys means the entry ties with the pivot, so the scan
						// stops.
						if (3 == key) keepScanning = false;
					}
				} while (keepScanning);
				keepScanning = true;
				do {
					// Mirror scan: low keeps moving up while its entry belongs before the pivot
					// under the same rules.
					low++;
					for (int key = 0; key < 4; key++) {
						int value;
						int pivotValue;
						if (keys[key] == 2) {
							value = -1101409511 * array[low].index;
							pivotValue = world.index * -1101409511;
						}
						else if (1 == keys[key]) {
							value = -608310465 * array[low].playerCount;
							pivotValue = world.playerCount * -608310465;
							if (value == -1 && directions[key] == 1) {
								value = 2001;
							}
							if (-1 == pivotValue && 1 == directions[key]) {
								pivotValue = 2001;
							}
						}
						else if (keys[key] == 3) {
							value = array[low].hasTypeFlag11(-1043393159) ? 1 : 0;
							pivotValue = world.hasTypeFlag11(371019755) ? 1 : 0;
						}
						else {
							value = array[low].id * -1876409233;
							pivotValue = -1876409233 * world.id;
						}
						if (pivotValue != value) {
							keepScanning = false;
							if ((1 == directions[key] && value < pivotValue) || (0 == directions[key] && value > pivotValue)) keepScanning = true;
							break;
						}
						if (3 == key) keepScanning = false;
					}
				} while (keepScanning);
				// Swaps only while the cursors have not crossed. Once they cross, high marks the
				// split.
				if (low < high) {
					final WorldEntry swap = array[low];
					array[low] = array[high];
					array[high] = swap;
				}
			}
			// Every entry in left to high now sorts at or before every entry in high+1 to right.
			// Both parts are smaller than the whole range, so the recursion ends.
			sortWorlds(array, left, high, keys, directions);
			sortWorlds(array, 1 + high, right, keys, directions);
		}
	}
	
	/**
	 * Three-way comparison on one key, positive when first sorts after second in ascending order.
	 * Keys: 1 player count, 2 location, 3 activity, 4 hasTypeFlag4, 5 hasTypeFlag3, 6
	 * hasTypeFlagOfF, 7 hasTypeFlag11, and anything else id. It never negates for descending
	 * itself, because compareWorldsWithTiebreak does that.
	 */
	static int compareWorlds(final WorldEntry first, final WorldEntry second, final int key, final boolean descending) {
		if (1 == key) {
			int i = first.playerCount * -608310465;
			int other = second.playerCount * -608310465;
			// Ascending turns -1 into 2001 so it lands after every real count. Descending keeps -1
			// as the smallest value, and after the caller negates, it also ends up last.
			if (!descending) {
				if (i == -1) i = 2001;
				if (-1 == other) other = 2001;
			}
			return i - other;
		}
		if (2 == key) return first.location * 674314283 - second.location * 674314283;
		else if (key == 3) {
			// The else belongs to the inner if. Two "-" activities tie, while a lone "-" on first
			// returns 1 ascending or -1 descending. After the caller negates for descending, "-"
			// sorts last either way.
			if (first.activity.equals("-")) if (second.activity.equals("-")) return 0;
			else return descending ? -1 : 1;
			// Mirror case: a lone "-" on second gives the sign that, after any negation, still
			// puts second last.
			if (second.activity.equals("-")) return descending ? 1 : -1;
			// Otherwise activities use String.compareTo, which orders by char values and so is
			// case-sensitive.
			return first.activity.compareTo(second.activity);
		}
		else if (key == 4) {
			// Flag keys return 1 when only first has the bit and -1 when only second has it, so
			// flagged worlds follow unflagged ones when ascending. All three guards here stay
			// below the throwing threshold of hasTypeFlag4.
			return first.hasTypeFlag4(1123239682) ? (second.hasTypeFlag4(-1665470801) ? 0 : 1) : (second.hasTypeFlag4(-753900697) ? -1 : 0);
		}
		else if (key == 5) {
			// These guards are negative, below the 1636601361 threshold of hasTypeFlag3, so the
			// call never throws here.
			return first.hasTypeFlag3(-577972889) ? (second.hasTypeFlag3(-1542527740) ? 0 : 1) : (second.hasTypeFlag3(-1358825292) ? -1 : 0);
		}
		else if (6 == key) {
			// 2004348249 is the only guard for which hasTypeFlagOfF returns true on a set bit
			// rather than throwing.
			return hasTypeFlagOfF(first, 2004348249) ? (hasTypeFlagOfF(second, 2004348249) ? 0 : 1) : (hasTypeFlagOfF(second, 2004348249) ? -1 : 0);
		}
		else if (7 == key) {
			// hasTypeFlag11 ignores its guard, so these differing values have no effect.
			return first.hasTypeFlag11(-536975316) ? (second.hasTypeFlag11(-812107854) ? 0 : 1) : (second.hasTypeFlag11(-2118317303) ? -1 : 0);
		}
		else
			return -1876409233 * first.id - -1876409233 * second.id;
	}
	
	/**
	 * Does nothing until a list exists. Otherwise it sorts all of EntryTable.worlds by the primary
	 * key, using secondaryKey only on ties, and -1 turns the tiebreak off.
	 */
	static void sortWorldList(final int key, final boolean descending, final int secondaryKey, final boolean secondaryDescending) {
		if (null != EntryTable.worlds) quickSortWorlds(0, EntryTable.worlds.length - 1, key, descending, secondaryKey, secondaryDescending);
	}
	
	/**
	 * Lomuto quicksort over EntryTable.worlds between start and end inclusive, ordered by
	 * compareWorldsWithTiebreak.
	 */
	static void quickSortWorlds(final int start, final int end, final int key, final boolean descending, final int secondaryKey, final boolean secondaryDescending) {
		if (start < end) {
			// The middle entry is the pivot and is parked at end during the scan.
			final int rand = (start + end) / 2;
			int store = start;
			final WorldEntry entry = EntryTable.worlds[rand];
			EntryTable.worlds[rand] = EntryTable.worlds[end];
			EntryTable.worlds[end] = entry;
			// Invariant: the entries from start to store-1 compare at or before the pivot. Each
			// such entry found at j is swapped down to store.
			for (int j = start; j < end; j++) {
				if (compareWorldsWithTiebreak(EntryTable.worlds[j], entry, key, descending, secondaryKey, secondaryDescending) <= 0) {
					final WorldEntry entry2 = EntryTable.worlds[j];
					EntryTable.worlds[j] = EntryTable.worlds[store];
					EntryTable.worlds[store++] = entry2;
				}
			}
			// Puts the pivot into store, its final slot, then sorts each side without it. Example
			// with ids 5, 3, 9 sorted ascending by id: pivot 3 goes to the end, 5 and 9 both
			// compare after it, and store stays 0. The array becomes 3, 9, 5, and the range from 1
			// to 2 is sorted next.
			EntryTable.worlds[end] = EntryTable.worlds[store];
			EntryTable.worlds[store] = entry;
			quickSortWorlds(start, store - 1, key, descending, secondaryKey, secondaryDescending);
			quickSortWorlds(store + 1, end, key, descending, secondaryKey, secondaryDescending);
		}
	}
	
	// Moves the given key to the front of the sort order and re-sorts the world list.
	static void setSortKey(final int key, final int direction) {
		// key goes first with the given direction, and the other current keys follow in their
		// earlier order, keeping their directions.
		int[] sortKeys1 = new int[4];
		int[] sortKeys2 = new int[4];
		int count = 1;
		sortKeys1[0] = key;
		sortKeys2[0] = direction;
		int i = 0;
		while (i < 4) {
			// key must already be one of the four current keys. Otherwise all four are copied
			// after slot 0, and the write to slot 4 throws ArrayIndexOutOfBoundsException.
			if (key != WorldEntry.sortKeys[i]) {
				sortKeys1[count] = WorldEntry.sortKeys[i];
				sortKeys2[count] = WorldEntry.sortDirections[i];
				count++;
			}
			i++;
		}
		// Example: keys 0, 1, 2, 3 with setSortKey(2, 0) give keys 2, 0, 1, 3 and directions 0, 1,
		// 1, 1. Worlds then order by descending download position first.
		WorldEntry.sortKeys = sortKeys1;
		WorldEntry.sortDirections = sortKeys2;
		// Unlike sortWorldList, this has no null check, so the list must already be loaded.
		sortWorlds(EntryTable.worlds, 0, EntryTable.worlds.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections);
	}
	
	/**
	 * Same partition as quickSortWorlds, and its recursion goes through quickSortWorlds.
	 */
	static void quickSortWorldsB(final int start, final int end, final int key, final boolean descending, final int secondaryKey, final boolean secondaryDescending) {
		if (start < end) {
			final int rand = (start + end) / 2;
			int store = start;
			final WorldEntry entry = EntryTable.worlds[rand];
			EntryTable.worlds[rand] = EntryTable.worlds[end];
			EntryTable.worlds[end] = entry;
			for (int j = start; j < end; j++) {
				if (compareWorldsWithTiebreak(EntryTable.worlds[j], entry, key, descending, secondaryKey, secondaryDescending) <= 0) {
					final WorldEntry entry2 = EntryTable.worlds[j];
					EntryTable.worlds[j] = EntryTable.worlds[store];
					EntryTable.worlds[store++] = entry2;
				}
			}
			EntryTable.worlds[end] = EntryTable.worlds[store];
			EntryTable.worlds[store] = entry;
			quickSortWorlds(start, store - 1, key, descending, secondaryKey, secondaryDescending);
			quickSortWorlds(store + 1, end, key, descending, secondaryKey, secondaryDescending);
		}
	}
	
	/**
	 * Tests a FLAGS_G bit. When the bit is set, any guard other than 831723289 throws.
	 */
	boolean hasTypeFlag9(final int guard) {
		try {
			boolean result = false;
			if ((WorldTypeFlag.FLAGS_G.mask((byte) 46) & typeMask * 1101765481) != 0) {
				if (guard != 831723289) {
					throw new IllegalStateException();
				}
				result = true;
			}
			return result;
		}
		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "bg.az(" + ')');
		}
	}
	
	/**
	 * Same reset-and-read as obtainWorld.
	 */
	static WorldEntry obtainWorldB() {
		poolIndex = 0;
		return nextWorld();
	}
	
	@Override
	public void setAddress(final String address) {
		this.address = address;
	}
	
	/**
	 * Same reordering and sort as setSortKey, with the same rule that key must already be present.
	 */
	static void setSortKeyAlt(final int key, final int direction) {
		int[] sortKeys1 = new int[4];
		int[] sortKeys2 = new int[4];
		int count = 1;
		sortKeys1[0] = key;
		sortKeys2[0] = direction;
		int i = 0;
		while (i < 4) {
			if (key != WorldEntry.sortKeys[i]) {
				sortKeys1[count] = WorldEntry.sortKeys[i];
				sortKeys2[count] = WorldEntry.sortDirections[i];
				count++;
			}
			i++;
		}
		WorldEntry.sortKeys = sortKeys1;
		WorldEntry.sortDirections = sortKeys2;
		sortWorlds(EntryTable.worlds, 0, EntryTable.worlds.length - 1, WorldEntry.sortKeys, WorldEntry.sortDirections);
	}
	
	/**
	 * Same reset-and-read as obtainWorld.
	 */
	static WorldEntry obtainWorldC() {
		poolIndex = 0;
		return nextWorld();
	}
	
	/**
	 * Tests a FLAGS_F bit and ignores the guard, so the sorts can pass any value.
	 */
	boolean hasTypeFlag11(final int guard) {
		try {
			return (WorldTypeFlag.FLAGS_F.mask((byte) 65) & typeMask * 1101765481) != 0;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "bg.ag(" + ')');
		}
	}
	
	/**
	 * Compares the scaled cursor with the scaled worldCount and returns null once the cursor is
	 * not below it. Otherwise it updates poolIndex and returns the slot its new value gives, minus
	 * one.
	 */
	static WorldEntry nextWorld() {
		return 1071817093 * WorldEntry.poolIndex < WorldEntry.worldCount * 642460741 ? EntryTable.worlds[(WorldEntry.poolIndex -= 1685742300) * -1420695649 - 1] : null;
	}
	
	/**
	 * Same reset-and-read as obtainWorld.
	 */
	static WorldEntry obtainWorldD() {
		poolIndex = 0;
		return nextWorld();
	}
	
	/**
	 * Bit test against a FLAGS_I mask.
	 */
	boolean hasTypeFlag12() {
		return ((WorldTypeFlag.FLAGS_I.mask((byte) 115) & typeMask * 1101765481) != 0);
	}
	
	static WorldEntry nextWorldB() {
		return 2025005788 * WorldEntry.poolIndex < WorldEntry.worldCount * 1362508216 ? EntryTable.worlds[(WorldEntry.poolIndex -= 723797323) * 1596524381 - 1] : null;
	}
	
	static WorldEntry nextWorldC() {
		return -2044233031 * WorldEntry.poolIndex < WorldEntry.worldCount * -2049744704 ? EntryTable.worlds[(WorldEntry.poolIndex -= 1839074232) * -62502790 - 1] : null;
	}
	
	/**
	 * Unscaled type bits, the value that getTypes and every hasTypeFlag test start from.
	 */
	public int getTypeMask() {
		return typeMask * 1101765481;
	}
	
	/**
	 * Tests a FLAGS_C bit. When the bit is set, any guard other than -1191091695 throws.
	 */
	boolean hasTypeFlag10(final int guard) {
		try {
			boolean result = false;
			if ((WorldTypeFlag.FLAGS_C.mask((byte) 42) & 1101765481 * typeMask) != 0) {
				if (guard != -1191091695) {
					throw new IllegalStateException();
				}
				result = true;
			}
			return result;
		}
		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "bg.at(" + ')');
		}
	}
	
	/**
	 * Same partition as quickSortWorlds, and its recursion also goes through quickSortWorlds.
	 */
	static void quickSortWorldsC(final int start, final int end, final int key, final boolean descending, final int secondaryKey, final boolean secondaryDescending) {
		if (start < end) {
			final int rand = (start + end) / 2;
			int store = start;
			final WorldEntry entry = EntryTable.worlds[rand];
			EntryTable.worlds[rand] = EntryTable.worlds[end];
			EntryTable.worlds[end] = entry;
			for (int j = start; j < end; j++) {
				if (compareWorldsWithTiebreak(EntryTable.worlds[j], entry, key, descending, secondaryKey, secondaryDescending) <= 0) {
					final WorldEntry entry2 = EntryTable.worlds[j];
					EntryTable.worlds[j] = EntryTable.worlds[store];
					EntryTable.worlds[store++] = entry2;
				}
			}
			EntryTable.worlds[end] = EntryTable.worlds[store];
			EntryTable.worlds[store] = entry;
			quickSortWorlds(start, store - 1, key, descending, secondaryKey, secondaryDescending);
			quickSortWorlds(store + 1, end, key, descending, secondaryKey, secondaryDescending);
		}
	}
	
	/**
	 * Bit test against a FLAGS_B mask.
	 */
	boolean hasTypeFlag13() {
		return (WorldTypeFlag.FLAGS_B.mask((byte) 55) & typeMask * 1101765481) != 0;
	}
	
	public static boolean hasTypeFlagOfB(final WorldEntry world) {
		if (world == null) {
			return world.hasTypeFlag13();
		}
		// Bit test against a FLAGS_I mask on the given world.
		return (WorldTypeFlag.FLAGS_I.mask((byte) 10) & world.typeMask * 1101765481) != 0;
	}
	
	@Override
	public String getActivity() {
		return this.activity;
	}
	
	public static boolean hasTypeFlagOfC(final WorldEntry world) {
		if (world == null) {
			world.getPlayerCount();
		}
		// Bit test against a FLAGS_B mask on the given world.
		return (WorldTypeFlag.FLAGS_B.mask((byte) 111) & world.typeMask * 1101765481) != 0;
	}
	
	/**
	 * Bit test against a FLAGS_J mask.
	 */
	boolean hasTypeFlag14() {
		return (WorldTypeFlag.FLAGS_J.mask((byte) 46) & this.typeMask * 1101765481) != 0;
	}
	
	/**
	 * Bit test against a FLAGS_A mask.
	 */
	boolean hasTypeFlag15() {
		return (WorldTypeFlag.FLAGS_A.mask((byte) 127) & this.typeMask * 1101765481) != 0;
	}
	
	// Posts the world list load event once the last world of the list has been handled.
	public void postWorldListLoad(final int guard) {
		final WorldEntry[] game = ClientHolder.instance.getWorldList();
		// The identity check means only the entry in the final slot of the client's list posts. If
		// called for each world, the event goes out once, carrying the whole list. An empty or
		// missing list posts nothing.
		if (game != null && game.length > 0 && game[game.length - 1] == this) {
			final WorldListLoad worldListLoad = new WorldListLoad(game);
			ClientHolder.instance.getCallbacks().post(worldListLoad);
		}
	}
	
	@Override
	public int getId() {
		return id * -1876409233;
	}
	
	@Override
	public String getAddress() {
		return address;
	}
	
	/**
	 * Bit test against a FLAGS_A mask.
	 */
	boolean hasTypeFlag16() {
		return (WorldTypeFlag.FLAGS_A.mask((byte) 73) & typeMask * 1101765481) != 0;
	}
	
	/**
	 * Negates the primary result for descending. The secondary key is consulted only on a primary
	 * tie, and -1 leaves ties at 0. Example: player count descending with counts 10 and 20 gives
	 * -10 from compareWorlds, returned as 10, so the 20 world sorts first.
	 */
	static int compareWorldsWithTiebreak(final WorldEntry first, final WorldEntry second, final int key, final boolean descending, final int secondaryKey, final boolean secondaryDescending) {
		int i = compareWorlds(first, second, key, descending);
		if (i != 0) {
			if (descending) return -i;
			return i;
		}
		if (secondaryKey == -1) return 0;
		else {
			i = compareWorlds(first, second, secondaryKey, secondaryDescending);
			if (secondaryDescending) return -i;
			return i;
		}
	}
	
	@Override
	public void setId(final int value) {
		id = value * 1184471695;
	}
	
	@Override
	public int getPlayerCount() {
		return playerCount * -608310465;
	}
	
	/**
	 * Bit test against a FLAGS_I mask.
	 */
	boolean hasTypeFlag17() {
		return (WorldTypeFlag.FLAGS_I.mask((byte) 45) & typeMask * 1101765481) != 0;
	}
	
	/**
	 * Bit test against a FLAGS_G mask.
	 */
	boolean hasTypeFlag18() {
		return (WorldTypeFlag.FLAGS_G.mask((byte) 85) & typeMask * 1101765481) != 0;
	}
	
	/**
	 * Same logic as compareWorldsWithTiebreak.
	 */
	static int compareWorldsWithTiebreakAlt(final WorldEntry first, final WorldEntry second, final int key, final boolean descending, final int secondaryKey, final boolean secondaryDescending) {
		int i = compareWorlds(first, second, key, descending);
		if (i != 0) {
			if (descending) return -i;
			return i;
		}
		if (secondaryKey == -1) return 0;
		else {
			i = compareWorlds(first, second, secondaryKey, secondaryDescending);
			if (secondaryDescending) return -i;
			return i;
		}
	}
	
	@Override
	public int getIndex() {
		return index * -1101409511;
	}
	
	public static boolean hasTypeFlagOfD(final WorldEntry world) {
		if (world == null) {
			world.hasTypeFlag12();
		}
		// Bit test against a FLAGS_H mask on the given world.
		return (WorldTypeFlag.FLAGS_H.mask((byte) 122) & world.typeMask * 1101765481) != 0;
	}
	
	public static boolean hasTypeFlagOfE(final WorldEntry world) {
		if (world == null) {
			world.getPlayerCount();
		}
		// Bit test against a different FLAGS_H mask on the given world.
		return (WorldTypeFlag.FLAGS_H.mask((byte) 18) & world.typeMask * 1101765481) != 0;
	}
	
	/**
	 * Bit test against a FLAGS_D mask.
	 */
	boolean hasTypeFlag19() {
		return ((WorldTypeFlag.FLAGS_D.mask((byte) 119) & 1101765481 * typeMask) != 0);
	}
	
	public static boolean hasTypeFlagOfF(final WorldEntry world, final int guard) {
		if (world == null) {
			world.hasTypeFlag23(guard);
		}
		// Tests a FLAGS_J bit on the given world. A set bit throws unless the guard is exactly
		// 2004348249, which is the value compareWorlds passes.
		try {
			boolean result = false;
			if ((WorldTypeFlag.FLAGS_J.mask((byte) 126) & world.typeMask * 1101765481) != 0) {
				if (guard != 2004348249) {
					throw new IllegalStateException();
				}
				result = true;
			}
			return result;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "bg.ad(" + ')');
		}
	}
	
	/**
	 * Fields start at 0 or null. loadWorldList or the setters fill them afterwards in scaled form.
	 */
	WorldEntry() {
	}
	
	@Override
	public void setLocation(final int value) {
		location = value * 1100859011;
	}
	
	/**
	 * Bit test against a FLAGS_E mask.
	 */
	boolean hasTypeFlag20() {
		return (WorldTypeFlag.FLAGS_E.mask((byte) 92) & typeMask * 1101765481) != 0;
	}
	
	/**
	 * Builds a Comparison holding a position and a projected offset for packed. A valid packed
	 * value of zero or less names an actor id, -packed - 1, so -5 gives 4, which is searched
	 * across the packets of objects. A positive value is decoded and looked up through
	 * Widget.find. Runtime failures are rewrapped.
	 */
	static Comparison resolveTarget(final int packed, final int baseX, final int baseY, final int offset, final SceneObjects objects, final int guard) {
		try {
			Comparison renderable = null;
			Packet packet = null;
			if (MapLocation.isValid(packed, (short) 11423)) {
				// A guard of 465567670 throws at every checkpoint, so callers must pass any other
				// value.
				if (guard == 465567670) {
					throw new IllegalStateException();
				}
				final boolean positive = packed > 0;
				Actor model;
				if (!positive) {
					final int id = -packed - 1;
					Packet found = null;
					final Iterator iterator = objects.iterator();
					while (true) {
						if (!iterator.hasNext()) {
							found = objects.getLastObject(232654292);
							break;
						}
						packet = (Packet) iterator.next();
						// The first packet is used whose actors hold the id and whose id is
						// not -1. If none matches, the search falls back to the last object of the
						// collection.
						if (null == packet.actors.get(id)) continue;
						if (guard == 465567670) {
							throw new IllegalStateException();
						}
						if (-1 == packet.id * -139155621) {
							continue;
						}
						if (guard == 465567670) {
							throw new IllegalStateException();
						}
						found = packet;
						break;
					}
					packet = found;
					// found may be the fallback from getLastObject. If findActor yields null, the
					// scene fallback below is used instead.
					model = packet.findActor(id, 1134018446);
				}
				else {
					// Positive values go through Quaternion.decrement, and the result serves both
					// for Widget.find and as the actor key.
					final int decoded = Quaternion.decrement(packed, -1467820326);
					packet = Widget.find(decoded, objects, -1332034168);
					model = (Actor) packet.actors.get(decoded);
				}
				if (null != model) {
					if (guard == 465567670) {
						throw new IllegalStateException();
					}
					// The actor's position in that packet is copied into a Comparison from
					// Comparison.obtain, scaled by paired constants.
					final Point2 location = model.locate(packet, -1382608674);
					(renderable = Comparison.obtain()).x = 1137350719 * location.x;
					renderable.y = -1165521101 * location.y;
				}
			}
			// Reached when packed is invalid or no actor was found. The target then comes from the
			// scene object at baseX and baseY.
			if (null == renderable) {
				if (guard == 465567670) {
					throw new IllegalStateException();
				}
				packet = SceneObjects.findObjectAt(objects, baseX, baseY, (byte) 114);
				// Subtracting the packet's baseX and baseY gives coordinates relative to that
				// packet's origin.
				final int x = baseX - -714035305 * packet.baseX;
				final int y = baseY - 1634749657 * packet.baseY;
				// The height map is looked up by the packet's id in the regionMap of the last
				// object.
				final HeightMap heightMap = (HeightMap) NodeList2.get(objects.getLastObject(-1928347911).regionMap, -139155621 * packet.id);
				// With a height map for the packet's id, the target takes the terrain height.
				// Without one, a box at height 0 is used.
				if (heightMap != null) renderable = HeightMap.buildRenderable(heightMap, Point2.scale(x, 307352228), Point2.scale(y, 916641789), (byte) -78);
				else renderable = ColorFactory.create(Point2.scale(x, -331046119), 0.0f, Point2.scale(y, -222158988), 2097876107);
			}
			// Both paths end here, with the offset projected from the renderable's x and y in the
			// chosen packet plus the caller's offset.
			renderable.offset = Projector.project(packet, (int) renderable.x, (int) renderable.y, offset, (byte) -119);
			return renderable;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "bg.am(" + ')');
		}
	}
	
	/**
	 * Same Hoare partition over the four shared keys as sortWorlds, with its recursion continuing
	 * through sortWorlds.
	 */
	static void sortWorldsAlt(final WorldEntry[] array, int left, int right, final int[] keys, final int[] directions) {
		if (left < right) {
			int low = left - 1;
			int high = 1 + right;
			int middle = (left + right) / 2;
			final WorldEntry world = array[middle];
			array[middle] = array[left];
			array[left] = world;
			while (low < high) {
				boolean keepScanning = true;
				do {
					high--;
					for (int key = 0; key < 4; key++) {
						int value;
						int pivotValue;
						if (keys[key] == 2) {
							value = -1101409511 * array[high].index;
							pivotValue = -1101409511 * world.index;
						}
						else if (keys[key] == 1) {
							value = -608310465 * array[high].playerCount;
							pivotValue = -608310465 * world.playerCount;
							if (value == -1 && directions[key] == 1) {
								value = 2001;
							}
							if (-1 == pivotValue && 1 == directions[key]) {
								pivotValue = 2001;
							}
						}
						else if (keys[key] == 3) {
							value = array[high].hasTypeFlag11(914575869) ? 1 : 0;
							pivotValue = world.hasTypeFlag11(643332751) ? 1 : 0;
						}
						else {
							value = array[high].id * -1876409233;
							pivotValue = 356472532 * world.id;
						}
						if (value != pivotValue) {
							keepScanning = false;
							if (1 == directions[key] && value > pivotValue || (directions[key] == 0 && value < pivotValue)) keepScanning = true;
							break;
						}
						if (3 == key) keepScanning = false;
					}
				} while (keepScanning);
				keepScanning = true;
				do {
					low++;
					for (int key = 0; key < 4; key++) {
						int value;
						int pivotValue;
						if (keys[key] == 2) {
							value = -1101409511 * array[low].index;
							pivotValue = world.index * -469445707;
						}
						else if (1 == keys[key]) {
							value = 1524994989 * array[low].playerCount;
							pivotValue = world.playerCount * -1767255377;
							if (value == -1 && directions[key] == 1) {
								value = 2001;
							}
							if (-1 == pivotValue && 1 == directions[key]) {
								pivotValue = 2072851024;
							}
						}
						else if (keys[key] == 3) {
							value = array[low].hasTypeFlag11(-1894446303) ? 1 : 0;
							pivotValue = world.hasTypeFlag11(-1289290207) ? 1 : 0;
						}
						else {
							value = array[low].id * -1876409233;
							pivotValue = -1876409233 * world.id;
						}
						if (pivotValue != value) {
							keepScanning = false;
							if ((1 == directions[key] && value < pivotValue) || (0 == directions[key] && value > pivotValue)) keepScanning = true;
							break;
						}
						if (3 == key) keepScanning = false;
					}
				} while (keepScanning);
				if (low < high) {
					final WorldEntry swap = array[low];
					array[low] = array[high];
					array[high] = swap;
				}
			}
			sortWorlds(array, left, high, keys, directions);
			sortWorlds(array, 1 + high, right, keys, directions);
		}
	}
	
	/**
	 * Stores the scaled mask. setTypes also writes through here.
	 */
	public void setTypeMask(final int value) {
		typeMask = value * -1729452839;
	}
	
	/**
	 * Tests a FLAGS_I bit. When the bit is set, any guard other than 2004348249 throws.
	 */
	boolean hasTypeFlag23(final int guard) {
		try {
			boolean result = false;
			if ((WorldTypeFlag.FLAGS_I.mask((byte) 126) & typeMask * 1101765481) != 0) {
				if (guard != 2004348249) {
					throw new IllegalStateException();
				}
				result = true;
			}
			return result;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "bg.ad(" + ')');
		}
	}
	
	@Override
	public void setTypes(final EnumSet set) {
		// Converts the enum set to its bit mask with WorldType.toMask before scaling, the reverse
		// direction of getTypes.
		setTypeMask(WorldType.toMask(set));
	}
	
	/**
	 * Tests a FLAGS_H bit. When the bit is set, any guard other than -1010782609 throws.
	 */
	boolean hasTypeFlag22(final int guard) {
		try {
			boolean result = false;
			if ((WorldTypeFlag.FLAGS_H.mask((byte) 23) & typeMask * 1101765481) != 0) {
				if (guard != -1010782609) {
					throw new IllegalStateException();
				}
				result = true;
			}
			return result;
		}
		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "bg.ak(" + ')');
		}
	}
	
	public static boolean hasTypeFlagOfG(final WorldEntry world, final int guard) {
		if (world == null) {
			return world.hasTypeFlag24(guard);
		}
		// Tests a FLAGS_H bit on the given world. A set bit throws when the guard is -1069455212
		// or more, so only guards below it return true.
		try {
			boolean result = false;
			if ((WorldTypeFlag.FLAGS_H.mask((byte) 14) & world.typeMask * 1101765481) != 0) {
				if (guard >= -1069455212) {
					throw new IllegalStateException();
				}
				result = true;
			}
			return result;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "bg.au(" + ')');
		}
	}
	
	public static boolean hasTypeFlagOfH(final WorldEntry world, final int guard) {
		if (world == null) {
			return world.hasTypeFlag22(guard);
		}
		// Tests a FLAGS_I bit on the given world. When the bit is set, any guard other than
		// -1010782609 throws.
		try {
			boolean result = false;
			if ((WorldTypeFlag.FLAGS_I.mask((byte) 23) & world.typeMask * 1101765481) != 0) {
				if (guard != -1010782609) {
					throw new IllegalStateException();
				}
				result = true;
			}
			return result;
		}
		catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrap(runtimeException, "bg.ak(" + ')');
		}
	}
	
	/**
	 * Bit test against a FLAGS_A mask.
	 */
	boolean hasTypeFlag21() {
		return ((WorldTypeFlag.FLAGS_A.mask((byte) 103) & typeMask * 1101765481) != 0);
	}
	
	@Override
	public EnumSet getTypes() {
		// Expands the unscaled mask into WorldType values.
		return WorldType.fromMask(this.getTypeMask());
	}
	
	/**
	 * Tests a FLAGS_G bit. A set bit throws when the guard is 1636601361 or more.
	 */
	boolean hasTypeFlag24(final int guard) {
		try {
			boolean result = false;
			if ((WorldTypeFlag.FLAGS_G.mask((byte) 117) & typeMask * 1101765481) != 0) {
				if (guard >= 1636601361) {
					throw new IllegalStateException();
				}
				result = true;
			}
			return result;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "bg.ar(" + ')');
		}
	}
}
