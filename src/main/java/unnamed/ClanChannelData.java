/*
 * Holds one clan channel decoded from a PacketBuffer2 (flags, key, channel id, name, talk and join
 * ranks and a list of ClanMember2 entries) and serves it through the ClanChannel interface. The
 * constructor parses through readFullDiff, while readFull and readMembersList run the same field
 * order on an existing instance. The add and remove methods edit members and set sortedIndex to
 * null, so the next sorted-index call rebuilds the name-ordered permutation that findMember
 * binary-searches. addMember and removeMember also post ClanMemberJoined or ClanMemberLeft through
 * the client callbacks. Two static helpers, copyArray and resetEntry, work on TypedArray and
 * Widget values instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;

public class ClanChannelData extends Node implements ClanChannel {
    static final int DEFAULT_CAPACITY = 0x2c;
    public String channelName = null;
    public long channelId;
    /**
     * Cached permutation of member positions ordered by sort name; sortedIndex[k] is the index in
     * members of the k-th name. Null means it must be rebuilt.
     */
    int[] sortedIndex;
    public byte joinRank;
    public byte talkRank;
    /**
     * Set by flag bit 0x1; while true, each member record carries a leading long that the readers
     * skip.
     */
    boolean hasExtraFlag;
    /**
     * Starts true and is only ever set true here. The name-lookup methods throw when it is false,
     * and the readers read a username per member only while it is true.
     */
    boolean displayNamesAllowed = true;
    /**
     * Stays null until a read sees a member count above zero, so size and lookup calls made before
     * then throw.
     */
    public List members;

    void readFull(PacketBuffer2 buffer) {
        // The flags byte picks optional parts. For example, flags 0x5 sets hasExtraFlag and makes
        // the next byte the version; without bit 0x4 the version stays 2.
        int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -13);
        int version = 2;
        if (0 != (flags & 0x1)) {
            this.hasExtraFlag = true;
        }
        if (0 != (flags & 0x2)) {
            this.displayNamesAllowed = true;
        }
        if (0 != (flags & 0x4)) {
            version = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 24);
        }
        // The field order must match the sender: key, channel id, name, a skipped boolean, talk
        // rank, join rank, then an unsigned-short member count.
        this.key = PacketBuffer2.readLongStatic(buffer, 1583384269);
        this.channelId = PacketBuffer2.readLongStatic(buffer, 1436046608) * 5319801436572484459L;
        this.channelName = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 14);
        buffer.readBooleanStrict(-218838038);
        this.talkRank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
        this.joinRank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
        int count = buffer.readUnsignedShort(505691940);
        // With a count of zero the previous members list is kept as is, or stays null if none was
        // read yet.
        if (count > 0) {
            this.members = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                ClanMember2 m = new ClanMember2();
                // This long is read and thrown away only to keep the buffer position aligned with
                // the next field.
                if (this.hasExtraFlag) {
                    PacketBuffer2.readLongStatic(buffer, 1482521240);
                }
                if (this.displayNamesAllowed) {
                    m.username = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) -12));
                }
                m.rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
                m.world = buffer.readUnsignedShort(-1016446130) * 573379589;
                // From version 3 on, each member record ends with an extra boolean that is read
                // and discarded.
                if (version >= 3) {
                    buffer.readBooleanStrict(-1576288522);
                }
                // Adding at index i on a fresh list fills positions 0..count-1 in wire order.
                this.members.add(i, m);
            }
        }
    }

    /**
     * Parses the same layout as readFull, with the same flags, field order and per-member records.
     */
    void readMembersList(PacketBuffer2 buffer) {
        int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 91);
        int version = 2;
        if (0 != (flags & 0x1)) {
            this.hasExtraFlag = true;
        }
        if (0 != (flags & 0x2)) {
            this.displayNamesAllowed = true;
        }
        if (0 != (flags & 0x4)) {
            version = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -25);
        }
        this.key = PacketBuffer2.readLongStatic(buffer, 1312496166);
        this.channelId = PacketBuffer2.readLongStatic(buffer, 1747251286) * 5319801436572484459L;
        this.channelName = PacketBuffer2.readCStringStaticAlt(buffer, (byte) -33);
        buffer.readBooleanStrict(-1491043594);
        this.talkRank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
        this.joinRank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
        int count = buffer.readUnsignedShort(-1010215332);
        if (count > 0) {
            this.members = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                ClanMember2 m = new ClanMember2();
                if (this.hasExtraFlag) {
                    PacketBuffer2.readLongStatic(buffer, 2046608510);
                }
                if (this.displayNamesAllowed) {
                    m.username = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 37));
                }
                m.rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
                m.world = buffer.readUnsignedShort(1066994977) * 573379589;
                if (version >= 3) {
                    buffer.readBooleanStrict(1610196865);
                }
                this.members.add(i, m);
            }
        }
    }

    void removeMember(int index, int unused) {
        // The leave event must be posted before removal, because postLeaveEvent looks the member
        // up by this index.
        this.postLeaveEvent(index);
        try {
            this.members.remove(index);
            // Clearing the cache makes the next sorted-index call rebuild it for the shorter list.
            this.sortedIndex = null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "gd.an(" + ')');
        }
    }

    void addMember(ClanMember2 member, int unused) {
        try {
            this.members.add(member);
            this.sortedIndex = null;
            // The join event is posted only after the member is in the list and the cache is
            // cleared, so listeners see the updated channel.
            this.postMemberJoined(member);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "gd.aj(" + ')');
        }
    }

    void appendMember(ClanMember2 member) {
        this.members.add(member);
        this.sortedIndex = null;
    }

    void dropMemberAt(int index) {
        this.members.remove(index);
        this.sortedIndex = null;
    }

    public int size(byte unused) {
        try {
            return members.size();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "gd.ai(" + ')');
        }
    }

    void removeAt(int index) {
        this.members.remove(index);
        this.sortedIndex = null;
    }

    public int countMembers() {
        return members.size();
    }

    /**
     * The guard only applies when the cache must be built: a throttle of -1946213025 or more
     * throws then, while a cached array is returned whatever the throttle. getSortedIndices passes
     * -1982180383, which is lower, so it builds normally.
     */
    public static int[] sortedIndicesOf(ClanChannelData data, int throttle) {
        if (data == null) {
            return data.getSortedNames(throttle);
        }
        try {
            if (null == data.sortedIndex) {
                if (throttle >= -1946213025) {
                    throw new IllegalStateException();
                }
                // Each member's sort name is paired with its original position, which starts as
                // the identity 0..n-1. The index array is passed to ArraySorter together with the
                // names, and findMember reads the result as sorted position to member index.
                String[] names = new String[data.members.size()];
                data.sortedIndex = new int[data.members.size()];
                for (int i = 0; i < data.members.size(); i++) {
                    names[i] = ((ClanMember2) data.members.get(i)).username.getSortName(-1085399342);
                    data.sortedIndex[i] = i;
                }
                ArraySorter.sort(names, data.sortedIndex, (byte) 84);
            }
            return data.sortedIndex;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "gd.ap(" + ')');
        }
    }

    /**
     * Reads the flags, key, id, name and ranks like readFullDiff, but any level of 3 or less
     * throws or returns early at the marked steps, leaving the instance only partly filled.
     */
    void readFullDebug(PacketBuffer2 buffer, byte level) {
        try {
            int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -79);
            if (0 != (flags & 0x1)) {
                if (level <= 3) {
                    throw new IllegalStateException();
                }
                this.hasExtraFlag = true;
            }
            if (0 != (flags & 0x2)) {
                if (level <= 3) {
                    return;
                }
                this.hasExtraFlag = true;
            }
            int type = 2;
            if (0 != (flags & 0x4)) {
                type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 38);
            }
            this.key = PacketBuffer2.readLongStatic(buffer, 2112423898);
            this.channelId = PacketBuffer2.readLongStatic(buffer, 2011601724) * 5319801436572484459L;
            this.channelName = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 48);
            buffer.readBooleanStrict(669427689);
            this.joinRank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
            this.talkRank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
            int count = buffer.readVarIntValue(-1743291753);
            if (count > 0) {
                if (level <= 3) {
                    return;
                }
                this.members = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    ClanMember2 m = new ClanMember2();
                    if (this.displayNamesAllowed) {
                        if (level <= 3) {
                            throw new IllegalStateException();
                        }
                        PacketBuffer2.readLongStatic(buffer, 2101291206);
                    }
                    if (this.hasExtraFlag) {
                        m.username = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 9));
                    }
                    m.rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
                    m.world = buffer.readShortSignedAlt(-2077050653) * 573379589;
                    if (type >= 3) {
                        if (level <= 3) {
                            throw new IllegalStateException();
                        }
                        buffer.readBooleanStrict(350244825);
                    }
                    this.members.add(i, m);
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "gd.ac(" + ')');
        }
    }

    public int[] getSortedNames(int throttle) {
        try {
            if (null == sortedIndex) {
                if (throttle >= -1946213025) {
                    throw new IllegalStateException();
                }
                String[] names = new String[members.size()];
                sortedIndex = new int[members.size()];
                for (int i = 0; i < members.size(); i++) {
                    names[i] = ((ClanMember2) members.get(i)).username.getSortName(-1085399342);
                    sortedIndex[i] = i;
                }
                ArraySorter.sort(names, sortedIndex, (byte) 84);
            }
            return sortedIndex;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "gd.ap(" + ')');
        }
    }

    /**
     * A level of 75 is above 3, so none of readFullDiff's level checks fire and the whole record
     * is parsed.
     */
    public ClanChannelData(PacketBuffer2 buffer) {
        ClanChannelData.readFullDiff(this, buffer, (byte) 75);
    }

    @Override
    public ClanChannelMember findMember(String name) {
        // The query is cleaned with the current locale first; a name that cleans to null cannot
        // match and returns null at once.
        String pretty = new ChatMemberKey(name, Locale.current).getCleanName();
        if (pretty == null) {
            return null;
        }
        List members = this.getMembers();
        int[] sorted = this.getSortedIndices();
        // binary search over the members ordered by name
        int lo = 0;
        int hi = sorted.length - 1;
        while (lo <= hi) {
            // Addition binds before >>>, so this is (lo + hi) >>> 1. The unsigned shift keeps mid
            // non-negative even if the sum overflows. For five entries: lo 0, hi 4, mid 2, then
            // the range halves toward the side where the clean names compare.
            int mid = lo + hi >>> 1;
            ClanMember2 candidate = (ClanMember2) members.get(sorted[mid]);
            int cmp = candidate.getUsername().getCleanName().compareTo(pretty);
            if (cmp < 0) {
                lo = mid + 1;
            } else if (cmp > 0) {
                hi = mid - 1;
            } else {
                return candidate;
            }
        }
        return null;
    }

    public static void addMemberTo(ClanChannelData data, ClanMember2 member) {
        data.members.add(member);
        data.sortedIndex = null;
    }

    public void postLeaveEvent(int index) {
        ClanMember2 left = (ClanMember2) this.getMembers().get(index);
        ClientHolder.instance.getCallbacks().post(new ClanMemberLeft(this, left));
    }

    /**
     * A linear, case-insensitive scan that returns the first matching position, or -1 when none
     * matches. A token of -282552413 throws as soon as the list has any member.
     */
    public int indexOfName(String name, int token) {
        try {
            if (!this.displayNamesAllowed) {
                throw new RuntimeException("Displaynames not available");
            }
            for (int i = 0; i < this.members.size(); i++) {
                if (token == -282552413) {
                    throw new IllegalStateException();
                }
                if (((ClanMember2) this.members.get(i)).username.getName(-1656274936).equalsIgnoreCase(name)) {
                    if (token == -282552413) {
                        throw new IllegalStateException();
                    }
                    return i;
                }
            }
            return -1;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "gd.al(" + ')');
        }
    }

    /**
     * Copies length entries from the array chosen by source.elementType into the same kind of
     * array in dst. A token of -117633722 or less throws on the INT path.
     */
    static void copyArray(TypedArray source, int srcOffset, TypedArray dst, int dstOffset, int length, int token) {
        try {
            if (ArrayKind.INT == source.elementType) {
                if (token <= -117633722) {
                    throw new IllegalStateException();
                }
                // Offsets and length go straight to System.arraycopy, so an out-of-range value
                // throws and is rethrown wrapped below.
                System.arraycopy(source.intValues, srcOffset, dst.intValues, dstOffset, length);
            } else if (source.elementType == ArrayKind.LONG) {
                System.arraycopy(source.longValues, srcOffset, dst.longValues, dstOffset, length);
            } else {
                // Any kind that is neither INT nor LONG is handled as a string array.
                System.arraycopy(source.stringValues, srcOffset, dst.stringValues, dstOffset, length);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "gd.bl(" + ')');
        }
    }

    /**
     * Marks one entry of the widget as Integer.MAX_VALUE. The token must be 388896101: with any
     * other value a missing entries or entryValues array returns without change, and with the
     * token a missing entries array throws.
     */
    static final void resetEntry(Widget widget, int index, int token) {
        try {
            if (null == widget.entries) {
                if (token != 388896101) {
                    return;
                }
                throw new RuntimeException();
            }
            if (null == widget.entryValues) {
                if (token != 388896101) {
                    return;
                }
                // Created lazily, with the same length as entries, so any valid entry index fits.
                widget.entryValues = new int[widget.entries.length];
            }
            // An index outside entryValues throws ArrayIndexOutOfBoundsException, which is
            // rethrown wrapped.
            widget.entryValues[index] = Integer.MAX_VALUE;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "gd.aw(" + ')');
        }
    }

    public void postMemberJoined(ClanMember2 member) {
        ClientHolder.instance.getCallbacks().post(new ClanMemberJoined(this, member));
    }

    /**
     * Builds the same lazy permutation as sortedIndicesOf, but without the throttle guard or the
     * exception wrapping.
     */
    public static int[] sortedIndexOf(ClanChannelData data) {
        if (null == data.sortedIndex) {
            String[] names = new String[data.members.size()];
            data.sortedIndex = new int[data.members.size()];
            for (int i = 0; i < data.members.size(); i++) {
                names[i] = ((ClanMember2) data.members.get(i)).username.getSortName(-1085399342);
                data.sortedIndex[i] = i;
            }
            ArraySorter.sort(names, data.sortedIndex, (byte) 84);
        }
        return data.sortedIndex;
    }

    @Override
    public List getMembers() {
        return this.members;
    }

    static {
        new BitSet(65536);
    }

    public int[] getSortedIndices() {
        // -1982180383 is below the -1946213025 threshold, so a rebuild goes ahead.
        return ClanChannelData.sortedIndicesOf(this, -1982180383);
    }

    public static int sizeOf(ClanChannelData data, byte throttle) {
        if (data == null) {
            return data.size(throttle);
        }
        try {
            return data.members.size();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "gd.ai(" + ')');
        }
    }

    @Override
    public String getName() {
        return this.channelName;
    }

    public int getMemberCount() {
        return members.size();
    }

    public int indexOfDisplayName(String name) {
        if (!this.displayNamesAllowed) {
            throw new RuntimeException("Displaynames not available");
        }
        for (int i = 0; i < this.members.size(); i++) {
            if (((ClanMember2) this.members.get(i)).username.getName(-1528230118).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    public int findIndexByName(String name) {
        if (!this.displayNamesAllowed) {
            throw new RuntimeException("Displaynames not available");
        }
        for (int i = 0; i < this.members.size(); i++) {
            if (((ClanMember2) this.members.get(i)).username.getName(-1710128703).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Static form of the full parse used by the constructor. Bit 0x2 sets displayNamesAllowed, and
     * talk rank is read before join rank. Each level check fires only for a level of 3 or less.
     */
    public static void readFullDiff(ClanChannelData data, PacketBuffer2 buffer, byte level) {
        if (data == null) {
            data.readFullDebug(buffer, level);
            return;
        }
        try {
            int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -79);
            if (0 != (flags & 0x1)) {
                if (level <= 3) {
                    throw new IllegalStateException();
                }
                data.hasExtraFlag = true;
            }
            if (0 != (flags & 0x2)) {
                if (level <= 3) {
                    return;
                }
                data.displayNamesAllowed = true;
            }
            int type = 2;
            if (0 != (flags & 0x4)) {
                type = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 38);
            }
            data.key = PacketBuffer2.readLongStatic(buffer, 2112423898);
            data.channelId = PacketBuffer2.readLongStatic(buffer, 2011601724) * 5319801436572484459L;
            data.channelName = PacketBuffer2.readCStringStaticAlt(buffer, (byte) 48);
            buffer.readBooleanStrict(669427689);
            data.talkRank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
            data.joinRank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
            int count = buffer.readUnsignedShort(-1743291753);
            // With a level of 3 or less, a non-empty member list ends the parse here, after the
            // header fields were already stored.
            if (count > 0) {
                if (level <= 3) {
                    return;
                }
                data.members = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    ClanMember2 m = new ClanMember2();
                    if (data.hasExtraFlag) {
                        if (level <= 3) {
                            throw new IllegalStateException();
                        }
                        PacketBuffer2.readLongStatic(buffer, 2101291206);
                    }
                    if (data.displayNamesAllowed) {
                        m.username = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 9));
                    }
                    m.rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);
                    // The world is stored scaled by a constant factor rather than as the raw
                    // unsigned short.
                    m.world = buffer.readUnsignedShort(-2077050653) * 573379589;
                    if (type >= 3) {
                        if (level <= 3) {
                            throw new IllegalStateException();
                        }
                        buffer.readBooleanStrict(350244825);
                    }
                    data.members.add(i, m);
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "gd.ac(" + ')');
        }
    }
}
