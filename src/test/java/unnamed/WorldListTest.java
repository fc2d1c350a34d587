/*
 * Runs the client's world list loading against a file in a temporary directory: writeList writes
 * the list, ClientSettings.worldListUrl points the fetch at it, and tickUntilLoaded calls the
 * client's tick until worldListLoaded turns true. start() clears that flag, the pending fetch, the
 * world table and the sort order before each test, since all are static and would carry the
 * previous list. ids() then reads the order the host sees after each WorldEntry.setSortKey.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.runelite.api.events.WorldListLoad;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The world list as the client joins it: the tick polling AsyncLoader.loadTable on the URL of
 * client.worldlist.url until the list is in, WorldListLoad reaching the host's callbacks, the
 * world select's sort (WorldEntry.setSortKey), and a missing list.
 */
class WorldListTest {

	TestHost events;

	@TempDir
	Path dir;

	@BeforeEach
	void start() {
		events = TestHost.attach();
		client.templateWidget = null;
		client.worldListLoaded = false;
		WorldListFetch.request = null;
		EntryTable.worlds = null;
		defaultOrder();
		// With no file written the fetch fails, which the missing-list test relies on.
		ClientSettings.worldListUrl = dir.resolve("worldlist").toUri().toString();
	}

	static void defaultOrder() {
		WorldEntry.sortKeys = new int[] { 0, 1, 2, 3 };
		WorldEntry.sortDirections = new int[] { 1, 1, 1, 1 };
	}

	/** Writes the list file: a skipped int, the count, then each world as {id, mask, players}. */
	void writeList(int[]... worlds) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0);
		out.writeShort(worlds.length);
		// Example: {4, 1 << 5, 20} writes id 4, mask 32, "w4.local", "Activity 4", location 4 % 3
		// = 1 and 20 players; world 3 gets the activity "-".
		for (int[] w : worlds) {
			out.writeShort(w[0]);
			out.writeInt(w[1]);
			out.writeBytes("w" + w[0] + ".local\0");
			out.writeBytes(w[0] == 3 ? "-\0" : "Activity " + w[0] + "\0");
			out.writeByte(w[0] % 3);
			out.writeShort(w[2]);
		}
		Files.write(dir.resolve("worldlist"), bytes.toByteArray());
	}

	/** Runs the client's tick until the list is in, for at most 2 s; gives back what went to stderr. */
	static String tickUntilLoaded(int maxTicks) throws InterruptedException {
		PrintStream old = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		try {
			// Stops when the flag turns true or after maxTicks; with 5 ms between ticks, 400 ticks
			// is about 2 s and 40 about 0.2 s. stderr is captured because that is where a failed
			// fetch is reported.
			for (int i = 0; i < maxTicks && !client.worldListLoaded; ++i) {
				client.tickClanWorldPrefsJson();
				Thread.sleep(5);
			}
		} finally {
			System.setErr(old);
		}
		return err.toString();
	}

	/** The ids of the world list that the client hands the host, in its order. */
	static String ids() {
		StringBuilder s = new StringBuilder();
		for (WorldEntry w : TestHost.host.getWorldList())
			s.append(w.getId()).append(' ');
		return s.toString().trim();
	}

	/** Worlds 3, 1, 4, 2 in that order: players 30, 50, 20, 10; 4 and 2 have flag F. */
	void writeFour() throws IOException {
		writeList(new int[] { 3, 0, 30 }, new int[] { 1, 1, 50 }, new int[] { 4, 1 << 5, 20 }, new int[] { 2, 1 << 5, 10 });
	}

	@Test
	void listFileGivesTheWorldsAndTheHostIsTold() throws Exception {
		writeFour();
		tickUntilLoaded(400);

		assertTrue(client.worldListLoaded);
		assertEquals("1 2 3 4", ids());
		// Posted once, when the last world is in, with the list (which the sort then orders by id).
		assertEquals(1, events.posted.size());
		assertEquals("WorldListLoad(\n  world 1 types=[TYPE_A] address=w1.local activity=Activity 1 location=1 players=50 index=1"
				+ "\n  world 2 types=[TYPE_F] address=w2.local activity=Activity 2 location=2 players=10 index=3"
				+ "\n  world 3 types=[] address=w3.local activity=- location=0 players=30 index=0"
				+ "\n  world 4 types=[TYPE_F] address=w4.local activity=Activity 4 location=1 players=20 index=2)", events.posted(WorldListLoad.class).get(0).toString());
	}

	@Test
	void sortsByEachKeyBothWays() throws Exception {
		writeFour();
		tickUntilLoaded(400);

		// Key 0 orders by id, down then up; key 1 by players, so direction 0 gives 1 3 4 2 for 50,
		// 30, 20 and 10 players.
		String[][] expected = { { "4 3 2 1", "1 2 3 4" }, { "1 3 4 2", "2 4 3 1" }, { "2 4 1 3", "3 1 4 2" }, { "2 4 1 3", "1 3 2 4" } };
		for (int key = 0; key < 4; ++key) {
			for (int direction = 0; direction < 2; ++direction) {
				// Each case starts from the default order, since setSortKey rearranges the shared
				// key arrays.
				defaultOrder();
				WorldEntry.setSortKey(key, direction);
				assertEquals(expected[key][direction], ids(), "key " + key + " direction " + direction);
			}
		}
	}

	@Test
	void tiesGoToTheNextKeysAndUnknownPlayerCountsGoLast() throws Exception {
		// Worlds 6, 7, 8, 5 in that order: 6 and 8 have the same count; 7 and 5 have none (-1).
		writeList(new int[] { 6, 0, 100 }, new int[] { 7, 0, -1 }, new int[] { 8, 0, 100 }, new int[] { 5, 0, -1 });
		tickUntilLoaded(400);

		// Ties go by id, the next key; no count is last both ways.
		WorldEntry.setSortKey(1, 1);
		assertEquals("6 8 5 7", ids());
		WorldEntry.setSortKey(1, 0);
		assertEquals("6 8 5 7", ids());
		// A key moved behind the front one keeps its direction: index, down, now breaks the ties.
		WorldEntry.setSortKey(2, 0);
		WorldEntry.setSortKey(1, 1);
		// Index puts 8 (index 2) before 6 (index 0), and 5 (index 3) before 7 (index 1).
		assertEquals("8 6 5 7", ids());
	}

	@Test
	void missingListIsReportedAndRetried() throws Exception {
		// Nothing is written yet, so every fetch in these 40 ticks fails.
		String report = tickUntilLoaded(40);
		assertFalse(client.worldListLoaded);
		assertTrue(report.contains("FileNotFoundException"), report);

		// The failure drops the fetch, so the next poll fetches again and gets the list.
		writeFour();
		tickUntilLoaded(400);
		assertTrue(client.worldListLoaded);
		assertEquals("1 2 3 4", ids());
	}
}
