/*
 * Tests the disk storage layers under JUnit, each test writing into its own temporary folder.
 * Capped files and the paged store are checked byte by byte against data regenerated from a seed
 * or kept in an in-memory model. The asset loader keeps static state that every test shares: its
 * request queue, its lock and its pending count. Tests that use it therefore wait for it to go
 * idle before they end. The archive tests open the client's stores in the temporary folder through
 * a system property, then write an encoded table and packed groups before reading files by id or
 * by name.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The disk storage: capped files, the paged store, the asset loader thread, the archives opened at
 * start, the state machine over an archive, and the background loaders.
 */
class StorageTest {

	/**
	 * JUnit injects a new directory for each test, so files with the same name never carry over
	 * between tests.
	 */
	@TempDir
	Path dir;

	static byte[] bytes(int n, int seed) {
		// The same n and seed always give the same bytes, so tests regenerate expected data
		// instead of storing it.
		byte[] b = new byte[n];
		new Random(seed).nextBytes(b);
		return b;
	}

	PagedFileBuffer paged(String name, int page, int window) throws IOException {
		// Opening the same name again reaches the same file, which the reopen check after close
		// relies on.
		return new PagedFileBuffer(new DiskFile(dir.resolve(name).toFile(), "rw", -1L), page, window);
	}

	/** Waits up to 5 s for the loader thread to store what was queued and stop. */
	static void awaitLoaderStopped() throws InterruptedException {
		// This polls every 10 ms up to 500 times and stops early once the count reaches zero.
		for (int i = 0; i < 500 && AssetLoader.pendingCount != 0; i++)
			Thread.sleep(10);
		assertEquals(0, AssetLoader.pendingCount);
	}

	@Test
	void diskFileReadsBackAndRefusesWritesPastItsCap() throws IOException {
		File f = dir.resolve("capped").toFile();
		DiskFile file = new DiskFile(f, "rw", 10L);
		file.writeChecked(bytes(8, 1), 0, 8, 0);
		// The cap is 10 and 8 bytes are already written, so this further write of 4 must throw.
		assertThrows(EOFException.class, () -> file.writeChecked(bytes(4, 2), 0, 4, 0));
		file.seekTo(0L);
		byte[] back = new byte[8];
		// readBytes returns the count read, and here that must be the full 8.
		assertEquals(8, file.readBytes(back, 0, 8, (byte) 0));
		assertArrayEquals(bytes(8, 1), back);
		file.close(true, 0);
	}

	@Test
	void pagedStoreReadsAndWritesAtRandomPositionsAndCloseFlushes() throws IOException {
		// The model receives every write, so it always holds what the store should return.
		byte[] model = new byte[3000];
		PagedFileBuffer store = paged("paged", 64, 32);
		Random random = new Random(7);
		for (int i = 0; i < 300; i++) {
			// A write starts at 2899 at most and is 90 bytes long at most, so it ends by 2989,
			// inside the 3000-byte model.
			int at = random.nextInt(2900);
			int n = 1 + random.nextInt(random.nextBoolean() ? 20 : 90);
			byte[] chunk = bytes(n, i);
			store.setPosition(at);
			store.write(chunk, 0, n, (byte) -17);
			System.arraycopy(chunk, 0, model, at, n);
			// The read starts below the end of the chunk just written, which lies inside the
			// store's current size.
			int from = random.nextInt(at + n);
			// The length is clipped to the store's size, so a read from 95 in a 100-byte store
			// asks for 5 bytes at most.
			int len = Math.min(1 + random.nextInt(120), (int) store.getSize() - from);
			byte[] read = new byte[len];
			store.setPosition(from);
			store.read(read, 0, len, (short) 3181);
			assertArrayEquals(Arrays.copyOfRange(model, from, from + len), read, "step " + i);
		}
		long size = store.getSize();
		// Only what close writes out can show up when the file is reopened.
		store.close();
		PagedFileBuffer reopened = paged("paged", 64, 32);
		assertEquals(size, reopened.getSize());
		byte[] all = new byte[(int) size];
		reopened.read(all, 0, all.length, (short) 3181);
		// The model may be longer than the file, so only its first size bytes are compared.
		assertArrayEquals(Arrays.copyOf(model, (int) size), all);
	}

	@Test
	void pagedStoreWindowOverlappingThePageAndReadsPastTheEnd() throws IOException {
		PagedFileBuffer store = paged("window", 16, 8);
		store.write(bytes(40, 1), 0, 40, (byte) -17);
		store.setPosition(0L);
		store.read(new byte[16], 0, 16, (short) 3181);
		// A pending window over 12..20 straddles the page 0..16: reads of either side see it.
		store.setPosition(12L);
		store.write(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, 0, 8, (byte) -17);
		byte[] read = new byte[12];
		store.setPosition(8L);
		store.read(read, 0, 12, (short) 3181);
		// The expected bytes are the original ones from 8 to 20, overlaid from index 4 with the
		// bytes written at 12.
		byte[] expected = Arrays.copyOfRange(bytes(40, 1), 8, 20);
		System.arraycopy(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, 0, expected, 4, 8);
		assertArrayEquals(expected, read);
		// That read left the page over 16..32; flushing the window patches it with 16..20.
		store.setPosition(30L);
		store.write(new byte[] {9}, 0, 1, (byte) -17);
		store.setPosition(16L);
		store.read(read, 0, 4, (short) 3181);
		// Positions 16 to 19 hold the last four bytes of the window written at 12.
		assertArrayEquals(new byte[] {5, 6, 7, 8}, Arrays.copyOf(read, 4));

		// Past the end: EOFException; a window past the file's end reads, and the gap reads 0.
		store.setPosition(35L);
		// The file is 40 bytes long, and 35 plus 10 reaches 45.
		assertThrows(EOFException.class, () -> store.read(new byte[10], 0, 10, (short) 3181));
		store.setPosition(50L);
		store.write(new byte[] {7, 7}, 0, 2, (byte) -17);
		byte[] tail = new byte[12];
		store.setPosition(40L);
		store.read(tail, 0, 12, (short) 3181);
		// Positions 40 to 49 were never written and read as 0, and positions 50 and 51 hold the
		// two 7s.
		assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 7}, tail);
	}

	@Test
	void assetLoaderStoresQueuedWritesAndHandsReadsToTheCache() throws Exception {
		DataStore store = new DataStore(paged("data", 100, 100), paged("index", 100, 100));
		// A one-element array lets the anonymous cache store the data it is handed.
		byte[][] got = new byte[1][];
		Cache cache = new Cache() {
			@Override
			void loaded(DataStore from, int key, byte[] data, boolean fromStore) {
				assertSame(store, from);
				assertEquals(5, key);
				got[0] = data;
			}
		};
		// Held, the loader thread can't store either write before the fetch, which takes the newer.
		synchronized (AssetLoader.requestQueue) {
			AssetLoader.queueWrite(5, bytes(20, 5), store);
			AssetLoader.queueWrite(5, bytes(30, 5), store);
			AssetLoader.fetchAsync(5, store, cache);
		}
		// Nothing is awaited here, so the cache must already have been called when fetchAsync
		// returned.
		assertArrayEquals(bytes(30, 5), got[0]);
		// Storing happens on the loader thread, so this polls until the bytes appear.
		for (int i = 0; i < 500 && !Arrays.equals(bytes(30, 5), store.read(5, 0)); i++)
			Thread.sleep(10);
		assertArrayEquals(bytes(30, 5), store.read(5, 0));
		// Keys that were never written read as null.
		assertNull(store.read(4, 0));
		assertNull(store.read(50, 0));
		// This leaves the shared loader idle, with a count of zero, for the tests that follow.
		AssetLoader.awaitIdle();
		assertEquals(0, AssetLoader.pendingCount);
	}

	@Test
	void assetLoaderThreadEndsWhenIdleAndTheNextRequestStartsAnother() throws Exception {
		DataStore store = new DataStore(paged("data", 100, 100), paged("index", 100, 100));
		AssetLoader.awaitIdle();
		LoaderSignal.wake(0);
		// Five idle ticks left: with nothing queued the thread stops after about 500 ms.
		synchronized (AssetLoader.lock) {
			AssetLoader.pendingCount = 5 * 950530679;
		}
		Thread.sleep(100);
		// After 100 ms the idle ticks have not run out yet.
		assertNotEquals(0, AssetLoader.pendingCount);
		awaitLoaderStopped();
		// This request comes after the thread stopped, so it can only be stored if a new thread
		// starts.
		AssetLoader.queueWrite(2, bytes(3, 2), store);
		for (int i = 0; i < 500 && store.read(2, 0) == null; i++)
			Thread.sleep(10);
		assertArrayEquals(bytes(3, 2), store.read(2, 0));
		AssetLoader.awaitIdle();
		assertEquals(0, AssetLoader.pendingCount);
	}

	/** Opens the stores as the client does at start, in a fresh folder. */
	void openAtStart() {
		// The property points the client's storage at the temporary folder and is cleared
		// afterwards, so later code does not inherit it.
		System.setProperty("client.storage", dir.resolve("cache").toString());
		// Clearing first keeps files cached by an earlier test out of this open.
		FileCache.clearFileCache();
		client.openStorage();
		System.clearProperty("client.storage");
	}

	static void writeArchive(Archive archive, int[] groups, String[] groupNames, int[][] files, String[][] fileNames) {
		byte[] table = Archive.encodeTable(groups, groupNames, files, fileNames);
		// The table goes into the archive's table store, keyed by the archive's id.
		DataStore.write(archive.tableStore, archive.id, table, table.length, 0);
	}

	@Test
	void archiveOpenedAtStartReadsFilesByIdAndByName() {
		openAtStart();
		assertTrue(new File(dir.toFile(), "cache/index6").exists());
		Archive config = client.archives[0];
		assertSame(config, Archives.configArchive);
		// No table has been written yet, so nothing is found.
		assertNull(Archive.readFile(config, 16, 3, 0));
		// Group 16 lists files 1 and 3, and group 40, named "names", lists file 0, named "Hello".
		writeArchive(config, new int[] {16, 40}, new String[] {null, "names"},
				new int[][] {{1, 3}, {0}}, new String[][] {{null, null}, {"Hello"}});
		// The packed entries follow the listed file ids in order: {1} is file 1 and {3, 3, 3} is
		// file 3.
		byte[] group16 = Archive.packGroup(new byte[][] {{1}, {3, 3, 3}});
		DataStore.write(config.store, 16, group16, group16.length, 0);
		assertArrayEquals(new byte[] {3, 3, 3}, Archive.readFile(config, 16, 3, 0));
		assertArrayEquals(new byte[] {1}, Archive.readFile(Archives.configArchive, 16, 1, 0));
		// File 2 is not listed in group 16.
		assertNull(Archive.readFile(config, 16, 2, 0));
		assertEquals(2, ArchiveUtil.fileCount(config, 16, 0));
		// The name lookup ignores case.
		assertTrue(config.hasFile("NAMES", "hello", 0));
		// Group 40 is named in the table but has no data yet.
		assertFalse(config.isFileReady("names", "hello", 0));
		assertNull(Archive.readNamedFile(config, "names", "hello", 0));
		byte[] group40 = Archive.packGroup(new byte[][] {{4, 0}});
		AssetLoader.queueWrite(40, group40, config.store);
		// The named read finds the group that is still queued with the loader.
		assertArrayEquals(new byte[] {4, 0}, Archive.readNamedFile(config, "names", "hello", 0));
		AssetLoader.awaitIdle();
		// The other archives have their own groups under the same ids.
		assertNull(Archive.readFile(client.archives[1], 16, 3, 0));
		assertSame(client.archives[4], MapAnchor.cache);
	}

	@Test
	void stateMachineWalksAsItsArchiveFilesBecomeReady() {
		openAtStart();
		Archive archive = client.archives[6];
		writeArchive(archive, new int[] {0, 1, 2}, new String[] {"initial", "intermediate", "asset"},
				new int[][] {{0}, {0}, {0}}, new String[][] {{"asset"}, {"asset"}, {"final"}});
		StateMachine machine = new StateMachine(archive);
		machine.setName("asset");
		assertEquals(0, machine.getStateValue());
		for (int group = 0; group < 3; group++) {
			byte[] packed = Archive.packGroup(new byte[][] {{(byte) group}});
			DataStore.write(archive.store, group, packed, packed.length, 0);
			assertFalse(machine.isDone());
			// Each group that becomes ready raises the reported value, to 33, then 66, then 100.
			assertEquals(new int[] {33, 66, 100}[group], StateMachine.advanceState(machine, 1091763514));
		}
		assertTrue(machine.isDone());
	}

	@Test
	void asyncLoaderRunsItsTaskAndAsyncRandomHandsOutItsGenerator() {
		PacketBuffer2 source = new PacketBuffer2(new byte[] {1, 2});
		PacketBuffer2 result = new PacketBuffer2(new byte[] {3});
		// The task returns the result only when it is handed the same source.
		AsyncLoader loader = new AsyncLoader(source, given -> given == source ? result : null);
		assertSame(result, loader.getResult());
		AsyncLoader.stopExecutor(loader, 0);

		// The one generator built on the worker, not a fresh one a call.
		AsyncRandom random = new AsyncRandom();
		SecureRandom generator = AsyncRandom.getSecureRandom(random);
		assertNotNull(generator);
		assertSame(generator, AsyncRandom.getSecureRandom(random));
		random.shutdownExecutor(0);
	}
}
