/*
 * Wraps a RandomAccessFile with a length cap and keeps its own running offset in position, stored
 * in scaled form. Reads advance position by the number of bytes actually read. Writes first check
 * the offset plus length against the cap, and past it they write a single byte 1 at the cap offset
 * and throw EOFException. The close variants all optionally sync, ignore SyncFailedException,
 * close the file and null the field, so a second close does nothing. The Unchecked methods rethrow
 * checked IOExceptions through sneakyThrow without declaring them.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

public final class DiskFile {

	/**
	 * Null after any close; reads, writes and seeks made after that reach a null reference.
	 */
	RandomAccessFile randomAccessFile;

	/**
	 * Stored multiplied by a constant and multiplied by another constant where write limits are
	 * checked.
	 */
	final long maxLength;

	public static final int HEADER_SIZE = 12;

	// Stored multiplied by an encoding constant.
	long position;

	protected void closeIfOpen() throws Throwable {
		if (randomAccessFile != null)
			closeWithoutSync(2080126032);
	}

	public final void seek(long i) throws IOException {
		try {
			randomAccessFile.seek(i);
			position = i * 494121023675693913L;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vp.ap(" + ')');
		}
	}

	public DiskFile(File file, String string, long l)
			throws IOException {
		// -1 means no cap, because 9223372036854775807L is Long.MAX_VALUE.
		if (-1L == l)
			l = 9223372036854775807L;
		// An existing file longer than the cap is deleted, so the RandomAccessFile opens a fresh,
		// empty file.
		if (file.length() > l)
			file.delete();
		randomAccessFile = new RandomAccessFile(file, string);
		maxLength = l * -7100353098486237607L;
		position = 0L;
		// When the file has content and the mode is not "r", the first byte is written back over
		// itself; an empty file, where read returns -1, or read-only mode skips this.
		int i = randomAccessFile.read();
		if (-1 != i && !string.equals("r")) {
			randomAccessFile.seek(0L);
			randomAccessFile.write(i);
		}
		// Leaves the file pointer at 0 so that it matches position = 0.
		randomAccessFile.seek(0L);
	}

	public long length() {
		try {
			return lengthOf(this, -1396307677);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public void closeUnchecked(boolean sync) {
		try {
			close(sync, 549460888);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public final void write(byte[] data, int offset, int length)
			throws IOException {
		// If the tracked offset is 90 and the cap is 100, a 20-byte write fails: byte 1 goes to
		// offset 100, EOFException is thrown and nothing from data is written. This branch does
		// not update position, although the file pointer has moved.
		if (1652190434409880809L * position + length > -2117288706540719639L
				* maxLength) {
			randomAccessFile.seek(-2117288706540719639L * maxLength);
			randomAccessFile.write(1);
			throw new EOFException();
		}
		randomAccessFile.write(data, offset, length);
		position += length * 494121023675693913L;
	}

	public final void close(boolean sync, int i)
			throws IOException {
		try {
			if (randomAccessFile != null) {
				if (sync) {
					if (i <= -56607029)
						throw new IllegalStateException();
					// FileDescriptor.sync pushes the data to the device; a SyncFailedException is
					// swallowed so the file still gets closed.
					try {
						randomAccessFile.getFD().sync();
					} catch (SyncFailedException syncfailedexception) {
						/* empty */
					}
				}
				randomAccessFile.close();
				// Clearing the field makes every later close variant skip its work.
				randomAccessFile = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vp.ai(" + ')');
		}
	}

	public static long lengthOf(DiskFile diskfile, int i)
			throws IOException {
		if (diskfile == null)
			return diskfile.getLength(i);
		try {
			return diskfile.randomAccessFile.length();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vp.al(" + ')');
		}
	}

	public final int readBytes(byte[] data, int offset, int length, byte guard)
			throws IOException {
		try {
			int read = randomAccessFile.read(data, offset, length);
			// read returns -1 at end of file and may return 0, so only positive counts advance
			// position.
			if (read > 0) {
				if (guard >= 10)
					throw new IllegalStateException();
				position += read * 494121023675693913L;
			}
			return read;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vp.ac(" + ')');
		}
	}

	public final void close(boolean sync) throws IOException {
		if (randomAccessFile != null) {
			if (sync) {
				try {
					randomAccessFile.getFD().sync();
				} catch (SyncFailedException syncfailedexception) {
					/* empty */
				}
			}
			randomAccessFile.close();
			randomAccessFile = null;
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			if (randomAccessFile != null)
				closeWithoutSync(1403432098);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vp.finalize(" + ')');
		}
	}

	/**
	 * The int argument is ignored; this always closes without syncing.
	 */
	public final void closeWithoutSync(int i) throws IOException {
		try {
			close(false, 549460888);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vp.an(" + ')');
		}
	}

	public final void close() throws IOException {
		close(false, 924319263);
	}

	public static void closeOpenFile(DiskFile diskfile) throws Throwable {
		if (diskfile.randomAccessFile != null)
			diskfile.closeWithoutSync(1871137329);
	}

	public void writeUnchecked(byte[] data, int offset, int length) {
		try {
			writeChecked(data, offset, length, 426486803);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public static int getHeldValue(ValueHolder holder) {
		return holder.value * -1575115033;
	}

	public final void seekTo(long i) throws IOException {
		randomAccessFile.seek(i);
		position = i * 494121023675693913L;
	}

	/**
	 * Loops because a single read may return fewer bytes than asked for. For example, asking for
	 * 10 bytes with 4 left reads 4 and advances position by 4, then read returns -1 and
	 * EOFException is thrown with the buffer only partly filled.
	 */
	public void readFully(byte[] data, int offset, int length)
			throws IOException {
		int read;
		for (/**/; length > 0; length -= read) {
			read = randomAccessFile.read(data, offset, length);
			if (-1 == read)
				throw new EOFException();
			position += read * 494121023675693913L;
			offset += read;
		}
	}

	public final void writeBytes(byte[] data, int offset, int length)
			throws IOException {
		if (1652190434409880809L * position + length > (-2117288706540719639L
				* maxLength)) {
			randomAccessFile.seek(-2117288706540719639L * maxLength);
			randomAccessFile.write(1);
			throw new EOFException();
		}
		randomAccessFile.write(data, offset, length);
		position += length * 494121023675693913L;
	}

	public final void release() throws IOException {
		close(false, 822159880);
	}

	public void readFullyUnchecked(byte[] data, int offset, int length) {
		try {
			int read;
			for (/**/; length > 0; length -= read) {
				read = randomAccessFile.read(data, offset, length);
				if (read == -1)
					throw new EOFException();
				// Recomputes position from its stored value through two constants instead of
				// adding a scaled increment as the other read loops do.
				position = (1652190434409880809L * position
						+ read) * 494121023675693913L;
				offset += read;
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public final void writeChecked(byte[] data, int offset, int length, int guard)
			throws IOException {
		try {
			if (1652190434409880809L * position + length > (-2117288706540719639L
					* maxLength)) {
				if (guard <= -1656290718)
					throw new IllegalStateException();
				randomAccessFile.seek(-2117288706540719639L * maxLength);
				randomAccessFile.write(1);
				throw new EOFException();
			}
			randomAccessFile.write(data, offset, length);
			position += length * 494121023675693913L;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vp.aj(" + ')');
		}
	}

	public final int read(byte[] data, int offset, int length)
			throws IOException {
		int read = randomAccessFile.read(data, offset, length);
		if (read > 0)
			position += read * 494121023675693913L;
		return read;
	}

	public void readExactly(byte[] data, int offset, int length)
			throws IOException {
		int read;
		for (/**/; length > 0; length -= read) {
			read = randomAccessFile.read(data, offset, length);
			if (-1 == read)
				throw new EOFException();
			position += read * 494121023675693913L;
			offset += read;
		}
	}

	public void readAll(byte[] data, int offset, int length)
			throws IOException {
		int read;
		for (/**/; length > 0; length -= read) {
			read = randomAccessFile.read(data, offset, length);
			if (-1 == read)
				throw new EOFException();
			position += read * 494121023675693913L;
			offset += read;
		}
	}

	public void readFullyChecked(byte[] data, int offset, int length, int guard)
			throws IOException {
		try {
			int read;
			for (/**/; length > 0; length -= read) {
				if (guard >= -1086429753)
					throw new IllegalStateException();
				read = randomAccessFile.read(data, offset, length);
				if (-1 == read) {
					if (guard >= -1086429753)
						throw new IllegalStateException();
					throw new EOFException();
				}
				position += read * 494121023675693913L;
				offset += read;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vp.aa(" + ')');
		}
	}

	/**
	 * Performs the same steps as close(boolean) on the given instance, including the null check
	 * that makes a repeated close do nothing.
	 */
	public static void closeFile(DiskFile diskfile, boolean sync)
			throws IOException {
		if (diskfile.randomAccessFile != null) {
			if (sync) {
				try {
					diskfile.randomAccessFile.getFD().sync();
				} catch (SyncFailedException syncfailedexception) {
					/* empty */
				}
			}
			diskfile.randomAccessFile.close();
			diskfile.randomAccessFile = null;
		}
	}

	public void seekUnchecked(long i) {
		try {
			seek(i);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public final void dispose(boolean sync) throws IOException {
		if (randomAccessFile != null) {
			if (sync) {
				try {
					randomAccessFile.getFD().sync();
				} catch (SyncFailedException syncfailedexception) {
					/* empty */
				}
			}
			randomAccessFile.close();
			randomAccessFile = null;
		}
	}

	/**
	 * Returns the current file length and rethrows a checked IOException unchecked.
	 */
	public final long getLength(int i) {
		try {
			try {
				return randomAccessFile.length();
			} catch (RuntimeException runtimeexception) {
				throw ExceptionWrapper.wrap(runtimeexception, "vp.al(" + ')');
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original exception object propagates
		// unchanged and no compile-time checked-exception rule applies.
		throw (T) thrown;
	}
}
