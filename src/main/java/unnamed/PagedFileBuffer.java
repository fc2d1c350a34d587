/*
 * Caches random-access reads and writes over a DiskFile with two byte arrays. One is a read page
 * that mirrors a run of the store starting at pageStart. The other is a write buffer that gathers
 * contiguous unflushed bytes starting at writeStart. Writes raise the logical size at once, gather
 * in the write buffer while they stay contiguous with it, and go straight to the store when larger
 * than that buffer; whenever bytes reach the store, the overlapping part of the page is patched to
 * match. Reads take bytes from the page, refilling it or reading the store directly for large
 * requests, then overlay any overlapping buffered bytes. position is the cursor that both sides
 * share and advance, and storePosition tracks the store's own file pointer so that a seek is
 * issued only when the two differ.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public class PagedFileBuffer
{
    // Fields are stored scaled by odd constants; every read multiplies by the matching inverse.
    long fileLength;
    /**
     * The backing store; every seek, read, write and close in this class goes through it.
     */
    DiskFile store;
    /**
     * Read page whose first pageLength bytes mirror the store from pageStart onward; its array
     * length is fixed at construction and is the most a single refill reads.
     */
    byte[] pageBuffer;
    /**
     * Store offset of pageBuffer[0]; with pageLength it bounds the cached range [pageStart,
     * pageStart + pageLength), which is empty at construction because pageLength starts at 0, so
     * the first read refills.
     */
    long pageStart = 3418958921069685461L;
    /**
     * Count of valid bytes in pageBuffer; it can fall short of the array length when the store
     * reaches end of file during a refill.
     */
    int pageLength;
    /**
     * Holds written bytes not yet handed to the store; its length is both the most that can gather
     * before a flush and the size above which a write bypasses it and goes straight to the store.
     */
    byte[] writeBuffer;
    /**
     * Store offset of writeBuffer[0]; a decoded value of -1 means nothing is pending, and each
     * flush path restores this same initial stored value.
     */
    long writeStart = 8018656612486974561L;
    /**
     * Number of valid bytes in writeBuffer counted from writeStart; it only grows while the buffer
     * is pending, and a flush resets it to 0.
     */
    int writeLength = 0;
    /**
     * Logical cursor for the next read or write; setPosition and moveTo reject negatives, but
     * nothing here stops it from moving past size.
     */
    long position;
    /**
     * Where the store's own file pointer is held to be; each path seeks only when this differs
     * from the offset it needs, and adds the byte count after every store read or write.
     */
    long storePosition;
    /**
     * Logical length: it starts at the store's length and grows to position + n whenever a write
     * reaches past it, so bytes still in writeBuffer are counted; nothing in this class shrinks
     * it.
     */
    long size;
    /**
     * Largest single readBytes request during a page refill, so a very large page is filled over
     * several calls.
     */
    final static int MAX_CHUNK_SIZE = 200000000;

    public long getSize()
    {
        // Returns the logical size, which includes buffered bytes that may not have reached the
        // store yet, unlike fileLength.
        return size * -2277180106888092885L;
    }

    /**
     * Hands any pending buffered bytes to the store and then calls closeWithoutSync on it, the
     * same two steps as close; the flush has to come first so buffered bytes are written before
     * the store is closed.
     */
    public void flush(int guard) throws IOException
    {
        try
        {
            flushWriteBuffer((byte) 85);
            store.closeWithoutSync(1776176061);
        }
        catch (RuntimeException e)
        {
            // A RuntimeException is passed to ExceptionWrapper.wrap with a short label built in
            // place, and whatever it returns is thrown; an IOException passes through unchanged.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.ap(").append(')').toString());
        }
    }

    /**
     * Same as setPosition, but callable without a throws clause: the IOException for a negative
     * offset is rethrown unchecked through sneakyThrow.
     */
    public void setPositionQuiet(long newPosition)
    {
        try
        {
            setPosition(newPosition);
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }

    public void setPosition(long newPosition) throws IOException
    {
        try
        {
            // Negative offsets are rejected before the field is touched, so position is unchanged
            // on failure; nothing is flushed or refilled here, and the next read or write decides
            // from the new position whether the page or the write buffer still applies.
            if (newPosition < 0L)
            {
                throw new IOException("");
            }
            position = -3800023663164801241L * newPosition;
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.aj(").append(')').toString());
        }
    }

    /**
     * Returns the same value as getSize, with any RuntimeException routed through
     * ExceptionWrapper.wrap.
     */
    public long currentSize(byte guard)
    {
        try
        {
            return size * -2277180106888092885L;
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.an(").append(')').toString());
        }
    }

    /**
     * Static form of the page refill: makes pageBuffer hold the store bytes from position onward,
     * seeking only when storePosition differs, and stopping early at end of file.
     */
    public static void fillPage(PagedFileBuffer t) throws IOException
    {
        if (null != t)
        {
            // Emptied first so that the page claims only the bytes that have actually been read,
            // even if a readBytes call throws partway through the loop.
            t.pageLength = 0;
            // The seek is skipped when the store pointer already sits at position, for example
            // right after an earlier refill or direct write ended exactly there.
            if (t.position * 8833487363810508951L != t.storePosition * -7968351689624058485L)
            {
                t.store.seekTo(t.position * 8833487363810508951L);
                t.storePosition = 3811112663707372197L * t.position;
            }
            // The page start is recorded before reading; the loop below fills from array index
            // pageLength, so each chunk lands right after the previous one.
            t.pageStart = 7788717225830562909L * t.position;
            int n = 0;
            // Loops because readBytes may return fewer bytes than asked: with a 100000-byte page
            // and a first call that returns 65536, the next call asks for 34464 bytes at array
            // index 65536.
            while (1776248157 * t.pageLength < t.pageBuffer.length)
            {
                n = t.pageBuffer.length - t.pageLength * 1776248157;
                // Caps one request at MAX_CHUNK_SIZE: a 500000000-byte page would be requested as
                // 200000000, 200000000 and then 100000000 bytes.
                if (n > MAX_CHUNK_SIZE)
                {
                    n = MAX_CHUNK_SIZE;
                }
                n = t.store.readBytes(t.pageBuffer, 1776248157 * t.pageLength, n, (byte) 8);
                // A result of -1 means the store has ended; the page keeps the shorter pageLength,
                // and later reads treat bytes past it as not cached.
                if (-1 == n)
                {
                    break;
                }
                // The store pointer and the valid count both advance by the bytes actually
                // returned, so the next refill or write can skip its seek when the pointer already
                // matches.
                t.storePosition += n * -4732138003654870493L;
                t.pageLength += n * 244717301;
            }
            return;
        }
        t.close();
    }

    /**
     * Fills the whole array from position through read, throwing EOFException if the data runs out
     * first; any RuntimeException goes through ExceptionWrapper.wrap.
     */
    public void readInto(byte[] data, int guard) throws IOException
    {
        try
        {
            read(data, 0, data.length, (short) 3181);
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.ai(").append(')').toString());
        }
    }

    /**
     * Static write of n bytes from buffer[offset] at t's position: it grows size, buffers small
     * writes, sends large ones straight to the store, and patches the cached page wherever bytes
     * reach the store.
     */
    public static void writeFromBuffer(PagedFileBuffer t, byte[] buffer, int offset, int n) throws IOException
    {
        try
        {
            // The logical size grows to cover the write before any byte is buffered or stored, so
            // getSize already counts bytes that are only in writeBuffer.
            if (n + 8833487363810508951L * t.position > t.size * -2277180106888092885L)
            {
                t.size = (n + t.position * 8833487363810508951L) * 990482793688089475L;
            }
            // A pending buffer is flushed first when this write neither touches nor continues it:
            // starting before writeStart or after its end would leave a hole, while starting
            // exactly at writeStart + writeLength appends and starting inside overwrites in place.
            if (-1993210139356436385L * t.writeStart != -1L && (8833487363810508951L * t.position < t.writeStart * -1993210139356436385L
                    || t.position * 8833487363810508951L > t.writeStart * -1993210139356436385L + t.writeLength * 1302364483))
            {
                t.flushWriteBuffer((byte) 113);
            }
            // When the write runs past the buffer's capacity, the buffer is topped up and flushed.
            // Example: 64-byte buffer at writeStart 1000, position 1040, n 50: nw is 24, those
            // bytes go to writeBuffer[40..63], position becomes 1064, n drops to 26, and all 64
            // bytes are flushed.
            if (-1993210139356436385L * t.writeStart != -1L
                    && n + 8833487363810508951L * t.position > -1993210139356436385L * t.writeStart + t.writeBuffer.length)
            {
                int nw = (int) (t.writeBuffer.length - (t.position * 8833487363810508951L - t.writeStart * -1993210139356436385L));
                System.arraycopy(buffer, offset, t.writeBuffer, (int) (8833487363810508951L * t.position - -1993210139356436385L * t.writeStart), nw);
                t.position += nw * -3800023663164801241L;
                offset += nw;
                n -= nw;
                // Marked full so the flush writes every byte up to writeBuffer.length; the copy
                // just made ends exactly there, and the earlier check means the bytes before
                // position were already valid.
                t.writeLength = t.writeBuffer.length * -1002040469;
                t.flushWriteBuffer((byte) 46);
            }
            // A remainder larger than the whole write buffer bypasses it; at this point nothing is
            // pending, because a pending buffer was either flushed above or would have held this
            // write in full.
            if (n > t.writeBuffer.length)
            {
                if (-7968351689624058485L * t.storePosition != t.position * 8833487363810508951L)
                {
                    t.store.seekTo(t.position * 8833487363810508951L);
                    t.storePosition = t.position * 3811112663707372197L;
                }
                // The bytes go to the store at position, and storePosition then advances past them
                // so a following sequential write needs no seek.
                t.store.writeChecked(buffer, offset, n, 749868158);
                t.storePosition += -4732138003654870493L * n;
                // fileLength records the furthest byte the store has received, including the
                // length it had at construction.
                if (-7968351689624058485L * t.storePosition > t.fileLength * -2532987513337852331L)
                {
                    t.fileLength = t.storePosition * -6208751733627345825L;
                }
                // start and until bound the overlap of the written range [position, position + n)
                // with the cached page; a value of -1 means that end was not found.
                long start = -1L;
                long until = -1L;
                // start is position when the write begins inside the page, otherwise pageStart
                // when the page begins inside the write.
                if (t.position * 8833487363810508951L >= t.pageStart * -6467778290399903357L
                        && 8833487363810508951L * t.position < 1776248157 * t.pageLength + t.pageStart * -6467778290399903357L)
                {
                    start = 8833487363810508951L * t.position;
                }
                else if (t.pageStart * -6467778290399903357L >= t.position * 8833487363810508951L
                        && t.pageStart * -6467778290399903357L < t.position * 8833487363810508951L + n)
                {
                    start = -6467778290399903357L * t.pageStart;
                }
                // until is the write's end when that falls inside the page, otherwise the page's
                // end when that falls inside the write.
                if (8833487363810508951L * t.position + n > t.pageStart * -6467778290399903357L
                        && 8833487363810508951L * t.position + n <= t.pageLength * 1776248157 + -6467778290399903357L * t.pageStart)
                {
                    until = 8833487363810508951L * t.position + n;
                }
                else if (t.pageStart * -6467778290399903357L + t.pageLength * 1776248157 > t.position * 8833487363810508951L
                        && -6467778290399903357L * t.pageStart + t.pageLength * 1776248157 <= n + 8833487363810508951L * t.position)
                {
                    until = 1776248157 * t.pageLength + t.pageStart * -6467778290399903357L;
                }
                // The patch keeps later reads from returning the old bytes. Example: page [100,
                // 150), 80 bytes written at 120: start 120, until 150, so 30 bytes from
                // buffer[offset] go to pageBuffer[20].
                if (start > -1L && until > start)
                {
                    System.arraycopy(buffer, (int) (start + offset - 8833487363810508951L * t.position), t.pageBuffer,
                            (int) (start - t.pageStart * -6467778290399903357L), (int) (until - start));
                }
                t.position += -3800023663164801241L * n;
                return;
            }
            // Writes that fit are buffered, and a count of 0 or less changes nothing.
            if (n > 0)
            {
                // An empty buffer is anchored at the current position, so the copy below lands at
                // index 0.
                if (-1L == -1993210139356436385L * t.writeStart)
                {
                    t.writeStart = -3451169472496766263L * t.position;
                }
                // The copy lands at position's offset within the buffer; the flush check keeps
                // position inside [writeStart, writeStart + writeLength], and the overflow branch
                // keeps the bytes within capacity.
                System.arraycopy(buffer, offset, t.writeBuffer, (int) (t.position * 8833487363810508951L - t.writeStart * -1993210139356436385L), n);
                t.position += n * -3800023663164801241L;
                // writeLength only grows, so overwriting bytes already inside the buffer leaves it
                // unchanged.
                if (t.position * 8833487363810508951L - -1993210139356436385L * t.writeStart > t.writeLength * 1302364483)
                {
                    t.writeLength = -1002040469 * (int) (8833487363810508951L * t.position - t.writeStart * -1993210139356436385L);
                }
            }
        }
        catch (IOException e)
        {
            // After a failed store call, storePosition is overwritten with a fixed stored value
            // before the IOException propagates, so it no longer reflects wherever the failed call
            // left the pointer.
            t.storePosition = 4732138003654870493L;
            throw e;
        }
    }

    /**
     * Performs the same steps as writeFromBuffer in the same order; only the constant arguments
     * passed to flushWriteBuffer and writeChecked differ.
     */
    public static void writeFromBufferSafe(PagedFileBuffer t, byte[] buffer, int offset, int n) throws IOException
    {
        try
        {
            // The size grows first, just as in writeFromBuffer, so the reported size covers the
            // write even if a later step throws.
            if (n + 8833487363810508951L * t.position > t.size * -2277180106888092885L)
            {
                t.size = (n + t.position * 8833487363810508951L) * 990482793688089475L;
            }
            if (-1993210139356436385L * t.writeStart != -1L && (8833487363810508951L * t.position < t.writeStart * -1993210139356436385L
                    || t.position * 8833487363810508951L > t.writeStart * -1993210139356436385L + t.writeLength * 1302364483))
            {
                t.flushWriteBuffer((byte) 109);
            }
            if (-1993210139356436385L * t.writeStart != -1L
                    && n + 8833487363810508951L * t.position > -1993210139356436385L * t.writeStart + t.writeBuffer.length)
            {
                int nw = (int) (t.writeBuffer.length - (t.position * 8833487363810508951L - t.writeStart * -1993210139356436385L));
                System.arraycopy(buffer, offset, t.writeBuffer, (int) (8833487363810508951L * t.position - -1993210139356436385L * t.writeStart), nw);
                t.position += nw * -3800023663164801241L;
                offset += nw;
                n -= nw;
                t.writeLength = t.writeBuffer.length * -1002040469;
                t.flushWriteBuffer((byte) 16);
            }
            // A remainder larger than writeBuffer is written straight to the store and then copied
            // into any overlapping part of the page.
            if (n > t.writeBuffer.length)
            {
                if (-7968351689624058485L * t.storePosition != t.position * 8833487363810508951L)
                {
                    t.store.seekTo(t.position * 8833487363810508951L);
                    t.storePosition = t.position * 3811112663707372197L;
                }
                t.store.writeChecked(buffer, offset, n, -944605999);
                t.storePosition += -4732138003654870493L * n;
                if (-7968351689624058485L * t.storePosition > t.fileLength * -2532987513337852331L)
                {
                    t.fileLength = t.storePosition * -6208751733627345825L;
                }
                long start = -1L;
                long until = -1L;
                if (t.position * 8833487363810508951L >= t.pageStart * -6467778290399903357L
                        && 8833487363810508951L * t.position < 1776248157 * t.pageLength + t.pageStart * -6467778290399903357L)
                {
                    start = 8833487363810508951L * t.position;
                }
                else if (t.pageStart * -6467778290399903357L >= t.position * 8833487363810508951L
                        && t.pageStart * -6467778290399903357L < t.position * 8833487363810508951L + n)
                {
                    start = -6467778290399903357L * t.pageStart;
                }
                if (8833487363810508951L * t.position + n > t.pageStart * -6467778290399903357L
                        && 8833487363810508951L * t.position + n <= t.pageLength * 1776248157 + -6467778290399903357L * t.pageStart)
                {
                    until = 8833487363810508951L * t.position + n;
                }
                else if (t.pageStart * -6467778290399903357L + t.pageLength * 1776248157 > t.position * 8833487363810508951L
                        && -6467778290399903357L * t.pageStart + t.pageLength * 1776248157 <= n + 8833487363810508951L * t.position)
                {
                    until = 1776248157 * t.pageLength + t.pageStart * -6467778290399903357L;
                }
                if (start > -1L && until > start)
                {
                    System.arraycopy(buffer, (int) (start + offset - 8833487363810508951L * t.position), t.pageBuffer,
                            (int) (start - t.pageStart * -6467778290399903357L), (int) (until - start));
                }
                t.position += -3800023663164801241L * n;
                return;
            }
            // A remainder that fits is copied into writeBuffer, anchoring an empty buffer at
            // position first.
            if (n > 0)
            {
                if (-1L == -1993210139356436385L * t.writeStart)
                {
                    t.writeStart = -3451169472496766263L * t.position;
                }
                System.arraycopy(buffer, offset, t.writeBuffer, (int) (t.position * 8833487363810508951L - t.writeStart * -1993210139356436385L), n);
                t.position += n * -3800023663164801241L;
                if (t.position * 8833487363810508951L - -1993210139356436385L * t.writeStart > t.writeLength * 1302364483)
                {
                    t.writeLength = -1002040469 * (int) (8833487363810508951L * t.position - t.writeStart * -1993210139356436385L);
                }
            }
        }
        catch (IOException e)
        {
            t.storePosition = 4732138003654870493L;
            throw e;
        }
    }

    /**
     * Instance form of the page refill with the same steps as fillPage: clear the page, seek if
     * needed, record pageStart, then read in capped chunks until the page is full or the store
     * ends.
     */
    void refillPage() throws IOException
    {
        pageLength = 0;
        if (position * 8833487363810508951L != storePosition * -7968351689624058485L)
        {
            store.seekTo(position * 8833487363810508951L);
            storePosition = 3811112663707372197L * position;
        }
        pageStart = 7788717225830562909L * position;
        int n = 0;
        while (1776248157 * pageLength < pageBuffer.length)
        {
            n = pageBuffer.length - pageLength * 1776248157;
            if (n > MAX_CHUNK_SIZE)
            {
                n = MAX_CHUNK_SIZE;
            }
            // The chunk goes to array index pageLength, right after the bytes read so far.
            n = store.readBytes(pageBuffer, 1776248157 * pageLength, n, (byte) -96);
            if (-1 == n)
            {
                break;
            }
            storePosition += n * -4732138003654870493L;
            pageLength += n * 244717301;
        }
    }

    /**
     * Same refill as refillPage, with any RuntimeException routed through ExceptionWrapper.wrap. A
     * guard of -1970453608 makes it throw IllegalStateException at whichever check it reaches; its
     * callers in this class pass other values.
     */
    void refillPageChecked(int guard) throws IOException
    {
        try
        {
            pageLength = 0;
            if (position * 8833487363810508951L != storePosition * -7968351689624058485L)
            {
                if (guard == -1970453608)
                {
                    throw new IllegalStateException();
                }
                store.seekTo(position * 8833487363810508951L);
                storePosition = 3811112663707372197L * position;
            }
            pageStart = 7788717225830562909L * position;
            int n = 0;
            while (1776248157 * pageLength < pageBuffer.length)
            {
                if (guard == -1970453608)
                {
                    throw new IllegalStateException();
                }
                n = pageBuffer.length - pageLength * 1776248157;
                if (n > MAX_CHUNK_SIZE)
                {
                    if (guard == -1970453608)
                    {
                        throw new IllegalStateException();
                    }
                    n = MAX_CHUNK_SIZE;
                }
                n = store.readBytes(pageBuffer, 1776248157 * pageLength, n, (byte) -18);
                if (-1 == n)
                {
                    if (guard == -1970453608)
                    {
                        throw new IllegalStateException();
                    }
                    break;
                }
                storePosition += n * -4732138003654870493L;
                pageLength += n * 244717301;
            }
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.ac(").append(')').toString());
        }
    }

    /**
     * Instance write with the same steps as writeFromBuffer. A guard of 1 would throw
     * IllegalStateException or return early at the inner checks; writeQuiet, its caller here,
     * passes -17, so every step runs.
     */
    public void write(byte[] buffer, int offset, int n, byte guard) throws IOException
    {
        try
        {
            try
            {
                // Size grows first, so the new length is visible even while the bytes sit only in
                // writeBuffer.
                if (n + 8833487363810508951L * position > size * -2277180106888092885L)
                {
                    if (guard == 1)
                    {
                        throw new IllegalStateException();
                    }
                    size = (n + position * 8833487363810508951L) * 990482793688089475L;
                }
                if (-1993210139356436385L * writeStart != -1L)
                {
                    if (guard == 1)
                    {
                        throw new IllegalStateException();
                    }
                    // A position before writeStart, or past writeStart + writeLength, forces a
                    // flush; a position equal to the end is an append. Example: writeStart 1000,
                    // writeLength 40: a write at 1040 keeps the buffer, a write at 1041 flushes
                    // it.
                    if (8833487363810508951L * position >= writeStart * -1993210139356436385L)
                    {
                        if (guard == 1)
                        {
                            throw new IllegalStateException();
                        }
                        if (position * 8833487363810508951L > writeStart * -1993210139356436385L + writeLength * 1302364483)
                        {
                            if (guard == 1)
                            {
                                throw new IllegalStateException();
                            }
                            flushWriteBuffer((byte) 53);
                        }
                    }
                    else
                    {
                        flushWriteBuffer((byte) 53);
                    }
                }
                if (-1993210139356436385L * writeStart != -1L)
                {
                    if (guard == 1)
                    {
                        throw new IllegalStateException();
                    }
                    // The write overflows the buffer's capacity: the rest of the buffer is filled
                    // from the front of the data, marked full and flushed, and the loop-free code
                    // below handles what remains of n.
                    if (n + 8833487363810508951L * position > -1993210139356436385L * writeStart + writeBuffer.length)
                    {
                        if (guard == 1)
                        {
                            throw new IllegalStateException();
                        }
                        int nw = (int) (writeBuffer.length - (position * 8833487363810508951L - writeStart * -1993210139356436385L));
                        System.arraycopy(buffer, offset, writeBuffer, (int) (8833487363810508951L * position - -1993210139356436385L * writeStart), nw);
                        position += nw * -3800023663164801241L;
                        offset += nw;
                        n -= nw;
                        writeLength = writeBuffer.length * -1002040469;
                        flushWriteBuffer((byte) 84);
                    }
                }
                // Reaching here with n above the buffer length means nothing is pending, so the
                // data goes straight to the store without any risk of mixing it with older
                // buffered bytes.
                if (n > writeBuffer.length)
                {
                    if (guard == 1)
                    {
                        throw new IllegalStateException();
                    }
                    if (-7968351689624058485L * storePosition != position * 8833487363810508951L)
                    {
                        store.seekTo(position * 8833487363810508951L);
                        storePosition = position * 3811112663707372197L;
                    }
                    store.writeChecked(buffer, offset, n, 536698073);
                    storePosition += -4732138003654870493L * n;
                    if (-7968351689624058485L * storePosition > fileLength * -2532987513337852331L)
                    {
                        if (guard == 1)
                        {
                            throw new IllegalStateException();
                        }
                        fileLength = storePosition * -6208751733627345825L;
                    }
                    long start = -1L;
                    long until = -1L;
                    // The labeled block lets a hit in the first test skip the second, giving the
                    // same start choice as the if/else-if in the static forms.
                    findStart:
                    {
                        if (position * 8833487363810508951L >= pageStart * -6467778290399903357L)
                        {
                            if (guard == 1)
                            {
                                throw new IllegalStateException();
                            }
                            if (8833487363810508951L * position < 1776248157 * pageLength + pageStart * -6467778290399903357L)
                            {
                                if (guard == 1)
                                {
                                    throw new IllegalStateException();
                                }
                                start = 8833487363810508951L * position;
                                break findStart;
                            }
                        }
                        if (pageStart * -6467778290399903357L >= position * 8833487363810508951L)
                        {
                            if (guard == 1)
                            {
                                return;
                            }
                            if (pageStart * -6467778290399903357L < position * 8833487363810508951L + n)
                            {
                                start = -6467778290399903357L * pageStart;
                            }
                        }
                    }
                    // until ends the overlap at the write's end if that lies inside the page, or
                    // else at the page's end if that lies inside the write.
                    if (8833487363810508951L * position + n > pageStart * -6467778290399903357L
                            && 8833487363810508951L * position + n <= pageLength * 1776248157 + -6467778290399903357L * pageStart)
                    {
                        until = 8833487363810508951L * position + n;
                    }
                    else if (pageStart * -6467778290399903357L + pageLength * 1776248157 > position * 8833487363810508951L)
                    {
                        if (guard == 1)
                        {
                            return;
                        }
                        if (-6467778290399903357L * pageStart + pageLength * 1776248157 <= n + 8833487363810508951L * position)
                        {
                            if (guard == 1)
                            {
                                throw new IllegalStateException();
                            }
                            until = 1776248157 * pageLength + pageStart * -6467778290399903357L;
                        }
                    }
                    // Only a non-empty overlap is copied into the page; start > -1 with until >
                    // start means both ends were found.
                    if (start > -1L)
                    {
                        if (guard == 1)
                        {
                            throw new IllegalStateException();
                        }
                        if (until > start)
                        {
                            if (guard == 1)
                            {
                                throw new IllegalStateException();
                            }
                            System.arraycopy(buffer, (int) (start + offset - 8833487363810508951L * position), pageBuffer,
                                    (int) (start - pageStart * -6467778290399903357L), (int) (until - start));
                        }
                    }
                    // position advances by the full remainder only after the page patch, because
                    // the patch offsets are computed from the position before the write.
                    position += -3800023663164801241L * n;
                    return;
                }
                // A count of 0 or less leaves the buffer untouched, which also covers an overflow
                // that was used up entirely by the top-up above.
                if (n <= 0)
                {
                    return;
                }
                if (guard == 1)
                {
                    throw new IllegalStateException();
                }
                if (-1L == -1993210139356436385L * writeStart)
                {
                    if (guard == 1)
                    {
                        throw new IllegalStateException();
                    }
                    writeStart = -3451169472496766263L * position;
                }
                // Copy into writeBuffer at position's offset from writeStart; the earlier checks
                // keep this index and count inside the array.
                System.arraycopy(buffer, offset, writeBuffer, (int) (position * 8833487363810508951L - writeStart * -1993210139356436385L), n);
                position += n * -3800023663164801241L;
                if (position * 8833487363810508951L - -1993210139356436385L * writeStart > writeLength * 1302364483)
                {
                    if (guard == 1)
                    {
                        throw new IllegalStateException();
                    }
                    writeLength = -1002040469 * (int) (8833487363810508951L * position - writeStart * -1993210139356436385L);
                }
            }
            catch (IOException e)
            {
                // After a failed store call, storePosition is replaced with a fixed stored value
                // before the IOException propagates.
                storePosition = 4732138003654870493L;
                throw e;
            }
        }
        catch (RuntimeException e)
        {
            // Any RuntimeException, including the IllegalStateException from the guard checks, is
            // passed to ExceptionWrapper.wrap and the result is thrown.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.aa(").append(')').toString());
        }
    }

    /**
     * Writes the pending buffer to the store at writeStart, advances storePosition and fileLength,
     * copies the overlap into the page, then marks the buffer empty; it does nothing when no
     * buffer is pending. Callers in this class pass guard values above 2, while a guard of 2 or
     * less returns or throws IllegalStateException early.
     */
    void flushWriteBuffer(byte guard) throws IOException
    {
        try
        {
            if (writeStart * -1993210139356436385L != -1L)
            {
                if (guard <= 2)
                {
                    return;
                }
                // The seek is skipped when the store pointer is already at writeStart, for
                // instance when the previous flush ended exactly where this buffer starts.
                if (storePosition * -7968351689624058485L != writeStart * -1993210139356436385L)
                {
                    if (guard <= 2)
                    {
                        throw new IllegalStateException();
                    }
                    store.seekTo(writeStart * -1993210139356436385L);
                    storePosition = writeStart * -3754627562248074499L;
                }
                // All writeLength bytes go out in one call, starting from index 0 of writeBuffer.
                store.writeChecked(writeBuffer, 0, 1302364483 * writeLength, -745669925);
                storePosition += writeLength * 1572739131914426921L;
                if (storePosition * -7968351689624058485L > -2532987513337852331L * fileLength)
                {
                    fileLength = -6208751733627345825L * storePosition;
                }
                long start = -1L;
                long until = -1L;
                // Overlap of the flushed range [writeStart, writeStart + writeLength) with the
                // page. Example: page [0, 4096), 200 buffered bytes at 4000: start 4000, until
                // 4096, so 96 bytes from writeBuffer[0] go to pageBuffer[4000].
                findStart:
                {
                    if (-1993210139356436385L * writeStart >= pageStart * -6467778290399903357L)
                    {
                        if (guard <= 2)
                        {
                            throw new IllegalStateException();
                        }
                        if (writeStart * -1993210139356436385L < pageLength * 1776248157 + pageStart * -6467778290399903357L)
                        {
                            if (guard <= 2)
                            {
                                throw new IllegalStateException();
                            }
                            start = writeStart * -1993210139356436385L;
                            break findStart;
                        }
                    }
                    if (pageStart * -6467778290399903357L >= writeStart * -1993210139356436385L)
                    {
                        if (guard <= 2)
                        {
                            throw new IllegalStateException();
                        }
                        if (pageStart * -6467778290399903357L < writeLength * 1302364483 + writeStart * -1993210139356436385L)
                        {
                            if (guard <= 2)
                            {
                                return;
                            }
                            start = -6467778290399903357L * pageStart;
                        }
                    }
                }
                // until is the buffer's end when that lies inside the page, otherwise the page's
                // end when that lies inside the buffered range.
                findUntil:
                {
                    if (writeLength * 1302364483 + -1993210139356436385L * writeStart > -6467778290399903357L * pageStart)
                    {
                        if (guard <= 2)
                        {
                            throw new IllegalStateException();
                        }
                        if (writeLength * 1302364483 + writeStart * -1993210139356436385L <= pageLength * 1776248157 + -6467778290399903357L * pageStart)
                        {
                            if (guard <= 2)
                            {
                                throw new IllegalStateException();
                            }
                            until = writeStart * -1993210139356436385L + writeLength * 1302364483;
                            break findUntil;
                        }
                    }
                    if (pageLength * 1776248157 + -6467778290399903357L * pageStart > writeStart * -1993210139356436385L)
                    {
                        if (guard <= 2)
                        {
                            return;
                        }
                        if (pageStart * -6467778290399903357L + pageLength * 1776248157 <= writeLength * 1302364483 + writeStart * -1993210139356436385L)
                        {
                            if (guard <= 2)
                            {
                                throw new IllegalStateException();
                            }
                            until = 1776248157 * pageLength + pageStart * -6467778290399903357L;
                        }
                    }
                }
                if (start > -1L && until > start)
                {
                    if (guard <= 2)
                    {
                        return;
                    }
                    System.arraycopy(writeBuffer, (int) (start - -1993210139356436385L * writeStart), pageBuffer,
                            (int) (start - pageStart * -6467778290399903357L), (int) (until - start));
                }
                // The buffer is reset only after writeChecked returned; if it throws an
                // IOException, the buffer stays pending with its bytes, and a later flush writes
                // them again.
                writeStart = 8018656612486974561L;
                writeLength = 0;
            }
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.am(").append(')').toString());
        }
    }

    /**
     * Flushes buffered bytes and then closes the store without sync; flushing first is what hands
     * pending writes to the store before it closes.
     */
    public void close() throws IOException
    {
        flushWriteBuffer((byte) 88);
        store.closeWithoutSync(1091164667);
    }

    /**
     * Same effect as setPosition without the RuntimeException wrapping: negatives get an
     * IOException, and any other value only moves the cursor.
     */
    public void moveTo(long newPosition) throws IOException
    {
        if (newPosition < 0L)
        {
            throw new IOException("");
        }
        position = -3800023663164801241L * newPosition;
    }

    /**
     * Calls write with guard -17, which passes every guard check, and rethrows any IOException
     * unchecked through sneakyThrow.
     */
    public void writeQuiet(byte[] buffer, int offset, int n)
    {
        try
        {
            write(buffer, offset, n, (byte) -17);
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads data.length bytes from position into data, throwing EOFException if fewer are
     * available.
     */
    public void readFully(byte[] data) throws IOException
    {
        read(data, 0, data.length, (short) 3181);
    }

    /**
     * Static form of flushWriteBuffer with no guard checks: it writes pending bytes at writeStart,
     * advances storePosition and fileLength, patches the page overlap, then marks the buffer
     * empty.
     */
    public static void drainWriteBuffer(PagedFileBuffer t) throws IOException
    {
        if (t.writeStart * -1993210139356436385L != -1L)
        {
            if (t.storePosition * -7968351689624058485L != t.writeStart * -1993210139356436385L)
            {
                t.store.seekTo(t.writeStart * -1993210139356436385L);
                t.storePosition = t.writeStart * -3754627562248074499L;
            }
            t.store.writeChecked(t.writeBuffer, 0, 1302364483 * t.writeLength, 1731744124);
            t.storePosition += t.writeLength * 1572739131914426921L;
            if (t.storePosition * -7968351689624058485L > -2532987513337852331L * t.fileLength)
            {
                t.fileLength = -6208751733627345825L * t.storePosition;
            }
            long start = -1L;
            long until = -1L;
            // start is writeStart when the buffer begins inside the page, otherwise pageStart when
            // the page begins inside the buffered range.
            if (-1993210139356436385L * t.writeStart >= t.pageStart * -6467778290399903357L
                    && t.writeStart * -1993210139356436385L < t.pageLength * 1776248157 + t.pageStart * -6467778290399903357L)
            {
                start = t.writeStart * -1993210139356436385L;
            }
            else if (t.pageStart * -6467778290399903357L >= t.writeStart * -1993210139356436385L
                    && t.pageStart * -6467778290399903357L < t.writeLength * 1302364483 + t.writeStart * -1993210139356436385L)
            {
                start = -6467778290399903357L * t.pageStart;
            }
            if (t.writeLength * 1302364483 + -1993210139356436385L * t.writeStart > -6467778290399903357L * t.pageStart
                    && t.writeLength * 1302364483 + t.writeStart * -1993210139356436385L
                    <= t.pageLength * 1776248157 + -6467778290399903357L * t.pageStart)
            {
                until = t.writeStart * -1993210139356436385L + t.writeLength * 1302364483;
            }
            else if (t.pageLength * 1776248157 + -6467778290399903357L * t.pageStart > t.writeStart * -1993210139356436385L
                    && t.pageStart * -6467778290399903357L + t.pageLength * 1776248157
                    <= t.writeLength * 1302364483 + t.writeStart * -1993210139356436385L)
            {
                until = 1776248157 * t.pageLength + t.pageStart * -6467778290399903357L;
            }
            if (start > -1L && until > start)
            {
                System.arraycopy(t.writeBuffer, (int) (start - -1993210139356436385L * t.writeStart), t.pageBuffer,
                        (int) (start - t.pageStart * -6467778290399903357L), (int) (until - start));
            }
            // The reset restores the same stored value the field starts with, so after a drain the
            // buffer reads as empty, just as after construction.
            t.writeStart = 8018656612486974561L;
            t.writeLength = 0;
        }
    }

    /**
     * The int parameter named size sets the read page's capacity, not the logical size; the field
     * size and fileLength both start from DiskFile.lengthOf on the store, and writeBufferSize sets
     * the write buffer's capacity.
     */
    public PagedFileBuffer(DiskFile store, int size, int writeBufferSize) throws IOException
    {
        this.store = store;
        // fileLength and size are set from the same store length in one expression, so at
        // construction the logical and stored lengths agree.
        this.size = (fileLength = DiskFile.lengthOf(store, -1813051184) * 455509965258047229L) * 694739800109307007L;
        pageBuffer = new byte[size];
        writeBuffer = new byte[writeBufferSize];
        // The cursor starts at offset 0 with an empty page and no pending write, so the first read
        // refills and the first small write starts a new buffer.
        position = 0L;
    }

    /**
     * Reads b.length bytes from position into b through read, with EOFException on a short store.
     */
    public void readWhole(byte[] b) throws IOException
    {
        read(b, 0, b.length, (short) 3181);
    }

    /**
     * Returns the logical size, the same value as getSize.
     */
    public long getLength()
    {
        return size * -2277180106888092885L;
    }

    /**
     * Returns the logical size, the same value as getSize and getLength.
     */
    public long getCapacity()
    {
        return size * -2277180106888092885L;
    }

    /**
     * Returns the logical size by way of currentSize.
     */
    public long getTotalSize()
    {
        return currentSize((byte) 1);
    }

    /**
     * Static read of n bytes from t's position into target[offset], following the order of steps
     * in read without any guard checks, and throwing EOFException if bytes are still owed at the
     * end.
     */
    public static void readRange(PagedFileBuffer t, byte[] target, int offset, int n) throws IOException
    {
        if (t == null)
        {
            t.writeQuiet(target, offset, offset);
            return;
        }
        try
        {
            // The bounds check runs before anything moves; the exception carries the overflow, so
            // target length 10, offset 6 and n 8 give 4.
            if (n + offset > target.length)
            {
                throw new ArrayIndexOutOfBoundsException(n + offset - target.length);
            }
            // If the whole request lies inside buffered bytes, it is served from writeBuffer
            // alone, without touching the page or the store.
            if (-1L != -1993210139356436385L * t.writeStart && t.position * 8833487363810508951L >= t.writeStart * -1993210139356436385L
                    && n + t.position * 8833487363810508951L <= 1302364483 * t.writeLength + t.writeStart * -1993210139356436385L)
            {
                System.arraycopy(t.writeBuffer, (int) (t.position * 8833487363810508951L - -1993210139356436385L * t.writeStart), target, offset, n);
                t.position += n * -3800023663164801241L;
                return;
            }
            // The request's start, offset and count are saved so the final overlay can place
            // buffered bytes relative to the original request.
            long n0 = t.position * 8833487363810508951L;
            int _offset = offset;
            int _n = n;
            int nr = 0;
            // Whatever the page already holds from position is copied first, capped at n.
            if (8833487363810508951L * t.position >= -6467778290399903357L * t.pageStart
                    && t.position * 8833487363810508951L < t.pageLength * 1776248157 + -6467778290399903357L * t.pageStart)
            {
                nr = (int) (1776248157 * t.pageLength - (8833487363810508951L * t.position - -6467778290399903357L * t.pageStart));
                if (nr > n)
                {
                    nr = n;
                }
                System.arraycopy(t.pageBuffer, (int) (8833487363810508951L * t.position - -6467778290399903357L * t.pageStart), target, offset, nr);
                t.position += nr * -3800023663164801241L;
                offset += nr;
                n -= nr;
            }
            // A remainder larger than the page is read straight into target after an unconditional
            // seek, stopping at end of store; the page is left as it was.
            if (n > t.pageBuffer.length)
            {
                t.store.seekTo(8833487363810508951L * t.position);
                t.storePosition = 3811112663707372197L * t.position;
                while (n > 0)
                {
                    nr = t.store.readBytes(target, offset, n, (byte) -124);
                    if (-1 == nr)
                    {
                        break;
                    }
                    t.storePosition += -4732138003654870493L * nr;
                    t.position += nr * -3800023663164801241L;
                    offset += nr;
                    n -= nr;
                }
            }
            else if (n > 0)
            {
                // A smaller remainder refills the page at position and copies from its start,
                // taking at most pageLength bytes if the store ends early.
                t.refillPageChecked(1918500437);
                nr = n;
                if (nr > t.pageLength * 1776248157)
                {
                    nr = 1776248157 * t.pageLength;
                }
                System.arraycopy(t.pageBuffer, 0, target, offset, nr);
                offset += nr;
                n -= nr;
                t.position += -3800023663164801241L * nr;
            }
            if (-1L != t.writeStart * -1993210139356436385L)
            {
                // A gap between where the reading stopped and the start of the buffered data is
                // zero-filled, since the store ends before those bytes.
                if (t.writeStart * -1993210139356436385L > t.position * 8833487363810508951L && n > 0)
                {
                    nr = (int) (-1993210139356436385L * t.writeStart - t.position * 8833487363810508951L) + offset;
                    if (nr > n + offset)
                    {
                        nr = offset + n;
                    }
                    while (offset < nr)
                    {
                        target[offset++] = 0;
                        n--;
                        t.position += -3800023663164801241L;
                    }
                }
                // Buffered bytes overlapping the original request are copied over whatever the
                // page or store supplied for that range.
                long start = -1L;
                long until = -1L;
                if (t.writeStart * -1993210139356436385L >= n0 && -1993210139356436385L * t.writeStart < n0 + _n)
                {
                    start = t.writeStart * -1993210139356436385L;
                }
                else if (n0 >= t.writeStart * -1993210139356436385L
                        && n0 < 1302364483 * t.writeLength + -1993210139356436385L * t.writeStart)
                {
                    start = n0;
                }
                if (-1993210139356436385L * t.writeStart + t.writeLength * 1302364483 > n0
                        && -1993210139356436385L * t.writeStart + 1302364483 * t.writeLength <= _n + n0)
                {
                    until = 1302364483 * t.writeLength + t.writeStart * -1993210139356436385L;
                }
                else if (_n + n0 > t.writeStart * -1993210139356436385L
                        && n0 + _n <= t.writeLength * 1302364483 + t.writeStart * -1993210139356436385L)
                {
                    until = _n + n0;
                }
                if (start > -1L && until > start)
                {
                    System.arraycopy(t.writeBuffer, (int) (start - t.writeStart * -1993210139356436385L), target, _offset + (int) (start - n0),
                            (int) (until - start));
                    // Only the part of the overlay beyond the current position counts as newly
                    // delivered, reducing n and moving position to until.
                    if (until > 8833487363810508951L * t.position)
                    {
                        n = (int) (n - (until - t.position * 8833487363810508951L));
                        t.position = until * -3800023663164801241L;
                    }
                }
            }
        }
        catch (IOException e)
        {
            // After a failed store call, storePosition is overwritten with a fixed stored value
            // before the IOException propagates.
            t.storePosition = 4732138003654870493L;
            throw e;
        }
        // Bytes still owed mean both the store and the write buffer ran out; bytes already copied
        // stay in target and position stays advanced.
        if (n > 0)
        {
            throw new EOFException();
        }
    }

    /**
     * Copies n bytes from position into target at offset, combining the page, direct store reads
     * and the write buffer, and advances position by the bytes delivered. The guard must be 3181,
     * which every caller here passes; any other value returns early or throws
     * IllegalStateException.
     */
    public void read(byte[] target, int offset, int n, short guard) throws IOException
    {
        try
        {
            try
            {
                // The bounds check runs before anything moves, so a bad request leaves position,
                // the page and the buffer untouched.
                if (n + offset > target.length)
                {
                    if (guard != 3181)
                    {
                        return;
                    }
                    throw new ArrayIndexOutOfBoundsException(n + offset - target.length);
                }
                if (-1L != -1993210139356436385L * writeStart)
                {
                    if (guard != 3181)
                    {
                        throw new IllegalStateException();
                    }
                    if (position * 8833487363810508951L >= writeStart * -1993210139356436385L)
                    {
                        if (guard != 3181)
                        {
                            throw new IllegalStateException();
                        }
                        // Fast path: the whole request lies inside buffered bytes. Example:
                        // writeStart 500, writeLength 100, position 520, n 50: 50 bytes come from
                        // writeBuffer[20] and position becomes 570.
                        if (n + position * 8833487363810508951L <= 1302364483 * writeLength + writeStart * -1993210139356436385L)
                        {
                            if (guard != 3181)
                            {
                                throw new IllegalStateException();
                            }
                            System.arraycopy(writeBuffer, (int) (position * 8833487363810508951L - -1993210139356436385L * writeStart),
                                    target, offset, n);
                            position += n * -3800023663164801241L;
                            return;
                        }
                    }
                }
                // n0, _offset and _n keep the original request, because the steps below advance
                // position, offset and n as they deliver bytes.
                long n0 = position * 8833487363810508951L;
                int _offset = offset;
                int _n = n;
                int nr = 0;
                // First the page serves what it holds from position: nr is the page bytes left
                // after position, capped at n. Example: page [100, 150), position 120, n 80: nr is
                // 30, copied from pageBuffer[20].
                if (8833487363810508951L * position >= -6467778290399903357L * pageStart
                        && position * 8833487363810508951L < pageLength * 1776248157 + -6467778290399903357L * pageStart)
                {
                    if (guard != 3181)
                    {
                        return;
                    }
                    nr = (int) (1776248157 * pageLength - (8833487363810508951L * position - -6467778290399903357L * pageStart));
                    if (nr > n)
                    {
                        if (guard != 3181)
                        {
                            throw new IllegalStateException();
                        }
                        nr = n;
                    }
                    System.arraycopy(pageBuffer, (int) (8833487363810508951L * position - -6467778290399903357L * pageStart), target, offset, nr);
                    position += nr * -3800023663164801241L;
                    offset += nr;
                    n -= nr;
                }
                // A remainder larger than the whole page is read straight into target after an
                // unconditional seek, which also brings storePosition in line; the loop ends at
                // end of store with n still positive.
                if (n > pageBuffer.length)
                {
                    store.seekTo(8833487363810508951L * position);
                    storePosition = 3811112663707372197L * position;
                    while (n > 0)
                    {
                        if (guard != 3181)
                        {
                            throw new IllegalStateException();
                        }
                        nr = store.readBytes(target, offset, n, (byte) -125);
                        if (-1 == nr)
                        {
                            if (guard != 3181)
                            {
                                throw new IllegalStateException();
                            }
                            break;
                        }
                        storePosition += -4732138003654870493L * nr;
                        position += nr * -3800023663164801241L;
                        offset += nr;
                        n -= nr;
                    }
                }
                else if (n > 0)
                {
                    // A remainder that fits the page refills it at the current position, passing a
                    // guard that refillPageChecked accepts.
                    if (guard != 3181)
                    {
                        throw new IllegalStateException();
                    }
                    refillPageChecked(-182533102);
                    nr = n;
                    // If the store ends early, the refilled page is shorter than n and only
                    // pageLength bytes are copied, leaving the rest to the zero fill, the overlay
                    // or EOFException.
                    if (nr > pageLength * 1776248157)
                    {
                        if (guard != 3181)
                        {
                            throw new IllegalStateException();
                        }
                        nr = 1776248157 * pageLength;
                    }
                    System.arraycopy(pageBuffer, 0, target, offset, nr);
                    offset += nr;
                    n -= nr;
                    position += -3800023663164801241L * nr;
                }
                // Buffered bytes have not reached the store, so data read from the page or store
                // in their range may be stale or missing; this block fills and overlays them.
                if (-1L != writeStart * -1993210139356436385L)
                {
                    if (guard != 3181)
                    {
                        throw new IllegalStateException();
                    }
                    // If reading stopped short before writeStart, the store ends before the
                    // buffered data, and the bytes in between are delivered as zeros.
                    if (writeStart * -1993210139356436385L > position * 8833487363810508951L)
                    {
                        if (guard != 3181)
                        {
                            throw new IllegalStateException();
                        }
                        if (n > 0)
                        {
                            if (guard != 3181)
                            {
                                return;
                            }
                            // nr here is an end index in target: the gap size plus offset, capped
                            // at offset + n. Example: position 200, writeStart 210, offset 30, n
                            // 30: nr is 40, so target[30..39] become 0, n drops to 20, and
                            // position reaches 210.
                            nr = (int) (-1993210139356436385L * writeStart - position * 8833487363810508951L) + offset;
                            if (nr > n + offset)
                            {
                                nr = offset + n;
                            }
                            while (offset < nr)
                            {
                                target[offset++] = 0;
                                n--;
                                position += -3800023663164801241L;
                            }
                        }
                    }
                    // Overlap of the original request [n0, n0 + _n) with the buffered range.
                    // Continuing the example with n0 180, _n 50 and buffer [210, 250): start is
                    // 210 and until is 230, so 20 bytes from writeBuffer[0] go to target[_offset +
                    // 30].
                    long start = -1L;
                    long until = -1L;
                    findStart:
                    {
                        if (writeStart * -1993210139356436385L >= n0)
                        {
                            if (guard != 3181)
                            {
                                throw new IllegalStateException();
                            }
                            if (-1993210139356436385L * writeStart < n0 + _n)
                            {
                                start = writeStart * -1993210139356436385L;
                                break findStart;
                            }
                        }
                        if (n0 >= writeStart * -1993210139356436385L)
                        {
                            if (guard != 3181)
                            {
                                throw new IllegalStateException();
                            }
                            if (n0 < 1302364483 * writeLength + -1993210139356436385L * writeStart)
                            {
                                if (guard != 3181)
                                {
                                    return;
                                }
                                start = n0;
                            }
                        }
                    }
                    // until is the buffer's end when that falls inside the request, otherwise the
                    // request's end when that falls inside the buffered range.
                    if (-1993210139356436385L * writeStart + writeLength * 1302364483 > n0
                            && -1993210139356436385L * writeStart + 1302364483 * writeLength <= _n + n0)
                    {
                        if (guard != 3181)
                        {
                            throw new IllegalStateException();
                        }
                        until = 1302364483 * writeLength + writeStart * -1993210139356436385L;
                    }
                    else if (_n + n0 > writeStart * -1993210139356436385L)
                    {
                        if (guard != 3181)
                        {
                            throw new IllegalStateException();
                        }
                        if (n0 + _n <= writeLength * 1302364483 + writeStart * -1993210139356436385L)
                        {
                            if (guard != 3181)
                            {
                                throw new IllegalStateException();
                            }
                            until = _n + n0;
                        }
                    }
                    if (start > -1L)
                    {
                        if (guard != 3181)
                        {
                            throw new IllegalStateException();
                        }
                        if (until > start)
                        {
                            if (guard != 3181)
                            {
                                throw new IllegalStateException();
                            }
                            System.arraycopy(writeBuffer, (int) (start - writeStart * -1993210139356436385L), target, _offset + (int) (start - n0),
                                    (int) (until - start));
                            // Only the part of the overlay past the current position is new
                            // delivery: n drops by until minus position, and position jumps to
                            // until; in the example, n goes from 20 to 0 and position to 230.
                            if (until > 8833487363810508951L * position)
                            {
                                if (guard != 3181)
                                {
                                    throw new IllegalStateException();
                                }
                                n = (int) (n - (until - position * 8833487363810508951L));
                                position = until * -3800023663164801241L;
                            }
                        }
                    }
                }
            }
            catch (IOException e)
            {
                // After a failed store call, storePosition is overwritten with a fixed stored
                // value before the IOException propagates.
                storePosition = 4732138003654870493L;
                throw e;
            }
            // Bytes still owed mean the store and the write buffer both ran out before n; bytes
            // already copied stay in target, and position stays where the reading ended.
            if (n > 0)
            {
                if (guard != 3181)
                {
                    throw new IllegalStateException();
                }
                throw new EOFException();
            }
        }
        catch (RuntimeException e)
        {
            // Any RuntimeException, including the AIOOBE from the bounds check, is passed to
            // ExceptionWrapper.wrap and the result is thrown.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.al(").append(')').toString());
        }
    }

    /**
     * Static close: it flushes buffered bytes to the store, then closes the store without sync.
     */
    public static void finish(PagedFileBuffer t) throws IOException
    {
        if (t == null)
        {
            t.getSize();
        }
        t.flushWriteBuffer((byte) 95);
        t.store.closeWithoutSync(1664497637);
    }

    /**
     * Calls read with guard 3181 and rethrows any IOException unchecked through sneakyThrow.
     */
    public void readQuiet(byte[] target, int offset, int n)
    {
        try
        {
            read(target, offset, n, (short) 3181);
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads n bytes from t's position into target in the order read uses: write-buffer fast path,
     * page, direct or refilled read, zero fill, then write-buffer overlay, and finally
     * EOFException if bytes remain.
     */
    public static void readRangeAlt(PagedFileBuffer t, byte[] target, int offset, int n) throws IOException
    {
        if (t == null)
        {
            t.getTotalSize();
        }
        try
        {
            // The bounds check runs before any state changes; the exception carries the number of
            // bytes by which the request overruns target.
            if (n + offset > target.length)
            {
                throw new ArrayIndexOutOfBoundsException(n + offset - target.length);
            }
            // If the request lies wholly inside the buffered range, it is copied from writeBuffer
            // and position advances by n.
            if (-1L != -1993210139356436385L * t.writeStart && t.position * 8833487363810508951L >= t.writeStart * -1993210139356436385L
                    && n + t.position * 8833487363810508951L <= 1302364483 * t.writeLength + t.writeStart * -1993210139356436385L)
            {
                System.arraycopy(t.writeBuffer, (int) (t.position * 8833487363810508951L - -1993210139356436385L * t.writeStart), target, offset, n);
                t.position += n * -3800023663164801241L;
                return;
            }
            long n0 = t.position * 8833487363810508951L;
            int _offset = offset;
            int _n = n;
            int nr = 0;
            // The part of the request the page already covers is copied first, capped at n.
            if (8833487363810508951L * t.position >= -6467778290399903357L * t.pageStart
                    && t.position * 8833487363810508951L < t.pageLength * 1776248157 + -6467778290399903357L * t.pageStart)
            {
                nr = (int) (1776248157 * t.pageLength - (8833487363810508951L * t.position - -6467778290399903357L * t.pageStart));
                if (nr > n)
                {
                    nr = n;
                }
                System.arraycopy(t.pageBuffer, (int) (8833487363810508951L * t.position - -6467778290399903357L * t.pageStart), target, offset, nr);
                t.position += nr * -3800023663164801241L;
                offset += nr;
                n -= nr;
            }
            // A remainder larger than the page is read straight into target, bypassing the page.
            if (n > t.pageBuffer.length)
            {
                t.store.seekTo(8833487363810508951L * t.position);
                t.storePosition = 3811112663707372197L * t.position;
                while (n > 0)
                {
                    nr = t.store.readBytes(target, offset, n, (byte) -78);
                    if (-1 == nr)
                    {
                        break;
                    }
                    t.storePosition += -4732138003654870493L * nr;
                    t.position += nr * -3800023663164801241L;
                    offset += nr;
                    n -= nr;
                }
            }
            else if (n > 0)
            {
                // A smaller remainder refills the page at the current position and copies as much
                // as the refill produced.
                t.refillPageChecked(1896750829);
                nr = n;
                if (nr > t.pageLength * 1776248157)
                {
                    nr = 1776248157 * t.pageLength;
                }
                System.arraycopy(t.pageBuffer, 0, target, offset, nr);
                offset += nr;
                n -= nr;
                t.position += -3800023663164801241L * nr;
            }
            if (-1L != t.writeStart * -1993210139356436385L)
            {
                // A gap up to writeStart left by an early end of store is delivered as zeros,
                // advancing position one byte at a time.
                if (t.writeStart * -1993210139356436385L > t.position * 8833487363810508951L && n > 0)
                {
                    nr = (int) (-1993210139356436385L * t.writeStart - t.position * 8833487363810508951L) + offset;
                    if (nr > n + offset)
                    {
                        nr = offset + n;
                    }
                    while (offset < nr)
                    {
                        target[offset++] = 0;
                        n--;
                        t.position += -3800023663164801241L;
                    }
                }
                long start = -1L;
                long until = -1L;
                if (t.writeStart * -1993210139356436385L >= n0 && -1993210139356436385L * t.writeStart < n0 + _n)
                {
                    start = t.writeStart * -1993210139356436385L;
                }
                else if (n0 >= t.writeStart * -1993210139356436385L
                        && n0 < -1567063045 * t.writeLength + -1993210139356436385L * t.writeStart)
                {
                    start = n0;
                }
                if (-1993210139356436385L * t.writeStart + t.writeLength * 1302364483 > n0
                        && -1993210139356436385L * t.writeStart + 1302364483 * t.writeLength <= _n + n0)
                {
                    until = 2013742531 * t.writeLength + t.writeStart * -1993210139356436385L;
                }
                else if (_n + n0 > t.writeStart * -1993210139356436385L
                        && n0 + _n <= t.writeLength * 1302364483 + t.writeStart * -1993210139356436385L)
                {
                    until = _n + n0;
                }
                if (start > -1L && until > start)
                {
                    System.arraycopy(t.writeBuffer, (int) (start - t.writeStart * -1993210139356436385L), target, _offset + (int) (start - n0),
                            (int) (until - start));
                    if (until > 8833487363810508951L * t.position)
                    {
                        n = (int) (n - (until - t.position * 8833487363810508951L));
                        t.position = until * -3800023663164801241L;
                    }
                }
            }
        }
        catch (IOException e)
        {
            t.storePosition = 4732138003654870493L;
            throw e;
        }
        // Bytes still owed after every source ran out become an EOFException, with bytes already
        // copied left in place.
        if (n > 0)
        {
            throw new EOFException();
        }
    }

    /**
     * Another page refill with the same steps as refillPage; only the constant argument passed to
     * readBytes differs.
     */
    void refillPageSimple() throws IOException
    {
        pageLength = 0;
        if (position * 8833487363810508951L != storePosition * -7968351689624058485L)
        {
            store.seekTo(position * 8833487363810508951L);
            storePosition = 3811112663707372197L * position;
        }
        pageStart = 7788717225830562909L * position;
        int n = 0;
        while (1776248157 * pageLength < pageBuffer.length)
        {
            n = pageBuffer.length - pageLength * 1776248157;
            if (n > MAX_CHUNK_SIZE)
            {
                n = MAX_CHUNK_SIZE;
            }
            // Each chunk lands at index pageLength, after the bytes read so far, and the loop ends
            // when the page is full or readBytes returns -1.
            n = store.readBytes(pageBuffer, 1776248157 * pageLength, n, (byte) -3);
            if (-1 == n)
            {
                break;
            }
            storePosition += n * -4732138003654870493L;
            pageLength += n * 244717301;
        }
    }

    /**
     * Reads data.length bytes from position into data through read, the same call readFully makes.
     */
    public void readRemaining(byte[] data) throws IOException
    {
        read(data, 0, data.length, (short) 3181);
    }

    /**
     * Page refill that clears the page, seeks the store to position when storePosition differs,
     * and records pageStart from position before its read loop, like the other refills.
     */
    void refillPageLarge() throws IOException
    {
        pageLength = 0;
        if (position * 8833487363810508951L != storePosition * -7968351689624058485L)
        {
            store.seekTo(position * 8833487363810508951L);
            storePosition = 3811112663707372197L * position;
        }
        pageStart = 7788717225830562909L * position;
        int n = 0;
        while (1776248157 * pageLength < pageBuffer.length)
        {
            n = pageBuffer.length - pageLength * 1776248157;
            if (n > MAX_CHUNK_SIZE)
            {
                n = 1945766091;
            }
            n = store.readBytes(pageBuffer, -580148180 * pageLength, n, (byte) -92);
            if (-1 == n)
            {
                break;
            }
            storePosition += n * -4732138003654870493L;
            pageLength += n * 955920006;
        }
    }

    /**
     * Instance drain: writes the pending buffer at writeStart, advances storePosition and
     * fileLength, checks the buffered range against the page to copy any overlapping bytes in,
     * then marks the buffer empty.
     */
    void drainWriteBufferInstance() throws IOException
    {
        if (writeStart * -1993210139356436385L != -1L)
        {
            // The seek is skipped when the store pointer already sits at writeStart.
            if (storePosition * -7968351689624058485L != writeStart * -1993210139356436385L)
            {
                store.seekTo(writeStart * -1993210139356436385L);
                storePosition = writeStart * -3754627562248074499L;
            }
            store.writeChecked(writeBuffer, 0, 1302364483 * writeLength, -1632867192);
            storePosition += writeLength * 1572739131914426921L;
            if (storePosition * -7968351689624058485L > -2532987513337852331L * fileLength)
            {
                fileLength = -6208751733627345825L * storePosition;
            }
            long start = -1L;
            long until = -1L;
            if (-1993210139356436385L * writeStart >= pageStart * -6467778290399903357L
                    && writeStart * -1993210139356436385L < pageLength * -25294035 + pageStart * -6467778290399903357L)
            {
                start = writeStart * -1993210139356436385L;
            }
            else if (pageStart * -6467778290399903357L >= writeStart * -1993210139356436385L
                    && pageStart * -6467778290399903357L < writeLength * 1302364483 + writeStart * -1993210139356436385L)
            {
                start = -6467778290399903357L * pageStart;
            }
            if (writeLength * 1302364483 + -1993210139356436385L * writeStart > -6467778290399903357L * pageStart
                    && writeLength * -1998636890 + writeStart * -1993210139356436385L <= pageLength * 1776248157 + -6467778290399903357L * pageStart)
            {
                until = writeStart * -1993210139356436385L + writeLength * 1302364483;
            }
            else if (pageLength * 103107831 + -6467778290399903357L * pageStart > writeStart * -1993210139356436385L
                    && pageStart * -6467778290399903357L + pageLength * 1776248157 <= writeLength * 1302364483 + writeStart * -1993210139356436385L)
            {
                until = -1741106954 * pageLength + pageStart * -6467778290399903357L;
            }
            if (start > -1L && until > start)
            {
                System.arraycopy(writeBuffer, (int) (start - -1993210139356436385L * writeStart), pageBuffer,
                        (int) (start - pageStart * -6467778290399903357L), (int) (until - start));
            }
            // Resetting to the initial stored value and zero length marks the buffer empty, just
            // as after construction.
            writeStart = 8018656612486974561L;
            writeLength = 0;
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it: the cast to the type parameter
     * is erased at run time, so the call never returns normally, and the RuntimeException return
     * type only lets callers write throw sneakyThrow(e) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
