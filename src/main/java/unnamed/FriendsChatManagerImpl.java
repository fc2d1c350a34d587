/*
 * Maintains the friends-chat member table, an indexed table of FriendsChatMemberImpl entries keyed
 * by ChatMemberKey. It also holds the chat's name, owner and kick rank, and the local player's own
 * rank. Input arrives as PacketBuffer2 data in two shapes. A full list (owner, encoded name, kick
 * rank, count, then name, world, rank and one skipped string per member) clears and rebuilds the
 * table. A single-member delta (name, world, rank byte) adds, updates or removes one entry. After
 * each member is stored, its name key is compared with the local player's name, and on a match its
 * rank is copied into world. onAdd and onRemoved look members up and post join and leave events
 * through the client callbacks.
 */
package unnamed;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

public class FriendsChatManagerImpl extends IndexedEntryTable implements FriendsChatManager {

    /**
     * Sequence counter: it moves by a fixed step on each store, and through a multiplier minus one
     * it becomes the position given to the member.
     */
    int memberCounter;

    /**
     * Supplies the local player's name key for the own-rank check.
     */
    final PlayerSource playerSource;

    /**
     * Passed to every ChatMemberKey built from a received name.
     */
    final NodeFactory nodeFactory;

    /**
     * The rank of the local player in this chat, taken from its own member entry
     */
    public int world;

    /**
     * The name of the current chat group
     */
    public String name = null;

    /**
     * The owner of the chat group.
     * Defaults to null and is set upon receiving the chat packets
     */
    public String owner;

    /**
     * The rank at which players must be (or exceed) to kick other players
     * from the chat
     */
    public byte rank;

    /**
     * Applies one member delta: name string, world as an unsigned short, then a rank byte. A
     * removal reads nothing more. An add or update reads and discards one extra string before the
     * table lookup.
     */
    public final void readMemberUpdate(PacketBuffer2 buffer) {
        ChatMemberKey key = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) -8), nodeFactory);
        int worldId = buffer.readUnsignedShort(517345001);
        byte rankByte = PacketBuffer2.readByteStaticAlt(buffer, 587875902);

        // a rank of -128 marks the member as having left
        int removeFlag = 0;
        if (rankByte == -128) {
            removeFlag = 1;
        }

        // A removal is ignored when the table is empty, when the name is unknown, or when the
        // stored world differs from the packet's. So a leave reported for another world keeps the
        // entry.
        if (removeFlag != 0) {
            if (getLength(1168630001) == 0) {
                return;
            }

            FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByName(key, 57168140);

            if (member != null && member.getWorldId(-1678499921) == worldId) {
                removeEntry(member, (byte) 28);
            }
        } else {
            // Consumed and not stored; the delta carries this string but nothing here uses it.
            PacketBuffer2.readCStringStaticAlt(buffer, (byte) 3);

            FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByName(key, 1022949889);

            if (null == member) {
                // A new name is dropped once the table is full; names already present still
                // update.
                if (getLength(1168630001) >= 272550841 * capacity) {
                    return;
                }

                member = (FriendsChatMemberImpl) createEntry(key, 918494091);
            }

            // New and existing entries alike get the packet's world and a fresh counter-derived
            // position on every update.
            WorldChatPlayer.setPositionOf(member, worldId, (memberCounter += 846221747) * 1026475387 - 1, -2002477971);

            // The raw rank byte is stored multiplied into member.rank.
            member.rank = rankByte * 633256399;

            // Must run after the rank is set, because it copies that rank into world when this
            // member is the local player.
            addMemberToList(this, member, -1760084698);
        }
    }

    /**
     * Static own-rank check: the member's name key is compared with equals against the local
     * player's name, and a match copies the member's rank into world through a multiplier. Runtime
     * exceptions are wrapped with a label.
     */
    public static void addMemberToList(FriendsChatManagerImpl manager, FriendsChatMemberImpl member, int code) {
        if (manager == null) {
            manager.checkWorldUpdate(member, code);
        }

        try {
            if (NameableNode.getNameKeyOf(member, 899940869).equals(manager.playerSource.getLocalName((byte) 65))) {
                manager.world = 1166145831 * member.rank;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.ad(" + ')');
        }
    }

    /**
     * Factory hooks make entries and arrays of the concrete member type, which the
     * FriendsChatMemberImpl casts throughout this class rely on.
     */
    @Override
    NameableNode newEntry(byte mode) {
        try {
            return new FriendsChatMemberImpl();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.ap(" + ')');
        }
    }

    @Override
    NameableNode[] newArray(int size, int extra) {
        try {
            return new FriendsChatMemberImpl[size];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.aj(" + ')');
        }
    }

    /**
     * Static form of the single-member delta, for a given manager. Here a new name is refused only
     * when the length is strictly above the scaled capacity.
     */
    public static void readMemberList(FriendsChatManagerImpl manager, PacketBuffer2 buffer) {
        if (manager == null) {
            manager.newEntryAlt();
        }

        ChatMemberKey key = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) -33), manager.nodeFactory);
        int worldId = buffer.readUnsignedShort(-1733848316);
        byte rankByte = PacketBuffer2.readByteStaticAlt(buffer, 587875902);

        int removeFlag = 0;

        if (rankByte == -128) {
            removeFlag = 1;
        }

        if (removeFlag != 0) {
            if (manager.getLength(1168630001) == 0) {
                return;
            }

            FriendsChatMemberImpl member = (FriendsChatMemberImpl) manager.getByName(key, -1901992085);

            if (member != null && member.getWorldId(666780118) == worldId) {
                manager.removeEntry(member, (byte) 59);
            }
        } else {
            PacketBuffer2.readCStringStaticAlt(buffer, (byte) 23);

            FriendsChatMemberImpl member = (FriendsChatMemberImpl) manager.getByName(key, 1670600604);

            if (null == member) {
                if (manager.getLength(1168630001) > 272550841 * manager.capacity) {
                    return;
                }

                member = (FriendsChatMemberImpl) manager.createEntry(key, -1518496682);
            }

            WorldChatPlayer.setPositionOf(member, worldId, (manager.memberCounter += 846221747) * 1026475387 - 1, -1479303878);

            member.rank = rankByte * 633256399;

            addMemberToList(manager, member, -1565188598);
        }
    }


    /**
     * Names pass through StringUtil.formatName before they are stored; runtime exceptions are
     * wrapped.
     */
    final void setName(String text, int code) {
        try {
            name = StringUtil.formatName(text, -330686398);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.an(" + ')');
        }
    }


    /**
     * The owner string is formatted the same way as the name.
     */
    final void setOwner(String text, byte mode) {
        try {
            owner = StringUtil.formatName(text, -330686398);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.am(" + ')');
        }
    }


    /**
     * Reads a full list: owner string, chat name decoded from a long by TextDecoder, kick rank
     * byte, then a member count. If flag is 1000, the header is read and then
     * IllegalStateException is thrown. All runtime exceptions are wrapped.
     */
    public final void readFullMemberList(PacketBuffer2 buffer, short flag) {
        try {
            setOwner(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 20), (byte) 14);
            setName(TextDecoder.decodeLong(PacketBuffer2.readLongStatic(buffer, 2042835015)), 261798949);

            rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);

            int memberTotal = PacketBuffer2.readSmartStatic2(buffer, (byte) -83);

            // A count of -1 keeps the existing members, although owner, name and kick rank have
            // already been overwritten.
            if (-1 == memberTotal) {
                if (flag == 1000) {
                    throw new IllegalStateException();
                }

                return;
            }

            // Clearing first removes members absent from the new list. Entries are then created
            // without a getByName lookup.
            clearAll(2063580697);

            for (int index = 0; index < memberTotal; index++) {
                if (flag == 1000) {
                    throw new IllegalStateException();
                }

                FriendsChatMemberImpl member = (FriendsChatMemberImpl) createEntry(new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) -71), nodeFactory), -1958564263);

                // World and position are read and assigned in the same order as in a delta: world,
                // then the next counter value.
                WorldChatPlayer.setPositionOf(member, buffer.readUnsignedShort(635591507), (memberCounter += 846221747) * 1026475387 - 1, -986901278);

                member.rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902) * 633256399;

                // Discarded per-member string; it must still be read so the next member's name
                // starts at the right offset.
                PacketBuffer2.readCStringStaticAlt(buffer, (byte) -41);

                addMemberToList(this, member, -1230092492);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.ah(" + ')');
        }
    }


    /**
     * Same delta as readMemberUpdate, with a guard. If code is 69206016 or below, any removal
     * throws at once, and an add throws where the table is full instead of returning. Plain adds
     * and updates proceed. A new name is refused only when the length is strictly above the scaled
     * capacity.
     */
    public final void readMemberDelta(PacketBuffer2 buffer, int code) {
        try {
            ChatMemberKey key = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) -45), nodeFactory);
            int worldId = buffer.readUnsignedShort(1729750046);
            byte rankByte = PacketBuffer2.readByteStaticAlt(buffer, 587875902);

            int removeFlag = 0;

            if (rankByte == -128) {
                if (code <= 69206016) {
                    throw new IllegalStateException();
                }

                removeFlag = 1;
            }

            if (removeFlag != 0) {
                if (getLength(1168630001) == 0) {
                    if (code <= 69206016) {
                        return;
                    }

                    return;
                }

                FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByName(key, -2076256938);

                if (member != null) {
                    if (code <= 69206016) {
                        throw new IllegalStateException();
                    }

                    if (member.getWorldId(-1193390800) == worldId) {

                        if (code <= 69206016) {
                            throw new IllegalStateException();
                        }

                        removeEntry(member, (byte) 45);
                    }
                }
            } else {
                PacketBuffer2.readCStringStaticAlt(buffer, (byte) 19);

                FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByName(key, -1011059840);

                if (null == member) {
                    if (getLength(1168630001) > 272550841 * capacity) {
                        if (code <= 69206016) {
                            throw new IllegalStateException();
                        }

                        return;
                    }

                    member = (FriendsChatMemberImpl) createEntry(key, 892317343);
                }

                WorldChatPlayer.setPositionOf(member, worldId, (memberCounter += 846221747) * 1026475387 - 1, -1372445922);

                member.rank = rankByte * 633256399;

                addMemberToList(this, member, -1169957100);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.ag(" + ')');
        }
    }


    /**
     * Calls clearState on every entry in index order; the cast assumes the table holds only the
     * member type from the factory hooks.
     */
    public final void refresh(byte mode) {
        try {
            for (int index = 0; index < getLength(1168630001); index++) {
                ((FriendsChatMemberImpl) getEntryAt(index, (byte) 17)).clearState((byte) -32);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.au(" + ')');
        }
    }

    /**
     * Same sweep, but through the static FriendsChatMemberImpl.resetStateOf.
     */
    public final void updateAllMembers() {
        for (int index = 0; index < getLength(1168630001); index++) {
            FriendsChatMemberImpl.resetStateOf((FriendsChatMemberImpl) getEntryAt(index, (byte) -17), (byte) -65);
        }
    }

    /**
     * Returns the string length plus one, so "abcd" gives 5. A null text throws, and the exception
     * is wrapped.
     */
    public static int nameLength(String text, int code) {
        try {
            return text.length() + 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.bh(" + ')');
        }
    }

    @Override
    NameableNode newEntryAlt() {
        return new FriendsChatMemberImpl();
    }

    /**
     * Static form of the full-list read for a given manager. It has no flag guard, and the same -1
     * rule keeps the old members.
     */
    public static void readMemberListPacket(FriendsChatManagerImpl manager, PacketBuffer2 buffer) {
        if (manager == null) {
            manager.updateAllMembers();
        }

        manager.setOwner(PacketBuffer2.readCStringStaticAlt(buffer, (byte) -34), (byte) 14);
        manager.setName(TextDecoder.decodeLong(PacketBuffer2.readLongStatic(buffer, 1843725343)), 1028795446);
        manager.rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);

        int memberTotal = PacketBuffer2.readSmartStatic2(buffer, (byte) -92);

        if (-1 == memberTotal) {
            return;
        }

        manager.clearAll(1330047609);

        for (int index = 0; index < memberTotal; index++) {
            FriendsChatMemberImpl member = (FriendsChatMemberImpl) manager.createEntry(new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 10), manager.nodeFactory), -1630084693);

            WorldChatPlayer.setPositionOf(member, buffer.readUnsignedShort(1196126049), (manager.memberCounter += 846221747) * 1026475387 - 1, -962993213);

            member.rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902) * 633256399;

            PacketBuffer2.readCStringStaticAlt(buffer, (byte) 29);

            addMemberToList(manager, member, -2124783902);
        }
    }

    /**
     * Instance own-rank check using equals, with its own multiplier applied to member.rank.
     */
    final void checkOwnWorld(FriendsChatMemberImpl member) {
        if (NameableNode.getNameKeyOf(member, -27944644).equals(playerSource.getLocalName((byte) 65))) {
            world = 1735284899 * member.rank;
        }
    }

    @Override
    NameableNode[] newEntryArrayAlt(int size) {
        return new FriendsChatMemberImpl[size];
    }


    final void setNameField(String text) {
        name = StringUtil.formatName(text, -330686398);
    }

    @Override
    public String getName() {
        return name;
    }

    final void assignName(String text) {
        name = StringUtil.formatName(text, -330686398);
    }

    final void updateWorldIfOwner(FriendsChatMemberImpl member) {
        if (NameableNode.getNameKeyOf(member, -89469810).equals(playerSource.getLocalName((byte) 65))) {
            world = 2027223961 * member.rank;
        }
    }

    /**
     * Passes 500 to the table base and seeds memberCounter before the first store advances it.
     * Owner stays null until a full list arrives.
     */
    public FriendsChatManagerImpl(NodeFactory nodeFactory, PlayerSource playerSource) {
        super(500);
        owner = null;
        memberCounter = 846221747;
        this.nodeFactory = nodeFactory;
        this.playerSource = playerSource;
    }

    /**
     * Returns the stored own rank through a multiplier; getMyRank maps the result with
     * FriendsChatRank.valueOf.
     */
    public int getWorld() {
        return world * 1806065849;
    }

    final void assignOwner(String text) {
        owner = StringUtil.formatName(text, -330686398);
    }

    @Override
    NameableNode[] newEntryArray(int size) {
        return new FriendsChatMemberImpl[size];
    }

    /**
     * Another full-list reader with the same layout and -1 rule as readFullMemberList, without a
     * flag guard or wrapping.
     */
    public final void readMemberListBody(PacketBuffer2 buffer) {
        setOwner(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 13), (byte) 14);
        setName(TextDecoder.decodeLong(PacketBuffer2.readLongStatic(buffer, 1524186319)), 1703128064);

        rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);

        int memberTotal = PacketBuffer2.readSmartStatic2(buffer, (byte) -95);

        if (-1 == memberTotal) {
            return;
        }

        clearAll(201127787);

        for (int index = 0; index < memberTotal; index++) {
            FriendsChatMemberImpl member = (FriendsChatMemberImpl) createEntry(new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 76), nodeFactory), 252788424);

            WorldChatPlayer.setPositionOf(member, buffer.readUnsignedShort(-630769308), (memberCounter += 846221747) * 1026475387 - 1, -1492980430);

            member.rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902) * 633256399;

            PacketBuffer2.readCStringStaticAlt(buffer, (byte) -6);

            addMemberToList(this, member, -774201602);
        }
    }


    final void assignNameAlt(String text) {
        name = StringUtil.formatName(text, -330686398);
    }

    @Override
    public String getOwner() {
        return owner;
    }

    /**
     * The guard throws unless code is 700549413, but it is checked inside the loop, so an empty
     * table accepts any code.
     */
    public final void clearMembers(int code) {
        try {
            for (int index = 0; index < getLength(1168630001); index++) {
                if (code != 700549413) {
                    throw new IllegalStateException();
                }

                FriendsChatMemberImpl member = (FriendsChatMemberImpl) getEntryAt(index, (byte) -30);

                FriendsChatMemberImpl.resetStateOf(member, (byte) -26);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.ar(" + ')');
        }
    }


    /**
     * Maps the raw kick rank byte from the last full list to a FriendsChatRank.
     */
    @Override
    public FriendsChatRank getKickRank() {
        return FriendsChatRank.valueOf(getRank());
    }

    /**
     * Same delta layout as readMemberUpdate, except that a new name is refused only when the
     * length is strictly above the scaled capacity.
     */
    public final void readMemberEntry(PacketBuffer2 buffer) {
        ChatMemberKey key = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 24), nodeFactory);
        int worldId = buffer.readUnsignedShort(-1319629916);
        byte rankByte = PacketBuffer2.readByteStaticAlt(buffer, 587875902);

        int removeFlag = 0;

        if (rankByte == -128) {
            removeFlag = 1;
        }

        if (removeFlag != 0) {
            if (getLength(1168630001) == 0) {
                return;
            }

            FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByName(key, 1781194603);

            if (member != null && member.getWorldId(-1628224429) == worldId) {
                removeEntry(member, (byte) 51);
            }

        } else {
            PacketBuffer2.readCStringStaticAlt(buffer, (byte) -33);

            FriendsChatMemberImpl member = (FriendsChatMemberImpl) getByName(key, -1165648936);

            if (null == member) {
                if (getLength(1168630001) > 272550841 * capacity) {
                    return;
                }

                member = (FriendsChatMemberImpl) createEntry(key, -58376160);
            }

            WorldChatPlayer.setPositionOf(member, worldId, (memberCounter += 846221747) * 1026475387 - 1, -465244972);

            member.rank = rankByte * 633256399;

            addMemberToList(this, member, -810245434);
        }
    }


    public final void resetMembers() {
        for (int index = 0; index < getLength(1168630001); index++) {
            ((FriendsChatMemberImpl) getEntryAt(index, (byte) -43)).clearState((byte) -21);
        }

    }

    final void assignOwnerAlt(String text) {
        owner = StringUtil.formatName(text, -330686398);
    }

    @Override
    NameableNode newBlankEntry() {
        return new FriendsChatMemberImpl();
    }

    public byte getRank() {
        return rank;
    }

    /**
     * Full-list reader identical in layout and behavior to readMemberListBody.
     */
    public final void readMemberBatch(PacketBuffer2 buffer) {
        setOwner(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 35), (byte) 14);
        setName(TextDecoder.decodeLong(PacketBuffer2.readLongStatic(buffer, 1268549313)), 151456174);

        rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902);

        int memberTotal = PacketBuffer2.readSmartStatic2(buffer, (byte) 11);

        if (-1 == memberTotal) {
            return;
        }

        clearAll(1946126913);

        for (int index = 0; index < memberTotal; index++) {
            FriendsChatMemberImpl member = (FriendsChatMemberImpl) createEntry(new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) -9), nodeFactory), -220639864);

            WorldChatPlayer.setPositionOf(member, buffer.readUnsignedShort(1907376811), (memberCounter += 846221747) * 1026475387 - 1, -548674934);

            member.rank = PacketBuffer2.readByteStaticAlt(buffer, 587875902) * 633256399;

            PacketBuffer2.readCStringStaticAlt(buffer, (byte) -71);

            addMemberToList(this, member, -3802564);
        }
    }

    public final void resetAllMembers() {
        for (int index = 0; index < getLength(1168630001); index++) {
            ((FriendsChatMemberImpl) getEntryAt(index, (byte) 43)).clearState((byte) -128);
        }
    }

    /**
     * The key is looked up again, and nothing is posted when no entry is found. The joined event
     * goes through postDeferred instead of being dispatched inline.
     */
    @Override
    public void onAdd(ChatMemberKey key, ChatMemberKey otherKey) {
        FriendsChatMember member = (FriendsChatMember) findEntry(key);

        if (member == null) {
            return;
        }

        FriendsChatMemberJoined joined = new FriendsChatMemberJoined(member);
        ClientHolder.instance.getCallbacks().postDeferred(joined);
    }

    @Override
    public FriendsChatRank getMyRank() {
        return FriendsChatRank.valueOf(getWorld());
    }

    /**
     * Looks the member up by the removed node's name key; a missing entry posts nothing, and
     * otherwise a left event is posted with postDeferred.
     */
    @Override
    public void onRemoved(NameableNode node) {
        FriendsChatMember member = (FriendsChatMember) findEntry(node.getNameKey());

        if (member == null) {
            return;
        }

        FriendsChatMemberLeft left = new FriendsChatMemberLeft(member);
        ClientHolder.instance.getCallbacks().postDeferred(left);
    }

    /**
     * Own-rank check that compares names with matches rather than equals, unlike the other checks;
     * runtime exceptions are wrapped.
     */
    final void checkWorldUpdate(FriendsChatMemberImpl member, int code) {
        try {
            if (NameableNode.getNameKeyOf(member, 899940869).matches(playerSource.getLocalName((byte) 65))) {
                world = 1166145831 * member.rank;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.ad(" + ')');
        }
    }
}
