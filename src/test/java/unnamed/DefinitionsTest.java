/*
 * Builds small config, frame and model archives on disk through the client's own storage code and
 * checks that definitions decode from them. start opens storage in a temp folder, writes the given
 * groups, clears every static definition cache and only then runs client.startDefinitions, so each
 * test sees only its own data. Out writes the big-endian bytes the decoders read. The tests
 * compare decoded fields, cache identity, posted events and the vertices of models posed by the
 * decoded frames.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.runelite.api.Animation;
import net.runelite.api.events.PostAnimation;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The definitions: sequences from group 12 of the config archive (through the loader the host's
 * getter uses, which posts PostAnimation), config values from group 16, frames and frame models
 * from the frame archive on their bases, and posing a model with them. The archives are the ones
 * the client opens at start, filled here through the storage code.
 */
class DefinitionsTest {

	@TempDir
	Path dir;

	/**
	 * Collects what the host posts, such as PostAnimation and reported errors.
	 */
	TestHost events;

	/** Bytes written big-endian: b bytes, s shorts, i ints. */
	static final class Out {

		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		/**
		 * ByteArrayOutputStream.write keeps only the low eight bits, so b(-1) writes 0xff and
		 * larger values wrap.
		 */
		Out b(int... values) {
			for (int v : values)
				out.write(v);
			return this;
		}

		/**
		 * High byte then low byte: s(-30) writes 0xff, 0xe2, the two's complement of -30.
		 */
		Out s(int... values) {
			for (int v : values)
				b(v >> 8, v);
			return this;
		}

		/**
		 * An int is two shorts, v >> 16 then v, so i(21) writes 00 00 00 15.
		 */
		Out i(int... values) {
			for (int v : values)
				s(v >> 16, v);
			return this;
		}

		byte[] bytes() {
			return out.toByteArray();
		}
	}

	/**
	 * Opens the archives as the client does at start (openStorage, then the definitions' start) in
	 * a fresh folder, with the given groups (group id to file id to bytes) written to archives
	 * 0 (config), 1 (frames) and 2 (models) before the definitions start.
	 */
	static void start(Path dir, Map<Integer, Map<Integer, byte[]>> config, Map<Integer, Map<Integer, byte[]>> frames, Map<Integer, Map<Integer, byte[]>> models) {
		// The property is set only around openStorage and cleared right after, so it cannot leak
		// into other tests.
		System.setProperty("client.storage", dir.resolve("cache").toString());
		// The static file cache is emptied first so nothing opened by an earlier test carries
		// over.
		FileCache.clearFileCache();
		client.openStorage();
		System.clearProperty("client.storage");
		// The archives exist once openStorage returns and are filled before startDefinitions reads
		// them.
		write(client.archives[0], config);
		write(client.archives[1], frames);
		write(client.archives[2], models);
		// Every static definition cache is cleared, so lookups decode this test's data rather than
		// return an earlier test's entries.
		SequenceDefinition.clearCaches1();
		ConfigDefinition.clearCaches(0);
		KitDefinitionLoader.cache.clear();
		ItemDefinitionLoader.cache.clear();
		PlayerAppearance.clearCaches();
		client.startDefinitions();
	}

	/** Writes the groups and the table listing them; no groups leaves the archive without a table. */
	static void write(Archive archive, Map<Integer, Map<Integer, byte[]>> groups) {
		// An empty map writes nothing, not even a table; the skeleton test relies on this to start
		// with no base.
		if (groups.isEmpty())
			return;
		int[] groupIds = new int[groups.size()];
		int[][] fileIds = new int[groups.size()][];
		String[][] fileNames = new String[groups.size()][];
		int g = 0;
		for (Map.Entry<Integer, Map<Integer, byte[]>> group : groups.entrySet()) {
			groupIds[g] = group.getKey();
			fileIds[g] = group.getValue().keySet().stream().mapToInt(Integer::intValue).toArray();
			// Files carry no names; the array is sized and left with nulls.
			fileNames[g] = new String[fileIds[g].length];
			// values() walks the same ascending key order as keySet(), so each packed file lines
			// up with its id.
			byte[] record = Archive.packGroup(group.getValue().values().toArray(new byte[0][]));
			DataStore.write(archive.store, groupIds[g], record, record.length, 0);
			++g;
		}

		// The table lists every group with its file ids, has null group names, and is stored under
		// the archive's own id.
		byte[] table = Archive.encodeTable(groupIds, new String[groupIds.length], fileIds, fileNames);
		DataStore.write(archive.tableStore, archive.id, table, table.length, 0);
	}

	/** The map of one file of one group, for start. */
	static Map<Integer, Map<Integer, byte[]>> file(Map<Integer, Map<Integer, byte[]>> groups, int group, int file, byte[] bytes) {
		// computeIfAbsent makes a TreeMap, so a group's files stay sorted by id; returning the map
		// lets calls chain.
		groups.computeIfAbsent(group, k -> new TreeMap<Integer, byte[]>()).put(file, bytes);
		return groups;
	}

	static Map<Integer, Map<Integer, byte[]>> groups() {
		// A TreeMap, so write lists groups in ascending id order.
		return new TreeMap<Integer, Map<Integer, byte[]>>();
	}

	@BeforeEach
	void attach() {
		events = TestHost.attach();
	}

	/**
	 * A base (file 0 of group 300 of the model archive): group 0 moves label 1, group 1 turns
	 * label 1, group 2 is a pivot on label 0; an extra block of two values.
	 */
	static byte[] base() {
		return new Out().b(3, 1, 2, 0, 1, 1, 1, 1, 1, 0).s(2, 7, 8).bytes();
	}

	/** Frames of group 5: file 0 moves group 0 by (10, 20, -30), file 1 moves nothing. */
	static Map<Integer, Map<Integer, byte[]>> frames() {
		Map<Integer, Map<Integer, byte[]>> frames = groups();
		file(frames, 5, 0, new Out().s(300).b(1, 0, 7).s(10, 20, -30).bytes());
		file(frames, 5, 1, new Out().s(300).b(0).bytes());
		// A frame model: base 300, two frames, the first moving group 0 by (3, 4, 5).
		return file(frames, 21, 0, new Out().s(300, 2).b(1, 0).s(3, 4, 5).b(0).bytes());
	}

	/** Two frames of group 5, lengths 4 and 6, frame step 1, restart mode 2. */
	static byte[] twoFrames() {
		return new Out().b(1).s(2, 4, 6, 0, 1, 5, 5).b(2).s(1).b(11, 2, 0).bytes();
	}

	/** A model of two vertices: vertex 0 (label 0) at (1, 1, 1), vertex 1 (label 1) at (100, 0, 0). */
	static Model3 model() {
		// Label 1 is the one group 0 moves and label 0 the pivot's, so vertex 0 should stay at (1,
		// 1, 1) in every pose while vertex 1 moves.
		Model3 model = new Model3();
		model.vertexCount = 2;
		model.verticesX = new int[] {1, 100};
		model.verticesY = new int[] {1, 0};
		model.verticesZ = new int[] {1, 0};
		model.vertexLabels = new int[] {0, 1};
		return model;
	}

	@Test
	void sequenceFromGroup12ReachesTheHostThroughTheClient() {
		// Only file 7 of group 12 is written; id 8 has no data.
		start(dir, file(groups(), 12, 7, twoFrames()), groups(), groups());
		Animation animation = ClientHolder.instance.getAnimation(7);
		assertEquals(7, animation.getId());
		assertEquals(2, animation.getNumFrames());
		// The duration is 2, the frame count, not the 10 the frame lengths add up to.
		assertEquals(2, animation.getDuration());
		assertArrayEquals(new int[] {4, 6}, animation.getFrameLengths());
		assertEquals(1, animation.getFrameStep());
		assertFalse(animation.isMayaAnim());
		assertEquals(2, animation.getRestartMode());
		// The loader posts exactly one PostAnimation carrying the very object the getter returned.
		List<PostAnimation> posted = events.posted(PostAnimation.class);
		assertEquals(1, posted.size());
		assertSame(animation, posted.get(0).getAnimation());
		// Cached: the same definition, announced once.
		assertSame(animation, ClientHolder.instance.getAnimation(7));
		assertEquals(1, events.posted(PostAnimation.class).size());

		// An id with no data: a default definition, given the id, announced and cached.
		Animation missing = ClientHolder.instance.getAnimation(8);
		assertEquals(8, missing.getId());
		assertEquals(1, missing.getNumFrames());
		assertEquals(1, missing.getDuration());
		assertNull(missing.getFrameLengths());
		assertEquals(-1, missing.getFrameStep());
		assertEquals(2, missing.getRestartMode());
		assertSame(missing, ClientHolder.instance.getAnimation(8));
		assertEquals(2, events.posted(PostAnimation.class).size());
	}

	@Test
	void eachSequenceOpcodeSetsItsField() {
		byte[] all = new Out().b(3, 2, 4, 9).b(4).b(5, 7).b(6).s(600).b(7).s(700).b(8, 9).b(9, 3).b(10, 1)
			.b(12, 1).s(3, 5).b(13).i(21).b(14).s(2, 0).s(5).b(1, 2, 0, 3).s(0).s(0).b(1, 1, 1, 1)
			.b(15).s(2, 10).b(17, 2, 3, 200).b(18).b('a', 0).b(19).b(0).bytes();
		Map<Integer, Map<Integer, byte[]>> config = file(groups(), 12, 1, all);
		file(config, 12, 2, new Out().b(3, 0, 0).bytes());
		file(config, 12, 3, new Out().b(17, 0, 0).bytes());
		file(config, 12, 4, new Out().b(0).bytes());
		file(config, 12, 7, twoFrames());
		start(dir, config, groups(), groups());
		SequenceDefinition seq = ConfigDefinition.getItemDefinition(1, 0);
		// The two values opcode 3 read, followed by a trailing 9999999.
		assertArrayEquals(new int[] {4, 9, 9999999}, seq.labels);
		assertTrue(seq.flagA);
		assertEquals(7, seq.sizeA * -1915224377);
		assertEquals(600, seq.sizeB * -459927857);
		assertEquals(700, seq.sizeC * -603883343);
		assertEquals(9, seq.sizeD * 956126653);
		assertTrue(seq.flagC);
		assertEquals(3, seq.startFrame * 443579069);
		assertEquals(1, seq.endFrame * 428391817);
		// (5 << 16) + 3 = 327683: the two shorts opcode 12 read, with the second in the high half.
		assertArrayEquals(new int[] {(5 << 16) + 3}, seq.altFrameIds);
		assertEquals(21, seq.mayaId * 641180515);
		assertTrue(seq.isMayaAnim());
		// Opcode 14: an entry with a first value below 1 is read and dropped.
		assertEquals(1, ((List) seq.groups.get(0)).size());
		Keyframe keyframe = (Keyframe) ((List) seq.groups.get(0)).get(0);
		assertEquals(5, keyframe.id);
		assertEquals(3, keyframe.range);
		// Opcode 15: a maya sequence has countB - countA frames.
		assertEquals(8, seq.getNumFrames());
		assertEquals(8, seq.getDuration());
		// blocked is indexed by the group numbers opcode 17 listed, 3 and 200; all other entries
		// stay false.
		assertTrue(seq.blocked[3] && seq.blocked[200] && !seq.blocked[4]);
		assertTrue(seq.flagB);

		// Without opcodes 9 and 10 the start and end frames are 2 when labels or blocked groups
		// were read, else 0.
		for (int id = 2; id <= 4; ++id) {
			// Id 2 reads an empty opcode 3, id 3 an empty opcode 17, and id 4 nothing, so only id
			// 4 gets 0.
			SequenceDefinition defaults = ConfigDefinition.getItemDefinition(id, 0);
			assertEquals(id == 4 ? 0 : 2, defaults.startFrame * 443579069);
			assertEquals(id == 4 ? 0 : 2, defaults.endFrame * 428391817);
		}
		// The frame lengths are totalled.
		assertEquals(10, ConfigDefinition.getItemDefinition(7, 0).totalLength * -153191873);
	}

	@Test
	void configDefinitionLoadsItsValueFromGroup16() {
		// File 4 is put in group 11, not group 16, so id 4 finds nothing and falls back to the
		// default.
		Map<Integer, Map<Integer, byte[]>> config = file(groups(), 16, 3, new Out().b(5).s(1234).b(0).bytes());
		file(config, 11, 4, new Out().b(5).s(99).b(0).bytes());
		start(dir, config, groups(), groups());
		ConfigDefinition definition = ConfigDefinition.getDefinition(3);
		assertEquals(1234, definition.value * 533587421);
		assertSame(definition, ConfigDefinition.getDefinition(3));
		// No file in group 16: the default, cached.
		ConfigDefinition missing = ConfigDefinition.getDefinition(4);
		assertEquals(0, missing.value);
		assertSame(missing, ConfigDefinition.getDefinition(4));
	}

	@Test
	void framesLoadOnTheirBaseAndPoseAModel() {
		// Frame group 5 names base 300, which the model archive holds as file 0 of group 300.
		start(dir, file(groups(), 12, 7, twoFrames()), frames(), file(groups(), 300, 0, base()));
		Skeleton skeleton = SequenceDefinition.getSkeleton(5);
		assertArrayEquals(new int[] {1, 2, 0}, skeleton.base.gridValues);
		assertArrayEquals(new int[] {0}, skeleton.base.gridLists[2]);
		assertEquals(3, skeleton.base.getSize(0));
		assertArrayEquals(new int[] {7, 8}, skeleton.base.extra.values);
		assertArrayEquals(new int[] {-30}, skeleton.slots[0].zs);
		// Frame 1 of group 5 moves nothing.
		assertTrue(skeleton.isEmptyAt(1, (byte) 0));

		SequenceDefinition seq = ConfigDefinition.getItemDefinition(7, 0);
		Model3 model = model();
		// Frame 0 moves group 0 (label 1) by (10, 20, -30): vertex 1 goes from (100, 0, 0) to
		// (110, 20, -30), and vertex 0, on label 0, stays at (1, 1, 1).
		Model3 posed = seq.transform(model, 0, 557371985);
		assertArrayEquals(new int[] {1, 110}, posed.verticesX);
		assertArrayEquals(new int[] {1, 20}, posed.verticesY);
		assertArrayEquals(new int[] {1, -30}, posed.verticesZ);
		// The input model keeps its vertices, since the pose is returned as a separate model.
		assertArrayEquals(new int[] {1, 100}, model.verticesX);
		assertArrayEquals(new int[] {1, 100}, seq.transform(model, 1, 557371985).verticesX);
	}

	@Test
	void packedFrameIndexesAndFrameModelsPose() {
		Map<Integer, Map<Integer, byte[]>> config = file(groups(), 12, 7, twoFrames());
		// Its frame ids name group 6, which the frame archive lacks.
		file(config, 12, 8, new Out().b(1).s(1, 4, 0, 6).b(0).bytes());
		// Id 9 gets frame model 21 through opcode 13 and a frame range of 0 to 2 through opcode
		// 15, so it has 2 - 0 = 2 frames.
		file(config, 12, 9, new Out().b(13).i(21).b(15).s(0, 2).b(0).bytes());
		start(dir, config, frames(), file(groups(), 300, 0, base()));
		Model3 model = model();
		// Integer.MIN_VALUE | tick << 16 | slot: two ticks of frame 0's four towards frame 1.
		Model3 tween = ConfigDefinition.getItemDefinition(7, 0).transform(model, Integer.MIN_VALUE | 2 << 16, 557371985);
		assertArrayEquals(new int[] {1, 105}, tween.verticesX);
		assertArrayEquals(new int[] {1, 10}, tween.verticesY);
		assertArrayEquals(new int[] {1, -15}, tween.verticesZ);
		// With its frame group absent, id 8 leaves vertex 1's x at 100.
		assertArrayEquals(new int[] {1, 100}, ConfigDefinition.getItemDefinition(8, 0).transform(model, 0, 557371985).verticesX);

		SequenceDefinition maya = ConfigDefinition.getItemDefinition(9, 0);
		assertTrue(maya.isMayaAnim());
		assertEquals(2, maya.getNumFrames());
		// Frame model 21's first frame moves group 0 by (3, 4, 5), so vertex 1 ends at (103, 4,
		// 5).
		Model3 posed = maya.transform(model, 0, 557371985);
		assertArrayEquals(new int[] {1, 103}, posed.verticesX);
		assertArrayEquals(new int[] {1, 4}, posed.verticesY);
		assertArrayEquals(new int[] {1, 5}, posed.verticesZ);
		// The frame model is cached: both calls return the same object.
		assertSame(SequenceDefinition.getFrameModelAlt(21), SequenceDefinition.getFrameModelAlt(21));
	}

	@Test
	void theLocalPlayerIsPosedWithEachFrameOfASequence() {
		// Kit 0 dresses part 0 with mesh 40: three vertices, the second on label 1 at (100, 0, 0).
		Map<Integer, Map<Integer, byte[]>> config = file(groups(), 3, 0, new Out().b(1, 0, 2, 1).s(40).b(0).bytes());
		Map<Integer, Map<Integer, byte[]>> models = file(groups(), 300, 0, base());
		file(models, 40, 0, new Out().s(3, 1, 0, 0, 0).b(0).s(100, 0, 0).b(1).s(0, 50, 0).b(0).s(0, 1, 2, 2 << 7 | 64).b(0).bytes());
		start(dir, file(config, 12, 7, twoFrames()), frames(), models);
		// Cleared so the appearance read below is the one the packet builds.
		client.localAppearance = null;
		TestHost.dispatch(41, new Out().b(0).s(0, -1, -1, -1, -1, -1, -1).b(0, 0, 0, 0, 0).bytes());
		SequenceDefinition seq = ConfigDefinition.getItemDefinition(7, 0);
		// Both poses start from the kit's mesh: frame 0 moves vertex 1 (label 1) by (10, 20, -30),
		// frame 1 moves nothing, and vertices 0 and 2 stay put.
		Model3 first = client.localAppearance.getModel(seq, 0, null, -1, 1109059105);
		Model3 second = client.localAppearance.getModel(seq, 1, null, -1, 1109059105);
		assertArrayEquals(new int[] {0, 110, 0}, first.verticesX);
		assertArrayEquals(new int[] {0, 20, 50}, first.verticesY);
		assertArrayEquals(new int[] {0, -30, 0}, first.verticesZ);
		assertArrayEquals(new int[] {0, 100, 0}, second.verticesX);
		assertArrayEquals(new int[] {0, 0, 50}, second.verticesY);
	}

	@Test
	void aSkeletonWaitsForItsBaseAndIsThenCached() {
		start(dir, groups(), frames(), groups());
		// Archive 2 has no table yet, so the base can't be read and nothing is built.
		assertNull(SequenceDefinition.getSkeleton(5));
		// The base's group arrives: nothing was cached, so the next call builds the skeleton.
		write(client.archives[2], file(groups(), 300, 0, base()));
		Skeleton skeleton = SequenceDefinition.getSkeleton(5);
		assertNotNull(skeleton);
		assertSame(skeleton, SequenceDefinition.getSkeleton(5));
		// clearCaches1 drops the cached skeleton, so the next call builds a new one.
		SequenceDefinition.clearCaches1();
		assertNotSame(skeleton, SequenceDefinition.getSkeleton(5));
	}
}
