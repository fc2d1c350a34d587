/*
 * Loads a named world map from an Archive into a grid of MapSquare objects, then draws and queries
 * that grid as a WorldMapRenderer. A load reads two named files and hands them to a MapDataLoader,
 * sizes the grid from the loader's bounds, and places a square for each MapLocation. It then fills
 * every remaining cell with a plain square, loads an icon layer if its file exists, and only then
 * sets loaded. Drawing and icon queries turn a view rectangle into a clipped RegionRange of grid
 * columns and rows, then visit just those squares, placed on screen by the zoom the client's world
 * map reports. Icons are grouped by key in iconsByKey, which is built lazily and set to null to
 * force a rebuild, and per-zoom tile sets are cached in zoomTiles; a static helper also steps an
 * actor's position.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;
import net.runelite.api.worldmap.WorldMapRenderer;

/**
 * Shared state is written by the load methods and read by every draw and query method. Nothing
 * here guards against concurrent use, so loads and draws are expected to run in sequence on one
 * thread.
 */
public final class WorldMapLoader implements WorldMapRenderer {

    /**
     * Handed unchanged to each square's af call in the first drawing pass of drawIconsScaled and
     * drawMapLayer.
     */
    MapRegionSource[] regionSources;
    /**
     * Passed together with mapArchive to each square's af call while drawing; it is set only by
     * the constructor.
     */
    final Archive configArchive;
    /**
     * Created fresh by each load method. Its ak and aw results are subtracted from region numbers
     * to turn them into grid indices, so it must stay the same object that sized mapSquares.
     */
    MapDataLoader mapDataLoader;
    /**
     * Stored multiplied by a constant and always read back as baseX * -1493741963, the same
     * expression getBaseX uses. It is added to view x before dividing by 64, so it is in the units
     * where 64 make one grid column.
     */
    int baseX;
    /**
     * Written by the map-drawing methods with the ceiling of the current zoom scale, held through
     * a multiplier like the other int fields.
     */
    public int currentZoom = 0;
    /**
     * One-shot guard: set true at the start of a load and reset only by the constructor, so each
     * later load call returns at once, even if the first stopped early.
     */
    boolean loadStarted;
    /**
     * Passed to every MapSquare this class constructs, so all squares share one cache object.
     */
    final HashMap spriteCache;
    /**
     * Stays null unless the map has a file under StateKeys.iconKey; both pulsing and blinking icon
     * draws return immediately while it is null.
     */
    Definition iconLayer;
    /**
     * Maps each int key from icon.aj to a LinkedList of icons in grid scan order. Null until first
     * built; clearIconIndex and clearIconCache set it back to null so the next draw rebuilds it.
     */
    HashMap iconsByKey;
    /**
     * Indexed [column][row] from the loader's origin; after a successful load every cell is
     * non-null, which is why the draw loops never null-check squares.
     */
    MapSquare[][] mapSquares;
    /**
     * Cache from integer zoom level to its ZoomTileSet, filled on first use of each level and kept
     * across draws.
     */
    HashMap zoomTiles;
    /**
     * Becomes true only as the last step of a load, after the grid is filled and the archive
     * cleared.
     */
    boolean loaded = false;
    static final int squareSize = 32;
    int baseY;
    /**
     * mapWidth and mapHeight are the grid size in the same units as baseX, and serve as divisors
     * when icons are mapped onto a rectangle.
     */
    int mapWidth;
    int mapHeight;
    static final int minZoom = 1;
    /**
     * Passed alongside configArchive to each square's af call during drawing.
     */
    final Archive mapArchive;

    /**
     * Returns loaded; isLoaded, isLoadedFlag, isReadyStatic and isLoadedAlt return the same field.
     */
    public boolean isReadyFlag() {
        return loaded;
    }

    /**
     * Rebuilds the whole index by scanning every square on each call, then returns the live map
     * rather than a copy, so later rebuilds change what the caller holds.
     */
    public HashMap getIconsByKey() {
        rebuildIconsByKey(-225052697);
        return iconsByKey;
    }

    /**
     * x and y do not affect the result, because getZoomScale ignores its arguments and returns the
     * client's world map zoom.
     */
    public float getScaleAt(int x, int y) {
        return getZoomScale(x, y, (byte) 0);
    }

    /**
     * Load entry point with the wrapped-exception form; a dummy of 1 or more makes it stop partway
     * with loaded still false. Any RuntimeException thrown while loading, such as an out-of-range
     * placement, is rethrown through ExceptionWrapper.wrap.
     */
    public void loadMap(Archive archive, String mapName, boolean highRes, byte dummy) {
        try {
            // A second call, from this or any other load method, returns here without touching the
            // existing grid.
            if (loadStarted) {
                return;
            }

            // loaded is cleared before the work starts, so readers report not loaded for the whole
            // load.
            loaded = false;
            loadStarted = true;

            System.nanoTime();

            // The group id for StateKeys.mapArchiveKey is looked up first and then used to find
            // the file id named mapName; that id is passed into cn.
            int mapGroupId = archive.getFileId(archive.getGroupId(StateKeys.mapArchiveKey, (byte) -2), mapName, -1807263869);
            // Two files with the same name are read from different keys: tileData from
            // mapArchiveKey and locData from configKey, each wrapped in its own PacketBuffer2.
            PacketBuffer2 tileData = new PacketBuffer2(Archive.readNamedFile(archive, StateKeys.mapArchiveKey, mapName, -841497815));
            PacketBuffer2 locData = new PacketBuffer2(Archive.readNamedFile(archive, StateKeys.configKey, mapName, -841497815));

            System.nanoTime();

            System.nanoTime();

            mapDataLoader = new MapDataLoader();
            // If cn throws IllegalStateException the load ends here with loaded false and
            // loadStarted true, so no later load call on this instance can retry.
            try {
                mapDataLoader.cn(tileData, locData, mapGroupId, highRes, 783985453);
            } catch (IllegalStateException e) {
                return;
            }

            mapDataLoader.ae(-1278014505);
            mapDataLoader.av((short) -18876);

            MapUtils.hi(mapDataLoader, (byte) 2);

            // The grid origin is stored scaled; every reader multiplies it back with the constant
            // getBaseX and getBaseY use.
            baseX = mapDataLoader.ak(881712588) * 728004416;
            baseY = mapDataLoader.aw(-639715506) * 2107780160;

            // The width is the inclusive span az minus ak plus one, stored scaled; the height uses
            // at and aw the same way.
            mapWidth = (mapDataLoader.az(-1788370831) - mapDataLoader.ak(-448106679) + 1) * 2064565696;
            mapHeight = (mapDataLoader.at((byte) 109) - mapDataLoader.aw(-791098278) + 1) * 57580608;

            // The same inclusive spans, unscaled, size the array; for example if ak returns 48 and
            // az returns 52, the grid has 5 columns.
            int gridWidth = mapDataLoader.az(-2021991968) - mapDataLoader.ak(379639612) + 1;
            int gridHeight = mapDataLoader.at((byte) 77) - mapDataLoader.aw(-1172687867) + 1;

            System.nanoTime();

            System.nanoTime();

            MapTimer.an((byte) 30);
            // Every cell starts null; the two loops below fill all of them.
            mapSquares = new MapSquare[gridWidth][gridHeight];

            // Each MapLocation is placed at its region number minus the loader origin; with ak at
            // 48, a location at region 50 lands in column 2. A location outside the bounds throws
            // ArrayIndexOutOfBoundsException, which the outer catch wraps.
            for (MapLocation mapLoc : (HashSet<MapLocation>) mapDataLoader.af) {
                if (dummy >= 1) {
                    return;
                }

                int regionX = mapLoc.am * -2064708809;
                int regionY = mapLoc.ah * 1038960535;

                int arrayX = regionX - mapDataLoader.ak(-666490909);
                int arrayY = regionY - mapDataLoader.aw(-1735100004);

                // Each placed square receives its absolute region numbers, the loader's gj result
                // and the shared spriteCache, and then its ac call with the location.
                mapSquares[arrayX][arrayY] = new MapSquare(regionX, regionY, MapUtils.gj(mapDataLoader, -1023999147), spriteCache);
                mapSquares[arrayX][arrayY].ac(mapLoc, mapDataLoader.az, (byte) 72);
            }

            // Second pass: any cell no MapLocation claimed gets a plain square, so after this loop
            // every cell of mapSquares is non-null.
            for (int i = 0; i < gridWidth; ++i) {
                if (dummy >= 1) {
                    throw new IllegalStateException();
                }

                for (int j = 0; j < gridHeight; ++j) {
                    if (dummy >= 1) {
                        throw new IllegalStateException();
                    }

                    if (null == mapSquares[i][j]) {

                        if (dummy >= 1) {
                            throw new IllegalStateException();
                        }

                        // Absolute region numbers are rebuilt from the loader origin plus the
                        // array index, the reverse of the placement above.
                        mapSquares[i][j] = new MapSquare(
                            mapDataLoader.ak(173081566) + i,
                            mapDataLoader.aw(-1720731949) + j,
                            MapUtils.gj(mapDataLoader, -1023999147),
                            spriteCache);

                        mapSquares[i][j].aa(mapDataLoader.ak, mapDataLoader.az, -482254632);
                    }
                }
            }

            System.nanoTime();

            System.nanoTime();

            // The icon layer is optional; without a file under StateKeys.iconKey, iconLayer keeps
            // its previous value, null on a new instance.
            if (archive.hasFile(StateKeys.iconKey, mapName, 190203443)) {

                if (dummy >= 1) {
                    return;
                }

                byte[] spriteBuffer = Archive.readNamedFile(archive, StateKeys.iconKey, mapName, -841497815);
                iconLayer = SpriteLoader.ap(spriteBuffer, -585043663);
            }

            System.nanoTime();

            // Clearing runs only after every read from archive in this method, including the
            // optional icon file.
            Archive.clearFiles(archive, -331710576);
            Archive.clearGroups(archive, -1236680760);

            // Set last, so loaded is true only once the grid is complete and the icon layer step
            // is done.
            loaded = true;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException,
                    "lk.ap(" + ')');
        }
    }

    /**
     * Static icon query: visits every square in the clipped range, asks MapSquare.cb for hits at
     * that square's screen position, and concatenates the results in column-major order.
     */
    public static List collectIconsInArea(WorldMapLoader m, int paramX, int paramY, int paramWidth, int paramHeight, int paramOffsetX, int paramOffsetY, int paramZoom, int iconSize, int tickCount, int step) {
        if (m == null) {
            m.findIconsAt(paramX, paramX, paramX, paramX, paramX, paramX, paramX, paramX, paramX, paramX, paramX);
        }

        List result = new LinkedList<>();

        // Before a load finishes, the result is an empty list, not null.
        if (!m.loaded) {
            return result;
        }

        RegionRange range = m.computeRegionRangeLocal(paramX, paramY, paramWidth, paramHeight, -115325263);

        // The arguments are ignored by getZoomScale; the scale always comes from the client's
        // world map.
        float zoomScale = m.getZoomScale(paramZoom, paramWidth - paramX, (byte) 0);
        // A grid column is 64 units; at a zoom of 1.5 each square spans 96 pixels.
        int scaledSquareSize = (int) (64.0F * zoomScale);

        // The absolute start is the view's top-left in map units, baseX and baseY read through
        // their usual multipliers.
        int absoluteStartX = m.baseX * -1493741963 + paramX;
        int absoluteStartY = m.baseY * -1264926639 + paramY;

        for (int regionX = range.an * -461915513; regionX < -2126470515 * range.ap + range.an * -461915513; ++regionX) {
            for (int regionY = range.ai * -1761956193; regionY < range.ai * -1761956193 + range.aj * 1866073183; ++regionY) {

                // The square's scaled position minus the view start is converted by
                // scaledSquareSize over 64; y is subtracted and shifted by one 64-unit square, so
                // larger map y is drawn higher.
                int offsetX = paramOffsetX + (-2010321600 * m.mapSquares[regionX][regionY].aa - absoluteStartX) * scaledSquareSize / 64;
                int offsetY = iconSize + paramOffsetY - scaledSquareSize * (-476800064 * m.mapSquares[regionX][regionY].am - absoluteStartY + 64) / 64;

                List icons = MapSquare.cb(m.mapSquares[regionX][regionY], offsetX, offsetY, scaledSquareSize, tickCount, step, 1903306335);
                if (!icons.isEmpty()) {
                    result.addAll(icons);
                }
            }
        }

        return result;
    }

    /**
     * Setting iconsByKey to null makes the next pulsing or blinking draw rebuild the index from
     * the squares.
     */
    public static void clearIconCache(WorldMapLoader m, byte dummy) {
        if (m == null) {
            m.clearRegionData(dummy);
        }

        try {
            m.iconsByKey = null;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException,
                    "lk.aj(" + ')');
        }
    }

    /**
     * Static form of computeRegionRangeLocal on m, with the same arithmetic and clipping but no
     * guard parameter.
     */
    public static RegionRange computeRegionRange(WorldMapLoader m, int x, int y, int width, int height) {
        if (m == null) {
            m.computeRegionRangeAlt(x, x, x, x);
        }
        RegionRange range = new RegionRange(m);

        int minPixelX = x + m.baseX * -1493741963;
        int minPixelY = y + -1264926639 * m.baseY;
        int maxPixelX = -1493741963 * m.baseX + width;
        int maxPixelY = m.baseY * -1264926639 + height;

        // Integer division truncates toward zero, so a pixel value of -10 gives region 0, not -1.
        int minRegionX = minPixelX / 64;
        int minRegionY = minPixelY / 64;
        int maxRegionX = maxPixelX / 64;
        int maxRegionY = maxPixelY / 64;

        // The counts are inclusive spans: view units 100 to 700 with a zero origin give regions 1
        // to 10, a count of 10.
        range.ap = 569438277 * (1 + (maxRegionX - minRegionX));
        range.aj = (1 + (maxRegionY - minRegionY)) * -966436961;
        // The start is made relative to the grid by subtracting the loader's ak, and aw for rows,
        // matching how load placed the squares.
        range.an = (minRegionX - m.mapDataLoader.ak(-116899600)) * 1607199543;
        range.ai = (minRegionY - m.mapDataLoader.aw(-1163363942)) * 682683743;

        // A start left of the grid moves to 0 and the count is adjusted by the overhang.
        if (-461915513 * range.an < 0) {
            range.ap += 414439011 * range.an;
            range.an = 0;
        }

        // If start plus count runs past the grid, the count becomes the grid length minus the
        // start.
        if (range.an * -461915513 > m.mapSquares.length - -2126470515 * range.ap) {
            range.ap = 569438277 * (m.mapSquares.length - -461915513 * range.an);
        }

        if (-1761956193 * range.ai < 0) {
            range.aj += range.ai * -708477503;
            range.ai = 0;
        }

        if (-1761956193 * range.ai > m.mapSquares[0].length - range.aj * 1866073183) {
            range.aj = (m.mapSquares[0].length - range.ai * -1761956193) * -966436961;
        }

        // A final cap keeps the count within the array length, so the loops over the range stay in
        // bounds.
        range.ap = Math.min(range.ap * -2126470515, m.mapSquares.length) * 569438277;
        range.aj = Math.min(range.aj * 1866073183, m.mapSquares[0].length) * -966436961;

        return range;
    }

    /**
     * Draws the visible squares in two passes: first af builds each square's content for the
     * current integer zoom level under saved raster state, then eg positions each square on
     * screen.
     */
    public final void drawIconsScaled(int paramX, int paramY, int paramWidth, int paramHeight, int paramOffsetX, int paramOffsetY, int paramZoom, int paramZoomBase, int iconTickCount) {
        try {
            // Save the raster state so it can be restored after the squares are rendered
            int[] savedBuffer1 = RenderState.aq;
            int savedVal1 = RenderState.ay;
            int savedVal2 = RenderState.ba;
            float[] savedBuffer2 = RenderState.bx;

            // es fills these four ints; ec restores them after the first pass, before the
            // positioning pass runs.
            int[] savedState = new int[4];
            RenderState.es(savedState);

            // Every caller passes -115325263 as the last argument, the value
            // computeRegionRangeLocal requires in its clipping branches.
            RegionRange range = computeRegionRangeLocal(paramX, paramY, paramWidth, paramHeight, -115325263);

            float zoomScale = getZoomScale(paramZoom - paramOffsetX, paramWidth - paramX, (byte) 0);
            // The tile set level is the ceiling of the scale, so 1.5 and 2.0 both use level 2.
            int zoomLevel = (int) Math.ceil(zoomScale);
            currentZoom = zoomLevel * -550186553;

            // A ZoomTileSet is created and its ai called once per level; later draws at that level
            // reuse the cached one.
            if (!zoomTiles.containsKey(zoomLevel)) {

                // An iconTickCount of -706562264 or below makes the method throw or return instead
                // of drawing.
                if (iconTickCount <= -706562264) {
                    throw new IllegalStateException();
                }

                ZoomTileSet tileSet = new ZoomTileSet(zoomLevel);
                tileSet.ai(1899428840);

                zoomTiles.put(zoomLevel, tileSet);
            }

            // Inclusive upper bounds: start plus count minus one, equal to the strict bounds of
            // the second pass.
            int maxRegionX = range.an * -461915513 + range.ap * -2126470515 - 1;
            int maxRegionY = -1761956193 * range.ai + range.aj * 1866073183 - 1;

            for (int i = -461915513 * range.an; i <= maxRegionX; ++i) {

                if (iconTickCount <= -706562264) {
                    return;
                }

                for (int j = range.ai * -1761956193; j <= maxRegionY; ++j) {

                    if (iconTickCount <= -706562264) {
                        throw new IllegalStateException();
                    }

                    // Each square receives the level, its cached tile set, the region sources,
                    // both archives and the constant 0.725.
                    mapSquares[i][j].af(zoomLevel, (ZoomTileSet) zoomTiles.get(zoomLevel), regionSources, mapArchive, configArchive, 0.725D);
                }
            }

            // The saved raster fields go back through KindSource.ak first and then the four-int
            // state through ec, so the second pass draws with the caller's raster settings.
            KindSource.ak(savedBuffer1, savedVal1, savedVal2, savedBuffer2);
            RenderState.ec(savedState);

            // A zoom of 2.0 gives 128 pixels per 64-unit square.
            int pixelsPerTile = (int) (zoomScale * 64.0F);

            int startX = baseX * -1493741963 + paramX;
            int startY = baseY * -1264926639 + paramY;

            for (int i = -461915513 * range.an; i < range.an * -461915513 + -2126470515 * range.ap; ++i) {

                if (iconTickCount <= -706562264) {
                    throw new IllegalStateException();
                }

                for (int j = -1761956193 * range.ai; j < range.ai * -1761956193 + range.aj * 1866073183; ++j) {

                    if (iconTickCount <= -706562264) {
                        throw new IllegalStateException();
                    }

                    // With 128 pixels per square, a square whose scaled aa is 640 and a startX of
                    // 600 lands 80 pixels right of paramOffsetX; y counts up from paramZoomBase.
                    int screenX = paramOffsetX + pixelsPerTile * (mapSquares[i][j].aa * -2010321600 - startX) / 64;
                    int screenY = paramZoomBase - pixelsPerTile * (-476800064 * mapSquares[i][j].am - startY + 64) / 64;

                    mapSquares[i][j].eg(screenX, screenY, pixelsPerTile, 1597190833);
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException,
                    "lk.an(" + ')');
        }
    }

    /**
     * Visits the clipped range twice: first ak on each square with set1, then, only when set2 is
     * non-null and tileIndex is positive, az with set2. renderFlags must be -1946906411 or the
     * method throws, or returns in the second pass.
     */
    public final void drawSquaresWithSets(int x1, int y1, int x2, int y2, int offsetX, int offsetY, int zoom, int zoomOffset, HashSet set1, HashSet set2, int tileIndex, int setIndex, boolean debug, int renderFlags) {
        try {
            RegionRange region = computeRegionRangeLocal(x1, y1, x2, y2, -115325263);
            float currentZoom = getZoomScale(zoom - offsetX, x2 - x1, (byte) 0);
            int iconSize = (int) (64.0F * currentZoom);

            int dx = -1493741963 * baseX + x1;
            int dy = y1 + baseY * -1264926639;

            for (int i = region.an * -461915513; i < region.an * -461915513 + region.ap * -2126470515; ++i) {
                if (renderFlags != -1946906411) {
                    throw new IllegalStateException();
                }
                for (int j = region.ai * -1761956193; j < region.aj * 1866073183 + region.ai * -1761956193; ++j) {
                    if (renderFlags != -1946906411) {
                        throw new IllegalStateException();
                    }
                    // When debug is set, each square's ag runs before that square is positioned
                    // and drawn.
                    if (debug) {
                        if (renderFlags != -1946906411) {
                            throw new IllegalStateException();
                        }
                        mapSquares[i][j].ag(-81542274);
                    }

                    // Position arithmetic is the same as in drawIconsScaled: scaled square
                    // position minus view start, times iconSize over 64, with y flipped from
                    // zoomOffset.
                    int centerX = offsetX + iconSize * (mapSquares[i][j].aa * -2010321600 - dx) / 64;
                    int centerY = zoomOffset - iconSize * (64 + (-476800064 * mapSquares[i][j].am - dy)) / 64;

                    mapSquares[i][j].ak(centerX, centerY, iconSize, set1, (byte) -44);
                }
            }

            // The second pass needs both a set and a positive tileIndex; a zero or negative
            // tileIndex skips it entirely.
            if (null != set2) {
                if (renderFlags != -1946906411) {
                    throw new IllegalStateException();
                }
                if (tileIndex > 0) {
                    for (int i = region.an * -461915513; i < -461915513 * region.an + -2126470515 * region.ap; ++i) {
                        if (renderFlags != -1946906411) {
                            throw new IllegalStateException();
                        }
                        for (int j = -1761956193 * region.ai; j < region.aj * 1866073183 + -1761956193 * region.ai; ++j) {
                            if (renderFlags != -1946906411) {
                                return;
                            }
                            mapSquares[i][j].az(set2, tileIndex, setIndex, 1479071202);
                        }
                    }
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException,
                    "lk.ai(" + ')');
        }
    }

    /**
     * Static rebuild of the icon index on m: the same scan and grouping as rebuildIconsByKey,
     * without the guard parameter or exception wrapping.
     */
    public static void rebuildIconIndex(WorldMapLoader m) {
        if (m.iconsByKey == null) {
            m.iconsByKey = new HashMap();
        }

        // The existing map is cleared and reused, so lists from an earlier build are dropped, not
        // merged.
        m.iconsByKey.clear();

        // Squares are scanned column by column, which fixes the order of icons inside each key's
        // list.
        for (int i = 0; i < m.mapSquares.length; ++i) {
            for (int j = 0; j < m.mapSquares[i].length; ++j) {
                List icons = m.mapSquares[i][j].bf((byte) 1);

                for (MapIcon icon : (List<MapIcon>) icons) {
                    // Only icons for which MapIcon.ya returns true are indexed; the others are
                    // skipped.
                    if (MapIcon.ya(icon, -272969655)) {
                        int key = icon.aj(-2091078125);

                        // The first icon with a key creates its list; icons with the same key are
                        // appended in scan order.
                        if (!m.iconsByKey.containsKey(key)) {
                            List list = new LinkedList();
                            list.add(icon);
                            m.iconsByKey.put(key, list);
                        } else {
                            ((List)m.iconsByKey.get(key)).add(icon);
                        }
                    }
                }
            }
        }
    }

    @Override
    public WorldMapRegion[][] getMapRegions() {
        return mapSquares;
    }

    /**
     * Calls ax on the icon layer for the rectangle, then marks every indexed icon whose key is in
     * keysToDraw during the visible half of each cycle. A renderFlags of -1908194828 makes it
     * throw or return early.
     */
    public void drawPulsingIcons(int x, int y, int width, int height, HashSet keysToDraw, int elapsedTicks, int cycleLength, int renderFlags) {
        try {
            if (iconLayer == null) {
                return;
            }

            // ax runs whenever an icon layer exists, even when elapsedTicks is zero or the icons
            // are in their hidden half-cycle.
            iconLayer.ax(x, y, width, height);

            // With elapsedTicks zero or negative, no icons are marked. cycleLength must be
            // non-zero, because the remainder below throws ArithmeticException on zero; with a
            // cycle of 20, tick 25 gives 5 and draws, and tick 35 gives 15 and does not.
            if (elapsedTicks > 0) {

                if (renderFlags == -1908194828) {
                    throw new IllegalStateException();
                }

                // Icons are only drawn during the first half of each cycle
                if (elapsedTicks % cycleLength < cycleLength / 2) {

                    // The index is built only when missing, so icons added after a build are not
                    // seen until the index is cleared.
                    if (iconsByKey == null) {

                        if (renderFlags == -1908194828) {
                            throw new IllegalStateException();
                        }

                        rebuildIconsByKey(1307961963);
                    }

                    // Keys with no indexed icons are skipped; duplicates cannot occur because
                    // keysToDraw is a set.
                    for (int key : (HashSet<Integer>) keysToDraw) {

                        if (renderFlags == -1908194828) {
                            return;
                        }

                        List icons = (List) iconsByKey.get(key);
                        if (null == icons) {

                            if (renderFlags == -1908194828) {
                                throw new IllegalStateException();
                            }

                            continue;
                        }

                        for (MapIcon icon : (List<MapIcon>) icons) {

                            if (renderFlags == -1908194828) {
                                throw new IllegalStateException();
                            }

                            // The icon's offset from the map origin is scaled by the rectangle
                            // size over the map size, so the whole map fits the rectangle; with
                            // mapWidth 640 and width 320, an offset of 100 lands 50 pixels in. y
                            // counts up from the bottom edge.
                            int drawX = x + (icon.aa.x * 1137350719 - -1493741963 * baseX) * width / (mapWidth * 1772006567);
                            int drawY = y + height - (icon.aa.y * -1165521101 - -1264926639 * baseY) * height / (-1452882287 * mapHeight);

                            // Each icon is marked at its computed point with size 2 and fixed
                            // colour and alpha arguments.
                            RenderState.eu(drawX, drawY, 2, 16776960, 256);
                        }
                    }
                    // Returning here skips the renderFlags check that follows for the hidden
                    // half-cycle.
                    return;
                }

                if (renderFlags == -1908194828) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException,
                    "lk.al(" + ')');
        }
    }

    /**
     * Static accessor for loaded.
     */
    public static boolean isReadyStatic(WorldMapLoader m) {
        return m.loaded;
    }

    /**
     * Instance icon query that adds offsetY to zoomOffset for the y base, collects MapSquare.cb
     * hits from every square in range, and returns them in column-major order.
     */
    public List findIconsAt(int x1, int y1, int x2, int y2, int offsetX, int offsetY, int zoom, int zoomOffset, int tileIndex, int setIndex, int renderFlags) {
        try {
            List result = new LinkedList();

            // Before a load finishes, it returns an empty list unless renderFlags is -142438823,
            // which throws.
            if (!loaded) {

                if (renderFlags == -142438823) {
                    throw new IllegalStateException();
                }

                return result;
            }

            RegionRange region = computeRegionRangeLocal(x1, y1, x2, y2, -115325263);
            float currentZoom = getZoomScale(zoom, x2 - x1, (byte) 0);
            int iconSize = (int) (64.0F * currentZoom);

            int dx = baseX * -1493741963 + x1;
            int dy = baseY * -1264926639 + y1;

            for (int i = region.an * -461915513; i < -2126470515 * region.ap + region.an * -461915513; ++i) {

                if (renderFlags == -142438823) {
                    throw new IllegalStateException();
                }

                for (int j = region.ai * -1761956193; j < region.ai * -1761956193 + region.aj * 1866073183; ++j) {

                    if (renderFlags == -142438823) {
                        throw new IllegalStateException();
                    }

                    int centerX = offsetX + iconSize * (mapSquares[i][j].aa * -2010321600 - dx) / 64;
                    // The y base here is zoomOffset plus offsetY; the rest is the same flip and
                    // one-square shift as the draw methods.
                    int centerY = zoomOffset + offsetY - iconSize * (-476800064 * mapSquares[i][j].am - dy + 64) / 64;

                    // tileIndex and setIndex go to cb unchanged; only non-empty results are
                    // appended.
                    List localResult = MapSquare.cb(mapSquares[i][j], centerX, centerY, iconSize, tileIndex, setIndex, 2092358045);

                    if (!localResult.isEmpty()) {

                        if (renderFlags == -142438823) {
                            throw new IllegalStateException();
                        }

                        result.addAll(localResult);
                    }
                }
            }

            return result;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException,
                    "lk.ac(" + ')');
        }
    }

    /**
     * Converts a view rectangle into grid coordinates: both corners are offset by the map origin,
     * divided by 64 into region numbers, made relative to the loader origin, then clipped to
     * mapSquares. The returned range is what every draw and query loop iterates.
     */
    RegionRange computeRegionRangeLocal(int x1, int y1, int x2, int y2, int ignoredWidth) {
        try {
            RegionRange range = new RegionRange(this);

            int minPixelX = x1 + baseX * -1493741963;
            int minPixelY = y1 + -1264926639 * baseY;
            int maxPixelX = -1493741963 * baseX + x2;
            int maxPixelY = baseY * -1264926639 + y2;

            // Truncating division means a corner anywhere inside a region counts that whole
            // region; view units 100 to 700 cover regions 1 through 10.
            int minRegionX = minPixelX / 64;
            int minRegionY = minPixelY / 64;
            int maxRegionX = maxPixelX / 64;
            int maxRegionY = maxPixelY / 64;

            // The width and height are stored as inclusive counts (max minus min plus one) before
            // the start values are set.
            range.ap = 569438277 * (1 + (maxRegionX - minRegionX));
            range.aj = (1 + (maxRegionY - minRegionY)) * -966436961;
            range.an = (minRegionX - mapDataLoader.ak(1430663035)) * 1607199543;
            range.ai = (minRegionY - mapDataLoader.aw(-1321050795)) * 682683743;

            // Clip the range to the bounds of the square grid
            if (-461915513 * range.an < 0) {

                // The guard argument must be -115325263; every caller in this class passes exactly
                // that.
                if (ignoredWidth != -115325263) {
                    throw new IllegalStateException();
                }

                range.ap += 414439011 * range.an;
                range.an = 0;
            }

            // For example, with an 8-column grid, a start of 1 and a count of 10 run past the end,
            // so the count becomes 8 minus 1, which is 7.
            if (range.an * -461915513 > mapSquares.length - -2126470515 * range.ap) {

                if (ignoredWidth != -115325263) {
                    throw new IllegalStateException();
                }

                range.ap = 569438277 * (mapSquares.length - -461915513 * range.an);
            }

            if (-1761956193 * range.ai < 0) {

                if (ignoredWidth != -115325263) {
                    throw new IllegalStateException();
                }

                range.aj += range.ai * -708477503;
                range.ai = 0;
            }

            // Row clipping uses mapSquares[0].length; all columns share that length because the
            // grid is allocated rectangular, and an empty grid would throw here.
            if (-1761956193 * range.ai > mapSquares[0].length - range.aj * 1866073183) {

                if (ignoredWidth != -115325263) {
                    throw new IllegalStateException();
                }

                range.aj = (mapSquares[0].length - range.ai * -1761956193) * -966436961;
            }

            // The count is capped at the array length, covering a view wider than the whole map.
            range.ap = Math.min(range.ap * -2126470515, mapSquares.length) * 569438277;
            range.aj = Math.min(range.aj * 1866073183, mapSquares[0].length) * -966436961;

            return range;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException,
                    "lk.aa(" + ')');
        }
    }

    /**
     * Same as isLoaded apart from the unused byte and the exception wrapping.
     */
    public boolean isLoadedFlag(byte ignored) {
        try {
            return loaded;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException,
                    "lk.am(" + ')');
        }
    }

    /**
     * Delegates to the loader's ad; before any load, mapDataLoader is null, and the resulting
     * NullPointerException is wrapped.
     */
    public int getPlaneCount(byte ignored) {
        try {
            return mapDataLoader.ad(-553046087);
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException,
                    "lk.ah(" + ')');
        }
    }

    /**
     * Always rebuilds the index, then returns the live map.
     */
    public HashMap getIconIndex(int ignored) {
        try {
            rebuildIconsByKey(1600717673);
            return this.iconsByKey;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException,
                    "lk.ag(" + ')');
        }
    }

    /**
     * Static load on m, running the same sequence as loadMap with no dummy guard and no exception
     * wrapping, so a failed placement propagates as-is.
     */
    public static void loadMapStatic(WorldMapLoader m, Archive archive, String mapName, boolean highRes) {

        if (m.loadStarted) {
            return;
        }

        m.loaded = false;
        m.loadStarted = true;

        System.nanoTime();

        int mapGroupId = archive.getFileId(archive.getGroupId(StateKeys.mapArchiveKey, (byte) -99), mapName, -2069687868);
        PacketBuffer2 tileData = new PacketBuffer2(Archive.readNamedFile(archive, StateKeys.mapArchiveKey, mapName, -841497815));
        PacketBuffer2 locData = new PacketBuffer2(Archive.readNamedFile(archive, StateKeys.configKey, mapName, -841497815));

        System.nanoTime();

        System.nanoTime();

        m.mapDataLoader = new MapDataLoader();
        try {
            m.mapDataLoader.cn(tileData, locData, mapGroupId, highRes, 1822578592);
        } catch (IllegalStateException e) {
            // A parse failure leaves m with loadStarted true and loaded false.
            return;
        }

        m.mapDataLoader.ae(-2037733847);
        m.mapDataLoader.av((short) 24925);

        MapUtils.hi(m.mapDataLoader, (byte) 2);

        m.baseX = m.mapDataLoader.ak(1917091481) * 728004416;
        m.baseY = m.mapDataLoader.aw(-2085220762) * 2107780160;

        m.mapWidth = (m.mapDataLoader.az(-1874516242) - m.mapDataLoader.ak(-1594014602) + 1) * 2064565696;
        m.mapHeight = (m.mapDataLoader.at((byte) 70) - m.mapDataLoader.aw(-1952058287) + 1) * 57580608;

        int gridWidth = m.mapDataLoader.az(-1959040522) - m.mapDataLoader.ak(854585734) + 1;
        int gridHeight = m.mapDataLoader.at((byte) 93) - m.mapDataLoader.aw(-1392287499) + 1;

        System.nanoTime();

        System.nanoTime();

        MapTimer.an((byte) 74);
        // Allocation happens only after both spans are known; cells are filled by the next two
        // loops.
        m.mapSquares = new MapSquare[gridWidth][gridHeight];

        for (MapLocation mapLoc : (HashSet<MapLocation>) m.mapDataLoader.af) {
            int regionX = mapLoc.am * -2064708809;
            int regionY = mapLoc.ah * 1038960535;

            int arrayX = regionX - m.mapDataLoader.ak(1550517613);
            int arrayY = regionY - m.mapDataLoader.aw(-1320058793);

            m.mapSquares[arrayX][arrayY] = new MapSquare(regionX, regionY, MapUtils.gj(m.mapDataLoader, -1023999147), m.spriteCache);
            m.mapSquares[arrayX][arrayY].ac(mapLoc, m.mapDataLoader.az, (byte) 7);
        }

        // Gap filling makes every cell non-null, the invariant the draw loops rely on.
        for (int i = 0; i < gridWidth; ++i) {
            for (int j = 0; j < gridHeight; ++j) {
                if (null == m.mapSquares[i][j]) {
                    m.mapSquares[i][j] = new MapSquare(
                        m.mapDataLoader.ak(-557121643) + i,
                        m.mapDataLoader.aw(-1618976429) + j,
                        MapUtils.gj(m.mapDataLoader, -1023999147),
                        m.spriteCache);

                    m.mapSquares[i][j].aa(m.mapDataLoader.ak, m.mapDataLoader.az, -340297337);
                }
            }
        }

        System.nanoTime();

        System.nanoTime();

        // The icon layer is loaded only when its file exists under StateKeys.iconKey.
        if (archive.hasFile(StateKeys.iconKey, mapName, -2060725047)) {
            byte[] spriteBuffer = Archive.readNamedFile(archive, StateKeys.iconKey, mapName, -841497815);
            m.iconLayer = SpriteLoader.ap(spriteBuffer, -1629748761);
        }

        System.nanoTime();

        Archive.clearFiles(archive, 56781082);
        Archive.clearGroups(archive, -820965369);

        // loaded is set only after the archive has been cleared.
        m.loaded = true;

    }

    // The zoom comes from the client's world map; the arguments are not used.
    float getZoomScale(int pixelZoom, int pixelWidth, byte ignored) {
        // Because every zoom computation goes through here, the ceiling taken in the map-drawing
        // methods is the only link between the client's zoom and the ZoomTileSet level used.
        return client.worldMap.getWorldMapZoom();
    }

    /**
     * Instance load with the same sequence as loadMap, but without the dummy guard or exception
     * wrapping.
     */
    public void loadMapFromArchive(Archive archive, String mapName, boolean highRes) {
        if (loadStarted) {
            return;
        }

        loaded = false;
        loadStarted = true;

        System.nanoTime();

        int mapGroupId = archive.getFileId(archive.getGroupId(StateKeys.mapArchiveKey, (byte) 0), mapName, -1168789943);
        PacketBuffer2 tileData = new PacketBuffer2(Archive.readNamedFile(archive, StateKeys.mapArchiveKey, mapName, -841497815));
        PacketBuffer2 locData = new PacketBuffer2(Archive.readNamedFile(archive, StateKeys.configKey, mapName, -841497815));

        System.nanoTime();

        System.nanoTime();

        mapDataLoader = new MapDataLoader();
        try {
            mapDataLoader.cn(tileData, locData, mapGroupId, highRes, 1487408967);
        } catch (IllegalStateException e) {
            // Returns with loaded false; the instance cannot be loaded again because loadStarted
            // stays true.
            return;
        }

        mapDataLoader.ae(-1500310933);
        mapDataLoader.av((short) -5061);

        MapUtils.hi(mapDataLoader, (byte) 2);

        baseX = mapDataLoader.ak(1901914009) * 728004416;
        baseY = mapDataLoader.aw(-1388098371) * 2107780160;

        mapWidth = (mapDataLoader.az(-1974822385) - mapDataLoader.ak(-2032422688) + 1) * 2064565696;
        mapHeight = (mapDataLoader.at((byte) 67) - mapDataLoader.aw(-956094341) + 1) * 57580608;

        int gridWidth = mapDataLoader.az(-1722263505) - mapDataLoader.ak(-1213127992) + 1;
        int gridHeight = mapDataLoader.at((byte) 79) - mapDataLoader.aw(-1414160450) + 1;

        System.nanoTime();

        System.nanoTime();

        MapTimer.an((byte) 90);
        mapSquares = new MapSquare[gridWidth][gridHeight];

        // Placement, gap filling, optional icon layer and archive clearing follow in the same
        // order as in loadMap.
        for (MapLocation mapLoc : (HashSet<MapLocation>) mapDataLoader.af) {
            int regionX = mapLoc.am * -2064708809;
            int regionY = mapLoc.ah * 1038960535;

            int arrayX = regionX - mapDataLoader.ak(-1342313671);
            int arrayY = regionY - mapDataLoader.aw(-1496473066);

            mapSquares[arrayX][arrayY] = new MapSquare(regionX, regionY, MapUtils.gj(mapDataLoader, -1023999147), spriteCache);
            mapSquares[arrayX][arrayY].ac(mapLoc, mapDataLoader.az, (byte) 65);
        }

        for (int i = 0; i < gridWidth; ++i) {
            for (int j = 0; j < gridHeight; ++j) {
                if (null == mapSquares[i][j]) {
                    mapSquares[i][j] = new MapSquare(
                        mapDataLoader.ak(2101618755) + i,
                        mapDataLoader.aw(-623390493) + j,
                        MapUtils.gj(mapDataLoader, -1023999147),
                        spriteCache);

                    mapSquares[i][j].aa(mapDataLoader.ak, mapDataLoader.az, -1402771954);
                }
            }
        }

        System.nanoTime();

        System.nanoTime();

        if (archive.hasFile(StateKeys.iconKey, mapName, 111263953)) {
            byte[] spriteBuffer = Archive.readNamedFile(archive, StateKeys.iconKey, mapName, -841497815);
            iconLayer = SpriteLoader.ap(spriteBuffer, -1484050129);
        }

        System.nanoTime();

        Archive.clearFiles(archive, -525421020);
        Archive.clearGroups(archive, -1102670529);

        loaded = true;
    }

    /**
     * The next blinking or pulsing draw will rebuild the index.
     */
    public final void clearIconIndex() {
        this.iconsByKey = null;
    }

    /**
     * baseY is read back with the same multiplier every other method applies to it.
     */
    public int getBaseY() {
        return baseY * -1264926639;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * baseX is read back with the same multiplier every other method applies to it.
     */
    public int getBaseX() {
        return baseX * -1493741963;
    }

    /**
     * Unguarded twin of drawIconsScaled: the same two passes, raster save and restore, and lazy
     * zoom-level tile set.
     */
    public final void drawMapLayer(int paramX, int paramY, int paramWidth, int paramHeight, int paramOffsetX, int paramOffsetY, int paramZoom, int paramZoomBase) {
        int[] savedBuffer1 = RenderState.aq;
        int savedVal1 = RenderState.ay;
        int savedVal2 = RenderState.ba;
        float[] savedBuffer2 = RenderState.bx;

        int[] savedState = new int[4];
        RenderState.es(savedState);

        RegionRange range = computeRegionRangeLocal(paramX, paramY, paramWidth, paramHeight, -115325263);

        float zoomScale = getZoomScale(paramZoom - paramOffsetX, paramWidth - paramX, (byte) 0);
        int zoomLevel = (int) Math.ceil(zoomScale);
        currentZoom = zoomLevel * -550186553;

        // ZoomTileSet creation and its ai call happen once per integer level, then the set is
        // reused.
        if (!zoomTiles.containsKey(zoomLevel)) {
            ZoomTileSet tileSet = new ZoomTileSet(zoomLevel);
            tileSet.ai(1899428840);
            zoomTiles.put(zoomLevel, tileSet);
        }

        int maxRegionX = range.an * -461915513 + range.ap * -2126470515 - 1;
        int maxRegionY = -1761956193 * range.ai + range.aj * 1866073183 - 1;

        for (int i = -461915513 * range.an; i <= maxRegionX; ++i) {
            for (int j = range.ai * -1761956193; j <= maxRegionY; ++j) {
                mapSquares[i][j].af(zoomLevel, (ZoomTileSet) zoomTiles.get(zoomLevel), regionSources, mapArchive, configArchive, 0.725D);
            }
        }

        // The raster state is restored before the positioning pass, so eg draws into the caller's
        // raster.
        KindSource.ak(savedBuffer1, savedVal1, savedVal2, savedBuffer2);
        RenderState.ec(savedState);

        int pixelsPerTile = (int) (zoomScale * 64.0F);

        int startX = baseX * -1493741963 + paramX;
        int startY = baseY * -1264926639 + paramY;

        // Second pass over the same range, positioning each square with pixelsPerTile.
        for (int i = -461915513 * range.an; i < range.an * -461915513 + -2126470515 * range.ap; ++i) {
            for (int j = -1761956193 * range.ai; j < range.ai * -1761956193 + range.aj * 1866073183; ++j) {
                int screenX = paramOffsetX + pixelsPerTile * (mapSquares[i][j].aa * -2010321600 - startX) / 64;
                int screenY = paramZoomBase - pixelsPerTile * (-476800064 * mapSquares[i][j].am - startY + 64) / 64;

                mapSquares[i][j].eg(screenX, screenY, pixelsPerTile, 1163730974);
            }
        }
    }

    /**
     * Draws the squares in the clipped range with set1 and runs a second pass with set2 when it is
     * non-null and tileIndex is positive.
     */
    public final void drawSquaresAlt(int x1, int y1, int x2, int y2, int offsetX, int offsetY, int zoom, int zoomOffset, HashSet set1, HashSet set2, int tileIndex, int setIndex, boolean debug) {
        RegionRange region = computeRegionRangeLocal(x1, y1, x2, y2, -115325263);
        float currentZoom = getZoomScale(zoom - offsetX, x2 - x1, (byte) 0);
        int iconSize = (int) (64.0F * currentZoom);

        int dx = -1726512403 * baseX + x1;
        int dy = y1 + baseY * -1264926639;

        for (int i = region.an * -1303466046; i < region.an * -423616204 + region.ap * -2126470515; ++i) {
            for (int j = region.ai * -1761956193; j < region.aj * 1866073183 + region.ai * 241779276; ++j) {
                if (debug) {
                    mapSquares[i][j].ag(-81542274);
                }

                int centerX = offsetX + iconSize * (mapSquares[i][j].aa * -2010321600 - dx) / 64;
                int centerY = zoomOffset - iconSize * (-1844244062 + (-476800064 * mapSquares[i][j].am - dy)) / 481270133;

                mapSquares[i][j].ak(centerX, centerY, iconSize, set1, (byte) -45);
            }
        }

        if (null != set2 && tileIndex > 0) {
            for (int i = region.an * 1518766522; i < -179991502 * region.an + -2126470515 * region.ap; ++i) {
                for (int j = -1273700688 * region.ai; j < region.aj * -1658451909 + 1304664961 * region.ai; ++j) {
                    mapSquares[i][j].az(set2, tileIndex, setIndex, 1479071202);
                }
            }
        }
    }

    /**
     * Rebuilds iconsByKey from every square's bf list, indexing icons that pass MapIcon.ya under
     * their aj key. An argument of -1023999147 or below makes it throw or return partway, leaving
     * a partial index; every caller here passes a larger value.
     */
    void rebuildIconsByKey(int ignored) {
        try {
            if (iconsByKey == null) {
                iconsByKey = new HashMap();
            }

            // Clearing drops every list from the earlier build, so the index always reflects the
            // current squares.
            iconsByKey.clear();

            for (int i = 0; i < mapSquares.length; ++i) {

                if (ignored <= -1023999147) {
                    throw new IllegalStateException();
                }

                for (int j = 0; j < mapSquares[i].length; ++j) {

                    if (ignored <= -1023999147) {
                        throw new IllegalStateException();
                    }

                    List icons = mapSquares[i][j].bf((byte) 1);

                    // Icons within one square keep the order of the square's bf list.
                    for (MapIcon icon : (List<MapIcon>) icons) {

                        if (ignored <= -1023999147) {
                            throw new IllegalStateException();
                        }

                        if (MapIcon.ya(icon, 1974498735)) {
                            int key = icon.aj(-2010775758);

                            if (!iconsByKey.containsKey(key)) {

                                if (ignored <= -1023999147) {
                                    throw new IllegalStateException();
                                }

                                List list = new LinkedList();
                                list.add(icon);
                                iconsByKey.put(key, list);
                            } else {
                                ((List) iconsByKey.get(key)).add(icon);
                            }
                        } else {

                            if (ignored <= -1023999147) {
                                return;
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException,
                    "lk.au(" + ')');
        }
    }

    /**
     * Same two passes as drawSquaresWithSets without the renderFlags checks: ak with set1 on each
     * square, optionally preceded by ag when debug is set, then az with set2.
     */
    public final void drawSquaresCentered(int x1, int y1, int x2, int y2, int offsetX, int offsetY, int zoom, int zoomOffset, HashSet set1, HashSet set2, int tileIndex, int setIndex, boolean debug) {
        RegionRange region = computeRegionRangeLocal(x1, y1, x2, y2, -115325263);
        float currentZoom = getZoomScale(zoom - offsetX, x2 - x1, (byte) 0);
        int iconSize = (int) (64.0F * currentZoom);

        int dx = -1493741963 * baseX + x1;
        int dy = y1 + baseY * -1264926639;

        for (int i = region.an * -461915513; i < region.an * -461915513 + region.ap * -2126470515; ++i) {
            for (int j = region.ai * -1761956193; j < region.aj * 1866073183 + region.ai * -1761956193; ++j) {
                if (debug) {
                    mapSquares[i][j].ag(-81542274);
                }

                int centerX = offsetX + iconSize * (mapSquares[i][j].aa * -2010321600 - dx) / 64;
                int centerY = zoomOffset - iconSize * (64 + (-476800064 * mapSquares[i][j].am - dy)) / 64;

                mapSquares[i][j].ak(centerX, centerY, iconSize, set1, (byte) -123);
            }
        }

        // Both conditions are needed: a non-null set2 and a tileIndex above zero.
        if (null != set2 && tileIndex > 0) {
            for (int i = region.an * -461915513; i < -461915513 * region.an + -2126470515 * region.ap; ++i) {
                for (int j = -1761956193 * region.ai; j < region.aj * 1866073183 + -1761956193 * region.ai; ++j) {
                    mapSquares[i][j].az(set2, tileIndex, setIndex, 1479071202);
                }
            }
        }
    }

    /**
     * Unguarded twin of drawPulsingIcons: ax on the icon layer, then icons for the requested keys
     * are marked only in the first half of each cycle.
     */
    public void drawBlinkingIcons(int x, int y, int width, int height, HashSet keysToDraw, int elapsedTicks, int cycleLength) {
        if (iconLayer == null) {
            return;
        }

        iconLayer.ax(x, y, width, height);

        // Zero or negative elapsedTicks only draws the layer. A zero cycleLength makes the
        // remainder below throw ArithmeticException.
        if (elapsedTicks <= 0) {
            return;
        }

        if (elapsedTicks % cycleLength >= cycleLength / 2) {
            return;
        }

        // The index is built on first need and then reused until cleared.
        if (iconsByKey == null) {
            rebuildIconsByKey(-379430071);
        }

        for (Integer key : (HashSet<Integer>) keysToDraw) {
            // Unboxing a null element of keysToDraw here would throw NullPointerException.
            int keyValue = key;

            List icons = (List) iconsByKey.get(keyValue);
            if (null == icons) {
                continue;
            }

            for (MapIcon icon : (List<MapIcon>) icons) {
                // The whole map is scaled onto the width and height of the rectangle, with y
                // measured up from its bottom edge.
                int drawX = x + (icon.aa.x * 1137350719 - -1493741963 * baseX) * width / (mapWidth * 1772006567);
                int drawY = y + height - (icon.aa.y * -1165521101 - -1264926639 * baseY) * height / (-1452882287 * mapHeight);

                RenderState.eu(drawX, drawY, 2, 16776960, 256);
            }
        }

    }

    /**
     * Collects MapSquare.cb hits over the clipped range into one list.
     */
    public List collectIconsInRange(int startX, int startY, int endX, int endY, int paramOffsetX, int paramOffsetY, int filterX, int filterY, int filterType, int filterValue) {
        List result = new LinkedList();

        // Before a load finishes, the result is an empty list.
        if (!loaded) {
            return result;
        }

        RegionRange range = computeRegionRangeLocal(startX, startY, endX, endY, -115325263);

        float zoomScale = getZoomScale(filterX, endX - startX, (byte) 0);
        int scaledSquareSize = (int) (64.0F * zoomScale);

        int absoluteStartX = baseX * 364972927 + startX;
        int absoluteStartY = baseY * 79934487 + startY;

        for (int i = range.an * -461915513; i < 326377467 * range.ap + range.an * -356202345; ++i) {
            for (int j = range.ai * 71702494; j < range.ai * 831811669 + range.aj * -397453074; ++j) {

                int offsetX = paramOffsetX + (-2010321600 * mapSquares[i][j].aa - absoluteStartX) * scaledSquareSize / -561381834;
                int offsetY = filterY + paramOffsetY - scaledSquareSize * (1540840174 * mapSquares[i][j].am - absoluteStartY - 637817615) / 64;

                List icons = MapSquare.cb(mapSquares[i][j], offsetX, offsetY, scaledSquareSize, filterType, filterValue, 1973439945);
                if (!icons.isEmpty()) {
                    result.addAll(icons);
                }
            }
        }

        return result;
    }

    /**
     * Same conversion and clipping as computeRegionRangeLocal, with no guard argument and no
     * exception wrapping.
     */
    RegionRange computeRegionRangeWide(int x1, int y1, int x2, int y2) {
        RegionRange range = new RegionRange(this);

        int minPixelX = x1 + baseX * -1493741963;
        int minPixelY = y1 + -1264926639 * baseY;
        int maxPixelX = -1493741963 * baseX + x2;
        int maxPixelY = baseY * -1264926639 + y2;

        // Truncating division: coordinates 0 to 63 fall in region 0 and 64 to 127 in region 1.
        int minRegionX = minPixelX / 64;
        int minRegionY = minPixelY / 64;
        int maxRegionX = maxPixelX / 64;
        int maxRegionY = maxPixelY / 64;

        range.ap = 569438277 * (1 + (maxRegionX - minRegionX));
        range.aj = (1 + (maxRegionY - minRegionY)) * -966436961;
        range.an = (minRegionX - mapDataLoader.ak(507384804)) * 1607199543;
        range.ai = (minRegionY - mapDataLoader.aw(-1208588981)) * 682683743;

        // The start is pulled back to 0 when it lies before the grid.
        if (-461915513 * range.an < 0) {
            range.ap += 414439011 * range.an;
            range.an = 0;
        }

        if (range.an * -461915513 > mapSquares.length - -2126470515 * range.ap) {
            range.ap = 569438277 * (mapSquares.length - -461915513 * range.an);
        }

        if (-1761956193 * range.ai < 0) {
            range.aj += range.ai * -708477503;
            range.ai = 0;
        }

        if (-1761956193 * range.ai > mapSquares[0].length - range.aj * 1866073183) {
            range.aj = (mapSquares[0].length - range.ai * -1761956193) * -966436961;
        }

        // The final cap keeps the loops inside mapSquares.
        range.ap = Math.min(range.ap * -2126470515, mapSquares.length) * 569438277;
        range.aj = Math.min(range.aj * 1866073183, mapSquares[0].length) * -966436961;

        return range;
    }

    /**
     * Same two passes as drawSquaresCentered; only the byte passed to ak differs.
     */
    public final void drawSquaresLayered(int x1, int y1, int x2, int y2, int offsetX, int offsetY, int zoom, int zoomOffset, HashSet set1, HashSet set2, int tileIndex, int setIndex, boolean debug) {
        RegionRange region = computeRegionRangeLocal(x1, y1, x2, y2, -115325263);
        float currentZoom = getZoomScale(zoom - offsetX, x2 - x1, (byte) 0);
        int iconSize = (int) (64.0F * currentZoom);

        int dx = -1493741963 * baseX + x1;
        int dy = y1 + baseY * -1264926639;

        for (int i = region.an * -461915513; i < region.an * -461915513 + region.ap * -2126470515; ++i) {
            for (int j = region.ai * -1761956193; j < region.aj * 1866073183 + region.ai * -1761956193; ++j) {
                if (debug) {
                    mapSquares[i][j].ag(-81542274);
                }

                int centerX = offsetX + iconSize * (mapSquares[i][j].aa * -2010321600 - dx) / 64;
                int centerY = zoomOffset - iconSize * (64 + (-476800064 * mapSquares[i][j].am - dy)) / 64;

                mapSquares[i][j].ak(centerX, centerY, iconSize, set1, (byte) -98);
            }
        }

        if (null != set2 && tileIndex > 0) {
            for (int i = region.an * -461915513; i < -461915513 * region.an + -2126470515 * region.ap; ++i) {
                for (int j = -1761956193 * region.ai; j < region.aj * 1866073183 + -1761956193 * region.ai; ++j) {
                    mapSquares[i][j].az(set2, tileIndex, setIndex, 1479071202);
                }
            }
        }
    }

    // Clamps the ratio to [1, 8] and snaps it to a whole number when it is close to one
    float clampZoom(int currentZoom, int viewSize) {
        // A zero viewSize gives infinity for a positive currentZoom, clamped to 8, or minus
        // infinity, clamped to 1; 0 over 0 is NaN, which passes every test and is returned.
        float zoom = (float) currentZoom / viewSize;

        if (zoom > 8.0F) {
            return 8.0F;
        }

        if (zoom < 1.0F) {
            return 1.0F;
        }

        // Snapping example: 604 over 200 is 3.02, within 0.05 of 3, so 3 is returned; 620 over 200
        // is 3.1 and is returned unchanged.
        float roundedZoom = Math.round(zoom);
        if (Math.abs(roundedZoom - zoom) < 0.05F) {
            return roundedZoom;
        }

        return zoom;
    }

    /**
     * Same rebuild as rebuildIconsByKey without the guard: clear, scan all squares, and group the
     * icons that pass MapIcon.ya by aj key.
     */
    void rebuildIconsFromSquares() {
        if (iconsByKey == null) {
            iconsByKey = new HashMap();
        }

        iconsByKey.clear();

        for (int i = 0; i < mapSquares.length; ++i) {
            for (int j = 0; j < mapSquares[i].length; ++j) {
                List icons = mapSquares[i][j].bf((byte) 1);

                for (MapIcon icon : (List<MapIcon>) icons) {
                    if (MapIcon.ya(icon, 1730566082)) {
                        int key = icon.aj(-1994939549);

                        if (!iconsByKey.containsKey(key)) {
                            List list = new LinkedList();
                            list.add(icon);
                            iconsByKey.put(key, list);
                        } else {
                            ((List) iconsByKey.get(key)).add(icon);
                        }
                    }
                }
            }
        }
    }

    public boolean isLoadedAlt() {
        return loaded;
    }

    /**
     * Same clamp and snap as clampZoom: 10 over 2 returns 5.0, 1 over 4 returns 1.0, and 50 over 4
     * returns 8.0.
     */
    float clampZoomAlt(int deltaX, int baseDimension) {
        float zoom = (float) deltaX / baseDimension;

        if (zoom > 8.0F) {
            return 8.0F;
        }

        if (zoom < 1.0F) {
            return 1.0F;
        }

        float roundedZoom = Math.round(zoom);
        if (Math.abs(roundedZoom - zoom) < 0.05F) {
            return roundedZoom;
        }

        return zoom;
    }

    /**
     * Same scan and grouping as rebuildIconsFromSquares; the previous index contents are discarded
     * first.
     */
    void rebuildIconsFromSquaresAlt() {
        if (iconsByKey == null) {
            iconsByKey = new HashMap();
        }

        iconsByKey.clear();

        for (int i = 0; i < mapSquares.length; ++i) {
            for (int j = 0; j < mapSquares[i].length; ++j) {
                List icons = mapSquares[i][j].bf((byte) 1);

                for (MapIcon icon : (List<MapIcon>) icons) {
                    if (MapIcon.ya(icon, 1830581650)) {
                        int key = icon.aj(-2013993160);

                        if (!iconsByKey.containsKey(key)) {
                            List list = new LinkedList();
                            list.add(icon);
                            iconsByKey.put(key, list);
                        } else {
                            ((List) iconsByKey.get(key)).add(icon);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds on each call and returns the live map.
     */
    public HashMap getIconsByKeyAlt() {
        rebuildIconsByKey(-689684664);
        return iconsByKey;
    }

    /**
     * Same rebuild again: the map is reused, cleared, and filled column by column.
     */
    void rebuildIconsByKeyAlt() {
        if (iconsByKey == null) {
            iconsByKey = new HashMap();
        }

        iconsByKey.clear();

        for (int i = 0; i < mapSquares.length; ++i) {
            for (int j = 0; j < mapSquares[i].length; ++j) {
                List icons = mapSquares[i][j].bf((byte) 1);

                for (MapIcon icon : (List<MapIcon>) icons) {
                    if (MapIcon.ya(icon, -213946519)) {
                        int key = icon.aj(-2046844001);

                        if (!iconsByKey.containsKey(key)) {
                            List list = new LinkedList();
                            list.add(icon);
                            iconsByKey.put(key, list);
                        } else {
                            ((List)iconsByKey.get(key)).add(icon);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only zoomTiles and loadStarted get values here; mapSquares, mapDataLoader and iconsByKey
     * stay null until a load or an index rebuild.
     */
    public WorldMapLoader(MapRegionSource[] regionSources, HashMap spriteCache, Archive mapArchive, Archive configArchive) {
        loadStarted = false;
        zoomTiles = new HashMap();
        this.regionSources = regionSources;
        this.spriteCache = spriteCache;
        this.mapArchive = mapArchive;
        this.configArchive = configArchive;
    }

    /**
     * Same clamp to [1, 8] with snapping to whole values within 0.05.
     */
    float clampZoomOther(int deltaX, int baseDimension) {
        float zoom = (float) deltaX / baseDimension;

        if (zoom > 8.0F) {
            return 8.0F;
        }

        if (zoom < 1.0F) {
            return 1.0F;
        }

        float roundedZoom = Math.round(zoom);
        if (Math.abs(roundedZoom - zoom) < 0.05F) {
            return roundedZoom;
        }

        return zoom;
    }

    /**
     * Unwrapped form of getPlaneCount; before a load, mapDataLoader is null and the call throws
     * NullPointerException.
     */
    public int getPlaneCountAlt() {
        return mapDataLoader.ad(-553046087);
    }

    /**
     * Moves the actor part of the way toward the target built from size and dy or dm, then resets dh
     * and sets ds from dg.
     */
    static final void updateActorMovement(ModelDefinition actor, int ignored) {
        try {
            // The duration is dp minus client.cycle, each read through a multiplier, and is kept
            // at least 1 so the divisions below cannot be by zero.
            int moveDuration = Math.max(1, 1495414251 * actor.dp - -195102339 * client.cycle);

            // Both targets add a shared size term to dy or dm.
            int targetX = actor.size * 1671702976 + actor.dy * 1092983168;
            int targetY = actor.dm * 1865790848 + 1671702976 * actor.size;

            // Each coordinate moves by the remaining distance divided by the duration; integer
            // division drops any remainder, so short distances over long durations may not move
            // this call.
            actor.x += 923895267 * ((targetX - 1601824715 * actor.x) / moveDuration);
            actor.y += (targetY - -1516248195 * actor.y) / moveDuration * 39972309;

            // dh is cleared and ds is set from dg after every step, whether or not the position
            // changed.
            actor.dh = 0;
            actor.ds = actor.dg * -870535241;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException,
                    "lk.iu(" + ')');
        }
    }

    /**
     * After this call zoomTiles is null, and nothing shown creates it again.
     */
    public final void clearRegionData(byte ignored) {
        try {
            zoomTiles = null;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException,
                    "lk.aj(" + ')');
        }
    }

    void rebuildIconsFromTiles() {
        if (zoomTiles == null) {
            this.iconsByKey = new HashMap();
        }

        this.iconsByKey.clear();

        for (int i = 0; i < mapSquares.length; ++i) {
            for (int j = 0; j < mapSquares[i].length; ++j) {
                List icons = mapSquares[i][j].bf((byte) 1);

                for (MapIcon icon : (List<MapIcon>) icons) {
                    if (MapIcon.ya(icon, 1830581650)) {
                        int key = icon.aj(-2013993160);

                        if (!zoomTiles.containsKey(key)) {
                            List list = new LinkedList();
                            list.add(icon);
                            this.iconsByKey.put(key, list);
                        } else {
                            ((List) zoomTiles.get(key)).add(icon);
                        }
                    }
                }
            }
        }
    }

    public static void rebuildIconIndexStatic(WorldMapLoader m) {
        if (m == null) {
            m.rebuildIconsFromTiles();
            return;
        }

        // Same rebuild as rebuildIconIndex: the map is created if missing, cleared, then filled by
        // column-major scan with icons that pass MapIcon.ya.
        if (m.iconsByKey == null) {
            m.iconsByKey = new HashMap();
        }

        m.iconsByKey.clear();

        for (int i = 0; i < m.mapSquares.length; ++i) {
            for (int j = 0; j < m.mapSquares[i].length; ++j) {
                List icons = m.mapSquares[i][j].bf((byte) 1);

                for (MapIcon icon : (List<MapIcon>) icons) {
                    if (MapIcon.ya(icon, 152770739)) {
                        int key = icon.aj(-2089581082);

                        if (!m.iconsByKey.containsKey(key)) {
                            List list = new LinkedList();
                            list.add(icon);
                            m.iconsByKey.put(key, list);
                        } else {
                            ((List)m.iconsByKey.get(key)).add(icon);
                        }
                    }
                }
            }
        }
    }

    RegionRange computeRegionRangeAlt(int x1, int y1, int x2, int y2) {
        RegionRange range = new RegionRange(this);

        int minPixelX = x1 + mapWidth * -1493741963;
        int minPixelY = y1 + -1264926639 * baseY;
        int maxPixelX = -1493741963 * baseY + x2;
        int maxPixelY = mapHeight * -1264926639 + y2;

        int minRegionX = minPixelX / 64;
        int minRegionY = minPixelY / 64;
        int maxRegionX = maxPixelX / 64;
        int maxRegionY = maxPixelY / 64;

        range.aj = 569438277 * (1 + (maxRegionX - minRegionX));
        range.ap = (1 + (maxRegionY - minRegionY)) * -966436961;
        range.an = (minRegionX - mapDataLoader.az(-116899600)) * 1607199543;
        range.ai = (minRegionY - mapDataLoader.af(-1163363942)) * 682683743;

        if (-461915513 * range.aj < 0) {
            range.an = range.ai + 414439011 * range.an;
            range.an = 0;
        }

        if (range.ai * -461915513 > mapSquares.length - -2126470515 * range.ai) {
            range.ap = 569438277 * (mapSquares.length - -461915513 * range.an);
        }

        if (-1761956193 * range.aj < 0) {
            range.an = range.aj + range.ai * -708477503;
            range.ai = 0;
        }

        if (-1761956193 * range.ap > mapSquares[0].length - range.ai * 1866073183) {
            range.ai = (mapSquares[0].length - range.an * -1761956193) * -966436961;
        }

        range.aj = Math.min(range.ap * -2126470515, mapSquares.length) * 569438277;
        range.aj = Math.min(range.ap * 1866073183, mapSquares[0].length) * -966436961;

        return range;
    }
}
