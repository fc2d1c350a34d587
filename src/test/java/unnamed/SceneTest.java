/*
 * Exercises the scene layer through the client's static entry points. World entities are spawned
 * into client.worldViews, sent region packets through dispatchPacket, stepped with queueStep and
 * advanced with tickWorldViews, and their views are then found by point. Every test starts from a
 * fresh SceneObjects with a top-level view and a new TestHost recorder, because those statics are
 * shared. The nested Body writes big-endian packet bytes and bit fields, and ArchiveBuilder writes
 * an archive and its table into the temp folder so map groups can be looked up by name. The last
 * tests check trig tables, quaternions, easing curves and point translation.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.WorldEntity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The scene: world views, world entity movement, timed object changes, region packets, and the
 * maths they rest on (trig tables, quaternions, easing, point translation). Its Body and
 * ArchiveBuilder also build WorldMapTest's files and archives.
 */
class SceneTest {

	@TempDir
	Path dir;

	TestHost events;

	client host;

	@BeforeEach
	void setUp() {
		events = TestHost.attach();
		host = TestHost.host;
		// Replaced for each test so views spawned earlier don't linger; the last object created
		// here is the top-level view that findObjectAt falls back to.
		client.worldViews = new SceneObjects();
		SceneObjects.createLastObject(client.worldViews, 104, 104, 104);
	}

	/** A packet body or file: bytes, shorts and ints (big-endian) and strings written in order. */
	static final class Body {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		/**
		 * ByteArrayOutputStream.write keeps only the low eight bits, so callers may pass a whole
		 * int and get its low byte.
		 */
		Body b(int... values) {
			for (int v : values) {
				out.write(v);
			}
			return this;
		}

		Body s(int... values) {
			for (int v : values) {
				// High byte, then low byte; b trims each one to eight bits.
				b(v >> 8, v);
			}
			return this;
		}

		Body i(int... values) {
			for (int v : values) {
				// Splits the value into high and low halves; the unsigned shift keeps a negative
				// int's top half free of sign bits.
				s(v >>> 16, v & 0xffff);
			}
			return this;
		}

		/** A string's bytes, ended by a zero. */
		Body str(String text) {
			// getBytes uses the platform default charset; the tests pass ASCII text only.
			out.writeBytes(text.getBytes());
			return b(0);
		}

		byte[] bytes() {
			return out.toByteArray();
		}

		/** Bits, most significant first, packed into bytes; the last byte is padded. */
		Body bits(String bits) {
			for (int at = 0; at < bits.length(); at += 8) {
				// Pads the last chunk with zeros on the right, so the four bits 1011 become
				// 10110000; each chunk is parsed as an unsigned eight-bit number.
				String chunk = (bits.substring(at, Math.min(bits.length(), at + 8)) + "0000000").substring(0, 8);
				b(Integer.parseInt(chunk, 2));
			}
			return this;
		}

		BitReader reader() {
			byte[] body = bytes();
			// The reader's array is eight bytes longer than the body, and those extra bytes stay
			// zero.
			BitReader reader = new BitReader(body.length + 8);
			System.arraycopy(body, 0, reader.data, 0, body.length);
			return reader;
		}
	}

	/** Builds an archive's table and groups (one file list a group) into stores in the temp folder. */
	static final class ArchiveBuilder {
		final Path dir;
		/**
		 * Parallel lists with one entry per group in the order added; build reads them by the same
		 * index.
		 */
		final List<Integer> groups = new ArrayList<>();
		final List<String> names = new ArrayList<>();
		final List<int[]> fileIds = new ArrayList<>();
		final List<String[]> fileNames = new ArrayList<>();
		final List<byte[][]> files = new ArrayList<>();

		ArchiveBuilder(Path dir) {
			this.dir = dir;
		}

		ArchiveBuilder group(int id, String name, int[] ids, String[] namesOfFiles, byte[]... data) {
			groups.add(id);
			names.add(name);
			fileIds.add(ids);
			fileNames.add(namesOfFiles);
			files.add(data);
			return this;
		}

		ArchiveBuilder named(int id, String name, String fileName, byte[] data) {
			return group(id, name, new int[] {0}, new String[] {fileName}, data);
		}

		Archive build(int id) throws IOException {
			// Group data goes to a data and index pair named after the archive id, and the table
			// to a separate tables and master pair, all as files in the temp folder.
			DataStore store = new DataStore(paged("data" + id), paged("index" + id));
			DataStore tables = new DataStore(paged("tables" + id), paged("master" + id));
			int[] ids = new int[groups.size()];
			for (int g = 0; g < ids.length; ++g) {
				ids[g] = groups.get(g);
				// Each group's files are packed into one blob and stored under the group id.
				byte[] packed = Archive.packGroup(files.get(g));
				DataStore.write(store, ids[g], packed, packed.length, 0);
			}
			// The table lists every group's id, name, file ids and file names, and is stored in
			// the tables store under the archive's own id.
			byte[] table = Archive.encodeTable(ids, names.toArray(new String[0]), fileIds.toArray(new int[0][]), fileNames.toArray(new String[0][]));
			DataStore.write(tables, id, table, table.length, 0);
			return new Archive(id, store, tables);
		}

		PagedFileBuffer paged(String name) throws IOException {
			return new PagedFileBuffer(new DiskFile(dir.resolve(name).toFile(), "rw", -1L), 256, 256);
		}
	}

	/** An archive whose groups are named, one file (0) each, over stores in the temp folder. */
	Archive archive(int id, String[] names, byte[][] files) throws IOException {
		ArchiveBuilder builder = new ArchiveBuilder(dir);
		for (int g = 0; g < names.length; ++g) {
			// The file itself is unnamed and each group holds only file 0, so lookups go by group
			// name.
			builder.named(g, names[g], null, files[g]);
		}
		return builder.build(id);
	}

	static WorldEntity entity(int view, int index) {
		// Lists the entities of the given view, with -1 used in these tests for the top-level one,
		// and casts the entry at index.
		return (WorldEntity) ClientHolder.instance.getWorldEntities(view).get(index);
	}

	@Test
	void worldViewsAreCreatedLookedUpByIdAndPointAndRemoved() throws IOException {
		// Map and landscape groups for region 50,51 exist in archive 4, so the view's region
		// packet below has files to find.
		MapAnchor.cache = archive(4, new String[] {"m50_51", "l50_51"}, new byte[][] {{1}, {2}});
		// The arguments are id, tile x, tile y, width and height in tiles, as the size checks here
		// and in the maths test show: a view of 16 by 8 tiles.
		client.spawnWorldEntity(5, 10, 12, 16, 8);
		Packet view = client.worldViews.fetchObject(5, (short) 3211);
		assertEquals(16, view.getSizeX());
		// Two views: the top-level one from setUp plus this entity's own.
		assertEquals(2, host.getWorldViews().size());
		assertSame(view, entity(-1, 0).getWorldView());

		// The view's region packet sets its base: tile (3200, 3264), one chunk column of 2 x 1.
		Body body = new Body().s(5, 3200, 3264, 1).bits("1" + chunk(0, 400, 408) + "0" + "0".repeat(6)).i(1, 2, 3, 4);
		// Set first, so the next assertion can show the view packet leaves the scene's own region
		// list untouched.
		int[] sceneRegions = RegionKeys.regionIds = new int[] {12850};
		assertTrue(client.dispatchPacket(72, body.reader(), 0));
		// The view's regions are the secondary set; the scene's own region list stays.
		assertSame(sceneRegions, RegionKeys.regionIds);
		assertEquals(3200, view.getBaseX());
		assertEquals(3264, view.getBaseY());
		// 12851 is region 50,51 as (50 << 8) + 51: chunk 400 / 8 = 50 and chunk 408 / 8 = 51.
		assertEquals(12851, IndexTables.secondaryIndexTable[0]);
		assertEquals(0, SocialManager.scratchArray[0]);
		// (3215, 3271) is the last tile inside base (3200, 3264) at a size of 16 by 8.
		assertSame(view, SceneObjects.findObjectAt(client.worldViews, 3215, 3271, (byte) 4));
		// A second view, left of and below the first: each point finds its own view.
		client.spawnWorldEntity(6, 20, 20, 8, 8);
		Packet left = client.worldViews.fetchObject(6, (short) 3211);
		// View 6 gets base (1000, 1000) and an all-zero four-bit grid, so it has no chunks.
		assertTrue(client.dispatchPacket(72, new Body().s(6, 1000, 1000, 0).bits("0000").reader(), 0));
		assertSame(left, SceneObjects.findObjectAt(client.worldViews, 1005, 1007, (byte) 4));
		assertSame(view, SceneObjects.findObjectAt(client.worldViews, 3200, 3264, (byte) 4));
		// Half-open: the view's far edges and anything left of it fall to the top-level view.
		assertSame(client.worldViews.lastObject, SceneObjects.findObjectAt(client.worldViews, 3216, 3264, (byte) 4));
		assertSame(client.worldViews.lastObject, SceneObjects.findObjectAt(client.worldViews, 3210, 3272, (byte) 4));
		assertSame(client.worldViews.lastObject, SceneObjects.findObjectAt(client.worldViews, 3199, 3264, (byte) 4));

		// Despawning posts the view once, drops it from the lookup and releases its scene; the
		// host still counts two views because view 6 remains.
		client.despawnWorldEntity(5);
		assertEquals(List.of(view), events.posted);
		assertNull(client.worldViews.fetchObject(5, (short) 3211));
		assertTrue(view.scene.released);
		assertEquals(2, host.getWorldViews().size());
		assertEquals(1, host.getWorldEntities(-1).size());
		assertSame(left, entity(-1, 0).getWorldView());
	}

	/** A chunk reference of 26 bits: plane, chunk x and chunk y (in chunks of 8 tiles). */
	static String chunk(int plane, int chunkX, int chunkY) {
		// Setting bit 26 forces a 27-digit binary string so that leading zeros survive, and
		// substring(1) strips that marker; plane sits from bit 24, chunk x from bit 14 and chunk y
		// from bit 3.
		String bits = Integer.toBinaryString(1 << 26 | plane << 24 | chunkX << 14 | chunkY << 3);
		return bits.substring(1);
	}

	@Test
	void queuedStepsAreWalkedEachTickAndTheHostSeesThePlace() {
		client.spawnWorldEntity(7, 10, 10, 8, 8);
		// One queued step, two tiles east.
		client.queueStep(7, 12, 10);
		int startX = entity(-1, 0).getTileX();
		// An entity stands on its tile's centre: tile 10 is 10 * 128 + 64 in scene units.
		assertEquals(10 * 128 + 64, startX);
		client.tickWorldViews(1);
		// One tick moves 4 units east, so two tiles (256 units) take 64 ticks; the loop runs the
		// other 63.
		assertEquals(startX + 4, entity(-1, 0).getTileX());
		assertEquals(10 * 128 + 64, entity(-1, 0).getTileY());
		for (int tick = 1; tick < 64; ++tick) {
			client.tickWorldViews(1);
		}
		assertEquals(12 * 128 + 64, entity(-1, 0).getTileX());
		Actor actor = client.worldViews.getGroupAtKey(7, 0);
		// Read through the same multiplier as the other path-length checks; the walked queue is
		// empty.
		assertEquals(0, actor.pathLength * 89997183);
		// With the queue spent, the active state is the plain movement state again.
		assertSame(actor.movement, actor.getActiveState());
	}

	@Test
	void theStepQueueHoldsNineAndATargetOffTheSceneSnapsTheEntity() {
		// Twelve steps are queued, each one tile further, with the client cycle advanced between
		// them.
		Actor actor = client.spawnWorldEntity(8, 50, 50, 8, 8);
		for (int step = 0; step < 12; ++step) {
			client.queueStep(8, 51 + step, 50);
			client.cycle += -582481963;
		}
		// The queue stops at nine, yet the active state's target is the last step asked for, tile
		// 51 + 11 = 62.
		assertEquals(9, actor.pathLength * 89997183);
		assertEquals(62 * 128 + 64, actor.getActiveState().getX(0));
		assertEquals(client.cycle * -195102339, actor.segments[0].getCycle() + 1);
		// Tiles 0 and 103 are in the scene; -1 and 104 are not, and drop the queue.
		client.queueStep(8, 103, 0);
		assertEquals(9, actor.pathLength * 89997183);
		// 104 is off the 0..103 scene, so the queue is dropped and the entity is placed straight
		// on that tile's centre.
		client.queueStep(8, 104, 0);
		assertEquals(0, actor.pathLength * 89997183);
		assertEquals(104 * 128 + 64, entity(-1, 0).getTileX());
		client.queueStep(8, 5, -1);
		// y -1 is also off the scene, and the entity snaps to -1 * 128 + 64 = -64.
		assertEquals(-128 + 64, entity(-1, 0).getTileY());
	}

	@Test
	void aWalkQueuesThePathFindersStepsOverTheLocalSceneAndPlacesAStartOffIt() {
		// As the console's walk: storage open (walkTo reads the walker's sequence), the player on
		// tile (10, 10), the client's blank local scene.
		DefinitionsTest.start(dir, DefinitionsTest.groups(), DefinitionsTest.groups(), DefinitionsTest.groups());
		ModelDefinition player = new ModelDefinition();
		player.placeAt(10, 10, 0);
		AsyncRandom.walkTo(player, client.localScene, 15, 13, VolumeMode.ROUTED);
		// The path finder's four steps between, then the target; the start tile is last.
		assertEquals(5, player.pathLength);
		// Diagonal while both axes differ, then straight: the path runs from (15, 13) to (12, 10)
		// diagonally, then to (11, 10) and (10, 10).
		assertArrayEquals(new int[] {15, 14, 13, 12, 11, 10}, Arrays.copyOf(player.pathX, 6));
		assertArrayEquals(new int[] {13, 12, 11, 10, 10, 10}, Arrays.copyOf(player.pathY, 6));
		// The scene position stays on the start tile until ticks walk the path.
		assertEquals(10 * 128 + 64, player.getSceneX(0));

		// As moveto 110 10 then walk 50 10: a start outside tiles 0..103 is not walked from, the
		// player is placed at the target.
		player.placeAt(110, 10, 0);
		AsyncRandom.walkTo(player, client.localScene, 50, 10, VolumeMode.FIRST);
		// No path is queued from the off-scene start.
		assertEquals(0, player.pathLength);
		assertEquals(50 * 128 + 64, player.getSceneX(0));
	}

	@Test
	void aTimedChangeRunsAfterItsDelayAndIsUndoneAfterItsEndDelay() {
		Packet top = client.worldViews.lastObject;
		// As the checks below show, at (1, 2, 5, 6) object 200 goes in after two ticks and object
		// 100 comes back after five, with 10 kept in both.
		client.queueTimedChange(top, 1, 2, 5, 6, 100, 200, 10, 2, 5);
		// On the edge tile x 0 the new object never goes in, but the original still comes back.
		client.queueTimedChange(top, 0, 0, 0, 6, 300, 400, 10, 0, 3);
		client.tickWorldViews(1);
		assertNull(top.scene.getObject(1, 2, 5, 6));
		client.tickWorldViews(1);
		assertArrayEquals(new int[] {200, 0, 10}, top.scene.getObject(1, 2, 5, 6));
		assertNull(top.scene.getObject(0, 0, 0, 6));
		// On tick three the edge-tile change ends and its original 300 is put back.
		client.tickWorldViews(1);
		assertArrayEquals(new int[] {300, 0, 10}, top.scene.getObject(0, 0, 0, 6));
		client.tickWorldViews(1);
		assertArrayEquals(new int[] {200, 0, 10}, top.scene.getObject(1, 2, 5, 6));
		client.tickWorldViews(1);
		// Tick five restores the first change's original 100.
		assertArrayEquals(new int[] {100, 0, 10}, top.scene.getObject(1, 2, 5, 6));
		// Both changes are finished and gone from the view's pending queue.
		assertNull(top.pending.pollHead());
	}

	@Test
	void regionPacketsGiveTheRegionIdsAndTheMapGroupsToLoad() throws IOException {
		// Groups exist for region 50,50 (map and landscape), 50,51 and 51,51 (map only), giving
		// the file ids checked below.
		MapAnchor.cache = archive(4, new String[] {"m50_50", "l50_50", "m50_51", "m51_51"}, new byte[][] {{1}, {2}, {3}, {4}});
		// Static: centre chunk (404, 404) spans regions 49..51 by 49..51; nine regions' keys.
		Body body = new Body().b(404 & 255, 404 >> 8).s((404 >> 8 << 8) + (404 + 128 & 255), 9);
		// Nine regions times four ints: region k gets 4k to 4k + 3, so the last region gets 32 to
		// 35.
		for (int k = 0; k < 36; ++k) {
			body.i(k);
		}
		assertTrue(client.dispatchPacket(70, body.reader(), 0));
		assertFalse(client.isDynamicRegion);
		assertEquals(9, RegionKeys.regionIds.length);
		// Corners and centre of the 3 by 3 block; chunk 404 lies in region 404 / 8 = 50 on both
		// axes.
		assertEquals((49 << 8) + 49, RegionKeys.regionIds[0]);
		assertEquals((50 << 8) + 50, RegionKeys.regionIds[4]);
		assertEquals((51 << 8) + 51, RegionKeys.regionIds[8]);
		// Values are group ids in the archive (0 for m50_50, 2 for m50_51, 3 for m51_51) and -1
		// where no map group exists.
		assertArrayEquals(new int[] {-1, -1, -1, -1, 0, 2, -1, -1, 3}, MapFileIds.ids);
		assertEquals(1, LandscapeFileIds.ids[4]);
		assertArrayEquals(new int[] {32, 33, 34, 35}, ExceptionWrapper.regionKeys[8]);
		assertEquals(404, ArraySorter.regionChunkX);
		assertTrue(ArraySorter.staticRegion);
		// The top-level view is centred on the chunk: base tile (404 - 6) * 8 on each axis.
		assertEquals(3184, client.worldViews.lastObject.getBaseX());
		assertEquals(3184, client.worldViews.lastObject.getBaseY());

		// Instance: two chunks of region 50,51 and one of 51,51 listed; the repeat is dropped.
		StringBuilder grid = new StringBuilder();
		for (int slot = 0; slot < 4 * 13 * 13; ++slot) {
			// Slots run over 4 planes of 13 by 13; slots 0 and 1 hold chunks (400, 408) and (401,
			// 408), both in region 50,51, and slot 13 holds plane 1 chunk (408, 409), in region
			// 51,51.
			grid.append(slot == 0 || slot == 1 ? "1" + chunk(0, 400 + slot, 408) : slot == 13 ? "1" + chunk(1, 408, 409) : "0");
		}
		// The twelve zero ints fill four keys for each of three regions.
		body = new Body().b(1 + 128).b(404 & 255, 404 >> 8).s(406, 3).bits(grid.toString()).i(new int[12]);
		assertTrue(client.dispatchPacket(71, body.reader(), 0));
		assertTrue(client.isDynamicRegion);
		// A filled slot keeps the chunk reference without its marker bit; plane 0 and chunk (400,
		// 408) give 400 << 14 | 408 << 3.
		assertEquals(400 << 14 | 408 << 3, client.dynamicChunks[0][0][0]);
		// A slot left empty in the grid holds -1.
		assertEquals(-1, client.dynamicChunks[0][0][2]);
		// Only two distinct regions are found, so the third entry stays 0.
		assertArrayEquals(new int[] {(50 << 8) + 51, (51 << 8) + 51, 0}, RegionKeys.regionIds);
		assertArrayEquals(new int[] {2, 3, 0}, MapFileIds.ids);
		assertFalse(ArraySorter.staticRegion);
	}

	@Test
	void theMathsTheScenesRestOn() {
		// Trig tables: 16384 steps a turn, values scaled by 16384.
		assertEquals(16384, TrigTable.sinAt(4096));
		assertEquals(-16384, TrigTable.cosAt(8192));
		assertEquals(TrigTable.sinAt(100), TrigTable.sinAt(100 - 16384));
		// atan2Angle(-1, 0) is three quarters of a turn: 12288 of 16384.
		assertEquals(12288, TrigTable.atan2Angle(-1, 0));

		// Quaternions: a quarter turn about Y maps (1, 0, 0) to (0, 0, -1).
		ColorSet set = new ColorSet();
		set.transform.setEulerXYZ((float) (Math.PI / 2), 0.0F, 0.0F, 0);
		// A pooled matrix, filled from the set's rotation before it is used.
		TransformMatrix matrix = MatrixPool.obtain(0);
		matrix.apply(set, 0);
		Comparison turned = TransformMatrix.transform(matrix, 1.0F, 0.0F, 0.0F, 0);
		assertEquals(0.0F, turned.x, 1e-5F);
		assertEquals(-1.0F, turned.z, 1e-5F);

		// Point translation: a point of an entity's view maps into its parent about the view's
		// centre, turned by the entity's orientation (512, a quarter turn), and back.
		Actor actor = client.spawnWorldEntity(9, 20, 30, 8, 4);
		actor.movement.orientation = 512;
		// (8 * 64, 4 * 64) is the centre of that view in its own units, and it lands on the
		// entity's tile centre in the parent.
		Comparison centre = Actor.buildRenderable(actor, 8 * 64, 4 * 64, (byte) 0);
		assertEquals(20 * 128 + 64, centre.x, 1e-3F);
		assertEquals(30 * 128 + 64, centre.z, 1e-3F);
		// One tile east of the centre, turned a quarter turn, becomes one tile towards lower z
		// (minus 128) in the parent.
		Comparison east = Actor.buildRenderable(actor, 8 * 64 + 128, 4 * 64, (byte) 0);
		assertEquals(20 * 128 + 64, east.x, 1e-3F);
		assertEquals(30 * 128 + 64 - 128, east.z, 1e-3F);
		// createModel maps a parent point back into view units, undoing buildRenderable.
		Comparison back = Actor.createModel(actor, (int) east.x, (int) east.z);
		assertEquals(8 * 64 + 128, back.x, 1e-3F);
		assertEquals(4 * 64, back.z, 1e-3F);
		Model3 model = new Model3();
		model.vertexCount = 2;
		model.verticesX = new int[] {1, 2};
		model.verticesY = new int[] {3, 4};
		model.verticesZ = new int[] {5, 6};
		// Adds the offset to each vertex in place.
		PointUtils.translatePoints(model, 10, 20, 30);
		assertArrayEquals(new int[] {11, 12}, model.verticesX);
		assertArrayEquals(new int[] {35, 36}, model.verticesZ);
	}

	@Test
	void easingCurvesStartAtZeroEndAtOneAndMeetInTheMiddle() {
		// All 28 curve types are pinned to 0 at the start and 1 at the end.
		for (int type = 0; type <= 27; ++type) {
			assertEquals(0.0D, Tween.computeEasing(0, 100, type), "start of " + type);
			assertEquals(1.0D, Tween.computeEasing(100, 100, type), "end of " + type);
		}
		assertEquals(0.5D, Tween.computeEasing(50, 100, 0));
		// Type 4 at three quarters gives 0.5625, which is 0.75 squared.
		assertEquals(0.5625D, Tween.computeEasing(75, 100, 4), 1e-9);
		// The in-out curves (3, 6, 9, 12, 15, 18, 21, 24, 27) pass through one half at the middle,
		// from either side, and are symmetric about it.
		for (int type = 3; type <= 27; type += 3) {
			double below = Tween.computeEasing(499999, 1000000, type);
			double above = Tween.computeEasing(500001, 1000000, type);
			assertEquals(0.5D, below, 0.005D, "below the middle of " + type);
			assertEquals(0.5D, above, 0.005D, "above the middle of " + type);
			// Symmetry about the middle means f(0.25) + f(0.75) = 1.
			assertEquals(1.0D, Tween.computeEasing(25, 100, type) + Tween.computeEasing(75, 100, type), 1e-6, "symmetry of " + type);
		}
	}

	@Test
	void quaternionsComposeInOrder() {
		Quaternion a = new Quaternion();
		// Angles 0.5 and 0.25 about Y compose to 0.75 about the same axis.
		a.setAxisAngle(0.0F, 1.0F, 0.0F, 0.5F, 0);
		Quaternion b = new Quaternion();
		b.setAxisAngle(0.0F, 1.0F, 0.0F, 0.25F, 0);
		a.multiplyBy(b, 0);
		Quaternion sum = new Quaternion();
		sum.setAxisAngle(0.0F, 1.0F, 0.0F, 0.75F, 0);
		assertEquals(sum.y, a.y, 1e-6F);
		assertEquals(sum.w, a.w, 1e-6F);

		// setEulerXYZ(x, y, z) is Z(z) X(y) Y(x): built by hand with multiplyBy (other on the left).
		Quaternion euler = new Quaternion();
		euler.setEulerXYZ(0.3F, 0.7F, 1.1F, 0);
		Quaternion built = new Quaternion();
		built.setAxisAngle(0.0F, 1.0F, 0.0F, 0.3F, 0);
		Quaternion step = new Quaternion();
		step.setAxisAngle(1.0F, 0.0F, 0.0F, 0.7F, 0);
		built.multiplyBy(step, 0);
		step.setAxisAngle(0.0F, 0.0F, 1.0F, 1.1F, 0);
		built.multiplyBy(step, 0);
		// Compared as text, which holds all four float components.
		assertEquals(built.toString(), euler.toString());
		// Rotations about different axes don't commute.
		Quaternion other = new Quaternion();
		other.setAxisAngle(0.0F, 0.0F, 1.0F, 1.1F, 0);
		step.setAxisAngle(1.0F, 0.0F, 0.0F, 0.7F, 0);
		other.multiplyBy(step, 0);
		step.setAxisAngle(0.0F, 1.0F, 0.0F, 0.3F, 0);
		other.multiplyBy(step, 0);
		assertNotEquals(built, other);
		// The pool hands back what was released, reset to identity.
		Quaternion.release(built, 0);
		Quaternion again = Quaternion.obtain();
		assertSame(built, again);
		// Identity is (0, 0, 0, 1), with w last.
		assertEquals("0.0,0.0,0.0,1.0", again.toString());
	}
}
