/*
 * Static client helpers with no instance, since the constructor always throws. They mirror the
 * clan-chat sync value into a checksum, walk a widget up a parent chain whose length is packed
 * into its flags, read a masked lookup table, pick and apply a login state with its
 * remembered-username text, and reverse a range of longs in place. Most take a guard value that
 * makes them throw or return early when it differs from the expected constant. A static 64-entry
 * LruCache is created at class load.
 */
package unnamed;

public class ClientUtil extends DoublyLinkedNode {
    static final int MAX_DEPTH = 5;
    static final int BUFFER_SIZE = 0x20;
    public static LruCache cache;

    ClientUtil() throws Throwable {
        throw new Error();
    }

    /**
     * Feeds the scaled sync value into Checksum.update only when sync is enabled and the throttle
     * is below 1767073972. Otherwise it does nothing.
     */
    static void syncClanChat(Packet pkt, int throttle) {
        try {
            if (client.syncEnabled) {
                if (throttle >= 1767073972) {
                    return;
                }
                Checksum.update(pkt, 1658742543 * client.syncValue, false, 250024176);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ge.jd(" + ')');
        }
    }

    static Widget walkChainTarget(Widget w, byte index) {
        try {
            Widget cursor = w;
            // bits 17-19 of the flags give how many parents to walk up
            int depth = BitUnpacker.getFlags(cursor, 1213224984) >> 17 & 0x7;
            Widget start;
            Widget walker;
            if (0 != depth) {
                int i = 0;
                while (true) {
                    if (i >= depth) {
                        walker = cursor;
                        break;
                    }
                    // Each step resolves the parent by id in the shared widget list; a failed
                    // lookup stops the walk with no result.
                    cursor = ConfigCache.findWidget(AudioPreferences.widgets, cursor.parentId * -795816131, (byte) 46);
                    if (null == cursor) {
                        walker = null;
                        break;
                    }
                    i++;
                }
            } else {
                if (index == -1) {
                    throw new IllegalStateException();
                }
                walker = null;
            }
            start = walker;
            if (start == null) {
                // Both a zero depth and a broken chain fall back to the widget's direct parent.
                start = w.parent;
            }
            return start;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ge.nm(" + ')');
        }
    }

    public static int lookupTable(int index, byte unused) {
        try {
            // Masking with 0x7ff keeps the index in 0..2047, so 2049 reads entry 1 and negative
            // values wrap into range.
            return LookupTables.table[index & 0x7ff];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ge.aj(" + ')');
        }
    }

    static void refreshLoginState(boolean force, int seed) {
        try {
            int state = 0;
            int loggedFlag;
            // The flag is 1 when the stored preference count reaches the scaled required count.
            if (BufferHolder.preferences.getCount(-1605891095) >= 1539527819 * client.requiredCount) {
                if (seed != 150934155) {
                    throw new IllegalStateException();
                }
                loggedFlag = 1;
            } else {
                loggedFlag = 0;
            }
            // State 12 when the count is short; otherwise 10 when the client is ready, connected
            // or available; else it stays 0, e.g. count met but not ready, not connected and not
            // available.
            int check = loggedFlag;
            if (check == 0) {
                if (seed != 150934155) {
                    throw new IllegalStateException();
                }
                state = 12;
            } else if (!ClientHolder.instance.isReady(813580994)) {
                if (seed != 150934155) {
                    throw new IllegalStateException();
                }
                if (!ClientHolder.instance.isConnected(268272057)) {
                    if (ClientHolder.instance.isAvailable((byte) -46)) {
                        if (seed != 150934155) {
                            throw new IllegalStateException();
                        }
                        state = 10;
                    }
                } else {
                    state = 10;
                }
            } else {
                state = 10;
            }
            ItemAction.setActiveLevel(state, (byte) 23);
            // Forcing clears the primary, secondary and chat texts and the counter before the
            // remembered name is looked at.
            if (force) {
                if (seed != 150934155) {
                    throw new IllegalStateException();
                }
                ChatState.primaryText = "";
                client.updateText(-1);
                ChatState.secondaryText = "";
                ChatCounter.count = 0;
                ChatText.text = "";
            }
            if (null != ChatState.primaryText) {
                if (seed != 150934155) {
                    return;
                }
                // Existing non-empty primary text is kept: the view refreshes and the remembered
                // username is not loaded.
                if (!ChatState.primaryText.isEmpty()) {
                    if (seed != 150934155) {
                        return;
                    }
                    ChatRefresher.refresh(805476268);
                    return;
                }
            }
            if (BufferHolder.preferences.getRememberedUsernameB(-252238320) != null) {
                if (seed != 150934155) {
                    throw new IllegalStateException();
                }
                ChatState.primaryText = BufferHolder.preferences.getRememberedUsernameB(-425541380);
                client.updateText(-1);
                // Records whether the primary text came from the remembered username.
                client.hasStoredText = true;
            } else {
                client.hasStoredText = false;
            }
            ChatRefresher.refresh(805476268);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ge.ak(" + ')');
        }
    }

    /**
     * Reverses the inclusive range from..to in place by swapping ends inward; from 0 to 3 swaps
     * (0,3) then (1,2). A throttle other than 3 throws on the first swap, while an empty range
     * never checks it.
     */
    static void reverseLongs(long[] data, int from, int to, byte throttle) {
        try {
            for (; from < to; from++, to--) {
                if (throttle != 3) {
                    throw new IllegalStateException();
                }
                long t = data[from];
                data[from] = data[to];
                data[to] = t;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ge.ba(" + ')');
        }
    }

    static {
        ClientUtil.cache = new LruCache(64);
    }
}
