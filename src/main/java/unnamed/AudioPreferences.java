/*
 * Holds the client's audio and login preferences and turns them into, and back out of, a versioned
 * byte record. The buffer constructor reads the fields in a fixed order, and each read is gated by
 * the record's version byte. encode, encodeDefault and encodeOther write every field in that same
 * order under VERSION. The static save methods encode the shared BufferHolder.preferences instance
 * and write it to a file. The int volume fields and effectLevel are kept multiplied by a constant,
 * so each setter and getter must use that field's own pair of multipliers. Setters mostly report
 * through ConfigNotifier, and some also post VolumeChanged events through the client callbacks.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.runelite.api.Preferences;
import net.runelite.api.events.VolumeChanged;

public class AudioPreferences implements Preferences
{
    public static final int SETTINGS_ID = 74;
    /**
     * Every encode writes this as the first byte. The buffer constructor accepts records from 0 up
     * to this value and reads a field only when the version is above that field's threshold. A new
     * field needs its write appended at the end of all three encoders, plus a matching read gated
     * by the new number.
     */
    static final int VERSION = 12;
    /**
     * The put methods compare the map size against a literal 10, which equals this value, so the
     * two must change together.
     */
    static final int MAX_ENTRIES = 10;
    /**
     * A LinkedHashMap in its default insertion order. The first element of its iterator is
     * therefore the earliest key still present, and the put methods evict exactly that element.
     * Keys are hashKey results and values are ints, both boxed as Integer in this raw map, which
     * is why encode casts them. Putting an existing key again replaces its value but keeps its
     * original position.
     */
    final Map entries = new LinkedHashMap<>();

    /** The count of stored entries, which the login screen checks (ClientUtil.refreshLoginState). */
    int getCount(int guard) {
        return entries.size();
    }
    boolean speechEnabled;
    boolean musicEnabled;
    /**
     * Stored as volume × 329046953 and read back as stored × -1611794279 by every getter and by
     * the encoders. The default 329046953 is therefore the stored form of 1.
     */
    int masterVolume;
    /**
     * Set with × -1410118577 and read with × -1923069265. Unlike the other volumes, this one is
     * serialized as a full four-byte int.
     */
    int musicVolume;
    /**
     * Set with × 401572333 and read with × -842595355. Changes made through
     * setSoundEffectVolumeAndPost also post an EFFECTS event.
     */
    int soundEffectVolume;
    /**
     * Set with × -1916474251 and read with × 2013299677. setAreaVolumeAndPost also posts an AREA
     * event.
     */
    int areaVolume;
    /**
     * Set with × -1567760735 and read with × 1953858913.
     */
    int ambientVolume;
    boolean hideUsername = false;
    /**
     * Set with × -867602097 and read with × 1155204527. The constructor reads it right before
     * posting MUSIC, and setEffectLevelAndPost posts MUSIC as well.
     */
    int effectLevel = 1483683377;
    /**
     * Set with × -942026727 and read with × -1395618775. Both of its notifying setters call
     * Refresher2.refresh first.
     */
    int instrumentVolume;
    boolean ambientMuted = false;
    /**
     * A plain fraction with no multiplier. On disk it becomes a whole percent in one byte, so a
     * loaded value lies between 0.0 and 2.55 in steps of 0.01.
     */
    double gain = 0.8;
    /**
     * Null means no name is remembered. Every encoder writes null as an empty string.
     */
    String rememberedUsername;
    boolean soundEnabled;
    static int sharedCounter;
    static ChatCounter chatCounter;
    static final int DEFAULT_SIZE = 320;
    static SharedState sharedState;
    /**
     * The interface store: the loaded widget groups by interface id. WidgetDefinition and
     * ClientUtil reach it here.
     */
    static ConfigCache widgets;

    /**
     * Rebuilds preferences from a saved record, or keeps the defaults when buf or its data is
     * null. Any field that the record's version predates also keeps the default assigned below.
     */
    AudioPreferences(PacketBuffer2 buf)
    {
        // The three VolumeChanged events are posted before any field is read, and the MUSIC,
        // EFFECTS and AREA ones are posted again after a version 7 or later record supplies those
        // values.
        postMusicChanged(-1);
        this.soundEffectVolume = -539921261;
        postEffectsChanged(-1);
        this.areaVolume = 1420905995;
        postAreaChanged(-1);
        this.ambientVolume = 1567760735;
        this.rememberedUsername = null;
        this.masterVolume = 329046953;
        this.instrumentVolume = -2075831695;
        this.soundEnabled = true;
        if (buf != null && null != buf.data)
        {
            // The byte arguments to the PacketBuffer2 reads play no part in the byte order. Only
            // the order of the calls decides which field gets which byte.
            int version = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -79);
            // A version above VERSION, or any value outside 0..12, skips all reads, and the object
            // keeps every default assigned above.
            if (version >= 0 && version <= VERSION)
            {
                int speechEnabledRaw = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 54);
                // Only an exact 1 turns speech on. Any other byte leaves the field at its false
                // default.
                if (speechEnabledRaw == 1)
                {
                    this.speechEnabled = true;
                }

                // The thresholds do not rise in stream order: masterVolume (above 3) comes before
                // the entry map (above 2), matching the order encode writes. With a version 3
                // record, the read order is speech, music, then the entry count, and the master
                // volume is skipped.
                if (version > 1)
                {
                    this.musicEnabled = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 89) == 1;
                }

                if (version > 3)
                {
                    this.masterVolume = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 76) * 329046953;
                }

                if (version > 2)
                {
                    // The count is one unsigned byte, 0 to 255. Each entry that follows is two
                    // four-byte ints, key first and then value. Putting them in stream order
                    // rebuilds the same eviction order that was saved.
                    int size = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -24);

                    for (int i = 0; i < size; ++i)
                    {
                        int key = buf.readInt(1687107415);
                        int value = buf.readInt(1687107415);
                        this.entries.put(key, value);
                    }
                }

                if (version > 4)
                {
                    this.rememberedUsername = buf.readNullableStringAlt((byte) -52);
                }

                if (version > 5)
                {
                    this.hideUsername = buf.readBooleanStrict(1620390389);
                }

                if (version > 6)
                {
                    // The byte is a whole percent. For example, 80 becomes 0.8.
                    this.gain = (double) PacketBuffer2.readUnsignedByteStatic(buf, (byte) 77) / 100.0D;
                    this.effectLevel = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -69) * -867602097;
                    // The MUSIC, EFFECTS and AREA events are re-posted after their values are
                    // stored, so they go out with the loaded settings in place.
                    postMusicChanged(-1);
                    this.soundEffectVolume = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -84) * 401572333;
                    postEffectsChanged(-1);
                    this.areaVolume = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 15) * -1916474251;
                    postAreaChanged(-1);
                }

                if (version > 7)
                {
                    this.ambientVolume = PacketBuffer2.readUnsignedByteStatic(buf, (byte) -70) * -1567760735;
                }

                if (version > 8)
                {
                    this.ambientMuted = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 52) == 1;
                }

                if (version > 9)
                {
                    // This is the only volume read with readInt, which matches the four-byte
                    // writeInt in the encoders.
                    this.musicVolume = buf.readInt(1687107415) * -1410118577;
                }

                if (version > 10)
                {
                    this.instrumentVolume = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 34) * -942026727;
                }

                if (version > 11)
                {
                    // Records older than version 12 leave soundEnabled at its default of true.
                    this.soundEnabled = PacketBuffer2.readUnsignedByteStatic(buf, (byte) 15) == 1;
                }
            } else
            {
                this.validate(true, -1540107825);
            }
        } else
        {
            this.validate(true, -285146568);
        }
    }

    void validate(boolean bool, int guard)
    {
        try
        {
            return;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.aj(").append(')').toString());
        }
    }

    /**
     * Produces the full version 12 layout, always writing every field in the exact order the
     * buffer constructor reads them. When musicEnabled, a username, ambientMuted or soundEnabled
     * is set, or the map is non-empty, b must be negative or an IllegalStateException is raised
     * and wrapped. Every caller shown here passes a negative value.
     */
    PacketBuffer2 encode(byte b)
    {
        try
        {
            PacketBuffer2 buf = new PacketBuffer2(419, true);
            PacketBuffer2.writeByteStatic(buf, VERSION, (byte) 109);
            PacketBuffer2.writeByteStatic(buf, this.speechEnabled ? 1 : 0, (byte) 63);
            int musicEnabledFlag;
            if (this.musicEnabled)
            {
                if (b >= 0)
                {
                    throw new IllegalStateException();
                }
                musicEnabledFlag = 1;
            } else
            {
                musicEnabledFlag = 0;
            }
            PacketBuffer2.writeByteStatic(buf, musicEnabledFlag, (byte) 114);
            // This and the other volume writes go through writeByteStatic, so a volume round-trips
            // only if it fits the unsigned byte the constructor reads.
            PacketBuffer2.writeByteStatic(buf, this.masterVolume * -1611794279, (byte) 68);
            // The entry count is a single byte, matching the constructor's single-byte read.
            PacketBuffer2.writeByteStatic(buf, this.entries.size(), (byte) 81);

            Iterator iterator = this.entries.entrySet().iterator();
            while (iterator.hasNext())
            {
                if (b >= 0)
                {
                    throw new IllegalStateException();
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                // Entries are written in map iteration order, so reloading the record keeps the
                // same key as the next one to be evicted.
                buf.writeInt((Integer) entry.getKey(), (byte) 31);
                buf.writeInt((Integer) entry.getValue(), (byte) 110);
            }

            String username;
            if (this.rememberedUsername != null)
            {
                if (b >= 0)
                {
                    throw new IllegalStateException();
                }
                username = this.rememberedUsername;
            } else
            {
                username = "";
            }
            // A null name is written as an empty string, because writeCString always needs a
            // string.
            buf.writeCString(username, -1559098139);
            buf.writeBoolean(this.hideUsername, 1194800231);
            // The cast truncates. For example, a gain of 0.555 gives 55.5, which is written as 55
            // and reloads as 0.55.
            PacketBuffer2.writeByteStatic(buf, (int) (this.gain * 100.0D), (byte) 61);
            PacketBuffer2.writeByteStatic(buf, this.effectLevel * 1155204527, (byte) 110);
            PacketBuffer2.writeByteStatic(buf, this.soundEffectVolume * -842595355, (byte) 64);
            PacketBuffer2.writeByteStatic(buf, this.areaVolume * 2013299677, (byte) 10);
            PacketBuffer2.writeByteStatic(buf, this.ambientVolume * 1953858913, (byte) 92);

            int ambientMutedFlag;
            if (this.ambientMuted)
            {
                if (b >= 0)
                {
                    throw new IllegalStateException();
                }
                ambientMutedFlag = 1;
            } else
            {
                ambientMutedFlag = 0;
            }
            PacketBuffer2.writeByteStatic(buf, ambientMutedFlag, (byte) 80);
            // Four bytes here, as the version 10 read expects.
            buf.writeInt(this.musicVolume * -1923069265, (byte) 75);
            PacketBuffer2.writeByteStatic(buf, this.instrumentVolume * -1395618775, (byte) 114);
            int soundEnabledFlag;
            if (this.soundEnabled)
            {
                if (b >= 0)
                {
                    throw new IllegalStateException();
                }
                soundEnabledFlag = 1;
            } else
            {
                soundEnabledFlag = 0;
            }
            PacketBuffer2.writeByteStatic(buf, soundEnabledFlag, (byte) 103);
            return buf;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.an(").append(')').toString());
        }
    }

    /**
     * Like most setters below, this stores the value and then calls ConfigNotifier.notifyChanged.
     * The interface setters further down are the exceptions, and they skip the notification.
     */
    void setSpeechEnabled(boolean speechEnabled, int guard)
    {
        try
        {
            this.speechEnabled = speechEnabled;
            ConfigNotifier.notifyChanged(585507454);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.al(").append(')').toString());
        }
    }

    void setHideUsername(boolean hideUsername, int guard)
    {
        try
        {
            this.hideUsername = hideUsername;
            ConfigNotifier.notifyChanged(403045377);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.aa(").append(')').toString());
        }
    }

    @Override
    public boolean getHideUsername()
    {
        return this.hideUsername;
    }

    /**
     * Encodes the shared BufferHolder.preferences, not a caller's instance, and writes the bytes
     * to a file opened in Network.instance.directory. The length written is buf.position ×
     * -1275301079, starting at offset 0 of buf.data. Any exception from opening, encoding or
     * writing is discarded, so a failed save gives no signal. The second try closes the file only
     * if open succeeded, and it discards close failures too. writeFileB, writeFileC and writeFileD
     * repeat these steps exactly.
     */
    static void saveToFile()
    {
        DiskFile file = null;

        try
        {
            file = ConnectionOpener.open("", Network.instance.directory, true, (byte) 108);
            PacketBuffer2 buf = BufferHolder.preferences.encode((byte) -56);
            file.writeChecked(buf.data, 0, buf.position * -1275301079, 360639168);
        } catch (Exception e)
        {
            ;
        }

        try
        {
            if (file != null)
            {
                file.close(true, 9900179);
            }
        } catch (Exception e)
        {
            ;
        }
    }

    void setMusicEnabled(boolean musicEnabled, byte guard)
    {
        try
        {
            this.musicEnabled = musicEnabled;
            ConfigNotifier.notifyChanged(206971066);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ah(").append(')').toString());
        }
    }

    /**
     * Flips ambientMuted through setAmbientMuted, so the change is also notified. When the flag is
     * currently false, a guard of -2009297467 raises IllegalStateException instead of flipping it.
     */
    void applyAmbientToggle(int guard)
    {
        try
        {
            boolean muted;
            if (!this.ambientMuted)
            {
                if (guard == -2009297467)
                {
                    throw new IllegalStateException();
                }
                muted = true;
            } else
            {
                muted = false;
            }
            this.setAmbientMuted(muted, (byte) 25);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ag(").append(')').toString());
        }
    }

    static void writeFileB()
    {
        DiskFile file = null;

        try
        {
            file = ConnectionOpener.open("", Network.instance.directory, true, (byte) 10);
            PacketBuffer2 buf = BufferHolder.preferences.encode((byte) -59);
            file.writeChecked(buf.data, 0, buf.position * -1275301079, 1273292048);
        } catch (Exception e)
        {
            ;
        }

        try
        {
            if (file != null)
            {
                file.close(true, 1047788493);
            }
        } catch (Exception e)
        {
            ;
        }
    }

    /**
     * The shared setter for ambientMuted, used by both toggle methods.
     */
    void setAmbientMuted(boolean b, byte guard)
    {
        try
        {
            this.ambientMuted = b;
            ConfigNotifier.notifyChanged(-197138060);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ar(").append(')').toString());
        }
    }

    boolean isAmbientMutedB(int guard)
    {
        try
        {
            return this.ambientMuted;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.au(").append(')').toString());
        }
    }

    /**
     * Reads musicVolume back through its read multiplier, -1923069265.
     */
    int getMusicVolume(byte guard)
    {
        try
        {
            return this.musicVolume * -1923069265;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ad(").append(')').toString());
        }
    }

    /**
     * A script opcode handler. Opcode 6809 returns 1 after pushing a string result. Any other
     * opcode returns 2 without touching either stack.
     */
    static int scriptOp(int val, ScriptFrame frame, boolean flag, int guard)
    {
        try
        {
            if (6809 == val)
            {
                // Lowering intStackSize pops one int, and that int is the ScriptVar id to look up.
                ScriptVar scriptVar = ScriptVar.get(ScriptState.intStack[(ScriptState.intStackSize -= -1071324675) * -1023999147]);
                Object[] objStack = ScriptState.objectStack;
                // Raising ScriptCounter.counter reserves a new object-stack slot, and the index is
                // the new top minus one.
                int index = (ScriptCounter.counter += 255965491) * -486479365 - 1;
                String value;
                if (scriptVar != null)
                {
                    if (guard == 2110538523)
                    {
                        throw new IllegalStateException();
                    }
                    value = scriptVar.stringValue;
                } else
                {
                    // An unknown variable still pushes a value, an empty string, so the object
                    // stack grows by one either way.
                    value = "";
                }
                objStack[index] = value;
                return 1;
            }
            return 2;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ck(").append(')').toString());
        }
    }

    public static int soundEffectVolumeOf(AudioPreferences preferences, int guard)
    {
        if (preferences == null)
        {
            preferences.getSoundEffectVolumeE(guard);
        }
        try
        {
            return preferences.soundEffectVolume * -842595355;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ae(").append(')').toString());
        }
    }

    /**
     * Same result as getEffectLevelAlt, getEffectLevelB and getEffectLevelPublic.
     */
    int getEffectLevel()
    {
        return this.effectLevel * 1155204527;
    }

    /**
     * Posts through the client's callbacks. The constructors call this, so ClientHolder.instance
     * must be set before any AudioPreferences is built.
     */
    public void postAreaChanged(int guard)
    {
        ClientHolder.instance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.AREA));
    }

    double getGainB(byte guard)
    {
        try
        {
            return this.gain;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ak(").append(')').toString());
        }
    }

    /**
     * The interface setter stores the value only. It neither notifies ConfigNotifier nor posts an
     * AREA event, unlike setAreaVolumeAndPost.
     */
    @Override
    public void setAreaSoundEffectVolume(int area)
    {
        this.areaVolume = area * -1916474251;
    }

    /**
     * Returns the unscaled fraction, for example 0.8 by default.
     */
    public double getGain()
    {
        return this.gain;
    }

    boolean isMusicEnabled()
    {
        return this.musicEnabled;
    }

    int getEffectLevelAlt(int guard)
    {
        try
        {
            return this.effectLevel * 1155204527;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.aw(").append(')').toString());
        }
    }

    /**
     * Stores only, with no notification and no EFFECTS event. setSoundEffectVolumeAndPost does
     * both.
     */
    @Override
    public void setSoundEffectVolume(int volume)
    {
        this.soundEffectVolume = volume * 401572333;
    }

    void setMusicVolumeAlt(int volume)
    {
        this.musicVolume = -1410118577 * volume;
        ConfigNotifier.notifyChanged(-765357778);
    }

    void setMasterVolume(int volume)
    {
        this.masterVolume = volume * 329046953;
        ConfigNotifier.notifyChanged(-1173005483);
    }

    public static int masterVolumeOf(AudioPreferences preferences, byte guard)
    {
        if (preferences == null)
        {
            preferences.getMusicVolumeF(guard);
        }
        try
        {
            return preferences.masterVolume * -1611794279;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ba(").append(')').toString());
        }
    }

    /**
     * Stores first, then posts the AREA event, then notifies. Any handler reading
     * getAreaSoundEffectVolume during the post therefore already gets the new value.
     */
    void setAreaVolumeAndPost(int newVolume, int guard)
    {
        try
        {
            this.areaVolume = newVolume * -1916474251;
            this.postAreaChanged(-1);
            ConfigNotifier.notifyChanged(370533409);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.as(").append(')').toString());
        }
    }

    String getRememberedUsernameB(int guard)
    {
        try
        {
            return this.rememberedUsername;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ax(").append(')').toString());
        }
    }

    int getAmbientVolume(int guard)
    {
        try
        {
            return this.ambientVolume * 1953858913;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.aq(").append(')').toString());
        }
    }

    void setAmbientVolume(int value, int guard)
    {
        try
        {
            this.ambientVolume = value * -1567760735;
            ConfigNotifier.notifyChanged(-1880119659);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ay(").append(')').toString());
        }
    }

    /**
     * No range check is made here. Only gains from 0.0 to 2.55 fit the one-byte percent that
     * encode writes.
     */
    void setGain(double gay)
    {
        this.gain = gay;
        ConfigNotifier.notifyChanged(185997370);
    }

    /**
     * Writes the same bytes as encode for the same state, but without encode's checks on its byte
     * argument.
     */
    PacketBuffer2 encodeDefault()
    {
        PacketBuffer2 buf = new PacketBuffer2(419, true);
        PacketBuffer2.writeByteStatic(buf, VERSION, (byte) 94);
        PacketBuffer2.writeByteStatic(buf, this.speechEnabled ? 1 : 0, (byte) 14);
        PacketBuffer2.writeByteStatic(buf, this.musicEnabled ? 1 : 0, (byte) 46);
        PacketBuffer2.writeByteStatic(buf, this.masterVolume * -1611794279, (byte) 79);
        PacketBuffer2.writeByteStatic(buf, this.entries.size(), (byte) 82);
        Iterator iterator = this.entries.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry) iterator.next();
            buf.writeInt((Integer) entry.getKey(), (byte) 37);
            buf.writeInt((Integer) entry.getValue(), (byte) 33);
        }

        buf.writeCString(this.rememberedUsername != null ? this.rememberedUsername : "", -1559098139);
        buf.writeBoolean(this.hideUsername, -1221815582);
        PacketBuffer2.writeByteStatic(buf, (int) (this.gain * 100.0D), (byte) 20);
        PacketBuffer2.writeByteStatic(buf, this.effectLevel * 1155204527, (byte) 44);
        PacketBuffer2.writeByteStatic(buf, this.soundEffectVolume * -842595355, (byte) 119);
        PacketBuffer2.writeByteStatic(buf, this.areaVolume * 2013299677, (byte) 38);
        PacketBuffer2.writeByteStatic(buf, this.ambientVolume * 1953858913, (byte) 120);
        PacketBuffer2.writeByteStatic(buf, this.ambientMuted ? 1 : 0, (byte) 2);
        buf.writeInt(this.musicVolume * -1923069265, (byte) 12);
        PacketBuffer2.writeByteStatic(buf, this.instrumentVolume * -1395618775, (byte) 84);
        PacketBuffer2.writeByteStatic(buf, this.soundEnabled ? 1 : 0, (byte) 99);
        return buf;
    }

    public int getMasterVolume()
    {
        return this.masterVolume * -1611794279;
    }

    // Keeps at most 10 entries; the oldest one is evicted for a new key.
    void putEntry(String key, int value, int spaceLeft)
    {
        // The key is lowercased and hashed, so "Volume" and "volume" share one entry.
        try
        {
            int hash = this.hashKey(key, (short) 128);
            if (this.entries.size() >= 10)
            {
                // When the map is full, a spaceLeft at or below -1449621911 raises
                // IllegalStateException before anything changes.
                if (spaceLeft <= -1449621911)
                {
                    throw new IllegalStateException();
                }
                // Updating a key already present never evicts, and the map size is unchanged.
                if (!this.entries.containsKey(hash))
                {
                    if (spaceLeft <= -1449621911)
                    {
                        return;
                    }
                    Iterator iter = this.entries.entrySet().iterator();
                    // next() then remove() drops the earliest inserted key. For example, with 10
                    // entries and a new key, the oldest is removed, the new one is added at the
                    // end, and the size stays 10.
                    iter.next();
                    iter.remove();
                }
            }

            this.entries.put(hash, value);
            ConfigNotifier.notifyChanged(1140187309);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.bl(").append(')').toString());
        }
    }

    /**
     * Called by both constructors and by setSoundEffectVolumeAndPost.
     */
    public void postEffectsChanged(int guard)
    {
        ClientHolder.instance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.EFFECTS));
    }

    /**
     * Static read of soundEnabled. A null argument throws NullPointerException.
     */
    public static boolean isSoundEnabled(AudioPreferences preferences)
    {
        return preferences.soundEnabled;
    }

    /**
     * Use this to tell an absent key apart from a stored 0, which getEntry cannot do.
     */
    boolean containsEntry(String str, byte b)
    {
        try
        {
            int hash = this.hashKey(str, (short) 128);
            return this.entries.containsKey(hash);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.bi(").append(')').toString());
        }
    }

    /**
     * Returns 0 for a missing key. On a miss, a guard of 720384216 raises IllegalStateException
     * instead.
     */
    int getEntry(String str, int guard)
    {
        try
        {
            int hash = this.hashKey(str, (short) 128);
            if (!this.entries.containsKey(hash))
            {
                if (guard == 720384216)
                {
                    throw new IllegalStateException();
                }
                return 0;
            }
            return (Integer) this.entries.get(hash);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.bv(").append(')').toString());
        }
    }

    // Case-insensitive string hash with multiplier 31.
    int hashKey(String str, short guard)
    {
        try
        {
            // String.toLowerCase uses the default locale, so for a few letters the hash can differ
            // between locales. A null str throws, and the exception is wrapped below.
            str = str.toLowerCase();
            int len = str.length();
            int hashSum = 0;

            for (int i = 0; i < len; ++i)
            {
                if (guard != 128)
                {
                    throw new IllegalStateException();
                }

                // (h << 5) - h equals h × 31, with int overflow wrapping silently. For "ab": 97,
                // then 97 × 31 + 98 = 3105. "AB" hashes the same.
                hashSum = (hashSum << 5) - hashSum + str.charAt(i);
            }

            return hashSum;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.bq(").append(')').toString());
        }
    }

    /**
     * Stores only, with no ConfigNotifier call, unlike setRememberedUsernameB, C and D.
     */
    @Override
    public void setRememberedUsername(String rememberedUsername)
    {
        this.rememberedUsername = rememberedUsername;
    }

    /**
     * Same lookup as getEntry without the guard check. A missing key gives 0.
     */
    int getEntryValue(String key)
    {
        int hash = this.hashKey(key, (short) 128);
        return !this.entries.containsKey(hash) ? 0 : (Integer) this.entries.get(hash);
    }

    int getInstrumentVolume(int guard)
    {
        try
        {
            return this.instrumentVolume * -1395618775;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.be(").append(')').toString());
        }
    }

    boolean isSoundEnabledAlt(int guard)
    {
        try
        {
            return this.soundEnabled;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.bo(").append(')').toString());
        }
    }

    /**
     * Posted by both constructors and by setEffectLevelAndPost, so effectLevel changes go out as
     * MUSIC events.
     */
    public void postMusicChanged(int guard)
    {
        ClientHolder.instance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.MUSIC));
    }

    static void writeFileC()
    {
        DiskFile file = null;

        try
        {
            file = ConnectionOpener.open("", Network.instance.directory, true, (byte) 80);
            PacketBuffer2 buf = BufferHolder.preferences.encode((byte) -75);
            file.writeChecked(buf.data, 0, buf.position * -1275301079, 1125407335);
        } catch (Exception e)
        {
            ;
        }

        try
        {
            if (file != null)
            {
                file.close(true, 1341912359);
            }
        } catch (Exception e)
        {
            ;
        }
    }

    static void writeFileD()
    {
        DiskFile file = null;

        try
        {
            file = ConnectionOpener.open("", Network.instance.directory, true, (byte) -56);
            PacketBuffer2 buf = BufferHolder.preferences.encode((byte) -29);
            file.writeChecked(buf.data, 0, buf.position * -1275301079, 74922555);
        } catch (Exception e)
        {
            ;
        }

        try
        {
            if (file != null)
            {
                file.close(true, 980663446);
            }
        } catch (Exception e)
        {
            ;
        }
    }

    void reserved(boolean flag)
    {
    }

    int getInstrumentVolumeAlt()
    {
        return this.instrumentVolume * -1395618775;
    }

    /**
     * Byte-for-byte the same layout as encodeDefault and encode.
     */
    PacketBuffer2 encodeOther()
    {
        PacketBuffer2 buf = new PacketBuffer2(419, true);
        PacketBuffer2.writeByteStatic(buf, VERSION, (byte) 33);
        PacketBuffer2.writeByteStatic(buf, this.speechEnabled ? 1 : 0, (byte) 1);
        PacketBuffer2.writeByteStatic(buf, this.musicEnabled ? 1 : 0, (byte) 30);
        PacketBuffer2.writeByteStatic(buf, this.masterVolume * -1611794279, (byte) 36);
        PacketBuffer2.writeByteStatic(buf, this.entries.size(), (byte) 57);

        Iterator iterator = this.entries.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry) iterator.next();
            buf.writeInt((Integer) entry.getKey(), (byte) 91);
            buf.writeInt((Integer) entry.getValue(), (byte) 86);
        }

        buf.writeCString(this.rememberedUsername != null ? this.rememberedUsername : "", -1559098139);
        buf.writeBoolean(this.hideUsername, 921683625);
        PacketBuffer2.writeByteStatic(buf, (int) (this.gain * 100.0D), (byte) 50);
        PacketBuffer2.writeByteStatic(buf, this.effectLevel * 1155204527, (byte) 92);
        PacketBuffer2.writeByteStatic(buf, this.soundEffectVolume * -842595355, (byte) 59);
        PacketBuffer2.writeByteStatic(buf, this.areaVolume * 2013299677, (byte) 100);
        PacketBuffer2.writeByteStatic(buf, this.ambientVolume * 1953858913, (byte) 83);
        PacketBuffer2.writeByteStatic(buf, this.ambientMuted ? 1 : 0, (byte) 112);
        buf.writeInt(this.musicVolume * -1923069265, (byte) 53);
        PacketBuffer2.writeByteStatic(buf, this.instrumentVolume * -1395618775, (byte) 21);
        PacketBuffer2.writeByteStatic(buf, this.soundEnabled ? 1 : 0, (byte) 41);
        return buf;
    }

    /**
     * Same eviction rule as putEntry: a full map loses its oldest key only when the new hash is
     * absent. There is no guard check, and the change is notified.
     */
    public static void putEntryStatic(AudioPreferences preferences, String key, int value)
    {
        if (preferences == null)
        {
            preferences.resetMasterVolume();
        }
        int hash = preferences.hashKey(key, (short) 128);
        if (preferences.entries.size() >= 10 && !preferences.entries.containsKey(hash))
        {
            Iterator iter = preferences.entries.entrySet().iterator();
            iter.next();
            iter.remove();
        }

        preferences.entries.put(hash, value);
        ConfigNotifier.notifyChanged(-135130819);
    }

    boolean isSpeechEnabled()
    {
        return this.speechEnabled;
    }

    @Override
    public String getRememberedUsername()
    {
        return this.rememberedUsername;
    }

    boolean isSpeechEnabledAlt()
    {
        return this.speechEnabled;
    }

    public boolean isMusicEnabledAlt()
    {
        return this.musicEnabled;
    }

    void setMusicEnabledAlt(boolean musicEnabled)
    {
        this.musicEnabled = musicEnabled;
        ConfigNotifier.notifyChanged(-172964005);
    }

    @Override
    public int getSoundEffectVolume()
    {
        return this.soundEffectVolume * -842595355;
    }

    void setSpeechEnabledAlt(boolean speechEnabled)
    {
        this.speechEnabled = speechEnabled;
        ConfigNotifier.notifyChanged(-1003849745);
    }

    void setMasterVolumeAlt(int volume, int guard)
    {
        try
        {
            this.masterVolume = volume * 329046953;
            ConfigNotifier.notifyChanged(-60991926);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.bx(").append(')').toString());
        }
    }

    void setGainAlt(double gain)
    {
        try
        {
            this.gain = gain;
            ConfigNotifier.notifyChanged(-1177464353);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.az(").append(')').toString());
        }
    }

    double getGainAlt()
    {
        return this.gain;
    }

    void setHideUsernameAlt(boolean hideUsername)
    {
        this.hideUsername = hideUsername;
        ConfigNotifier.notifyChanged(-566544685);
    }

    /**
     * Unlike applyAmbientToggle, this always flips the flag, whatever its current value.
     */
    void toggleAmbient()
    {
        this.setAmbientMuted(!this.ambientMuted, (byte) 22);
    }

    public int getMusicVolumeAlt()
    {
        return this.musicVolume * -1923069265;
    }

    /**
     * The result depends only on str, not on the instance's state, and equals hashKey and
     * hashString for the same string.
     */
    public static int hashStatic(AudioPreferences preferences, String str)
    {
        if (preferences == null)
        {
            preferences.isSpeechEnabledAlt();
        }
        str = str.toLowerCase();
        int len = str.length();
        int hashSum = 0;

        for (int i = 0; i < len; ++i)
        {
            hashSum = (hashSum << 5) - hashSum + str.charAt(i);
        }

        return hashSum;
    }

    void setAmbientMutedAlt(boolean ambientMuted)
    {
        this.ambientMuted = ambientMuted;
        ConfigNotifier.notifyChanged(-534830591);
    }

    void setAmbientMutedAlt2(boolean ambientMuted)
    {
        this.ambientMuted = ambientMuted;
        ConfigNotifier.notifyChanged(756278286);
    }

    int getMusicVolumeB()
    {
        return this.musicVolume * -1923069265;
    }

    int getMusicVolumeC()
    {
        return this.musicVolume * -1923069265;
    }

    void setMusicVolumeB(int volume, byte guard)
    {
        try
        {
            this.musicVolume = volume * -1410118577;
            ConfigNotifier.notifyChanged(-738405235);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.af(").append(')').toString());
        }
    }

    /**
     * setMusicVolumeAlt, setMusicVolumeB, setMusicVolumeC and setMusicVolumeD all store volume ×
     * -1410118577 and notify.
     */
    void setMusicVolumeC(int volume)
    {
        this.musicVolume = volume * -1410118577;
        ConfigNotifier.notifyChanged(-822043044);
    }

    boolean isSoundEnabledB()
    {
        return this.soundEnabled;
    }

    @Override
    public int getAreaSoundEffectVolume()
    {
        return this.areaVolume * 2013299677;
    }

    void setMusicVolumeD(int volume)
    {
        this.musicVolume = volume * -1410118577;
        ConfigNotifier.notifyChanged(20844788);
    }

    double getGainC()
    {
        return this.gain;
    }

    /**
     * Stores, then posts EFFECTS, then notifies. That is the same order as setAreaVolumeAndPost.
     */
    void setSoundEffectVolumeAndPost(int volume, int guard)
    {
        try
        {
            this.soundEffectVolume = 401572333 * volume;
            this.postEffectsChanged(-1);
            ConfigNotifier.notifyChanged(-1748327552);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.av(").append(')').toString());
        }
    }

    public static int areaVolumeOf(AudioPreferences preferences, int guard)
    {
        if (preferences == null)
        {
            return preferences.getMusicVolumeE(guard);
        }
        try
        {
            return 2013299677 * preferences.areaVolume;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ao(").append(')').toString());
        }
    }

    public static boolean speechEnabledOf(AudioPreferences preferences, int guard)
    {
        if (preferences == null)
        {
            preferences.isMusicEnabledD(guard);
        }
        try
        {
            return preferences.speechEnabled;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ai(").append(')').toString());
        }
    }

    boolean isSoundEnabledC()
    {
        return this.soundEnabled;
    }

    int getEffectLevelB()
    {
        return 1155204527 * this.effectLevel;
    }

    public static int instrumentVolumeOf(AudioPreferences preferences)
    {
        return preferences.instrumentVolume * -1395618775;
    }

    /**
     * Notifies but posts no MUSIC event. setEffectLevelAndPost posts one.
     */
    void setEffectLevel(int level)
    {
        this.effectLevel = level * -867602097;
        ConfigNotifier.notifyChanged(-1613621793);
    }

    /**
     * Returns the cached definition for id, or reads, decodes and caches a new one. On a cache
     * hit, a guard other than 2 raises IllegalStateException.
     */
    public static CachedDefinition loadDefinition(int id, byte guard)
    {
        try
        {
            CachedDefinition cached = (CachedDefinition) CachedDefinition.cache.get(id);
            if (null != cached)
            {
                if (guard != 2)
                {
                    throw new IllegalStateException();
                }
                return cached;
            }
            // The file comes from ArchiveHolder.archive. A null result means no data is stored for
            // this id.
            byte[] data = Archive.readFile(ArchiveHolder.archive, 32, id, -138984167);
            CachedDefinition definition = new CachedDefinition();
            if (data != null)
            {
                // With no data, the definition keeps its constructor defaults.
                definition.decode(new PacketBuffer2(data), -2094286848);
            }
            // The definition is cached even when it was empty, so later calls for the same id
            // return it without reading the archive again.
            DefinitionCache.put(CachedDefinition.cache, definition, id);
            return definition;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ap(").append(')').toString());
        }
    }

    int getSoundEffectVolumeB()
    {
        return -842595355 * this.soundEffectVolume;
    }

    int getAreaVolume()
    {
        return 2013299677 * this.areaVolume;
    }

    int getAreaVolumeB()
    {
        return 2013299677 * this.areaVolume;
    }

    int getAreaVolumeC()
    {
        return 2013299677 * this.areaVolume;
    }

    /**
     * setAreaVolumeB, setAreaVolumeC, setAreaVolumeD and setAreaVolumeE notify but post no AREA
     * event.
     */
    void setAreaVolumeB(int newVolume)
    {
        this.areaVolume = newVolume * -1916474251;
        ConfigNotifier.notifyChanged(-962526816);
    }

    void setAreaVolumeC(int newVolume)
    {
        this.areaVolume = newVolume * -1916474251;
        ConfigNotifier.notifyChanged(-216473471);
    }

    void setAreaVolumeD(int newVolume)
    {
        this.areaVolume = newVolume * -1916474251;
        ConfigNotifier.notifyChanged(-1895016592);
    }

    void setRememberedUsernameB(String rememberedUsername)
    {
        this.rememberedUsername = rememberedUsername;
        ConfigNotifier.notifyChanged(-1918679423);
    }

    int getAmbientVolumeB()
    {
        return this.ambientVolume * 1953858913;
    }

    void setAmbientVolumeB(int value)
    {
        this.ambientVolume = value * -1567760735;
        ConfigNotifier.notifyChanged(235615135);
    }

    /**
     * Returns ambientMuted, the same flag that isAmbientMutedB returns.
     */
    public boolean isMusicDisabled()
    {
        return this.ambientMuted;
    }

    int getMasterVolumeB()
    {
        return -1611794279 * this.masterVolume;
    }

    int getMasterVolumeC()
    {
        return -1611794279 * this.masterVolume;
    }

    /**
     * Stores the level, posts a MUSIC event, then notifies.
     */
    void setEffectLevelAndPost(int value, int guard)
    {
        try
        {
            this.effectLevel = value * -867602097;
            this.postMusicChanged(-1);
            ConfigNotifier.notifyChanged(760586844);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.at(").append(')').toString());
        }
    }

    public static void setSoundEnabled(AudioPreferences preferences, boolean soundEnabled, int guard)
    {
        if (preferences == null)
        {
            preferences.setHideUsernameC(soundEnabled, guard);
        }
        try
        {
            // Sets the flag on the given instance and notifies.
            preferences.soundEnabled = soundEnabled;
            ConfigNotifier.notifyChanged(1026415204);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.bw(").append(')').toString());
        }
    }

    void setMasterVolumeC(int volume)
    {
        this.masterVolume = volume * 329046953;
        ConfigNotifier.notifyChanged(452497888);
    }

    /**
     * Passes -12, which is negative, so encode's checks on its byte argument never fire here.
     */
    public PacketBuffer2 serialize()
    {
        return this.encode((byte) -12);
    }

    void setMasterVolumeD(int volume)
    {
        this.masterVolume = volume * 329046953;
        ConfigNotifier.notifyChanged(838181335);
    }

    int getMasterVolumeD()
    {
        return -1611794279 * this.masterVolume;
    }

    /**
     * putEntryB, putEntryC and putEntryE repeat putEntryStatic's logic on this instance.
     */
    void putEntryB(String str, int value)
    {
        int hash = this.hashKey(str, (short) 128);
        if (this.entries.size() >= 10 && !this.entries.containsKey(hash))
        {
            Iterator iterator = this.entries.entrySet().iterator();
            iterator.next();
            iterator.remove();
        }

        this.entries.put(hash, value);
        ConfigNotifier.notifyChanged(-754499232);
    }

    void putEntryC(String str, int value)
    {
        int hash = this.hashKey(str, (short) 128);
        if (this.entries.size() >= 10 && !this.entries.containsKey(hash))
        {
            Iterator iterator = this.entries.entrySet().iterator();
            iterator.next();
            iterator.remove();
        }

        this.entries.put(hash, value);
        ConfigNotifier.notifyChanged(863168063);
    }

    void putEntryE(String str, int value)
    {
        int hash = this.hashKey(str, (short) 128);
        if (this.entries.size() >= 10 && !this.entries.containsKey(hash))
        {
            Iterator iterator = this.entries.entrySet().iterator();
            iterator.next();
            iterator.remove();
        }

        this.entries.put(hash, value);
        ConfigNotifier.notifyChanged(-1330516031);
    }

    boolean containsEntryB(String str)
    {
        int hash = this.hashKey(str, (short) 128);
        return this.entries.containsKey(hash);
    }

    public int getAmbientVolumeC()
    {
        return this.ambientVolume * 1953858913;
    }

    boolean containsEntryC(String str)
    {
        int hash = this.hashKey(str, (short) 128);
        return this.entries.containsKey(hash);
    }

    boolean containsEntryD(String str)
    {
        int hash = this.hashKey(str, (short) 128);
        return this.entries.containsKey(hash);
    }

    void setAreaVolumeE(int newVolume)
    {
        this.areaVolume = newVolume * -1916474251;
        ConfigNotifier.notifyChanged(45114870);
    }

    public boolean isSpeechEnabledPublic()
    {
        return this.speechEnabled;
    }

    public static boolean isHideUsername(AudioPreferences preferences, byte guard)
    {
        if (preferences == null)
        {
            preferences.isSoundEnabledD(guard);
        }
        try
        {
            return preferences.hideUsername;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ac(").append(')').toString());
        }
    }

    boolean isMusicEnabledB()
    {
        return this.musicEnabled;
    }

    public static boolean musicEnabledOf(AudioPreferences preferences, byte guard)
    {
        if (preferences == null)
        {
            return preferences.isSpeechEnabledC(guard);
        }
        try
        {
            return preferences.musicEnabled;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.am(").append(')').toString());
        }
    }

    int hashString(String str)
    {
        str = str.toLowerCase();
        int len = str.length();
        int hashSum = 0;

        for (int i = 0; i < len; ++i)
        {
            hashSum = (hashSum << 5) - hashSum + str.charAt(i);
        }

        return hashSum;
    }

    /**
     * Assigns the same defaults as the buffer constructor and posts the three events.
     * resetMasterVolume then replaces the stored form of 1 with the stored form of 2. A fresh
     * default object therefore reads master volume 2, while a buffer-built one with an old or
     * missing record keeps 1.
     */
    AudioPreferences()
    {
        this.postMusicChanged(-1);
        this.soundEffectVolume = -539921261;
        this.postEffectsChanged(-1);
        this.areaVolume = 1420905995;
        this.postAreaChanged(-1);
        this.ambientVolume = 1567760735;
        this.rememberedUsername = null;
        this.masterVolume = 329046953;
        this.instrumentVolume = -2075831695;
        this.soundEnabled = true;
        this.validate(true, -354573289);
        this.resetMasterVolume();
    }

    void setInstrumentVolume(int volume)
    {
        this.instrumentVolume = -942026727 * volume;
        // The refresh runs before the notification, so it sees the new value.
        Refresher2.refresh(1164218882);
        ConfigNotifier.notifyChanged(444646246);
    }

    int getSoundEffectVolumeD()
    {
        return -842595355 * this.soundEffectVolume;
    }

    void setInstrumentVolumeAndRefresh(int volume, int guard)
    {
        try
        {
            this.instrumentVolume = volume * -942026727;
            Refresher2.refresh(-1324579474);
            ConfigNotifier.notifyChanged(50048610);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.bm(").append(')').toString());
        }
    }

    int getInstrumentVolumeB()
    {
        return -1395618775 * this.instrumentVolume;
    }

    int getEntryValueB(String str)
    {
        int hash = this.hashKey(str, (short) 128);
        return !this.entries.containsKey(hash) ? 0 : (Integer) this.entries.get(hash);
    }

    boolean isMusicEnabledC()
    {
        return this.musicEnabled;
    }

    void setSoundEnabledInst(boolean soundEnabled)
    {
        this.soundEnabled = soundEnabled;
        ConfigNotifier.notifyChanged(-474126314);
    }

    void setSpeechEnabledB(boolean speechEnabled)
    {
        this.speechEnabled = speechEnabled;
        ConfigNotifier.notifyChanged(1038758500);
    }

    void setRememberedUsernameC(String rememberedUsername)
    {
        this.rememberedUsername = rememberedUsername;
        ConfigNotifier.notifyChanged(281698141);
    }

    void setSoundEnabledC(boolean soundEnabled)
    {
        this.soundEnabled = soundEnabled;
        ConfigNotifier.notifyChanged(1270123629);
    }

    public int getEffectLevelPublic()
    {
        return this.effectLevel * 1155204527;
    }

    void setRememberedUsernameD(String roastpork, byte guard)
    {
        try
        {
            this.rememberedUsername = roastpork;
            ConfigNotifier.notifyChanged(-1393430888);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ab(").append(')').toString());
        }
    }

    /**
     * A new array on each call, in FIRST, SECOND, THIRD, FOURTH order, so a caller may change it
     * without affecting others.
     */
    public static VolumeMode[] volumeModes(byte b)
    {
        try
        {
            return new VolumeMode[]{VolumeMode.FIRST, VolumeMode.SECOND, VolumeMode.THIRD, VolumeMode.FOURTH};
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ap(").append(')').toString());
        }
    }

    public void setEffectLevelB(int level)
    {
        this.effectLevel = level * -867602097;
    }

    void setHideUsernameB(boolean hideUsername)
    {
        this.hideUsername = hideUsername;
        ConfigNotifier.notifyChanged(-83752932);
    }

    public static double fixedToDouble(int fixed, byte b)
    {
        try
        {
            int unpacked = FixedPoint.unpack(fixed, 634509323);
            // Dividing by 65536 treats the low 16 bits as the fraction. For example, 98304 gives
            // 1.5.
            double value = (double) unpacked / 65536.0D;
            return value;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.al(").append(')').toString());
        }
    }

    /**
     * Cosine of an angle in 16384ths of a turn, from TrigTable's table: for example 4096 gives
     * (nearly) 0.0 and 0 gives 1.0.
     */
    static double cosine(int angle, byte guard)
    {
        return (double) TrigTable.cosAt(angle) / 16384.0D;
    }

    public void resetMasterVolume()
    {
        // The same stored value setMasterVolume(2) would write, but with no ConfigNotifier call.
        this.masterVolume = 2 * 329046953;
    }

    boolean isMusicEnabledD(int guard)
    {
        try
        {
            return this.musicEnabled;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.bo(").append(')').toString());
        }
    }

    int getSoundEffectVolumeE(int guard)
    {
        try
        {
            return -842595355 * this.soundEffectVolume;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.aq(").append(')').toString());
        }
    }

    int getMusicVolumeE(int guard)
    {
        try
        {
            return -1923069265 * this.musicVolume;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ao(").append(')').toString());
        }
    }

    boolean isSoundEnabledD(byte b)
    {
        try
        {
            return this.soundEnabled;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.am(").append(')').toString());
        }
    }

    void setHideUsernameC(boolean flag, int guard)
    {
        try
        {
            this.hideUsername = flag;
            ConfigNotifier.notifyChanged(1026415204);
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.bw(").append(')').toString());
        }
    }

    void resetEffectLevel()
    {
        // Stores what setEffectLevel(2) would store, with no notification and no MUSIC event.
        this.effectLevel = 2 * -867602097;
    }

    boolean isSpeechEnabledC(byte b)
    {
        try
        {
            return this.speechEnabled;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.am(").append(')').toString());
        }
    }

    int getMusicVolumeF(byte b)
    {
        try
        {
            return -1611794279 * this.musicVolume;
        } catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cm.ba(").append(')').toString());
        }
    }
}
