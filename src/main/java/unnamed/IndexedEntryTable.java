/*
 * Keeps a bounded list of NameableNode entries in an array whose live part is the prefix from 0 up
 * to the decoded count, next to two HashMaps: primaryMap is keyed by each entry's nameKey and
 * secondaryMap by its prevNameKey. Adding runs addEntry (duplicate check, newEntry,
 * setNamesChecked, pushEntry, putMapping, notifyAdd), and removal runs removeEntry (notifyRemoved,
 * indexOf, shiftRemove, removeMapping). Renaming must unmap a node before its names change and
 * remap it afterwards, as rekey does. Lookups validate the key with ChatMemberKey.isValid and try
 * primaryMap before secondaryMap. The count field is read everywhere as count * 1334426563, so any
 * code touching it must go through that same product rather than the raw field.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

/**
 * Base class for the client's indexed, dual-keyed entry collections.
 */
public abstract class IndexedEntryTable implements NameableContainer {
    /**
    * Comparator used for sorting; may be a chainable {@link Locale}.
    *
    * @see #setComparator(Comparator, int)
    * @see #chainComparator(Comparator)
    */
    Comparator comparator;
    /**
    * Fixed-size list entries.
    * <p>
    * Valid if {@code >= 0} and {@code < count}.
    *
    * @see #getEntries()
    */
    NameableNode[] entries;
    /**
    * Actual entry count, may be smaller than {@link #capacity}.
    *
    * @see #count2()
    */
    int count;
    /**
    * Entries keyed by their previous name key.
    */
    HashMap secondaryMap;
    /**
    * Entries keyed by their current name key.
    *
    * @see #getByName(ChatMemberKey, int)
    * @see #getSecondary(ChatMemberKey)
    * @see #registerEntry(IndexedEntryTable, NameableNode)
    */
    HashMap primaryMap;
    /**
    * Maximum number of entries.
    *
    * @see #getSize()
    */
    final int capacity;

    /**
	*
	* Secondary key exact lookup
	*/
    NameableNode getSecondary(final ChatMemberKey key) {
        // An invalid key returns null at once, so secondaryMap is not consulted for it.
        if (!ChatMemberKey.isValid(key, -926184810)) {
            return null;
        }
        return (NameableNode) secondaryMap.get(key);
    }

    /**
     * With no comparator, later sorts use Arrays.sort without one, which relies on the entries'
     * natural order.
     */
    public final void resetComparatorA() {
        comparator = null;
    }

    /**
     * Returns the same product of count that every other length read uses; the guard argument is
     * not used.
     */
    public int getLength(int guard) {
        try {
            return 1334426563 * count;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bq(" + ')');
        }
    }

    /**
    *
    * True if primary or secondary key can be found.
    */
    public boolean contains(final ChatMemberKey key, final int guard) {
        try {
            // An invalid key answers false. Otherwise primaryMap is checked first and secondaryMap
            // only on a primary miss. Any guard other than -133638623 turns the early returns into
            // IllegalStateException, which the catch rewraps through ExceptionWrapper.wrap.
            if (!ChatMemberKey.isValid(key, -1633679824)) {
                if (guard != -133638623) {
                    throw new IllegalStateException();
                }
                return false;
            }
            if (primaryMap.containsKey(key)) {
                if (guard != -133638623) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return secondaryMap.containsKey(key);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.be(" + ')');
        }
    }

    /**
	*
	* Returns the entry whose primary key is {@code key}, else the one whose
	* secondary key is {@code key}.
	*
	* @see #getByName(ChatMemberKey, int)
	* @see #lookup(IndexedEntryTable, ChatMemberKey, int)
	*/
    public NameableNode getOrFind(final ChatMemberKey key, byte guard) {
        try {
            // A primary hit wins. If a key is one node's current name and another node's previous
            // name, this resolves to the first node. Guard 13 makes a primary hit throw.
            final NameableNode entry = getByName(key, 2063565076);
            if (null != entry) {
                if (guard == 13) {
                    throw new IllegalStateException();
                }
                return entry;
            }
            return lookup(this, key, 695323366);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bo(" + ')');
        }
    }

    /**
    *
    * Lookup by primary name only.
    */
    NameableNode getByName(final ChatMemberKey key, int guard) {
        try {
            // Invalid keys return null without touching primaryMap. Guard -1073969011 makes that
            // case throw instead.
            if (! ChatMemberKey.isValid(key, -2104544015)) {
                if (guard == -1073969011) {
                    throw new IllegalStateException();
                }
                return null;
            }
            return (NameableNode) primaryMap.get(key);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bw(" + ')');
        }
    }

    final void rekey(final NameableNode entry, final ChatMemberKey key, final ChatMemberKey key2) {
        // Order matters. removeMapping must run while the node still carries its old keys so those
        // map entries go away, and putMapping must run after setNamesChecked so the node is filed
        // under the new keys. With this guard, removeMapping throws if the node's nameKey is not
        // currently mapped.
        removeMapping(entry, 290342714);
        entry.setNamesChecked(key, key2, (byte) 17);
        putMapping(entry, 1649520664);
    }

    public static boolean isFullOf(final IndexedEntryTable table, int guard) {
        if (null == table) {
            return table.isFull(guard);
        }
        try {
            boolean full;
            // Compares decoded capacity with decoded count, and equality means no free slot is
            // left. A full table throws unless guard is -2045087471.
            if (272550841 * table.capacity == table.count * 1334426563) {
                if (guard != -2045087471) {
                    throw new IllegalStateException();
                }
                full = true;
            } else {
                full = false;
            }
            return full;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bm(" + ')');
        }
    }

    public final boolean removeKey(final ChatMemberKey key, byte guard) {
        try {
            // Only current names are searched, so a key known just as a previous name returns
            // false. A miss with guard at most 8 throws instead.
            final NameableNode entry = getByName(key, 97935787);
            if (null == entry) {
                if (guard <= 8) {
                    throw new IllegalStateException();
                }
                return false;
            }
            removeEntry(entry, (byte) 118);
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bj(" + ')');
        }
    }

    final void removeEntry(final NameableNode entry, byte guard) {
        // The removal hook fires before the index search, so onRemoved runs even for a node that
        // is not in the live prefix.
        notifyRemoved(entry);
        try {
            final int index = indexOf(entry, (byte) 206);
            // The node is not in the array, so its map entries are left as they are.
            if (-1 == index) {
                return;
            }
            // shiftRemove closes the array gap first. removeMapping then throws
            // IllegalStateException if the nameKey is not mapped, and otherwise also drops the
            // prevNameKey mapping.
            shiftRemove(this, index, (byte) 1);
            removeMapping(entry, 1883110426);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bt(" + ')');
        }
    }

    NameableNode createEntry(final ChatMemberKey key, int guard) {
        try {
            // Adds a node with no previous name; the guard argument is not forwarded.
            return addEntry(key, null, (byte) 125);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bd(" + ')');
        }
    }

    NameableNode addEntry(final ChatMemberKey key, final ChatMemberKey prevKey, byte guard) {
        try {
            // A second node with an already mapped current name is refused with
            // IllegalStateException. addEntry does not compare count with capacity itself.
            if (getByName(key, 1285006838) != null) {
                throw new IllegalStateException();
            }
            // Keys are set before pushEntry and putMapping because putMapping reads nameKey and
            // prevNameKey to file the node. notifyAdd runs last, once the node can be reached by
            // both index and key.
            final NameableNode entry = newEntry((byte) 1);
            entry.setNamesChecked(key, prevKey, (byte) 72);
            pushEntry(entry, (byte) 1);
            putMapping(entry, -2028676701);
            notifyAdd(key, prevKey);
            return entry;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bs(" + ')');
        }
    }

    NameableNode lookupByName(final ChatMemberKey key) {
        // Same lookup as getByName, but with no guard and no exception wrapping.
        if (!ChatMemberKey.isValid(key, -1737729313)) {
            return null;
        }
        return (NameableNode) primaryMap.get(key);
    }

    /**
    * Reorders entries using {@link #comparator} if any, else natural order.
    *
    * @see Arrays#sort(Object[], int, int)
    * @see Arrays#sort(Object[], int, int, Comparator)
    */
    public final void sortEntries(int guard) {
        try {
            // Only the live prefix is sorted, so null slots past it never reach compareTo or the
            // comparator. Without a comparator the entries must be Comparable, or Arrays.sort
            // throws ClassCastException.
            if (null == comparator) {
                Arrays.sort(entries, 0, count * 1334426563);
            } else {
                Arrays.sort(entries, 0, count * 1334426563, comparator);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bc(" + ')');
        }
    }

    final void relinkEntry(final NameableNode entry, final ChatMemberKey key, final ChatMemberKey key2, int guard) {
        try {
            // Same unmap, rename, remap sequence as rekey, with exception wrapping added.
            removeMapping(entry, 2052121543);
            entry.setNamesChecked(key, key2, (byte) 62);
            putMapping(entry, -1263325098);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bg(" + ')');
        }
    }

    public static void removeIndex(final IndexedEntryTable table, int index) {
        if (null == table) {
            table.removeAtIndex(index);
            return;
        }
        table.count -= -109722299;
        if (index < 971467154 * table.count) {
            System.arraycopy(table.entries, index + 1, table.entries, index, table.count * -2123575582 - index);
        }
    }

    final void putMapping(final NameableNode entry, int guard) {
        try {
            // The primary put silently replaces any node already filed under the same nameKey.
            primaryMap.put(entry.nameKey, entry);
            if (null != entry.prevNameKey) {
                // HashMap.put returns the node that held this previous name before, if any.
                final NameableNode other = (NameableNode) secondaryMap.put(entry.prevNameKey, entry);
                if (null != other) {
                    if (guard == 336207179) {
                        throw new IllegalStateException();
                    }
                    // If a different node held the previous name, it gives it up: its prevNameKey
                    // is cleared and postNameChanged(-1) is called, so the most recently
                    // registered node owns each previous name. Guard 336207179 throws whenever a
                    // displaced node is found.
                    if (entry != other) {
                        if (guard == 336207179) {
                            throw new IllegalStateException();
                        }
                        other.prevNameKey = null;
                        other.postNameChanged(-1);
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.by(" + ')');
        }
    }

    final void removeMapping(final NameableNode entry, int guard) {
        try {
            // An unmapped nameKey counts as a broken invariant and throws, unless guard is at most
            // -150329039, in which case the method returns quietly.
            if (null == primaryMap.remove(entry.nameKey)) {
                if (guard <= -150329039) {
                    return;
                }
                throw new IllegalStateException();
            }
            if (null != entry.prevNameKey) {
                // With guard at most -150329039 the method returns before secondaryMap is touched.
                // Every caller in this class passes a larger guard, so their prevNameKey mapping
                // is removed.
                if (guard <= -150329039) {
                    return;
                }
                secondaryMap.remove(entry.prevNameKey);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bu(" + ')');
        }
    }

    public void notifyAdd(final ChatMemberKey key, final ChatMemberKey key2) {
        // onAdd is empty in this class, so this call has an effect only where a subclass overrides
        // it.
        onAdd(key, key2);
    }

    final void pushEntry(final NameableNode entry, byte guard) {
        try {
            // count is updated first, and the node is written at the updated decoded count minus
            // one, which makes it the last live element. A write past the array end is wrapped
            // like any other RuntimeException.
            entries[(count -= 1971942165) * 1334426563 - 1] = entry;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bz(" + ')');
        }
    }

    final int indexOf(final NameableNode entry, byte guard) {
        try {
            int index = 0;
            // Linear search by identity (==), not equals, over the live prefix, returning -1 when
            // the node is absent. A match throws when guard is 1 or more, so internal callers pass
            // byte casts that wrap negative, such as (byte) 206, which is -50.
            while (index < count * 1334426563) {
                if (entries[index] == entry) {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }
                    return index;
                }
                ++index;
            }
            return -1;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bb(" + ')');
        }
    }

    /**
	*
	* Creates a new entry.
	*/
    abstract NameableNode newEntry(byte guard);

    /**
	* 
	* Creates the backing entry array.
	*/
    abstract NameableNode[] newArray(int count, int guard);

    public final void resetComparatorB() {
        comparator = null;
    }

    public int count2() {
        // Another reader for the decoded entry count.
        return 1334426563 * count;
    }

    public void clearAll(int guard) {
        try {
            // Nulls every array slot, not just the live ones, then empties both maps. No onRemoved
            // callback fires for the discarded nodes.
            count = 0;
            Arrays.fill(entries, null);
            primaryMap.clear();
            secondaryMap.clear();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bv(" + ')');
        }
    }

    abstract NameableNode[] newEntryArray(int size);

    NameableNode addNamed(final ChatMemberKey key) {
        // Adds a node with no previous name, going through the full addEntry path, including
        // notifyAdd.
        return addEntry(key, null, (byte) 105);
    }

    abstract NameableNode newBlankEntry();

    /**
    * Retrieve an entry by list index.
    */
    public final NameableNode getEntryAt(int index, byte guard) {
        try {
            // Valid indexes run from 0 to decoded count minus 1. Anything else, negatives
            // included, raises ArrayIndexOutOfBoundsException carrying the index, which the catch
            // wraps. Guard 0 throws IllegalStateException for any non-negative index.
            if (index >= 0) {
                if (guard == 0) {
                    throw new IllegalStateException();
                }
                if (index < count * 1334426563) {
                    return entries[index];
                }
                if (guard == 0) {
                    throw new IllegalStateException();
                }
            }
            throw new ArrayIndexOutOfBoundsException(index);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bn(" + ')');
        }
    }

    public int countEntries() {
        return 1334426563 * count;
    }

    public boolean isAtCapacity() {
        // Same comparison as isFull, with no guard and no wrapping.
        return 272550841 * capacity == count * 1334426563;
    }

    /**
     * Empty default, reached through notifyAdd at the end of addEntry but not from
     * addEntryChecked.
     */
    public void onAdd(final ChatMemberKey key, final ChatMemberKey secondary) {
    }

    @Override
    public int getCount() {
        // NameableContainer count, which getMembers uses to size its copy.
        return count * 1334426563;
    }

    /**
    *
    * True if the key is mapped as a primary or secondary key.
    */
    public boolean hasKey(final ChatMemberKey key) {
        // Same check as contains, but with no guard and no wrapping.
        if (!ChatMemberKey.isValid(key, -1542963610)) {
            return false;
        }
        if (primaryMap.containsKey(key)) {
            return true;
        }
        return secondaryMap.containsKey(key);
    }

    /**
	*
	* Test if primary or secondary key is mapped.
	*
	* @see #contains(ChatMemberKey, int)
	* @see #hasEntry(ChatMemberKey)
	* @see #hasMapping(ChatMemberKey)
	*/
    public boolean containsKey(final ChatMemberKey key) {
        // Passes the one guard value with which contains never throws on its early returns.
        return contains(key, -133638623);
    }

    /**
    *
    * True if the key is mapped as a primary or secondary key.
    *
    * @see #getByName(ChatMemberKey, int)
    */
    public boolean hasEntry(final ChatMemberKey key) {
        if (!ChatMemberKey.isValid(key, -760062615)) {
            return false;
        }
        if (primaryMap.containsKey(key)) {
            return true;
        }
        return secondaryMap.containsKey(key);
    }

    public boolean hasMapping(final ChatMemberKey key) {
        if (!ChatMemberKey.isValid(key, -1198698358)) {
            return false;
        }
        if (primaryMap.containsKey(key)) {
            return true;
        }
        return secondaryMap.containsKey(key);
    }

    public NameableNode[] getEntries() {
        // Returns the backing array itself, including slots past the live prefix. getMembers
        // copies only the live part.
        return entries;
    }

    /**
	*
	* Clears the comparator.
	*
	* @see #chainComparator(Comparator)
	* @see #setComparator(Comparator, int)
	* @see #sortEntries(int)
	* @see #sortAllAlt()
	* @see #comparator
	*/
    public final void resetComparatorC() {
        comparator = null;
    }

    public NameableNode getOrLookup(final ChatMemberKey key) {
        // Tries current names first, then falls back to the static secondary-map lookup with the
        // guard value that lets invalid keys return null.
        final NameableNode entry = getByName(key, -616427971);
        if (entry != null) {
            return entry;
        }
        return lookup(this, key, 695323366);
    }

    public NameableNode getOrLookupAlt(final ChatMemberKey key) {
        final NameableNode entry = getByName(key, 411306179);
        if (entry != null) {
            return entry;
        }
        return lookup(this, key, 695323366);
    }

    public NameableNode getOrLookupB(final ChatMemberKey key) {
        NameableNode entry = getByName(key, -328978177);
        if (entry != null) {
            return entry;
        }
        return lookup(this, key, 695323366);
    }

    /**
    *
    * Removes all entries and mappings.
    */
    public void clear() {
        // Same reset as clearAll, without wrapping, and again no onRemoved callbacks fire.
        count = 0;
        Arrays.fill(entries, null);
        primaryMap.clear();
        secondaryMap.clear();
    }

    final int indexOfEntry(final NameableNode entry) {
        // Identity scan over the live prefix with no guard; returns -1 when the node is not found.
        int index = 0;
        while (index < count * 1334426563) {
            if (entries[index] == entry) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    IndexedEntryTable(int size) {
        comparator = null;
        // capacity is stored as size * -749876599, and getSize multiplies it back by 272550841, so
        // capacity must only be written through this product.
        capacity = size * -749876599;
        // newArray is an overridable method called from the constructor, so it runs before any
        // subclass field initialisers. Implementations must therefore depend only on the size
        // argument.
        entries = newArray(size, -308089342);
        // Each map starts with initial capacity size / 8. For size 400 that is 50, and HashMap
        // grows beyond that as entries are added.
        primaryMap = new HashMap(size / 8);
        secondaryMap = new HashMap(size / 8);
    }

    NameableNode lookupSecondary(final ChatMemberKey key) {
        // Same secondary-map lookup as getSecondary.
        if (!ChatMemberKey.isValid(key, -990863092)) {
            return null;
        }
        return (NameableNode) secondaryMap.get(key);
    }

    /**
	*
	* Lookup an entry by secondary name.
	*
	* @see #getByName(ChatMemberKey, int)
	* @see #lookupByName(ChatMemberKey)
	*/
    public static NameableNode lookup(final IndexedEntryTable table, final ChatMemberKey key, int guard) {
        if (null == table) {
            table.addOrCreate(key, guard);
        }
        try {
            // Only secondaryMap is searched. With guard 695323366, the value every caller here
            // passes, an invalid key returns null; any other guard makes it throw.
            if (!ChatMemberKey.isValid(key, -1280747212)) {
                if (guard != 695323366) {
                    throw new IllegalStateException();
                }
                return null;
            }
            return (NameableNode) table.secondaryMap.get(key);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bf(" + ')');
        }
    }

    /**
    *
    * Maximum number of entries.
    *
    * @see #isAtCapacity()
    */
    @Override
    public int getSize() {
        // Decodes the stored capacity with the multiplier that matches the constructor's encoding.
        return capacity * 272550841;
    }

    public final boolean removeByKey(final ChatMemberKey key) {
        // Same as removeKey: only current names are matched, and a hit goes through removeEntry,
        // so onRemoved fires.
        final NameableNode entry = getByName(key, 528855753);
        if (entry == null) {
            return false;
        }
        removeEntry(entry, (byte) 25);
        return true;
    }

    public final boolean removeByName(final ChatMemberKey key) {
        final NameableNode entry = getByName(key, -1799048037);
        if (entry == null) {
            return false;
        }
        removeEntry(entry, (byte) 78);
        return true;
    }

    /**
    *
    * Clears {@link #comparator}.
    *
    * @see #setComparator(Comparator, int)
    * @see #sortEntriesAlt(int)
    * @see #chainComparatorOf(IndexedEntryTable, Comparator)
    * @see #comparator
    */
    public static void clearComparator(final IndexedEntryTable table, int guard) {
        if (null == table) {
            table.sortEntriesAlt(guard);
            return;
        }
        try {
            // Only the comparator is cleared; nothing is re-sorted.
            table.comparator = null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bk(" + ')');
        }
    }

    final void removeItem(final NameableNode entry) {
        // Unlike removeEntry, this skips notifyRemoved, so onRemoved does not fire. A node missing
        // from the array also leaves both maps unchanged.
        final int index = indexOf(entry, (byte) 195);
        if (-1 == index) {
            return;
        }
        shiftRemove(this, index, (byte) 1);
        removeMapping(entry, 757460981);
    }

    final void removeItemAlt(final NameableNode entry) {
        // Same as removeItem: array shift, then unmapping, with no onRemoved callback.
        final int index = indexOf(entry, (byte) 234);
        if (-1 == index) {
            return;
        }
        shiftRemove(this, index, (byte) 1);
        removeMapping(entry, 843220548);
    }

    /**
    *
    * Checked retrieval - throws an exception for out of range index.
    */
    public final NameableNode getEntryChecked(int index) {
        // Same bounds as getEntryAt, but with no guard and no wrapping.
        if (index >= 0 && index < count * 1334426563) {
            return entries[index];
        }
        throw new ArrayIndexOutOfBoundsException(index);
    }

    NameableNode addEntryChecked(final ChatMemberKey key, final ChatMemberKey key2) {
        // Same steps as addEntry, except notifyAdd is skipped, so onAdd never sees nodes added
        // this way.
        if (getByName(key, 951349504) != null) {
            throw new IllegalStateException();
        }
        final NameableNode entry = newEntry((byte) 1);
        entry.setNamesChecked(key, key2, (byte) 25);
        pushEntry(entry, (byte) 1);
        putMapping(entry, -391476406);
        return entry;
    }

    NameableNode lookupSecondaryAlt(final ChatMemberKey key) {
        if (!ChatMemberKey.isValid(key, -705129683)) {
            return null;
        }
        return (NameableNode) secondaryMap.get(key);
    }

    /**
    *
    * Reorder all entries.
    *
    * @see #setComparator(Comparator, int)
    */
    public final void sortAll() {
        // Same live-prefix sort as sortEntries, without wrapping.
        if (null == comparator) {
            Arrays.sort(entries, 0, count * 1334426563);
        } else {
            Arrays.sort(entries, 0, count * 1334426563, comparator);
        }
    }

    public final void sortAllAlt() {
        // Same live-prefix sort as sortEntries, without wrapping.
        if (null == comparator) {
            Arrays.sort(entries, 0, count * 1334426563);
        } else {
            Arrays.sort(entries, 0, count * 1334426563, comparator);
        }
    }

    /**
	*
	* Update entry names and reindex storage maps accordingly.
	*
	* @see NameableNode#setNamesChecked(ChatMemberKey, ChatMemberKey, byte)
	* @see #removeMapping(NameableNode, int)
	* @see #putMapping(NameableNode, int)
	*/
    final void rekeyAlt(final NameableNode entry, final ChatMemberKey key, final ChatMemberKey key2) {
        // Same unmap, rename, remap order as rekey, and for the same reason.
        removeMapping(entry, 1924965597);
        entry.setNamesChecked(key, key2, (byte) 68);
        putMapping(entry, -1626581058);
    }

    final void removeAlt(final NameableNode entry) {
        // Removes from the array and both maps without calling onRemoved.
        final int index = indexOf(entry, (byte) 136);
        if (-1 == index) {
            return;
        }
        shiftRemove(this, index, (byte) 1);
        removeMapping(entry, 873152264);
    }

    final int indexOfEntryAlt(final NameableNode entry) {
        int number = 0;
        // Identity scan over the live prefix; returns -1 when the node is absent.
        while (number < count * 1334426563) {
            if (entries[number] == entry) {
                return number;
            }
            ++number;
        }
        return -1;
    }

    /**
     * Empty default. notifyRemoved calls it at the start of removeEntry, before the node is
     * located.
     */
    public void onRemoved(final NameableNode entry) {
    }

    /**
	* 
	* Set the sorting rule for table entries.
	* <p>
	* If no comparator is set, the new one is set; if the existing one is a
	* {@code Locale}, the new one is appended to it; otherwise nothing changes.
	*/
    public final void setComparator(final Comparator comparator, int sortOption) {
        try {
            // With no comparator set, the argument is stored as given, even null. With any
            // existing comparator that is not a Locale, the call changes nothing, so one of the
            // resetComparator methods must run first to replace it. sortOption 1608310507 throws
            // on both the store and the append paths.
            if (null == this.comparator) {
                if (sortOption == 1608310507) {
                    throw new IllegalStateException();
                }
                this.comparator = comparator;
            } else {
                if (this.comparator instanceof Locale) {
                    if (sortOption == 1608310507) {
                        throw new IllegalStateException();
                    }
                    ((Locale) this.comparator).append(comparator, 951128096);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bh(" + ')');
        }
    }

    public static void appendEntry(final IndexedEntryTable table, final NameableNode entry) {
        // Same write as pushEntry, with no wrapping and no capacity check.
        table.entries[(table.count -= 1971942165) * 1334426563 - 1] = entry;
    }

    public static int indexOfIn(final IndexedEntryTable table, final NameableNode entry) {
        if (null == table) {
            table.resetComparatorC();
        }
        // Identity scan over the table's live prefix; returns -1 when the node is absent.
        int i = 0;
        while (i < table.count * 1334426563) {
            if (table.entries[i] == entry) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    public static void registerEntry(final IndexedEntryTable table, final NameableNode entry) {
        // Like putMapping, except a displaced holder of the previous name only has its prevNameKey
        // cleared; postNameChanged is not called.
        table.primaryMap.put(entry.nameKey, entry);
        if (entry.prevNameKey != null) {
            final NameableNode other = (NameableNode) table.secondaryMap.put(entry.prevNameKey, entry);
            if (other != null && entry != other) {
                other.prevNameKey = null;
            }
        }
    }

    final void unregister(final NameableNode entry) {
        // Always throws when the nameKey is not mapped, since there is no guard to suppress it.
        // The array is not touched.
        if (null == primaryMap.remove(entry.nameKey)) {
            throw new IllegalStateException();
        }
        if (null != entry.prevNameKey) {
            secondaryMap.remove(entry.prevNameKey);
        }
    }

    @Override
    public Nameable[] getMembers() {
        // Copies only the first getCount() slots into a new array. Callers get no trailing slots
        // and cannot change the backing array through the result.
        return Arrays.copyOf(getEntries(), getCount());
    }

    final void unregisterAlt(final NameableNode entry) {
        // Same unmapping as unregister; a node without a prevNameKey leaves secondaryMap
        // untouched.
        if (null == primaryMap.remove(entry.nameKey)) {
            throw new IllegalStateException();
        }
        if (null != entry.prevNameKey) {
            secondaryMap.remove(entry.prevNameKey);
        }
    }

    final void register(final NameableNode entry) {
        // Registers under both keys. A different node that held the same previous name loses its
        // prevNameKey, with no callback.
        primaryMap.put(entry.nameKey, entry);
        if (entry.prevNameKey != null) {
            NameableNode other = (NameableNode) secondaryMap.put(entry.prevNameKey, entry);
            if (other != null && entry != other) {
                other.prevNameKey = null;
            }
        }
    }

    final void registerAlt(final NameableNode entry) {
        // Same as register: primary put, then a secondary put that takes the previous name from
        // any other holder.
        primaryMap.put(entry.nameKey, entry);
        if (entry.prevNameKey != null) {
            final NameableNode other = (NameableNode) secondaryMap.put(entry.prevNameKey, entry);
            if (other != null && entry != other) {
                other.prevNameKey = null;
            }
        }
    }

    public static boolean containsKeyOf(final IndexedEntryTable table, final ChatMemberKey key) {
        if (null == table) {
            return table.containsKeyAlt(key);
        }
        // Same invalid-key, primary, then secondary order as hasKey, applied to the given table.
        if (!ChatMemberKey.isValid(key, -804993521)) {
            return false;
        }
        if (table.primaryMap.containsKey(key)) {
            return true;
        }
        return table.secondaryMap.containsKey(key);
    }

    final void removeAt(int index) {
        // count is updated before the comparison, so index is measured against the count after
        // removal. Slots past the new live prefix can still hold old references; only clear and
        // clearAll null them.
        count -= -1971942165;
        if (index < 1334426563 * count) {
            System.arraycopy(entries, index + 1, entries, index, count * 1334426563 - index);
        }
    }

    final void removeItemB(final NameableNode entry) {
        // Array shift and unmapping without an onRemoved callback.
        final int index = indexOf(entry, (byte) 221);
        if (-1 == index) {
            return;
        }
        shiftRemove(this, index, (byte) 1);
        removeMapping(entry, -68405041);
    }

    @Override
    public Nameable findByName(final String key) {
        // Builds a ChatMemberKey from the string with Locale.DEFAULT and searches current names
        // only, so a previous name does not match.
        return findEntry(new ChatMemberKey(key, Locale.DEFAULT));
    }

    static boolean checkAccess(final int id, int opcode, int retval) {
        try {
            // Opcodes of 2000 and above are folded onto the base range, so 2005 is checked as 5.
            // Any retval at or above -1264926639 makes every path throw IllegalStateException:
            // either at this fold, or in the first opcode chain, or (for opcode 1) in the second.
            if (opcode >= 2000) {
                if (retval >= -1264926639) {
                    throw new IllegalStateException();
                }
                opcode -= 2000;
            }
            final Layer layer = client.worldViews.getLayerAt(id, 1410781430);
            // noId records the -1 id, and matchesAlt records whether id equals the decoded local
            // world view id. Both are passed to every layer permission check below.
            final boolean noId = -1 == id;
            final boolean matchesAlt;
            if (1992130453 * client.localWorldViewId == id) {
                if (retval >= -1264926639) {
                    throw new IllegalStateException();
                }
                matchesAlt = true;
            } else {
                matchesAlt = false;
            }
            boolean check1;
            // Opcodes 1 to 6 and 1001 form the first group. For example, 5 (or a folded 2005) is
            // refused when allowsOpcodes1To6And1001 answers false.
            if (opcode == 1) {
                check1 = true;
            }
            else if (retval >= -1264926639) {
                throw new IllegalStateException();
            }
            else if (opcode == 2) {
                check1 = true;
            }
            else if (opcode >= 3 && opcode <= 6) {
                check1 = true;
            }
            else {
                check1 = 1001 == opcode ? true : false;
            }
            if (check1 && !layer.allowsOpcodes1To6And1001(true, noId, matchesAlt, -3654380)) {
                if (retval >= -1264926639) {
                    throw new IllegalStateException();
                }
                return false;
            }
            boolean check2;
            // The second group covers 16 to 22, checked with allowsOpcodes16To22.
            if (16 == opcode) {
                check2 = true;
            }
            else if (retval >= -1264926639) {
                throw new IllegalStateException();
            }
            else if (opcode == 17) {
                check2 = true;
            }
            else if (opcode >= 18 && opcode <= 22) {
                check2 = true;
            }
            else {
                check2 = false;
            }
            if (check2 && !layer.allowsOpcodes16To22(true, noId, matchesAlt, 1212486692)) {
                if (retval >= -1264926639) {
                    throw new IllegalStateException();
                }
                return false;
            }
            boolean check3;
            // The third group covers 7 to 13, checked with allowsOpcodes7To13. The first refusing
            // group decides the result as false.
            if (opcode == 7) {
                check3 = true;
            }
            else if (retval >= -1264926639) {
                throw new IllegalStateException();
            }
            else if (8 == opcode) {
                check3 = true;
            }
            else if (opcode >= 9 && opcode <= 13) {
                check3 = true;
            }
            else {
                check3 = false;
            }
            if (check3 && !layer.allowsOpcodes7To13(true, noId, matchesAlt, (byte) 11)) {
                return false;
            }
            // An opcode can fall in a group above and also in RegionRange, so it may need both
            // checks to pass. The opcodes 1002, 1003 and 1004 each have their own check, and an
            // opcode matching no check returns true.
            if (RegionRange.contains(opcode, (byte) -119) && !Layer.allowsRangedOpcode(layer, true, noId, matchesAlt, (byte) 76)) {
                return false;
            }
            if (1002 == opcode && !layer.allowsOpcode1002(true, noId, matchesAlt, 361284116)) {
                return false;
            }
            if (1004 == opcode && !layer.allowsOpcode1004(true, noId, matchesAlt, (short) 370)) {
                return false;
            }
            if (opcode == 1003 && !layer.allowsOpcode1003(true, noId, matchesAlt, 442464399)) {
                return false;
            }
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.lz(" + ')');
        }
    }

    /**
	* 
	* Create an empty entry.
	*/
    abstract NameableNode newEntryAlt();

    public static void shiftRemove(final IndexedEntryTable table, int index, byte guard) {
        if (null == table) {
            table.shiftRemoveAt(index, guard);
        }
        try {
            // Example: with a decoded count of 5, removing index 2 makes the count 4 and copies 2
            // slots (3 and 4) down to 2 and 3. Removing index 4 copies nothing. A guard other than
            // 1 skips the shift while the count still changes.
            table.count -= -1971942165;
            if (index < 1334426563 * table.count) {
                if (guard != 1) {
                    return;
                }
                System.arraycopy(table.entries, index + 1, table.entries, index, table.count * 1334426563 - index);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.br(" + ')');
        }
    }

    public void notifyRemoved(final NameableNode entry) {
        // Dispatch to the onRemoved hook, which is empty in this class.
        onRemoved(entry);
    }

    public int entryCount() {
        // Another reader for the decoded entry count.
        return 1334426563 * count;
    }

    /**
	*
	* Sets the comparator if none is set, else appends it when the existing one is a {@link Locale}.
	*
	* @see #setComparator(Comparator, int)
	* @see #chainComparatorOf(IndexedEntryTable, Comparator)
	* @see #resetComparatorA()
	* @see #comparator
	* @see Locale
	*/
    public final void chainComparator(final Comparator comparator) {
        // Same store-or-append rule as setComparator, with no guard: a comparator that is not a
        // Locale blocks any new one.
        if (null == this.comparator) {
            this.comparator = comparator;
            return;
        }
        if (this.comparator instanceof Locale) {
            ((Locale) this.comparator).append(comparator, 951128096);
        }
    }

    abstract NameableNode[] newEntryArrayAlt(int size);

    public boolean isFull(int guard) {
        try {
            boolean full;
            // Throws on a full table unless guard is -2045087471, the same rule as the static
            // isFullOf.
            if (272550841 * capacity == count * 1334426563) {
                if (guard != -2045087471) {
                    throw new IllegalStateException();
                }
                full = true;
            } else {
                full = false;
            }
            return full;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bm(" + ')');
        }
    }

    final void shiftRemoveAt(int index, byte guard) {
        try {
            // Instance form of shiftRemove: count is updated first, and the tail moves down one
            // slot only when guard is 1.
            count -= -1971942165;
            if (index < 1334426563 * count) {
                if (guard != 1) {
                    return;
                }
                System.arraycopy(entries, index + 1, entries, index, count * 1334426563 - index);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.br(" + ')');
        }
    }

    /**
	*
	* Like <a href=#chainComparator(Comparator)>chainComparator</a>, but for a given table.
	* <p>
	* The table must not be null.
	*
	* @see #chainComparator(Comparator)
	* @see #setComparator(Comparator, int)
	* @see Locale
	* @see #comparator
	*/
    public static void chainComparatorOf(final IndexedEntryTable table, final Comparator comparator) {
        // Store-or-append rule of chainComparator, applied to the given table.
        if (null == table.comparator) {
            table.comparator = comparator;
        } else if (table.comparator instanceof Locale) {
            ((Locale) table.comparator).append(comparator, 951128096);
        }
    }

    public NameableNode findEntry(final ChatMemberKey key) {
        // Current names only; a previous name is not matched here.
        return getByName(key, -1626983323);
    }

    public final void sortEntriesAlt(int guard) {
        try {
            // Same live-prefix sort as sortEntries.
            if (null == comparator) {
                Arrays.sort(entries, 0, count * 1334426563);
            } else {
                Arrays.sort(entries, 0, count * 1334426563, comparator);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bc(" + ')');
        }
    }

    final void removeAtIndex(int index) {
        count -= -109722299;
        if (index < 971467154 * count) {
            System.arraycopy(entries, index + 1, entries, index, count * -2123575582 - index);
        }
    }

    /**
	*
	* Entry-level primary/secondary key unlink.
	**/
    public static void removeEntryOf(final IndexedEntryTable table, final NameableNode entry) {
        if (null == table) {
            table.unlinkEntry(entry);
        }
        // Only the maps change; the node stays in the array, so the list and the maps disagree
        // until the caller shifts it out.
        if (null == table.primaryMap.remove(entry.nameKey)) {
            throw new IllegalStateException();
        }
        if (null != entry.prevNameKey) {
            table.secondaryMap.remove(entry.prevNameKey);
        }
    }

    NameableNode addOrCreate(final ChatMemberKey key, int guard) {
        try {
            // Adds a node with no previous name through addEntry, which throws if the name is
            // already mapped.
            return addEntry(key, null, (byte) 125);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "st.bd(" + ')');
        }
    }

    public boolean containsKeyAlt(final ChatMemberKey key) {
        // Delegates with the guard value that keeps contains from throwing.
        return contains(key, -133638623);
    }

    final void unlinkEntry(final NameableNode entry) {
        // Same map-only unlink as unregister: it throws on an unmapped nameKey and leaves the
        // array as it is.
        if (null == primaryMap.remove(entry.nameKey)) {
            throw new IllegalStateException();
        }
        if (null != entry.prevNameKey) {
            secondaryMap.remove(entry.prevNameKey);
        }
    }
}
