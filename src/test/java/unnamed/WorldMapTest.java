/*
 * Builds small archives in a temporary directory with SceneTest's builders, installs them in
 * client.archives and starts the client's scene map. Areas are then loaded through
 * client.worldMapLoader, and the tests check the region grid, the icons and the drawn pixels.
 * setUp puts the zoom back to 1, drops the loader and replaces the map element cache before each
 * test, since all three are static and would otherwise carry a previous test's area or
 * definitions. The section bounds test reads a TileBounds from its own buffer and needs no
 * archives.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.worldmap.MapElementConfig;
import net.runelite.api.worldmap.WorldMapRegion;
import net.runelite.api.worldmap.WorldMapRenderer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The world map: an area loaded from the world map archive, its section bounds, the map elements
 * from the config archive with their icons, and the zoom and region range of a view.
 */
class WorldMapTest {

	@TempDir
	Path dir;

	client host;

	@BeforeEach
	void setUp() {
		TestHost.attach();
		host = TestHost.host;
		client.worldMap.setWorldMapZoom(1.0F);
		client.worldMapLoader = null;
		MapElementDefinition.cache = new LruCache(256);
	}

	/**
	 * Every pixel gets the same ARGB value, so any pixel of the decoded sprite can be compared
	 * with it; 0xffff0000 is opaque red.
	 */
	static byte[] png(int width, int height, int rgb) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < width; ++x) {
			for (int y = 0; y < height; ++y) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/**
	 * The archives opened at start: the config archive with map elements 3 (icon sprite 7,
	 * category 12, name "Bank") and 4 (hidden), the sprite archive with sprite 7, and the world map
	 * archive with area "main": one plane, grey background, squares with tiles at regions (50, 50)
	 * and (52, 51), icons of element 3 at tile (3220, 3230) and of element 4 at (3400, 3300), and
	 * the tiles of region (50, 50), all overlay-less; and area "second": one square at (40, 45).
	 */
	void startWithArchives() throws IOException {
		byte[] bank = new SceneTest.Body().b(1).s(7).b(19).s(12).b(17).str("Bank").b(0).bytes();
		byte[] hidden = new SceneTest.Body().b(7).b(0).b(0).bytes();
		Archive config = new SceneTest.ArchiveBuilder(dir).group(client.MAP_ELEMENT_GROUP, null, new int[] {3, 4}, new String[2], bank, hidden).build(0);
		MapElementDefinition.archiveStore = new SceneTest.ArchiveBuilder(dir).named(7, null, null, png(6, 4, 0xffff0000)).build(3);
		byte[] area = new SceneTest.Body().b(1).i(0x808080).s(2).s(50, 50, 52, 51).bytes();
		byte[] icons = new SceneTest.Body().s(2).s(3).b(0).s(3220, 3230).s(4).b(0).s(3400, 3300).bytes();
		SceneTest.Body tiles = new SceneTest.Body().b(1);
		for (int t = 0; t < 64 * 64; ++t) {
			tiles.b(0);
		}
		byte[] second = new SceneTest.Body().b(1).i(0).s(1).s(40, 45).bytes();
		Archive map = new SceneTest.ArchiveBuilder(dir).group(0, "area", new int[] {0, 1}, new String[] {"main", "second"}, area, second)
			.group(1, "icons", new int[] {0, 1}, new String[] {"main", "second"}, icons, new SceneTest.Body().s(0).bytes())
			.named(2, String.valueOf((50 << 8) + 50), null, tiles.bytes()).build(6);
		// Index 0 holds the config archive and 6 the map archive; startSceneMap below must run
		// after they are in place.
		client.archives = new Archive[] {config, null, null, null, null, null, map};
		client.startSceneMap(host.getCallbacks());
	}

	@Test
	void aMapAreaLoadsItsGridOfSquaresBaseAndIcons() throws IOException {
		startWithArchives();
		WorldMapRenderer renderer = host.getWorldMapRenderer();
		assertFalse(renderer.isLoaded());
		client.worldMapLoader.loadMap(client.worldMapLoader.mapArchive, "main", false, (byte) 0);
		assertTrue(renderer.isLoaded());
		// Regions 50..53 across (the icon at 3400 is in region 53) and 50..51 up.
		WorldMapRegion[][] regions = renderer.getMapRegions();
		// Indexed column first from the base region: regions[0][0] is (50, 50), regions[3][1] is
		// (53, 51).
		assertEquals(4, regions.length);
		assertEquals(2, regions[0].length);
		assertEquals(50 * 64, client.worldMapLoader.getBaseX());
		assertEquals(50 * 64, client.worldMapLoader.getBaseY());
		MapSquare first = (MapSquare) regions[0][0];
		assertTrue(first.hasTiles);
		assertTrue(((MapSquare) regions[2][1]).hasTiles);
		// (51, 50) has no tiles group, so it shows only the area's background 0x808080.
		assertFalse(((MapSquare) regions[1][0]).hasTiles);
		assertEquals(0x808080, ((MapSquare) regions[1][0]).background);
		// Element 3's tile (3220, 3230) divides by 64 into region (50, 50), and element 4's (3400,
		// 3300) into (53, 51), one icon each.
		assertEquals(1, first.bf((byte) 0).size());
		assertEquals("Bank", ((MapIcon) first.bf((byte) 0).get(0)).definition.name);
		assertEquals(1, ((MapSquare) regions[3][1]).bf((byte) 0).size());
		// Only shown icons are indexed, by element id.
		assertEquals(List.of(3), new ArrayList<>(client.worldMapLoader.getIconsByKey().keySet()));

		// Drawn at zoom 2 through the renderer stand-in: the view of regions 50..51 by 50, 128 by
		// 64 map pixels, fills 256 by 128 screen pixels, and the bank icon (6 by 4) is drawn on it.
		client.worldMap.setWorldMapZoom(2.0F);
		int[] pixels = client.drawWorldMap(0, 0, 128, 64);
		assertEquals(256 * 128, pixels.length);
		// Region (50, 50) has tiles, none with a floor (black); (51, 50) the background, shaded.
		assertEquals(0xff000000, pixels[0]);
		// Screen (128, 127) is map pixel 64 across, the first column of region (51, 50), on its
		// bottom row.
		assertEquals(0xff5c5c5c, pixels[128 + 127 * 256]);
		// The icon's tile is 20 and 30 map pixels into region (50, 50): (40, 128 - 60) on screen.
		assertEquals(0xffff0000, pixels[40 + 68 * 256]);
		// The 6 by 4 sprite is centred on (40, 68): x 37 and y 66 are still red, while x 43 is
		// past it and shows the black tiles.
		assertEquals(0xffff0000, pixels[37 + 66 * 256]);
		assertEquals(0xff000000, pixels[43 + 68 * 256]);
		assertTrue(first.isFullyLoaded());

		// Another area, as the host picks it, gets a loader of its own; one the archive lacks
		// leaves the loaded area.
		assertTrue(client.loadWorldMapArea("second"));
		assertFalse(client.loadWorldMapArea("nosuch"));
		assertEquals(1, host.getWorldMapRenderer().getMapRegions().length);
		// Area "second" has one square at (40, 45), so its base is 40 * 64 = 2560 by 45 * 64 =
		// 2880.
		assertEquals(40 * 64, client.worldMapLoader.getBaseX());
		assertEquals(45 * 64, client.worldMapLoader.getBaseY());
	}

	@Test
	void aSquareDrawnBeforeItsTilesAreInLoadsThemOnceTheyArrive() throws IOException {
		startWithArchives();
		// The map archive over a store that lacks group 2, the tiles of region (50, 50), for now.
		Archive full = client.archives[6];
		Archive partial = new SceneTest.ArchiveBuilder(dir).build(16);
		// Only groups 0 and 1, areas and icons, are copied; group 2 is left out until below.
		for (int group = 0; group < 2; ++group) {
			byte[] record = full.store.read(group, 0);
			DataStore.write(partial.store, group, record, record.length, 0);
		}
		// The new archive pairs the partial data store with the full table store, so the index
		// still lists group 2 while its data is absent.
		client.archives[6] = new Archive(6, partial.store, full.tableStore);
		client.startSceneMap(host.getCallbacks());
		client.worldMapLoader.loadMap(client.worldMapLoader.mapArchive, "main", false, (byte) 0);
		MapSquare first = (MapSquare) host.getWorldMapRenderer().getMapRegions()[0][0];
		client.drawWorldMap(0, 0, 128, 64);
		// The draw could not get the tiles, so the square stays incomplete; writing group 2 and
		// drawing again completes it.
		assertFalse(first.isFullyLoaded());
		byte[] tiles = full.store.read(2, 0);
		DataStore.write(partial.store, 2, tiles, tiles.length, 0);
		client.drawWorldMap(0, 0, 128, 64);
		assertTrue(first.isFullyLoaded());
	}

	@Test
	void sectionBoundsContainConvertAndClamp() {
		// Plane 1 for 2 planes; world chunks 50..52 by 40..41 show as map chunks 10..12 by 20..21.
		PacketBuffer2 buffer = new PacketBuffer2(new SceneTest.Body().b(1, 2).s(50, 40, 52, 41, 10, 20, 12, 21).bytes());
		TileBounds bounds = new TileBounds();
		bounds.readBounds(buffer, 0);
		int key = -1816016194;
		// Planes 1 and 2 are inside, 0 and 3 not; world x runs from 50 * 64 = 3200 to 53 * 64 - 1
		// = 3391, the last tile of chunk 52, and y runs from 2560 to 2687.
		assertTrue(bounds.isInside(1, 50 * 64, 40 * 64, key));
		assertTrue(bounds.isInside(2, 53 * 64 - 1, 42 * 64 - 1, key));
		assertFalse(bounds.isInside(0, 51 * 64, 40 * 64, key));
		assertFalse(bounds.isInside(3, 51 * 64, 40 * 64, key));
		assertFalse(bounds.isInside(1, 50 * 64 - 1, 40 * 64, key));
		assertFalse(bounds.isInside(1, 53 * 64, 40 * 64, key));
		assertFalse(bounds.isInside(1, 51 * 64, 42 * 64, key));
		assertTrue(bounds.containsTile(10 * 64, 21 * 64 + 63, 0));
		assertFalse(bounds.containsTile(13 * 64, 20 * 64, 0));
		assertFalse(bounds.containsTile(10 * 64, 20 * 64 - 1, 0));

		// World to map and back.
		assertArrayEquals(new int[] {10 * 64 + 5, 21 * 64 + 7}, bounds.offsetOfChecked(1, 50 * 64 + 5, 41 * 64 + 7, 0));
		// The offset above keeps 5 and 7 inside the chunk while chunk 50 became 10 and 41 became
		// 21; on plane 0 the point is outside and gives null.
		assertNull(bounds.offsetOfChecked(0, 50 * 64 + 5, 41 * 64 + 7, 0));
		Point2 world = bounds.toPoint(10 * 64 + 5, 21 * 64 + 7, 0);
		assertEquals(1, world.getPlane());
		assertEquals(50 * 64 + 5, world.getX());
		assertEquals(41 * 64 + 7, world.getY());
		assertNull(bounds.toPoint(9 * 64, 21 * 64, 0));

		// A view's bounds widen to take the section in, and only widen.
		MapUtils view = new MapUtils();
		bounds.clampBounds(view);
		assertEquals(10, view.getMinX());
		assertEquals(12, view.getMaxX());
		assertEquals(20, view.getMinY());
		assertEquals(21, view.getMaxY());
		TileBounds wider = new TileBounds();
		wider.readBounds(new PacketBuffer2(new SceneTest.Body().b(0, 1).s(0, 0, 0, 0, 11, 15, 14, 20).bytes()), 0);
		// The second section spans 11..14 by 15..20: it raises maxX from 12 to 14 and lowers minY
		// from 20 to 15, but leaves minX 10 and maxY 21.
		wider.clampBounds(view);
		assertEquals(10, view.getMinX());
		assertEquals(14, view.getMaxX());
		assertEquals(15, view.getMinY());
		assertEquals(21, view.getMaxY());
	}

	@Test
	void mapElementsDecodeFromTheConfigArchiveAndIconsAreFoundAtAPoint() throws IOException {
		startWithArchives();
		MapElementConfig bank = host.getMapElementConfig(3);
		assertEquals(12, bank.getCategory());
		Sprite icon = (Sprite) bank.getMapIcon(false);
		assertEquals(6, icon.width);
		assertEquals(0xffff0000, icon.pixels[0]);
		assertNull(bank.getMapIcon(true));
		assertFalse(((MapElementDefinition) host.getMapElementConfig(4)).visible);
		// An id with no definition gives a default one.
		assertEquals(-1, host.getMapElementConfig(99).getCategory());
		assertTrue(((MapElementDefinition) host.getMapElementConfig(99)).visible);

		// The bank icon at tile (3220, 3230) is 20 by 30 map pixels into the view from the base;
		// with the view 64 map pixels high its point on screen is (20, 64 - 30) at zoom 1.
		WorldMapLoader map = client.worldMapLoader;
		map.loadMap(map.mapArchive, "main", false, (byte) 0);
		List found = map.findIconsAt(0, 0, 128, 64, 0, 0, 0, 64, 20, 34, 0);
		assertEquals(1, found.size());
		assertEquals(3, ((MapIcon) found.get(0)).elementId);
		// The hit area is the 6 by 4 icon centred as drawn, reaching x 22 and y 35; one pixel
		// further on either axis misses.
		assertEquals(1, map.findIconsAt(0, 0, 128, 64, 0, 0, 0, 64, 22, 35, 0).size());
		assertTrue(map.findIconsAt(0, 0, 128, 64, 0, 0, 0, 64, 23, 34, 0).isEmpty());
		// Below, (200, 28) is where element 4's tile lands in a 256 by 128 view: 200 and 100 map
		// pixels from the base, and 128 - 100 = 28.
		assertTrue(map.findIconsAt(0, 0, 128, 64, 0, 0, 0, 64, 20, 36, 0).isEmpty());
		// The hidden element's icon is never found.
		assertTrue(map.findIconsAt(0, 0, 256, 128, 0, 0, 0, 128, 200, 28, 0).isEmpty());
	}

	@Test
	void zoomAndTheVisibleRegionRangeComeFromTheView() throws IOException {
		startWithArchives();
		WorldMapLoader map = client.worldMapLoader;
		map.loadMap(map.mapArchive, "main", false, (byte) 0);
		// The zoom is the screen size over the map size, kept in 1..8 and snapped near a whole one.
		assertEquals(2.0F, map.clampZoom(256, 128));
		// 259 / 128 is about 2.02, near enough to snap to 2; 320 / 128 = 2.5 stays; 100 / 128 is
		// raised to 1 and 2000 / 128 is cut to 8.
		assertEquals(2.0F, map.clampZoom(259, 128));
		assertEquals(2.5F, map.clampZoom(320, 128));
		assertEquals(1.0F, map.clampZoom(100, 128));
		assertEquals(8.0F, map.clampZoom(2000, 128));

		// A 256-pixel screen view half a region in from the base shows 256 / zoom map pixels: at
		// zoom 1 five columns, cut to the grid's 4, at 2, 4 and 8 three, two and one; a view
		// starting left of the grid is cut to start at column 0, one past its end to end there.
		int[] columns = {4, 3, 2, 1};
		float[] zooms = {1.0F, 2.0F, 4.0F, 8.0F};
		for (int z = 0; z < zooms.length; ++z) {
			// Worked at zoom 2: end = 32 + 128 - 1 = 159, so map x 32..159 covers columns 0, 1 and
			// 2 (159 / 64 = 2); at zoom 8, 32..63 stays in column 0.
			int end = 32 + (int) (256 / zooms[z]) - 1;
			RegionRange range = map.computeRegionRangeLocal(32, 32, end, end, -115325263);
			assertEquals(0, range.getStartX(), "start at zoom " + zooms[z]);
			assertEquals(columns[z], range.getWidth(), "columns at zoom " + zooms[z]);
			assertEquals(Math.min(2, columns[z]), range.getHeight(), "rows at zoom " + zooms[z]);
		}
		// x -100..100 starts before the grid and is cut to columns 0 and 1; y 70..80 lies in row 1
		// alone.
		RegionRange cut = map.computeRegionRangeLocal(-100, 70, 100, 80, -115325263);
		assertEquals(0, cut.getStartX());
		assertEquals(2, cut.getWidth());
		assertEquals(1, cut.getStartY());
		assertEquals(1, cut.getHeight());
		// x 190..400 starts in column 2 (190 / 64) and runs past the last column, 3, so it is cut
		// to width 2.
		RegionRange right = map.computeRegionRangeLocal(190, 0, 400, 10, -115325263);
		assertEquals(2, right.getStartX());
		assertEquals(2, right.getWidth());
	}
}
