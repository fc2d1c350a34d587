/*
 * Covers the local player's appearance from packet to posed model. start builds a config archive
 * of kits, items and a sequence, plus a model archive with one mesh, and starts the definitions
 * from them in a temporary folder, so kit and item lookups below read these files. Appearance
 * packets are dispatched through the test host into client.localAppearance, read through the
 * host's PlayerComposition, and written back by writeTo to check the encoding round-trips. Other
 * tests drive the designer's cycle and equip calls, the kit and item ranges, the hash over every
 * field, and model building and caching.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import net.runelite.api.PlayerComposition;
import net.runelite.api.kit.KitType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The local player's appearance: set by the appearance packet through the client's dispatch and
 * read by the host through the client; the designer's edits over the kits and items of the config
 * archive; the slot ranges; the hash that keys the models; the model built and posed.
 */
class PlayerAppearanceTest {

	@TempDir
	Path dir;

	/** The appearance packet's body of the kits of start(): gender 0, parts 0 4 5 6 7 8 -, colours 1-5. */
	static final byte[] BODY = new DefinitionsTest.Out().b(0).s(0, 4, 5, 6, 7, 8, -1).b(1, 2, 3, 4, 5).bytes();

	/**
	 * Kits (group 3): kit 0 dresses part 0 with mesh 40, kit 1 is hidden, kit 2 is female part 0,
	 * kit 3 part 0, kits 4-9 parts 1-6, kit 10 female part 2. Items (group 10): item 50 is worn in
	 * slot 4 and empties slot 6, item 51 is worn in slot 3. Sequence 7 and its frames as in
	 * DefinitionsTest.
	 */
	@BeforeEach
	void start() {
		TestHost.attach();
		// localAppearance is static client state; clearing it is why the host reads no composition
		// before the first dispatch.
		client.localAppearance = null;
		Map<Integer, Map<Integer, byte[]>> config = DefinitionsTest.groups();
		// parts[kit] is the body part each kit dresses; kits 2 and 10, female parts 0 and 2, have
		// 7 and 9, so female parts are numbered from 7.
		int[] parts = {0, 0, 7, 0, 1, 2, 3, 4, 5, 6, 9};
		for (int kit = 0; kit < parts.length; ++kit) {
			DefinitionsTest.Out out = new DefinitionsTest.Out().b(1, parts[kit]);
			if (kit == 0)
				out.b(2, 1).s(40);
			if (kit == 1)
				out.b(3);
			// The closing 0 byte ends each kit file's entries.
			DefinitionsTest.file(config, 3, kit, out.b(0).bytes());
		}
		DefinitionsTest.file(config, 10, 50, new DefinitionsTest.Out().b(1, 4, 2, 6, 0).bytes());
		DefinitionsTest.file(config, 10, 51, new DefinitionsTest.Out().b(1, 3, 0).bytes());
		DefinitionsTest.file(config, 12, 7, DefinitionsTest.twoFrames());
		Map<Integer, Map<Integer, byte[]>> models = DefinitionsTest.file(DefinitionsTest.groups(), 300, 0, DefinitionsTest.base());
		// Mesh 40: three vertices (the second on label 1), one face in slot 0's target colour.
		DefinitionsTest.file(models, 40, 0, new DefinitionsTest.Out().s(3, 1, 0, 0, 0).b(0).s(100, 0, 0).b(1).s(0, 50, 0).b(0)
			.s(0, 1, 2, 2 << 7 | 64).b(0).bytes());
		DefinitionsTest.start(dir, config, DefinitionsTest.frames(), models);
	}

	static byte[] written(PlayerAppearance appearance) {
		PacketBuffer2 buffer = new PacketBuffer2(20);
		// BODY is 1 + 7 × 2 + 5 = 20 bytes, the size of this buffer, so the whole data array
		// compares directly with it.
		appearance.writeTo(buffer, -1071324676);
		return buffer.data;
	}

	static long hash(PlayerAppearance appearance) {
		return appearance.hash * 1014142023565190483L;
	}

	@Test
	void appearancePacketSetsWhatTheHostReadsAndTheEncoderWritesItBack() {
		assertNull(ClientHolder.instance.getLocalPlayerComposition());
		assertTrue(TestHost.dispatch(41, BODY));
		PlayerComposition composition = ClientHolder.instance.getLocalPlayerComposition();
		assertEquals(0, composition.getGender());
		assertFalse(composition.isFemale());
		// Kits come back as 256 plus the kit: kit 0 is 256 in slot 8, kit 4 is 260 in slot 11, and
		// so on; slots no part fills hold 0.
		assertArrayEquals(new int[] {0, 0, 0, 0, 261, 0, 262, 264, 256, 263, 0, 260}, composition.getEquipmentIds());
		assertEquals(0, composition.getKitId(KitType.SLOT_8));
		assertEquals(-1, composition.getEquipmentId(KitType.SLOT_8));
		assertEquals(-1, composition.getKitId(KitType.SLOT_10));
		assertArrayEquals(new int[] {1, 2, 3, 4, 5}, composition.getColors());
		assertEquals(-1, composition.getTransformedNpcId());
		// writeTo gives back exactly the bytes the appearance was read from.
		assertArrayEquals(BODY, written(client.localAppearance));

		// An item worn in a body part's slot goes out and comes back as the item.
		client.localAppearance.equipItem(50, (byte) 0);
		byte[] body = written(client.localAppearance);
		// Cleared first, so what the host reads below comes only from decoding body.
		client.localAppearance = null;
		TestHost.dispatch(41, body);
		assertEquals(50, ClientHolder.instance.getLocalPlayerComposition().getEquipmentId(KitType.SLOT_4));
		assertEquals(0, ClientHolder.instance.getLocalPlayerComposition().getEquipmentIds()[6]);
		assertArrayEquals(body, written(client.localAppearance));
	}

	@Test
	void designerEditsChangeKitsColoursGenderAndItems() {
		TestHost.dispatch(41, BODY);
		PlayerAppearance appearance = client.localAppearance;
		int[] equipment = appearance.getEquipmentIds();
		// Kits: hidden and other-gender kits are skipped, both ends wrap, an empty part stays empty.
		appearance.cycleKit(0, false, (byte) 1);
		assertEquals(259, equipment[8]);
		appearance.cycleKit(0, false, (byte) 1);
		assertEquals(256, equipment[8]);
		appearance.cycleKit(0, true, (byte) 1);
		assertEquals(259, equipment[8]);
		appearance.cycleKit(0, true, (byte) 1);
		assertEquals(256, equipment[8]);
		appearance.cycleKit(6, true, (byte) 1);
		assertEquals(0, equipment[10]);

		// Colours wrap over the palette of 12; slot 4 keeps to 0-7.
		appearance.cycleColor(0, false, (byte) 0);
		appearance.cycleColor(0, false, (byte) 0);
		assertEquals(11, appearance.getColors()[0]);
		// Colour 4 starts at 5: forward gives 6, 7, then wraps to 0; back from 0 wraps to 7.
		appearance.cycleColor(4, true, (byte) 0);
		assertEquals(6, appearance.getColors()[4]);
		appearance.cycleColor(4, true, (byte) 0);
		appearance.cycleColor(4, true, (byte) 0);
		assertEquals(0, appearance.getColors()[4]);
		appearance.cycleColor(4, false, (byte) 0);
		assertEquals(7, appearance.getColors()[4]);

		// An item takes its slot and empties the one it clears.
		appearance.equipItem(51, (byte) 0);
		assertEquals(51, appearance.getEquipmentId(KitType.SLOT_3));
		appearance.equipItem(50, (byte) 0);
		// Items are kept as 2048 plus the item, so 50 is 2048 + 50 = 2098.
		assertEquals(2098, equipment[4]);
		assertEquals(0, equipment[6]);

		// A new gender takes that gender's default kits and keeps the colours.
		appearance.setGender(1, (byte) 1);
		assertTrue(appearance.isFemale());
		// Only kits 2 (258, female part 0) and 10 (266, female part 2) are female, so only those
		// slots are filled, and the items worn before are gone.
		assertArrayEquals(new int[] {0, 0, 0, 0, 266, 0, 0, 0, 258, 0, 0, 0}, appearance.getEquipmentIds());
		assertEquals(11, appearance.getColors()[0]);
		appearance.setGender(1, (byte) 1);
		// Setting the gender it already has leaves the kits as they are.
		assertEquals(258, appearance.getEquipmentIds()[8]);
	}

	@Test
	void kitsAndItemsKeepToTheirRanges() {
		PlayerAppearance appearance = new PlayerAppearance();
		appearance.setEquipment(null, new int[] {0, 1, 255, 256, 2047, 2048, 2100, 0, 0, 0, 0, 0}, new int[5], 0, -1, (byte) -1);
		int[] kits = new int[7];
		int[] items = new int[7];
		for (int slot = 0; slot < 7; ++slot) {
			kits[slot] = appearance.getKitId(KitType.values()[slot]);
			items[slot] = appearance.getEquipmentId(KitType.values()[slot]);
		}
		// 256 to 2047 are kits, the value minus 256 (2047 gives 1791); 2048 up are items, the
		// value minus 2048 (2100 gives 52); below 256 is neither. The two checks that follow keep
		// the same bounds.
		assertArrayEquals(new int[] {-1, -1, -1, 0, 1791, -1, -1}, kits);
		assertArrayEquals(new int[] {-1, -1, -1, -1, -1, 0, 52}, items);
		assertFalse(PlayerAppearance.isKitSlotOccupied(appearance, 255, 0));
		assertTrue(PlayerAppearance.isKitSlotOccupied(appearance, 2047, 0));
		assertFalse(appearance.isItemEquipment(2047, 0));
		assertTrue(appearance.isItemEquipment(2048, 0));
		// The defaults for an appearance given no equipment: the first kit that fits each part.
		appearance.setEquipment(null, null, new int[5], 0, -1, (byte) -1);
		// Each male part gets its lowest usable kit, including kit 9 for part 6 (265 in slot 10),
		// a part the packet left empty.
		assertArrayEquals(new int[] {0, 0, 0, 0, 261, 0, 262, 264, 256, 263, 265, 260}, appearance.getEquipmentIds());
	}

	@Test
	void theHashChangesWithEachFieldAndDropsTheOldModel() {
		PlayerAppearance appearance = new PlayerAppearance();
		// 2100 puts an item in slot 0, so items feed the hash as kits do.
		int[] equipment = {2100, 0, 0, 0, 261, 0, 262, 264, 256, 263, 265, 260};
		int[] colors = {1, 2, 3, 4, 5};
		appearance.setEquipment(null, equipment, colors, 0, -1, (byte) -1);
		long plain = hash(appearance);
		for (int[] field : new int[][] {equipment, colors}) {
			for (int i = 0; i < field.length; ++i) {
				// Flipping each entry's low bit and then flipping it back shows every index of
				// both arrays feeds the hash and the same fields give the same hash again.
				field[i] ^= 1;
				appearance.setHash();
				assertNotEquals(plain, hash(appearance), "index " + i + " of " + Arrays.toString(field));
				field[i] ^= 1;
				appearance.setHash();
				assertEquals(plain, hash(appearance));
			}
		}
		appearance.setEquipment(null, equipment, colors, 1, -1, (byte) -1);
		assertNotEquals(plain, hash(appearance));
		ColorTextureOverride2[] overrides = new ColorTextureOverride2[12];
		overrides[0] = new ColorTextureOverride2();
		overrides[0].colorReplacements = new short[] {7};
		// load also takes per-slot colour overrides; the replacement colour feeds the hash, and
		// setHash after an in-place change reads the array's new value.
		appearance.load(null, equipment, overrides, false, colors, 0, -1, 0, (byte) 0);
		long withOverride = hash(appearance);
		assertNotEquals(plain, withOverride);
		overrides[0].colorReplacements[0] = 8;
		appearance.setHash();
		assertNotEquals(withOverride, hash(appearance));

		// A model cached under the old hash is dropped when the hash changes.
		Model3 model = new Model3();
		DefinitionCache.put(PlayerAppearance.modelCache, model, hash(appearance));
		long old = hash(appearance);
		appearance.cycleColor(1, true, (byte) 0);
		// Changing colour 1 changes the hash, and that alone drops the model kept under the old
		// key.
		assertNull(PlayerAppearance.modelCache.get(old));
	}

	@Test
	void theModelIsBuiltFromTheKitsCachedUnderTheHashAndPosed() {
		PlayerAppearance appearance = new PlayerAppearance();
		appearance.setEquipment(null, new int[] {0, 0, 0, 0, 0, 0, 0, 0, 256, 0, 0, 0}, new int[5], 0, -1, (byte) -1);
		// The only kit here is 256 (kit 0, mesh 40), so the model has mesh 40's three vertices at
		// x 0, 100 and 0.
		Model3 still = appearance.getModel(null, -1, null, -1, 1109059105);
		assertArrayEquals(new int[] {0, 100, 0}, still.verticesX);
		Model3 cached = (Model3) PlayerAppearance.modelCache.get(hash(appearance));
		assertNotNull(cached);
		// The returned model is a separate object from the cached one, so posing below leaves the
		// cached vertices unchanged.
		assertNotSame(cached, still);
		// Posed at frame 0 of what getItemDefinition gives for 7, the vertex on label 1 moves from
		// x 100 to 110 while the others keep their x.
		Model3 posed = appearance.getModel(ConfigDefinition.getItemDefinition(7, 0), 0, null, -1, 1109059105);
		assertArrayEquals(new int[] {0, 110, 0}, posed.verticesX);
		assertArrayEquals(new int[] {0, 20, 50}, posed.verticesY);
		assertArrayEquals(new int[] {0, 100, 0}, cached.verticesX);
	}
}
