/*
 * Holds slot fields stored in scaled form and two static helpers. One builds and sends a packet
 * naming one member of a ClanChannelData over client.connection. The other walks
 * client.bufferPools until one is not ready.
 */
package unnamed;

public class WidgetSlot {

    public int groupId = 0;
    public int rowCount;
    public int stepCount;
    static SoundEngine sharedBuffer;
    public int limit;
    static final int BUFFER_SIZE = 4096;
    public int offset;

    public static NodeList2[] createArray(ScriptFrame frame, int counter) {
        return frame == null ? frame.newArray(counter) : new NodeList2[counter];
    }

    public static int getCounter(AreaSound area) {
        return area.minX * -1308867911;
    }

    static final void sendWidgetAction(int index, int widgetIndex, int idx) {
        try {
            final ClanChannelData ccd;
            // A non-negative index selects client.clanChannels[index], and a negative one falls
            // back to ConfigTable.cache; the idx guards throw IllegalStateException, which the
            // catch rewraps.
            if (index >= 0) {
                if (idx <= -837646423) throw new IllegalStateException();
                ccd = client.clanChannels[index];
            } else {
                ccd = ConfigTable.cache;
            }
            // Nothing is sent when the channel is null or widgetIndex lies outside 0 to
            // sizeOf(ccd) minus one.
            if (null != ccd && widgetIndex >= 0) {
                if (idx <= -837646423) throw new IllegalStateException();
                if (widgetIndex < ClanChannelData.sizeOf(ccd, (byte) -75)) {
                    final ClanMember2 cm = (ClanMember2) ccd.members.get(widgetIndex);
                    // Only a member whose status is -1 gets a packet; any other status returns
                    // silently.
                    if (cm.status != -1) {
                        if (idx <= -837646423)
                            throw new IllegalStateException();
                        return;
                    }

                    final String cmName = cm.username.getName(1363775063);
                    final ObjectPool packet = PacketBuilder.create(BufferHolder.packetType, client.connection.cipher, (byte) 27);
                    // The leading byte is a length: the 3 covers the one-byte index and the
                    // two-byte widgetIndex written next, and nameLength accounts for the name, so
                    // these writes must keep this order.
                    PacketBuffer2.writeByteStatic(packet.buffer, FriendsChatManagerImpl.nameLength(cmName, -464378745) + 3, (byte) 88);
                    PacketBuffer2.writeByteStatic(packet.buffer, index, (byte) 11);
                    packet.buffer.writeShortBE(widgetIndex, (byte) -12);
                    packet.buffer.writeCString(cmName, -1559098139);
                    client.connection.send(packet, (byte) -128);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ia.ov(" + ')');
        }
    }

    /**
     * Each argument is multiplied by a fixed constant with int wrap-around before it is stored, so
     * the fields do not hold the raw values; for groupId 1 the field is -1580662861.
     */
    WidgetSlot(int groupId, int rowCount, int stepCount, int offset, int limit) {
        this.groupId = groupId * -1580662861;
        this.rowCount = rowCount * -1906538903;
        this.stepCount = stepCount * 1784184685;
        this.offset = offset * -316301617;
        this.limit = limit * -47686175;
    }

    static boolean checkAllReady(byte key) {
        try {
            // With no pool list there is nothing to wait for, so the result is true.
            if (null != client.bufferPools) {
                if (2034510043 * client.bufferPoolIndex < client.bufferPools.size()) {
                    // The position lives in client.bufferPoolIndex and is never reset here, so
                    // after a false result the next call resumes at the pool that was not ready
                    // instead of rechecking earlier ones.
                    while (2034510043 * client.bufferPoolIndex < client.bufferPools.size()) {
                        if (key <= 5)
                            throw new IllegalStateException();
                        if (!((BufferPool) client.bufferPools.get(2034510043 * client.bufferPoolIndex)).isReady((byte) -75)) {
                            if (key <= 5)
                                throw new IllegalStateException();
                            return false;
                        }
                        // The stored position moves past this pool only after it reports ready.
                        client.bufferPoolIndex += 413373267;
                    }
                    return true;
                }
                if (key <= 5)
                    throw new IllegalStateException();
            }
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ia.hs(" + ')');
        }
    }
}
