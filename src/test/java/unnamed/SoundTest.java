/*
 * Tests for the client's sound path. Before each test, a fresh host and local view are built, and
 * the player model is put into the view's definition table at key 0. Fresh audio preferences and a
 * sound archive on disk are installed, so each call to client.updateAreaSounds runs against known
 * state. Every area sound a test adds is recorded. The after-each hook stops each recorded sound's
 * loop and one-shot and unlinks it, then unlinks the player, so no node or mixer stream carries
 * into the next test. The mixer, engine, task and floor tests build their own objects but share
 * the same statics.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Sound as the client joins it: the area sounds of the local player's view updated by the
 * client's frame step (client.updateAreaSounds) into Engine.soundMixer, effects loaded from the
 * sound archive; the engine's mixing thread and the device stand-in; the timed tasks; the floor
 * synthesis in ResampleSorter.
 */
class SoundTest {

	@TempDir
	Path dir;

	TestHost events;

	Packet view;

	ModelDefinition player;

	@BeforeEach
	void start() throws IOException {
		// Keeps the host whose recorded errors the failing-task check counts later.
		events = TestHost.attach();
		// The top-level view is the local one; its local player is index 0.
		client.localWorldViewId = 1511140419;
		client.currentPlane = 0;
		// The sound list filled by addSound and the definition table below both belong to this
		// view.
		view = client.worldViews.getLastObject(0);
		player = new ModelDefinition();
		// Key 0 makes this model the local player the frame step measures from; stop() unlinks it
		// again.
		NodeList2.put(view.definitionTable, player, 0L);
		BufferHolder.preferences = new AudioPreferences();
		// Rebuilt in this test's own temp folder each time, so effects 7 and 8 always come from
		// freshly written data.
		RegionRange.soundArchive = soundArchive();
	}

	/**
	 * Filled by addSound so stop() can tear every sound down even when an assertion fails midway
	 * through a test.
	 */
	final List<AreaSound> sounds = new ArrayList<>();

	@AfterEach
	void stop() {
		// Both effects are stopped before the node is unlinked, so no stream stays in the shared
		// Engine.soundMixer that playing() checks in later tests.
		for (AreaSound sound : sounds) {
			sound.stopActiveSoundNow();
			sound.stopBackgroundEffect();
			sound.unlinkNode();
		}
		player.unlinkNode();
	}

	/** A sound definition: one square tone of ms milliseconds at full level. */
	static byte[] tone(int ms) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] {1, 1, 1, (byte) 184, (byte) (ms >> 8), (byte) ms, 0, 0, 2, 0, 0, (byte) 255, (byte) 255,
				(byte) 255, (byte) 255, (byte) 255, (byte) 255, 0, 0, (byte) (ms >> 8), (byte) ms});
		return out.toByteArray();
	}

	/** Archive 5 in dir holding effect 7 (a loop) and 8 (a one-shot), one file each. */
	Archive soundArchive() throws IOException {
		// One data file backs both the group store and the table store; each store has its own
		// index file.
		PagedFileBuffer data = new PagedFileBuffer(new DiskFile(dir.resolve("data").toFile(), "rw", -1L), 500, 500);
		Archive archive = new Archive(5, new DataStore(data, new PagedFileBuffer(new DiskFile(dir.resolve("index").toFile(), "rw", -1L), 500, 500)),
				new DataStore(data, new PagedFileBuffer(new DiskFile(dir.resolve("master").toFile(), "rw", -1L), 500, 500)));
		// Groups 7 and 8 each hold a single file with id 0, and every name slot is null.
		byte[] table = Archive.encodeTable(new int[] {7, 8}, new String[2], new int[][] {{0}, {0}}, new String[2][1]);
		// The table goes under the archive's own id 5 in the table store.
		DataStore.write(archive.tableStore, 5, table, table.length, 0);
		for (int id = 7; id <= 8; id++) {
			// Each group packs one file, a 100 ms tone, so the loop and the one-shot decode to the
			// same sound.
			byte[] group = Archive.packGroup(new byte[][] {tone(100)});
			DataStore.write(archive.store, id, group, group.length, 0);
		}
		return archive;
	}

	/** An area sound at tile (10, 10), 2 by 2, looping effect 7 within radii 1..3, one-shot 8. */
	AreaSound addSound(int minDelay, int maxDelay) {
		ScriptVar object = new ScriptVar(-1);
		// The one-shot's wait is drawn between minDelay and maxDelay;
		// oneShotDelayIsDrawnFromItsRange checks that range.
		object.setSound(2, 2, 7, 1, 3, minDelay, maxDelay, new int[] {8});
		AreaSound sound = new AreaSound(-1, 0, 10, 10, 0, object);
		// Plane 0's list of the view is the one the frame step walks for the local player.
		Packet.getAreaSounds(view, 0).addLast(sound);
		sounds.add(sound);
		return sound;
	}

	boolean playing(SoundEffect effect) {
		// Accepts null so it can be asked of a slot the frame step has already cleared.
		return effect != null && Engine.soundMixer.streams.contains(effect);
	}

	@Test
	void areaSoundLoopsInsideItsAreaWithOneShotsBetweenDelaysAndStopsOutside() {
		AreaSound sound = addSound(5, 6);
		player.placeAt(10, 10, 0);
		// The host already reports the sound as ambient before any update has run.
		assertEquals(List.of(sound), TestHost.host.getAmbientSoundEffects());

		// The player stands inside the box, so this first tick starts the endless loop at full
		// volume and leaves the one-shot still waiting.
		client.updateAreaSounds(1);
		SoundEffect loop = sound.activeSound;
		assertTrue(playing(loop));
		assertEquals(-1, loop.loops);
		assertEquals(127, loop.volume);
		assertNull(sound.backgroundSound);
		// The one-shot waits its delay (5 ticks, one of them gone), then plays once.
		client.updateAreaSounds(3);
		assertNull(sound.backgroundSound);
		client.updateAreaSounds(1);
		SoundEffect oneShot = sound.backgroundSound;
		assertTrue(playing(oneShot));
		assertEquals(0, oneShot.loops);
		// Once it has played out, the next waits a new delay.
		oneShot.skipSamples(1 << 20);
		client.updateAreaSounds(1);
		assertNull(sound.backgroundSound);
		// The slot stays empty through these ticks and is filled on the next one, while the loop
		// keeps running as the same object rather than being restarted.
		client.updateAreaSounds(4);
		assertNull(sound.backgroundSound);
		client.updateAreaSounds(1);
		assertNotNull(sound.backgroundSound);
		assertSame(loop, sound.activeSound);

		// The area volume scales both.
		BufferHolder.preferences.setAreaSoundEffectVolume(40);
		// An update with zero ticks still reapplies the area volume to both playing effects.
		client.updateAreaSounds(0);
		assertEquals(40, loop.volume);
		assertEquals(40, sound.backgroundSound.volume);

		// Leaving the area stops both.
		oneShot = sound.backgroundSound;
		// Tile 30's centre is 3904, far beyond the box edge at 1536 plus the three-tile falloff,
		// so both effects stop.
		player.placeAt(30, 10, 0);
		client.updateAreaSounds(1);
		assertNull(sound.activeSound);
		assertNull(sound.backgroundSound);
		assertFalse(playing(loop));
		assertFalse(playing(oneShot));
	}

	@Test
	void areaEdgesSlackVolumeBandPlaneAndMutedVolume() {
		// A delay of 1000 ticks or more keeps the one-shot away, so only the loop's volume is
		// measured.
		AreaSound sound = addSound(1000, 1001);
		// The box is x and y 1280..1536; the player stands at tile centres (tile * 128 + 64). Half
		// a tile past the edge counts as inside; from there the volume falls to 0 at 3 tiles.
		int[][] tiles = {{12, 10}, {9, 11}, {13, 10}, {10, 13}, {14, 11}, {11, 7}, {15, 10}, {10, 15}};
		// Worked: tile 13's centre is 1728, which is 192 past the 1536 edge and so 128 into the
		// 384-unit falloff; 127 × 2/3 gives 84. Tile 14 at 320 past gives 127 × 1/3 = 42. Tile 15
		// at 448 past is beyond the falloff, so there is no sound. Tile y 7 (centre 960) lies 320
		// short of 1280, the same as tile 14.
		int[] volumes = {127, 127, 84, 84, 42, 42, -1, -1};
		for (int i = 0; i < tiles.length; i++) {
			player.placeAt(tiles[i][0], tiles[i][1], 0);
			client.updateAreaSounds(0);
			// -1 marks that no loop is active at that tile.
			assertEquals(volumes[i], sound.activeSound == null ? -1 : sound.activeSound.volume, "tile " + Arrays.toString(tiles[i]));
		}

		player.placeAt(10, 10, 0);
		client.updateAreaSounds(0);
		assertNotNull(sound.activeSound);
		// A different plane silences the sound even at the box's centre.
		player.plane = 1;
		client.updateAreaSounds(0);
		assertNull(sound.activeSound);
		player.plane = 0;
		// An area volume of 0 stops the loop instead of letting it play silently.
		BufferHolder.preferences.setAreaSoundEffectVolume(0);
		client.updateAreaSounds(0);
		assertNull(sound.activeSound);
	}

	@Test
	void oneShotDelayIsDrawnFromItsRange() {
		for (int i = 0; i < 200; i++) {
			// 200 freshly drawn delays must each fall in the range 10 inclusive to 20 exclusive.
			int delay = addSound(10, 20).backgroundDelay * 2140607899;
			assertTrue(delay >= 10 && delay < 20, "delay " + delay);
		}
	}

	@Test
	void engineMixesItsStreamsIntoTheDeviceOnItsThreadAndStops() throws InterruptedException {
		int[] samples = new int[100];
		Arrays.fill(samples, 1000);
		// One hundred samples of 1000 at 22050 Hz with volume 256; the peak check below shows this
		// volume passes samples through unscaled.
		SoundEffect effect = SoundEffect.create(new SampleBuffer(samples, 22050, 0, 100), 0, 256);
		effect.setLoops(-1);
		SoundDevice device = new SoundDevice();
		Engine.soundMixer.add(effect);
		Engine engine = Engine.start(device, 22050);
		try {
			for (int i = 0; i < 100 && device.blocks < 3; i++)
				Thread.sleep(20);
			assertTrue(device.blocks >= 3);
			assertEquals(1000, device.peak);
			// 441 samples a block means 22050 / 441 = 50 blocks a second.
			assertEquals(441, device.samples / device.blocks);
			assertTrue(device.open);
			assertNotSame(Thread.currentThread(), engine.thread);
		} finally {
			// This runs in finally so a failed assertion does not leave the mixing thread running
			// or the effect in the static mixer for later tests.
			Engine.stop();
			Engine.soundMixer.remove(effect);
		}
		assertFalse(device.open);
		assertFalse(engine.thread.isAlive());
		assertNull(Engine.instance);
	}

	@Test
	void mixerSumsStreamsDropsFinishedOneShotsAndSkipsStoppedOnes() {
		AudioMixer mixer = new AudioMixer();
		// The loop window 0..2 repeats 100, 200, 100, and so on; the third sample is never
		// reached.
		SoundEffect loop = SoundEffect.create(new SampleBuffer(new int[] {100, 200, 300}, 22050, 0, 2), 0, 256);
		loop.setLoops(-1);
		// Volume 128 halves each 1000 to 500, and with no loop the effect ends after three
		// samples.
		SoundEffect oneShot = SoundEffect.create(new SampleBuffer(new int[] {1000, 1000, 1000}, 22050, 0, 0), 0, 128);
		SoundEffect stopped = SoundEffect.create(new SampleBuffer(new int[] {9, 9, 9, 9, 9, 9}, 22050, 0, 0), 0, 256);
		stopped.active = false;
		mixer.add(loop);
		mixer.add(oneShot);
		mixer.add(stopped);
		int[] out = new int[5];
		mixer.mix(out, 0, 5, true);
		// Traced: loop 100, 200, 100, 200, 100 plus one-shot 500, 500, 500 gives 600, 700, 600,
		// 200, 100; the stopped effect adds nothing.
		assertArrayEquals(new int[] {600, 700, 600, 200, 100}, out);
		// The finished one-shot is dropped; the loop and the stopped effect remain.
		assertEquals(2, mixer.size());
		// The stopped effect was not mixed but still advanced by the 5 samples of the block.
		assertEquals(5, stopped.position);
	}

	/** An event at (x, y) that sets its target's timer to delay ticks, stored as the task reads it. */
	static QueuedEvent event(TaskBase target, int delay, int x, int y) {
		QueuedEvent event = new QueuedEvent();
		event.target = target;
		target.timer = delay * 365521523;
		event.posX = x * -1310981173;
		event.posY = y * -429011513;
		return event;
	}

	@Test
	void queuedEventsCountDownCompleteNotifyAndLeaveTheQueue() {
		List<int[]> notified = new ArrayList<>();
		// Records the first two arguments of each notification; the check argument is ignored.
		ShellListener shell = (first, second, check) -> notified.add(new int[] {first, second});
		RegionListener finished = new RegionListener();
		ListenerRegistry.listeners.add(shell);
		RegionListener.listeners.add(finished);
		// The queue is static, so it is cleared to drop anything earlier tests left behind.
		EventQueue2.queue.clear();
		try {
			ConcurrentTaskGroup target = new ConcurrentTaskGroup(null, new ArrayList());
			// A nonzero state, so the reset to 0 on completion can be seen.
			target.state = 5;
			QueuedEvent first = event(target, 3, 1, 2);
			QueuedEvent second = event(target, 3, 3, 4);
			QueuedEvent third = event(target, 3, 5, 6);
			EventQueue2.queue.addAll(List.of(first, second));
			assertTrue(new ClearRequestTask(null, new ArrayList(List.of(first, second, third))).runTasksChecked(1822823713));
			// Each event in the queue counts the target down once, notifies at its position and
			// leaves; one not in the queue is skipped.
			assertFalse(target.done);
			assertEquals(1, target.timer * 100551355);
			assertEquals("[[1, 2], [3, 4]]", Arrays.deepToString(notified.toArray()));
			assertTrue(EventQueue2.queue.isEmpty());
			// Now in the queue, the third event counts the timer from 1 to 0, which completes the
			// target: it is marked done, its state is reset to 0, the finished listener receives
			// it, and a third notification is posted.
			EventQueue2.queue.add(third);
			assertTrue(new ClearRequestTask(null, new ArrayList(List.of(third))).runTasksChecked(1822823713));
			assertTrue(target.done);
			assertEquals(0, target.state);
			assertSame(target, finished.finished);
			assertEquals(3, notified.size());

			// A failing event fails the task and empties the whole queue.
			QueuedEvent broken = event(target, 1, 0, 0);
			// A null target makes this event fail when it runs.
			broken.target = null;
			// The second event is never run, yet the failure still removes it from the queue.
			EventQueue2.queue.addAll(List.of(broken, event(target, 1, 0, 0)));
			ClearRequestTask failing = new ClearRequestTask(null, new ArrayList(List.of(broken)));
			assertTrue(failing.runTasksChecked(1822823713));
			assertTrue(failing.hasFailed((byte) 0));
			assertTrue(EventQueue2.queue.isEmpty());
			// Exactly one error reaches the host for the failed task.
			assertEquals(1, events.errors.size());
		} finally {
			ListenerRegistry.listeners.remove(shell);
			RegionListener.listeners.remove(finished);
		}
	}

	@Test
	void taskGroupRunsItsTasksAndTheirFollowOnsTogether() {
		EventQueue2.queue.clear();
		ConcurrentTaskGroup target = new ConcurrentTaskGroup(null, new ArrayList());
		// All three events share one target, each setting its timer to 5.
		QueuedEvent a = event(target, 5, 0, 0);
		QueuedEvent b = event(target, 5, 0, 0);
		QueuedEvent c = event(target, 5, 0, 0);
		EventQueue2.queue.addAll(List.of(a, b, c));
		ClearRequestTask first = new ClearRequestTask(null, new ArrayList(List.of(a)));
		// Built with first as its parent, so it runs as first's follow-on rather than being listed
		// in the group.
		new ClearRequestTask(first, new ArrayList(List.of(c)));
		ClearRequestTask second = new ClearRequestTask(null, new ArrayList(List.of(b)));
		ArrayList tasks = new ArrayList(List.of(first, second));
		ConcurrentTaskGroup group = new ConcurrentTaskGroup(null, tasks);
		assertTrue(group.runTasksChecked(1822823713));
		assertTrue(tasks.isEmpty());
		assertTrue(EventQueue2.queue.isEmpty());
		// Three events each counted the timer down once: 5 − 3 = 2.
		assertEquals(2, target.timer * 100551355);

		// The first failure ends the group with its message; the rest are dropped.
		QueuedEvent broken = event(target, 1, 0, 0);
		broken.target = null;
		EventQueue2.queue.add(broken);
		ClearRequestTask failing = new ClearRequestTask(null, new ArrayList(List.of(broken)));
		// second is wrapped in another group; it is dropped with the rest once failing fails,
		// leaving more empty.
		ArrayList more = new ArrayList(List.of(failing, new ConcurrentTaskGroup(null, new ArrayList(List.of(second)))));
		ConcurrentTaskGroup failed = new ConcurrentTaskGroup(null, more);
		assertTrue(failed.runTasksChecked(1822823713));
		assertTrue(failed.hasFailed((byte) 0));
		assertTrue(more.isEmpty());
	}

	@Test
	void floorCurveFromItsPointsAndKeyedSort() {
		// Vorbis floor 1, multiplier 1 (range 256): x positions with their coded values. The
		// points past the first two are predicted from their neighbours: x 16 from (0, 60) and
		// (32, 200) is 130 (coded 0: kept as predicted); x 8 is 95, coded 5 (odd, small) gives 92;
		// x 24 is 165, coded 200 (past the room, more room below) gives 55; x 12 is 111, coded 0,
		// so it is not drawn.
		int[] keys = {0, 32, 16, 8, 24, 12};
		int[] values = {60, 200, 0, 5, 200, 0};
		boolean[] flags = new boolean[6];
		float[] out = new float[40];
		// Filled with 1.0 so each output equals the factor alone, as the expected values below
		// assume.
		Arrays.fill(out, 1.0F);
		new ResampleSorter(new Resampler(keys, 1), true, keys, values, flags).resampleInto(out, 40);
		// The keys are sorted in place, and each value and flag moves with its key.
		assertArrayEquals(new int[] {0, 8, 12, 16, 24, 32}, keys);
		// Each value becomes its point's final height; x 12 keeps its predicted 111 even though it
		// is not drawn.
		assertArrayEquals(new int[] {60, 92, 111, 130, 55, 200}, values);
		assertArrayEquals(new boolean[] {true, true, false, true, true, true}, flags);
		// The curve: the decibel factor of the line through the drawn points at each x, the last
		// value held to the end.
		int[] xs = {0, 4, 8, 12, 16, 17, 19, 20, 24, 32, 39};
		// Worked: x 4 is halfway from (0, 60) to (8, 92), giving 76. The undrawn x 12 still lies
		// on the line from (8, 92) to (16, 130), giving 111. x 20 is halfway from (16, 130) to
		// (24, 55), about 92.5, drawn as 93.
		int[] ys = {60, 76, 92, 111, 130, 121, 102, 93, 55, 200, 200};
		for (int i = 0; i < xs.length; i++)
			assertEquals(Resampler.RECIPROCALS[ys[i]], out[xs[i]], "x " + xs[i]);
		assertEquals(1.0F, Resampler.RECIPROCALS[255]);

		// Sorting carries each value and flag with its key.
		int[] k = {5, 3, 8, 1, 3};
		int[] v = {50, 30, 80, 10, 31};
		boolean[] f = {true, false, true, false, true};
		// Sorts indices 0 to 4 inclusive.
		ResampleSorter.quickSort(new ResampleSorter(null, true, k, v, f), 0, 4, 0);
		assertArrayEquals(new int[] {1, 3, 3, 5, 8}, k);
		assertEquals(10, v[0]);
		// The two equal keys 3 may come out in either order, so only the sum 30 + 31 is fixed, and
		// the flag must follow its value: 31 carried true.
		assertEquals(61, v[1] + v[2]);
		assertEquals(f[1], v[1] == 31);
		assertArrayEquals(new int[] {50, 80}, new int[] {v[3], v[4]});
	}
}
