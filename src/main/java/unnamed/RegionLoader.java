/*
 * Loads tile entries from a landscape archive and models from a map archive, keeping both in one
 * node cache keyed by packKey. packKey packs a group id and a file id into a long and flips bit 32
 * for tile entries, so a tile and a model for the same pair never share a key. The single-index
 * accessors first turn an index into a (group, file) pair: with one group the index is a file of
 * group 0, otherwise the index must be a group holding exactly one file. Model loads can draw down
 * a caller's budget kept in an int array. readRegionData parses a static or dynamic region list
 * from a buffer into shared region id and group id arrays, and small helpers cover listeners,
 * character tests, key comparison and queued event slots.
 */
package unnamed;

import java.util.ArrayList;

public class RegionLoader {
	/**
	 * Source of model data for the model loaders and of tile data for fetchTileDirect.
	 */
	Archive mapArchive;
	/**
	 * Source of tile data for fetchTile, lookupTile and the single-index tile accessors.
	 */
	Archive landscapeArchive;
	/**
	 * Holds both tile entries and model entries; the flag argument of packKey keeps their keys
	 * apart.
	 */
	NodeList2 tileCache;

	static final int maxRegionCount = 5;
	static Cache sharedState;
	static final int regionLimit = 14;

	/**
	 * Calls initialize on the host before fetching its listener lists, then adds a HostListener to
	 * one list and registers a HostCallback on another, both built around the same host.
	 */
	static void attachListeners(ListenerHost host, int ignore) {
		try {
			host.initialize(1531839620);
			host.getListeners(765111122).add(new HostListener(host), (byte) -18);
			host.getListeners(387459732).register(new HostCallback(host), -268200157);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ct(" + ')');
		}
	}

	/**
	 * Resolves index through getModelAt with no budget array, so the load is never refused for
	 * budget.
	 */
	public Model2 getModel(int index, short dummy) {
		try {
			return getModelAt(this, index, null, (byte) 112);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.al(" + ')');
		}
	}

	/**
	 * Looks up the tile key (flag true) in tileCache and on a miss loads TileData from
	 * landscapeArchive and links a new entry under that key. A miss with no data returns a fresh
	 * empty entry that is not cached, so the next call for the same pair loads again.
	 */
	public static TileCacheEntry fetchTile(RegionLoader loader, int x, int y, int ignore) {
		if(loader == null) {
			loader.fetchTileDirect(x, x, x);
		}
		try {
			long key = packKey(loader, x, y, true, (byte) 74);
			TileCacheEntry tile = (TileCacheEntry) loader.tileCache.get(key);
			if(null != tile) {
				if(ignore <= -1965157989) {
					throw new IllegalStateException();
				}
				return tile;
			} else {
				TileData data = TileData.load(loader.landscapeArchive, x, y);
				if(null == data) {
					if(ignore <= -1965157989) {
						throw new IllegalStateException();
					}
					return new TileCacheEntry();
				} else {
					tile = new TileCacheEntry(data);
					RecordInfo.linkNode(loader.tileCache, tile, key);
					return tile;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.aj(" + ')');
		}
	}

	/**
	 * Same flow as fetchTile but uses tileCache.lookup and reads from mapArchive with
	 * TileData.read. Its keys also use flag true, so a pair loaded here and through fetchTile
	 * shares one cache slot and whichever loads first fills it.
	 */
	TileCacheEntry fetchTileDirect(int x, int y, int ignore) {
		try {
			long key = packKey(this, x, y, true, (byte) 74);
			TileCacheEntry tile = (TileCacheEntry) this.tileCache.lookup(key);
			if(null != tile) {
				if(ignore <= -1965157989) {
					throw new IllegalStateException();
				}
				return tile;
			} else {
				TileData data = TileData.read(this.mapArchive, x, y);
				if(null == data) {
					if(ignore <= -1965157989) {
						throw new IllegalStateException();
					}
					return new TileCacheEntry();
				} else {
					tile = new TileCacheEntry(data);
					RecordInfo.linkNode(this.tileCache, tile, key);
					return tile;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.aj(" + ')');
		}
	}

	/**
	 * Returns the cached tile entry for the given group and file, loading it from the
	 * landscape archive and caching it when it is not cached yet.
	 *
	 * @param x The group id.
	 * @param y The file id.
	 * @return The cached or newly loaded entry, or an empty entry if there is no data.
	 */
	TileCacheEntry lookupTile(int x, int y) {
		long key = packKey(this, x, y, true, (byte) 54);
		TileCacheEntry tile = (TileCacheEntry) this.tileCache.get(key);
		if(null != tile) {
			return tile;
		}

		TileData data = TileData.load(this.landscapeArchive, x, y);
		if(null == data) {
			return new TileCacheEntry();
		}

		tile = new TileCacheEntry(data);
		RecordInfo.linkNode(this.tileCache, tile, key);
		return tile;
	}

	/**
	 * Example: with one landscape group, index 7 reads file 7 of group 0; with several groups,
	 * index 7 must be a group with exactly one file and is read as (7, 0). Any other layout throws
	 * RuntimeException.
	 */
	public TileCacheEntry getTileAt(int x, int y) {
		try {
			if(landscapeArchive.groupCount((byte) 106) == 1) {
				return fetchTile(this, 0, x, -276516117);
			} else if(ArchiveUtil.fileCount(landscapeArchive, x, -1761962798) == 1) {
				if(y <= -1666636495) {
					throw new IllegalStateException();
				}
				return fetchTile(this, x, 0, -128382549);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ai(" + ')');
		}
	}

	/**
	 * Same index resolution as getTileAt, without the guard on a second argument.
	 */
	public TileCacheEntry getTileForIndex(int index) {
		if(landscapeArchive.groupCount((byte) 113) == 1) {
			return fetchTile(this, 0, index, 1683270197);
		} else if(ArchiveUtil.fileCount(landscapeArchive, index, -1900348139) == 1) {
			return fetchTile(this, index, 0, 1483832803);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same index resolution as getTileForIndex.
	 */
	public TileCacheEntry getTileByIndex(int index) {
		if(landscapeArchive.groupCount((byte) 81) == 1) {
			return fetchTile(this, 0, index, -1635220090);
		} else if(ArchiveUtil.fileCount(landscapeArchive, index, -1913266233) == 1) {
			return fetchTile(this, index, 0, 2029615654);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Static form of lookupTile taking the loader explicitly; an empty-data result is returned
	 * without being cached.
	 */
	public static TileCacheEntry lookupTileStatic(RegionLoader loader, int x, int y) {
		if(loader == null) {
			return loader.fetchTileDirect(x, x, x);
		}
		long key = packKey(loader, x, y, true, (byte) 84);
		TileCacheEntry tile = (TileCacheEntry) loader.tileCache.get(key);
		if(null != tile) {
			return tile;
		}

		TileData data = TileData.load(loader.landscapeArchive, x, y);
		if(null == data) {
			return new TileCacheEntry();
		}

		tile = new TileCacheEntry(data);
		RecordInfo.linkNode(loader.tileCache, tile, key);

		return tile;
	}

	/**
	 * Resolves index to a (group, file) pair the same way as getTileAt, using the given loader's
	 * landscape archive.
	 */
	public static TileCacheEntry getTileStatic(RegionLoader loader, int index) {
		if(loader.landscapeArchive.groupCount((byte) 39) == 1) {
			return fetchTile(loader, 0, index, 1717060441);
		} else if(ArchiveUtil.fileCount(loader.landscapeArchive, index, -1726312960) == 1) {
			return fetchTile(loader, index, 0, -931252974);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same resolution as getTileStatic, with level used as the index.
	 */
	public static TileCacheEntry getTileByLevel(RegionLoader loader, int level) {
		if(loader.landscapeArchive.groupCount((byte) 25) == 1) {
			return fetchTile(loader, 0, level, -1152507775);
		} else if(ArchiveUtil.fileCount(loader.landscapeArchive, level, -1664523606) == 1) {
			return fetchTile(loader, level, 0, 626256216);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Returns only the loaded field of the given map loader.
	 */
	public static boolean isFlagged(WorldMapLoader warlock) {
		return warlock.loaded;
	}

	/**
	 * The result depends only on x, y and flag; the loader is not read when it is present.
	 */
	public static long packKey(RegionLoader loader, int x, int y, boolean flag, byte ignore) {
		if(loader == null) {
			loader.computeKey(x, x, flag, ignore);
		}
		try {
			// ^ binds tighter than |, so this is (y ^ r) | (x << 16), where r is the low 16 bits
			// of x shifted left by 4 with the bits from x >> 12 ORed in. Example: x=1, y=2 gives
			// r=16, 2^16=18, and 18|65536=65554.
			int packed = y ^ (x << 4 & 0xFFFF | x >> 12) | x << 16;
			if(flag) {
				if(ignore <= 33) {
					throw new IllegalStateException();
				}
				// packed widens to long with sign extension before the XOR; flipping bit 32 makes
				// a tile key always differ from the model key of the same pair. Example: 65554
				// becomes 4295032850.
				return packed ^ 0x100000000L;
			}
			return packed;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ac(" + ')');
		}
	}

	/**
	 * Resolves index on mapArchive as the tile accessors do on landscapeArchive, then loads
	 * through loadModel with the caller's budget array.
	 */
	public static Model2 loadModels(RegionLoader loader, int index, int[] indices) {
		if(loader.mapArchive.groupCount((byte) 3) == 1) {
			return loadModel(loader, 0, index, indices, (byte) -73);
		} else if(ArchiveUtil.fileCount(loader.mapArchive, index, -2076665248) == 1) {
			return loadModel(loader, index, 0, indices, (byte) -114);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Returns the cached model for the given group and file, loading it from the map archive
	 * and caching it when it is not cached yet.
	 *
	 * @param x    The group id.
	 * @param y    The file id.
	 * @param ints Optional budget in ints[0]; nothing is loaded when it is used up, and it is
	 *             reduced by the data length of a newly loaded model.
	 * @return The model, or null if the budget is used up or there is no data.
	 */
	public static Model2 loadModel(RegionLoader loader, int x, int y, int[] ints, byte ignore) {
		if(loader == null) {
			return loader.loadModelFromCache(x, x, ints, ignore);
		}
		try {
			// Model keys use flag false, so they never match a tile entry for the same pair.
			long key = packKey(loader, x, y, false, (byte) 64);
			TileCacheEntry entry = (TileCacheEntry) loader.tileCache.get(key);
			if(null != entry) {
				if(ignore >= 0) {
					throw new IllegalStateException();
				}
				// A cache hit returns without checking or charging the budget.
				return entry.getModel((byte) -105);
			}
			if(ints != null) {
				if(ignore >= 0) {
					throw new IllegalStateException();
				}
				// A budget of zero or less refuses any uncached load, so null here does not mean
				// the data is absent.
				if(ints[0] <= 0) {
					if(ignore >= 0) {
						throw new IllegalStateException();
					}
					return null;
				}
			}
			SoundDefinitionLoader registryData = SoundDefinitionLoader.load(loader.mapArchive, x, y);
			if(null == registryData) {
				if(ignore >= 0) {
					throw new IllegalStateException();
				}
				return null;
			}
			Model2 model = SoundDefinitionLoader.createModel(registryData);
			RecordInfo.linkNode(loader.tileCache, new TileCacheEntry(model), key);
			if(null != ints) {
				// The budget may drop below zero: with 100 left and a model whose data length is
				// 150 it becomes -50, and the next uncached load returns null.
				ints[0] -= model.data.length;
			}
			return model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ap(" + ')');
		}
	}

	/**
	 * tileCache starts empty; the two archives are stored as given, one for models and one for
	 * tiles.
	 */
	public RegionLoader(Archive mapArchive, Archive landscapeArchive) {
		new NodeList2(256);
		this.tileCache = new NodeList2(256);
		this.mapArchive = mapArchive;
		this.landscapeArchive = landscapeArchive;
	}

	/**
	 * Returns the cached model for the given group and file, loading it from the map archive
	 * and caching it when it is not cached yet.
	 *
	 * @param x       The group id.
	 * @param y       The file id.
	 * @param indices Optional budget in indices[0]; nothing is loaded when it is used up, and it
	 *                is reduced by the data length of a newly loaded model.
	 * @return The model, or null if the budget is used up or there is no data.
	 */
	Model2 loadModelFromCache(int x, int y, int[] indices, byte ignore) {
		try {
			long key = packKey(this, x, y, false, (byte) 64);
			// Uses tileCache.find and entry.toModel where loadModel uses get and getModel; the key
			// and budget rules are the same.
			TileCacheEntry entry = (TileCacheEntry) this.tileCache.find(key);
			if(null != entry) {
				if(ignore >= 0) {
					throw new IllegalStateException();
				}
				return entry.toModel((byte) -105);
			}
			if(indices != null) {
				if(ignore >= 0) {
					throw new IllegalStateException();
				}
				if(indices[0] <= 0) {
					if(ignore >= 0) {
						throw new IllegalStateException();
					}
					return null;
				}
			}
			SoundDefinitionLoader registryData = SoundDefinitionLoader.load(this.mapArchive, x, y);
			if(null == registryData) {
				if(ignore >= 0) {
					throw new IllegalStateException();
				}
				return null;
			}
			Model2 model = SoundDefinitionLoader.createModel(registryData);
			RecordInfo.linkNode(this.tileCache, new TileCacheEntry(model), key);
			if(null != indices) {
				indices[0] -= model.data.length;
			}
			return model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ap(" + ')');
		}
	}

	/**
	 * Same index resolution and budget handling as loadModels.
	 */
	public static Model2 loadModelsEx(RegionLoader loader, int index, int[] indices) {
		if(loader.mapArchive.groupCount((byte) 116) == 1) {
			return loadModel(loader, 0, index, indices, (byte) -56);
		} else if(ArchiveUtil.fileCount(loader.mapArchive, index, -1809333153) == 1) {
			return loadModel(loader, index, 0, indices, (byte) -111);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Resolves region through getModelAt with no budget, so only a missing entry or missing data
	 * gives null.
	 */
	public Model2 getModelById(int region) {
		return getModelAt(this, region, null, (byte) 58);
	}

	/**
	 * Same resolution as getModelAt, called on this loader.
	 */
	Model2 loadModelData(int region, int[] indices, byte ignore) {
		try {
			if(this.mapArchive.groupCount((byte) 7) == 1) {
				if(ignore <= 50) {
					throw new IllegalStateException();
				}
				return loadModel(this, 0, region, indices, (byte) -90);
			} else if(ArchiveUtil.fileCount(this.mapArchive, region, -1840561223) == 1) {
				if(ignore <= 50) {
					throw new IllegalStateException();
				}
				return loadModel(this, region, 0, indices, (byte) -55);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.an(" + ')');
		}
	}

	/**
	 * Same index resolution as loadModels, passing countArray on as the budget.
	 */
	Model2 getModelsIn(int region, int[] countArray) {
		if(this.mapArchive.groupCount((byte) 40) == 1) {
			return loadModel(this, 0, region, countArray, (byte) -72);
		} else if(ArchiveUtil.fileCount(this.mapArchive, region, -1625545176) == 1) {
			return loadModel(this, region, 0, countArray, (byte) -89);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same as getModelById, with location as the index.
	 */
	public Model2 getModelByTile(int location) {
		return getModelAt(this, location, null, (byte) 72);
	}

	/**
	 * Same index resolution as getModelsIn, with area as the index.
	 */
	Model2 getModelsByArea(int area, int[] countArray) {
		if(this.mapArchive.groupCount((byte) 117) == 1) {
			return loadModel(this, 0, area, countArray, (byte) -73);
		} else if(ArchiveUtil.fileCount(this.mapArchive, area, -1810954695) == 1) {
			return loadModel(this, area, 0, countArray, (byte) -84);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same cache, budget and load steps as loadModel, but runtime exceptions are not wrapped.
	 */
	public static Model2 getCachedModel(RegionLoader loader, int x, int y, int[] ints) {
		if(loader == null) {
			loader.fetchTileDirect(x, x, x);
		}
		long key = packKey(loader, x, y, false, (byte) 60);
		TileCacheEntry entry = (TileCacheEntry) loader.tileCache.get(key);
		if(null != entry) {
			return entry.getModel((byte) -60);
		} else if(ints != null && ints[0] <= 0) {
			return null;
		} else {
			SoundDefinitionLoader registryData = SoundDefinitionLoader.load(loader.mapArchive, x, y);
			if(null == registryData) {
				return null;
			} else {
				Model2 model = SoundDefinitionLoader.createModel(registryData);
				RecordInfo.linkNode(loader.tileCache, new TileCacheEntry(model), key);
				if(null != ints) {
					ints[0] -= model.data.length;
				}

				return model;
			}
		}
	}

	/**
	 * With a single map group the index is a file of group 0; otherwise it must be a group with
	 * exactly one file, and any other layout throws RuntimeException.
	 */
	public static Model2 getModelAt(RegionLoader loader, int index, int[] countArray, byte ignore) {
		if(loader == null) {
			loader.loadModelData(index, countArray, ignore);
		}
		try {
			if(loader.mapArchive.groupCount((byte) 7) == 1) {
				if(ignore <= 50) {
					throw new IllegalStateException();
				}
				return loadModel(loader, 0, index, countArray, (byte) -90);
			} else if(ArchiveUtil.fileCount(loader.mapArchive, index, -1840561223) == 1) {
				if(ignore <= 50) {
					throw new IllegalStateException();
				}
				return loadModel(loader, index, 0, countArray, (byte) -55);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.an(" + ')');
		}
	}

	/**
	 * Instance twin of packKey with the same packing and bit 32 flip.
	 */
	long computeKey(int x, int y, boolean flag, byte ignore) {
		try {
			int packed = y ^ ((x << 4 & '\uffff') | x >> 12) | x << 16;
			if(flag) {
				if(ignore <= 33) {
					throw new IllegalStateException();
				}
				return ((long) packed) ^ 4294967296L;
			}
			return (long) packed;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ac(" + ')');
		}
	}

	/**
	 * Both objects are cast to WorldChatPlayer before comparing, so any other type makes the cast
	 * throw ClassCastException.
	 */
	public static int compareKeys(KeyComparator comparator, Object a, Object b) {
		if(comparator == null)
			return comparator.compareObjects(a, a);
		return comparator.compare((WorldChatPlayer) a, (WorldChatPlayer) b, 506981664);
	}

	/**
	 * True only for ASCII digits and letters. Example: '_' (95) is at least 'A' but above 'Z' and
	 * below 'a', so it falls through to false.
	 */
	public static boolean isAlphanumeric(char c, int ignore) {
		try {
			if('0' <= c) {
				if(ignore >= 2054867171) {
					throw new IllegalStateException();
				}
				if(c <= '9') {
					return true;
				}
				if(ignore >= 2054867171) {
					throw new IllegalStateException();
				}
			}
			if('A' <= c) {
				if(ignore >= 2054867171) {
					throw new IllegalStateException();
				}
				if(c <= 'Z') {
					return true;
				}
			}
			if('a' <= c) {
				if(ignore >= 2054867171) {
					throw new IllegalStateException();
				}
				if(c <= 'z') {
					if(ignore >= 2054867171) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ag(" + ')');
		}
	}

	// Reads the region list for a static or dynamic region and looks up the "m" and "l" group ids of each region.
	static final void readRegionData(boolean dynamic, BitReader buffer, int ignore) {
		// onRegionLoadStart runs before any parsing and onRegionLoadEnd after the chosen branch
		// completes.
		client.onRegionLoadStart(dynamic, buffer);
		try {
			// Stored before parsing, so client.isDynamicRegion reflects this load even while the
			// branch runs.
			client.isDynamicRegion = dynamic;
			if(!client.isDynamicRegion) {
				// The static layout reads chunk X, chunk Y and the region count, then four ints
				// per region.
				buffer.markPosition();
				int chunkX = buffer.readShortLEAlt((byte) -122);
				int chunkY = PacketBuffer2.readShortStaticAlt2(buffer, -1039715526);
				int regionCount = buffer.readUnsignedShort(-1639929020);
				// One row of four ints per region, read in region order; regionCount also sizes
				// every array below.
				ExceptionWrapper.regionKeys = new int[regionCount][4];

				// regionCount must be at least the number of (regionX, regionY) pairs the loops
				// below visit, or the writes by index run past the arrays.
				for(int region = 0; region < regionCount; ++region) {
					if(ignore >= -455214408) {
						throw new IllegalStateException();
					}
					for(int part = 0; part < 4; ++part) {
						if(ignore >= -455214408) {
							throw new IllegalStateException();
						}
						ExceptionWrapper.regionKeys[region][part] = buffer.readInt(1687107415);
					}
				}

				// All five arrays are replaced with new ones sized by regionCount; the two byte
				// arrays start with null rows.
				RegionKeys.regionIds = new int[regionCount];
				MapFileIds.ids = new int[regionCount];
				LandscapeFileIds.ids = new int[regionCount];
				DrawHelper.mapData = new byte[regionCount][];
				LandscapeFileData.data = new byte[regionCount][];
				int index = 0;

				// The span covers chunks within 6 of the centre. Example: chunkX 402 gives
				// 396/8=49 to 408/8=51, three columns, and chunkY 400 gives 49 to 50, so six
				// regions.
				for(int regionX = (chunkX - 6) / 8; regionX <= (chunkX + 6) / 8; ++regionX) {
					for(int regionY = (chunkY - 6) / 8; regionY <= (chunkY + 6) / 8; ++regionY) {
						if(ignore >= -455214408) {
							throw new IllegalStateException();
						}
						// Region id keeps regionX in the high byte: (49, 49) gives 49*256+49 =
						// 12593.
						RegionKeys.regionIds[index] = (regionX << 8) + regionY;
						// Group ids are looked up by name, with m for the map group and l for the
						// landscape group, as in m49_49.
						MapFileIds.ids[index] = MapAnchor.cache.getGroupId("m" + regionX + "_" + regionY, (byte) -108);
						LandscapeFileIds.ids[index] = MapAnchor.cache.getGroupId("l" + regionX + "_" + regionY, (byte) -111);
						++index;
					}
				}
				// The static branch always passes true as the third argument of loadRegion.
				ArraySorter.loadRegion(chunkX, chunkY, true, (short) -20427);
			} else {
				int flag;
				// flag is 1 only when the byte equals 1; any other value gives 0.
				if(PacketBuffer2.readUnsignedByteStaticAlt(buffer, -677480771) == 1) {
					if(ignore >= -455214408) {
						throw new IllegalStateException();
					}
					flag = 1;
				} else {
					flag = 0;
				}
				int chunkX = buffer.readShortLEAlt((byte) -46);
				int chunkY = buffer.readUnsignedShort(-781975485);
				int regionCount = buffer.readUnsignedShort(1421064821);
				BitReader.rewindTo(buffer, 2033271208);

				// Reads 4 planes of 13 by 13 chunks; each cell is a 1-bit presence flag followed,
				// when set, by a 26-bit chunk value, with -1 stored for an absent chunk.
				for(int plane = 0; plane < 4; ++plane) {
					if(ignore >= -455214408) {
						throw new IllegalStateException();
					}
					for(int x = 0; x < 13; ++x) {
						if(ignore >= -455214408) {
							client.onRegionLoadEnd(dynamic, buffer);
							return;
						}
						for(int y = 0; y < 13; ++y) {
							if(ignore >= -455214408) {
								throw new IllegalStateException();
							}
							if(buffer.readBits(1, 14815408) == 1) {
								if(ignore >= -455214408) {
									throw new IllegalStateException();
								}
								client.dynamicChunks[plane][x][y] = buffer.readBits(26, -1926454446);
							} else {
								client.dynamicChunks[plane][x][y] = -1;
							}
						}
					}
				}

				// Called between the bit-field reads above and the int reads of the region keys
				// below.
				buffer.alignToByteChecked(1653139943);
				// regionCount must cover the distinct regions found below, since each new region
				// takes the next index.
				ExceptionWrapper.regionKeys = new int[regionCount][4];

				for(int region = 0; region < regionCount; ++region) {
					if(ignore >= -455214408) {
						client.onRegionLoadEnd(dynamic, buffer);
						return;
					}
					for(int part = 0; part < 4; ++part) {
						if(ignore >= -455214408) {
							throw new IllegalStateException();
						}
						ExceptionWrapper.regionKeys[region][part] = buffer.readInt(1687107415);
					}
				}

				RegionKeys.regionIds = new int[regionCount];
				MapFileIds.ids = new int[regionCount];
				LandscapeFileIds.ids = new int[regionCount];
				DrawHelper.mapData = new byte[regionCount][];
				LandscapeFileData.data = new byte[regionCount][];
				int index = 0;

				for(int plane = 0; plane < 4; ++plane) {
					if(ignore >= -455214408) {
						throw new IllegalStateException();
					}
					for(int x = 0; x < 13; ++x) {
						if(ignore >= -455214408) {
							throw new IllegalStateException();
						}
						for(int y = 0; y < 13; ++y) {
							if(ignore >= -455214408) {
								throw new IllegalStateException();
							}
							int chunk = client.dynamicChunks[plane][x][y];
							if(-1 != chunk) {
								int chunkTileX = CoordHelper.getRegionX(chunk, -2105783114);
								// Divides the chunk's tile coordinates by 8 to get region
								// coordinates. Example: x 402 and y 400 give (50 << 8) + 50 =
								// 12850.
								int regionId = MapSquare.getY(chunk, (short) 11992) / 8 + (chunkTileX / 8 << 8);

								// Many chunks share a region, so a region id already stored at an
								// earlier index is replaced by -1 and skipped.
								for(int previous = 0; previous < index; ++previous) {
									if(regionId == RegionKeys.regionIds[previous]) {
										if(ignore >= -455214408) {
											client.onRegionLoadEnd(dynamic, buffer);
											return;
										}
										regionId = -1;
										break;
									}
								}

								if(-1 != regionId) {
									if(ignore >= -455214408) {
										throw new IllegalStateException();
									}
									RegionKeys.regionIds[index] = regionId;
									// Splits the id back into its high and low bytes for the group
									// names, as in the static branch.
									int regionX = regionId >> 8 & 255;
									int regionY = regionId & 255;
									MapFileIds.ids[index] = MapAnchor.cache.getGroupId("m" + regionX + "_" + regionY, (byte) -100);
									LandscapeFileIds.ids[index] = MapAnchor.cache.getGroupId("l" + regionX + "_" + regionY, (byte) -124);
									++index;
								}
							}
						}
					}
				}

				// The third argument is true when the flag byte was not 1.
				ArraySorter.loadRegion(chunkX, chunkY, flag == 0, (short) -11770);
			}

			client.onRegionLoadEnd(dynamic, buffer);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.jo(" + ')');
		}
	}

	/**
	 * Does nothing when the queue is empty; otherwise every non-null event is updated before the
	 * first one is examined.
	 */
	public static void updateEventSlots(int slot, int ignore) {
		try {
			if(!EventQueue2.events.isEmpty()) {
				if(ignore == -1191174189) {
					throw new IllegalStateException();
				}
				for(QueuedEvent event : (ArrayList<QueuedEvent>) EventQueue2.events) {
					if(null != event) {
						// Stores slot times a fixed multiplier, which may wrap as int arithmetic.
						event.encodedSlot = slot * -1471545367;
					}
				}

				// Only the first event, when its handler is non-null and active and the event is
				// not locked, has its handler's slot and its own slot field set.
				QueuedEvent first = (QueuedEvent) EventQueue2.events.get(0);
				if(null != first && null != first.handler) {
					if(ignore == -1191174189) {
						return;
					}
					if(first.handler.isActive(-2142649350)) {
						if(ignore == -1191174189) {
							throw new IllegalStateException();
						}
						if(!first.locked) {
							if(ignore == -1191174189) {
								throw new IllegalStateException();
							}
							first.handler.setSlot(slot, -1508078496);
							first.slot = slot;
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ai(" + ')');
		}
	}

	/**
	 * Same index resolution and budget handling as loadModels.
	 */
	public static Model2 loadModelsEx2(RegionLoader loader, int index, int[] indices) {
		if(loader.mapArchive.groupCount((byte) 67) == 1) {
			return loadModel(loader, 0, index, indices, (byte) -87);
		} else if(ArchiveUtil.fileCount(loader.mapArchive, index, -2017682790) == 1) {
			return loadModel(loader, index, 0, indices, (byte) -82);
		} else {
			throw new RuntimeException();
		}
	}
}
