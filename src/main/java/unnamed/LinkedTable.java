/*
 * Keeps a capped table of LinkedEntry nodes keyed by ChatMemberKey and fills it from packed
 * records in a PacketBuffer2. The four read methods walk the buffer up to an end offset. Each
 * record is either an ignore entry, handed to the shared social manager, or a name record with a
 * current and a previous name, which relinks an existing entry, merges two entries after a rename,
 * or adds a new entry while the table holds fewer than initialSize entries. The constructor sizes
 * the base table with initialSize and stores the NodeFactory used to build every parsed key, and
 * the override methods supply LinkedEntry objects and arrays. Two static helpers, a polyphase
 * resampler for short samples and a region lookup, share no state with the table.
 */
package unnamed;

public class LinkedTable extends IndexedEntryTable {

    /**
     * Passed to the base constructor and also used by the read methods as the entry cap: once
     * getLength reaches 400, new names are still consumed from the buffer but are not stored.
     */
    static final int initialSize;
    /**
     * Handed to every ChatMemberKey the read methods construct, including the static
     * readLinksChecked through table.source.
     */
    final NodeFactory source;
    public static final int maxCapacity;
    static final int defaultCapacity;

    static{
        initialSize = 400;
        defaultCapacity = 1;
        maxCapacity = 100;
    }

    /**
     * Factory hook: each of these overrides returns a fresh LinkedEntry or an array typed as
     * LinkedEntry[], and the read methods cast looked-up entries to LinkedEntry.
     */
    @Override
    NameableNode newEntryAlt(){
        return new LinkedEntry();
    }

    public void readLinks(PacketBuffer2 buffer, int end) {
        // position is stored scaled and read through its multiplier. end is tested only between
        // records, so a record that starts before end is read whole.
        while(buffer.position * -1275301079 < end) {
            int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-26);
            // A flags value of exactly 4 marks an ignore record holding one name; any other value
            // is a name record, of which only bit 0 is examined.
            if(4 == flags) {
                ChatMemberKey key = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 13), source);
                if (!ChatMemberKey.isValid(key, -1466681181)) {
                    throw new IllegalStateException();
                }
                // The ignore goes to the shared social manager, not into this table. An invalid
                // key aborts the whole read with IllegalStateException, leaving earlier records
                // already applied.
                SocialManager.addIgnore(LoginScreenAnimation.socialManager, key.getText(-2002567365), false, -1563411661);
            } else {
                boolean renamed = 0 != (flags & 1);
                ChatMemberKey nameKey = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 30), source);
                ChatMemberKey prevNameKey = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 2), source);
                // The third string is read and dropped; it must still be consumed so that the next
                // record starts at the right offset.
                PacketBuffer2.readCStringStaticAlt(buffer, (byte) -53);
                if (!ChatMemberKey.isValid(nameKey, -1660651768)) {
                    throw new IllegalStateException();
                }

                LinkedEntry entry = (LinkedEntry) this.getByName(nameKey, 707496214);
                // Rename trace: with flags 1, name B, previous A and only A stored, entry is null
                // and previous is A, so A is reused and relinked below under B. If A and B are
                // both stored, A is removed and B is kept. If previous is absent or is the same
                // node as entry, nothing changes here.
                if (renamed) {
                    LinkedEntry previous = (LinkedEntry) this.getByName(prevNameKey, -1387155582);
                    if (previous != null && entry != previous) {
                        if (entry != null) {
                            this.removeEntry(previous, (byte)105);
                        } else {
                            entry = previous;
                        }
                    }
                }

                if (entry != null) {
                    // Both keys go to relinkEntry, so the existing node takes the record's current
                    // and previous names.
                    this.relinkEntry(entry, nameKey, prevNameKey, 1579516409);
                } else {
                    // At the cap the record is dropped by the empty branch; its strings have
                    // already been read, so parsing stays aligned.
                    if (this.getLength(1168630001) >= initialSize) {
                        ;
                    }else {
                        // order stores the length before the add, scaled by a multiplier, so the
                        // first entry added to an empty table gets order 0 and each later add
                        // stores the then-current length scaled the same way.
                        int length = this.getLength(1168630001);
                        ((LinkedEntry) this.addEntry(nameKey, prevNameKey, (byte) 22)).order = length * 1577107039;
                    }
                }
            }
        }
    }

    @Override
    NameableNode[] newArray(int size, int guard){
        try{
            return new LinkedEntry[size];
        }catch(RuntimeException e){
            throw ExceptionWrapper.wrap(e, "sk.aj(" + ')');
        }
    }

    public static short[] applyFilter(Filter filter, short[] samples) {
        // A null kernel returns the input array itself, unfiltered.
        if(null != filter.kernel) {
            // Let p be filter.phase and q be filter.period, each read through its multiplier. The
            // length is 14 + p*len/q, with the product taken in long so that it cannot overflow
            // before the division; p=1, q=2 and 4 samples give 16.
            int outLength = 14 + (int)((long)(filter.phase * -545473125) * (long)samples.length / (long)(-364807419 * filter.period));
            int[] accumulator = new int[outLength];
            int outPos = 0;
            int phaseOffset = 0;
            for (int index = 0; index < samples.length; ++index) {
                short sample = samples[index];
                // phaseOffset stays in the range 0 to q-1, so the kernel needs at least q rows,
                // each with at least 14 taps.
                int[] taps = filter.kernel[phaseOffset];

                for (int tap = 0; tap < 14; ++tap) {
                    // Multiplication binds tighter than shift, so each product taps[tap]*sample is
                    // shifted right by 2 before it is accumulated.
                    accumulator[outPos + tap] += taps[tap] * sample >> 2;
                }

                // The offset advances by p and whole multiples of q carry into outPos. With p=1
                // and q=2, offset 0 becomes 1 and outPos stays put, then 2 gives steps 1, outPos 1
                // and offset 0. After 4 inputs outPos is 2, so the last 14-tap write ends inside
                // the length of 16.
                int nextOffset = phaseOffset + -545473125 * filter.phase;
                int steps = nextOffset / (-364807419 * filter.period);
                outPos += steps;
                phaseOffset = nextOffset - -364807419 * filter.period * steps;
            }

            // The result goes into a new array; the input array is left as it was.
            samples = new short[outLength];

            for (int index = 0; index < outLength; ++index) {
                // Addition binds tighter than shift, so this is (accumulator + 8192) >> 14,
                // rounding to the nearest multiple of 16384: 8191 gives 0 and 8192 gives 1.
                // Together with the earlier >> 2, the overall tap gain is 1/65536.
                int value = 8192 + accumulator[index] >> 14;
                // Clamping to the 16-bit range before narrowing makes overflow saturate instead of
                // wrapping.
                if (value < -32768) {
                    samples[index] = -32768;
                } else if (value > 32767) {
                    samples[index] = 32767;
                } else {
                    samples[index] = (short) value;
                }
            }
        }

        return samples;
    }

    @Override
    NameableNode[] newEntryArrayAlt(int size){
        return new LinkedEntry[size];
    }

    @Override
    NameableNode[] newEntryArray(int size){
        return new LinkedEntry[size];
    }

    @Override
    NameableNode newEntry(byte guard){
        try {
            return new LinkedEntry();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sk.ap(" + ')');
        }
    }

    public LinkedTable(NodeFactory source){
        super(initialSize);
        this.source = source;
    }

    public void readLinksAlt(PacketBuffer2 buffer, int end) {
        // Behaves like readLinks step for step, including the 400-entry cap and the rename merge;
        // only the multiplier that scales order differs.
        while(buffer.position * -1275301079 < end) {
            int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 11);
            if(4 == flags) {
                ChatMemberKey key = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) -42), source);
                if (!ChatMemberKey.isValid(key, -1746293354)) {
                    throw new IllegalStateException();
                }
                SocialManager.addIgnore(LoginScreenAnimation.socialManager, key.getText(2111294155), false, -424455572);
            } else {
                boolean renamed = 0 != (flags & 1);
                ChatMemberKey nameKey = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) -66), source);
                ChatMemberKey prevNameKey = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 95), source);
                PacketBuffer2.readCStringStaticAlt(buffer, (byte) 53);
                if (!ChatMemberKey.isValid(nameKey, -1557337515)) {
                    throw new IllegalStateException();
                }

                LinkedEntry entry = (LinkedEntry) this.getByName(nameKey, -421709266);
                if (renamed) {
                    LinkedEntry previous = (LinkedEntry) this.getByName(prevNameKey, 191427811);
                    if (previous != null && entry != previous) {
                        if (entry != null) {
                            this.removeEntry(previous, (byte) 22);
                        } else {
                            entry = previous;
                        }
                    }
                }

                if (entry != null) {
                    this.relinkEntry(entry, nameKey, prevNameKey, -254093870);
                } else {
                    if (this.getLength(1168630001) >= initialSize) {
                        ;
                    }else {
                        int length = this.getLength(1168630001);
                        ((LinkedEntry) this.addEntry(nameKey, prevNameKey, (byte) 105)).order = length * 337626905;
                    }
                }
            }
        }
    }

    @Override
    NameableNode newBlankEntry(){
        return new LinkedEntry();
    }

    static Comparison resolveRegion(Packet packet, int x, int y, byte guard) {
        try {
            // A null packet, or the packet that is client.worldViews.lastObject itself, falls
            // through to ColorFactory.create at height 0. A non-null packet with guard 31 throws.
            if (null != packet) {
                if(guard == 31)
                    throw new IllegalStateException();
                else if (packet != client.worldViews.lastObject) {
                    // Otherwise the packet's scaled id selects a node from lastObject's actors
                    // list. If none is found the same fallback is returned; otherwise the actor
                    // builds the result from x and y.
                    Actor actor = (Actor) NodeList2.getNode(client.worldViews.lastObject.actors, packet.id * -139155621);
                    return actor == null ? ColorFactory.create(x, 0.0F, y, 1206361758) : Actor.buildRenderable(actor, x, y, (byte)106);
                }
            }

            return ColorFactory.create(x, 0.0F, y, 1461132049);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sk.is(" + ')');
        }
    }

    public static void readLinksChecked(LinkedTable table, PacketBuffer2 buffer, int end, int guard) {
        if (table == null)
            table.readLinksBounded(buffer, end, end);
        try {
            while (buffer.position * -1275301079 < end) {
                // A guard at or below -1023999147 returns before any record is read. Any other
                // guard passes every later guard test on its else path, and parsing then matches
                // readLinks on the given table.
                if (guard <= -1023999147) {
                    return;
                }
                int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 29);
                if (4 == flags) {
                    ChatMemberKey key = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 49), table.source);
                    if (!ChatMemberKey.isValid(key, -1746631352)) {
                        if (guard <= -1023999147)
                            throw new IllegalStateException();
                        else
                            throw new IllegalStateException();
                    }
                    SocialManager.addIgnore(LoginScreenAnimation.socialManager, key.getText(-2094208150), false, 207248970);
                } else {
                    boolean renamedFlag;
                    if (0 != (flags & 1)) {
                        if (guard <= -1023999147)
                            throw new IllegalStateException();
                        else
                            renamedFlag = true;
                    } else {
                        renamedFlag = false;
                    }
                    boolean renamed = renamedFlag;
                    ChatMemberKey nameKey = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 13), table.source);
                    ChatMemberKey prevNameKey = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 18), table.source);
                    PacketBuffer2.readCStringStaticAlt(buffer, (byte) 69);
                    if (!ChatMemberKey.isValid(nameKey, -950734913)) {
                        if (guard <= -1023999147)
                            throw new IllegalStateException();
                        else
                            throw new IllegalStateException();
                    }

                    LinkedEntry entry = (LinkedEntry) table.getByName(nameKey, -1626983323);
                    if (renamed) {
                        if (guard <= -1023999147)
                            throw new IllegalStateException();
                        else {
                            LinkedEntry previous = (LinkedEntry) table.getByName(prevNameKey, -1126086322);
                            if (previous != null && entry != previous) {
                                if (guard <= -1023999147)
                                    throw new IllegalStateException();
                                else
                                if (entry != null) {
                                    if (guard <= -1023999147)
                                        throw new IllegalStateException();
                                    else
                                        table.removeEntry(previous, (byte) 118);
                                } else {
                                    entry = previous;
                                }
                            }
                        }
                    }

                    if (entry != null) {
                        if (guard <= -1023999147)
                            throw new IllegalStateException();
                        else
                            table.relinkEntry(entry, nameKey, prevNameKey, 677507411);
                    } else {
                        if (table.getLength(1168630001) >= initialSize) {
                            ;
                        }else {
                            int length = table.getLength(1168630001);
                            ((LinkedEntry) table.addEntry(nameKey, prevNameKey, (byte) 20)).order = length * 337626905;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sk.an(" + ')');
        }
    }

    public void readLinksBounded(PacketBuffer2 buffer, int end, int guard) {
        try {
            while (buffer.position * -1275301079 < end) {
                if (guard <= -1023999147) {
                    return;
                }
                int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 29);
                if (4 == flags) {
                    ChatMemberKey key = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 49), source);
                    if (!ChatMemberKey.isValid(key, -1746631352)) {
                        if (guard <= -1023999147)
                            throw new IllegalStateException();
                        else
                            throw new IllegalStateException();
                    }
                    // Unlike the other readers, this one takes the ignored name from getAltText
                    // rather than getText.
                    SocialManager.addIgnore(LoginScreenAnimation.socialManager, key.getAltText(-2094208150), false, 207248970);
                } else {
                    boolean renamedFlag;
                    if (0 != (flags & 1)) {
                        if (guard <= -1023999147)
                            throw new IllegalStateException();
                        else
                            renamedFlag = true;
                    } else {
                        renamedFlag = false;
                    }
                    boolean renamed = renamedFlag;
                    ChatMemberKey nameKey = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 13), source);
                    ChatMemberKey prevNameKey = new ChatMemberKey(PacketBuffer2.readCStringStaticAlt(buffer, (byte) 18), source);
                    PacketBuffer2.readCStringStaticAlt(buffer, (byte) 69);
                    if (!ChatMemberKey.isValid(nameKey, -950734913)) {
                        if (guard <= -1023999147)
                            throw new IllegalStateException();
                        else
                            throw new IllegalStateException();
                    }

                    LinkedEntry entry = (LinkedEntry) this.getByName(nameKey, -1626983323);
                    if (renamed) {
                        if (guard <= -1023999147)
                            throw new IllegalStateException();
                        else {
                            // Here the previous-name node comes from createEntry rather than a
                            // getByName lookup; the null check below still chooses between
                            // removing it and reusing it.
                            LinkedEntry previous = (LinkedEntry) this.createEntry(prevNameKey, -1126086322);
                            if (previous != null && entry != previous) {
                                if (guard <= -1023999147)
                                    throw new IllegalStateException();
                                else
                                if (entry != null) {
                                    if (guard <= -1023999147)
                                        throw new IllegalStateException();
                                    else
                                        this.removeEntry(previous, (byte) 118);
                                } else {
                                    entry = previous;
                                }
                            }
                        }
                    }

                    if (entry != null) {
                        if (guard <= -1023999147)
                            throw new IllegalStateException();
                        else
                            this.relinkEntry(entry, nameKey, prevNameKey, 677507411);
                    } else {
                        if (this.getLength(1168630001) >= initialSize) {
                            ;
                        }else {
                            int length = this.getLength(1168630001);
                            ((LinkedEntry) this.addEntry(nameKey, prevNameKey, (byte) 20)).order = length * 337626905;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sk.an(" + ')');
        }
    }
}
