/*
 * Holds per-tile map data (underlay ids, overlay ids with shapes and rotations, and per-level
 * location lists) and decodes it from a PacketBuffer2. The loaders check hasLoaded, fetch a file
 * from an Archive by fileId and fileKey, pass the bytes to the subclass's decodeBody, and only
 * then set hasData and dataReady together. The per-tile decoders read a flags byte: zero consumes
 * nothing more, bit value 1 takes the short readHeights path, and any other flags go to
 * readTileData. The clear methods null the arrays and reset both flags, so the next load reads the
 * file again. The decoders index straight into the arrays, so these must be allocated before any
 * decode call.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses supply decodeHeader and decodeBody; this class only sequences loading and fills
 * tiles.
 */
public abstract class TileData2 {

	/**
	 * Returns the position of the candidate registered under the given key that lies
	 * closest to the given point, or null when nothing is available.
	 */
	public static Point2 findNearest(WorldState worldState, int key, Point2 point) {
        // Each precondition returns null rather than throwing: the resources must be ready, the
        // groups loaded, and the point's scaled tile coordinates inside the area.
        if (!worldState.resources.isReadyFlag()) return null;
        if (!worldState.groups.isLoadedFlag((byte) -86)) return null;
        if (!worldState.area.containsTile(1137350719 * point.x, point.y * -2051296236, (byte) -37)) return null;

        // Candidates are grouped by key in the icon index; a missing or empty group gives null.
        List list = (List) worldState.groups.getIconIndex(1346648623).get(key);
        if (list != null && !list.isEmpty()) {
            Candidate nearest = null;
            int bestDist = -1;
            for (Candidate candidate: (List<Candidate>) list) {
                // Both candidate and point coordinates are scaled by fixed multipliers before
                // subtracting, so dx and dy are in the scaled space.
                int dx = candidate.position.x * -206492150 - 1137350719 * point.x;
                int dy = candidate.position.y * -1298485834 - 206815388 * point.y;
                // The squared distance is enough because it is only compared, never reported, so
                // no square root is taken.
                int distSq = dy * dy + dx * dx;
                // A candidate exactly on the point cannot be beaten, so the search stops early.
                if (0 == distSq) {
                    return candidate.position;
                }
                // The null check accepts the first candidate even though bestDist starts at -1.
                // For example, squared distances 25, 9, 16 keep 25, then 9, and reject 16. Ties
                // keep the earlier candidate because the comparison is strict.
                if (distSq < bestDist || null == nearest) {
                    bestDist = distSq;
                    nearest = candidate;
                }
            }
            return nearest.position;
        } else {
            return null;
        }
    }

	/**
	 * Returns true only when hasData and dataReady are both set. If hasData is false it returns
	 * false before any guard test; otherwise a guard of -345566220 or more throws, and
	 * ExceptionWrapper wraps the failure with a method tag.
	 */
	boolean hasLoaded(int guard) {
		if (!hasData) {
			return false;
		} else {
			try {
				if (guard >= -345566220) {
					throw new IllegalStateException();
				}

				if (!dataReady) {
					return false;
				}

				if (guard >= -345566220) {
					throw new IllegalStateException();
				}
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "lq.aw(" + ')');
			}

			return true;
		}
	}

	/**
	 * fileId and fileKey are multiplied by fixed constants each time they are passed to
	 * Archive.readFile.
	 */
	int fileId = 1934413651;
	int fileKey = 716437233;
	int width;
	int height;
	int levels;
	/**
	 * The tile arrays are indexed [layer or level][x][y]; readHeights and the plain readers only
	 * touch index 0.
	 */
	short[][][] underlayIds;
	short[][][] overlayIds;
	byte[][][] overlayShapes;
	byte[][][] overlayRotations;
	/**
	 * Each slot holds the Location array for one level and tile, replaced wholesale when that tile
	 * is decoded with locations.
	 */
	Location[][][][] locations;
	public static final int FLAG_EXTENDED = 2;
	/**
	 * Both flags are set after a successful decodeBody and cleared by the clear methods; hasLoaded
	 * requires both.
	 */
	boolean hasData;
	boolean dataReady;
	int sequence;
	int counter;
	int offset;
 
	public static void clearArrays(TileData2 data) {
		if (data == null) {
			data.clearTiles();
		} else {
			// Dropping the arrays and both flags makes hasLoaded false, so a later load decodes
			// the file again.
			data.underlayIds = (short[][][])null;
			data.overlayIds = (short[][][])null;
			data.overlayShapes = (byte[][][])null;
			data.overlayRotations = (byte[][][])null;
			data.locations = (Location[][][][])null;
			data.hasData = false;
			data.dataReady = false;
		}
	}

	/**
	 * A zero flags byte means an empty tile and no further bytes are consumed. When bit value 1 is
	 * set the tile takes the ids-only path; otherwise the full layout is read. A guard of
	 * -1023999147 or less throws on the empty and ids-only paths.
	 */
	void decodeTile(int x, int y, PacketBuffer2 buffer, int guard) {
		try {
			int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-82);
			if(0 == flags) {
				if(guard <= -1023999147) {
					throw new IllegalStateException();
				}

			} else {
				if(0 != (flags & 1)) {
					if(guard <= -1023999147) {
						throw new IllegalStateException();
					}

					this.readHeights(x, y, buffer, flags, (byte)-81);
				} else {
					readTileData(this, x, y, buffer, flags, (byte)70);
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lq.av(" + ')');
		}
	}

	public static int getPlaneCount(TileData2 data) {
		// Same result as getHeight.
		return data.height * 1038960535;
	}

	/**
	 * With bit value 2 set, an overlay id short comes before the underlay short, so the overlay
	 * must be read first to keep the buffer aligned. A guard of 1 or more returns before reading
	 * anything when that bit is set.
	 */
	void readHeights(int x, int y, PacketBuffer2 buffer, int flags, byte guard) {
		try {

            int hasOverlay;
            if((flags & 2) != 0) {
                if(guard >= 1) {
                    return;
                }

                hasOverlay = 1;
            } else {
                hasOverlay = 0;
            }

            if(hasOverlay != 0) {
                if(guard >= 1) {
                    throw new IllegalStateException();
                }

				this.overlayIds[0][x][y] = (short)buffer.readUnsignedShort(-466947646);
			}

			this.underlayIds[0][x][y] = (short)buffer.readUnsignedShort(-998995803);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lq.ao(" + ')');
		}
	}

	public static void readTileData(TileData2 data, int x, int y, PacketBuffer2 buffer, int flags, byte guard) {
		if(data == null) {
            data.readTileDetails(x, x, buffer, x, guard);
        } else {
            try {
				// Bits with values 8 and 16 give one to four levels. For example, flags 26 gives
				// 26 & 24 = 24, shifted right by 3 is 3, plus 1 is 4 levels; bit value 2 in 26
				// enables overlays, and bit value 4 is clear, so no locations are read.
				int levelCount = ((flags & 24) >> 3) + 1;
                boolean hasOverlays;
                if((flags & 2) != 0) {
                    if(guard == 14) {
                        throw new IllegalStateException();
                    }

                    hasOverlays = true;
                } else {
                    hasOverlays = false;
                }

                boolean hasLocations;
                if(0 != (flags & 4)) {
                    hasLocations = true;
                } else {
                    hasLocations = false;
                }

				// The underlay short is always read first. Unsigned values above 32767 are stored
				// as negative shorts.
				data.underlayIds[0][x][y] = (short)buffer.readUnsignedShort(1368120173);
				if(hasOverlays) {
					if(guard == 14) {
						return;
					}

					// The overlay layer index is also the first array index, so a count beyond the
					// array length fails with an index exception that ExceptionWrapper wraps.
					int overlayCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-3);

					for(int layer = 0; layer < overlayCount; ++layer) {
						if(guard == 14) {
							return;
						}

						int overlayId = buffer.readUnsignedShort(-1525616430);
						// A zero overlay id consumes no shape byte and leaves that layer's slots
						// unchanged.
						if(0 != overlayId) {
							if(guard == 14) {
								throw new IllegalStateException();
							}

							data.overlayIds[layer][x][y] = (short)overlayId;
							// The packed byte holds the shape in its upper six bits and the
							// rotation in its low two. For example, 45 gives shape 11 and rotation
							// 1.
							int packed = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)51);
							data.overlayShapes[layer][x][y] = (byte)(packed >> 2);
							data.overlayRotations[layer][x][y] = (byte)(packed & 3);
						}
					}
				}

				if(hasLocations) {
					for(int level = 0; level < levelCount; ++level) {
						if(guard == 14) {
							throw new IllegalStateException();
						}

						// A zero count leaves whatever array was already in that level's slot.
						// With guard 14 the method returns instead and skips the remaining levels.
						int locationCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-1);
						if(locationCount == 0) {
							if(guard == 14) {
								return;
							}
						} else {
							Location[] levelLocations = data.locations[level][x][y] = new Location[locationCount];

							for(int index = 0; index < locationCount; ++index) {
								if(guard == 14) {
									throw new IllegalStateException();
								}

								// Each location is a big-smart id followed by a packed byte, split
								// like the overlay byte before it is passed to Location.
								int locationId = PacketBuffer2.readBigSmartStatic(buffer, -2070005221);
								int packedLocation = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)59);
								levelLocations[index] = new Location(locationId, packedLocation >> 2, packedLocation & 3);
							}
						}
					}
				}

			} catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "lq.as(" + ')');
            }
		}
	}

	/**
	 * Reads, decodes and marks the data loaded, unless it is already loaded. A null file leaves
	 * both flags false so a later call retries, and if decodeBody throws, the flags also stay
	 * false.
	 */
	public static void loadFromArchive(TileData2 data, Archive archive) {
		if(data == null) {
            data.isFullyLoaded();
        }

        if(data.hasLoaded(-476076427)) {
            return;
        }

        byte[] fileData = Archive.readFile(archive, data.fileId * -1602899163, data.fileKey * 1984284143, -138984167);
        if (fileData != null) {
            data.decodeBody(new PacketBuffer2(fileData), -2036103262);
            data.hasData = true;
            data.dataReady = true;
        }
	}

	/**
	 * Unlike hasLoaded, this has no guard test; isComplete and isReady return the same value.
	 */
	boolean isFullyLoaded() {
		return this.hasData && this.dataReady;

	}

	/**
	 * Implemented by subclasses; none of the loaders shown call it.
	 */
	abstract void decodeHeader(PacketBuffer2 buffer);

	/**
	 * Called by every loader with the whole file wrapped in a new buffer; it is expected to fill
	 * the arrays through the per-tile decoders.
	 */
	abstract void decodeBody(PacketBuffer2 buffer, int guard);

	int getWidth(int guard) {
		try {
			return this.width * -2064708809;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lq.ax(" + ')');
		}
	}

	int getHeight() {
        return this.height * 1038960535;

	}

	/**
	 * Same flag routing as decodeTile but without guard tests; decodeChunk, decodeSection,
	 * decodeEntry and readTileEntry follow the same routing.
	 */
	void decodeBlock(int x, int y, PacketBuffer2 buffer) {
        int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)47);
        if(0 == flags) {
            return;

        }

        if(0 != (flags & 1)) {
            this.readHeights(x, y, buffer, flags, (byte)-117);
        } else {
            readTileData(this, x, y, buffer, flags, (byte)38);

        }

	}

	boolean isComplete() {
        return this.hasData && this.dataReady;
	}

	boolean isReady() {
        return this.hasData && this.dataReady;
	}

	/**
	 * A new instance counts as unloaded, so the first load call always reads the archive.
	 */
	TileData2() {
		this.hasData = false;
		this.dataReady = false;
        new LinkedList<>();

	}

	/**
	 * Same sequence as loadFromArchive, called on this instance.
	 */
	void loadOnce(Archive archive) {
		if(this.hasLoaded(-2036337774)) {
			return;
		}

		byte[] fileData = Archive.readFile(archive, this.fileId * -1602899163, this.fileKey * 1984284143, -138984167);
		if(fileData != null) {
            this.decodeBody(new PacketBuffer2(fileData), -1475570442);
            this.hasData = true;
            this.dataReady = true;
		}
	}

	void loadStream(Archive archive) {
		if(this.hasLoaded(-1514096742)) {
			return;
		}

		byte[] fileData = Archive.readFile(archive, this.fileId * -1602899163, this.fileKey * 1984284143, -138984167);
		if(fileData != null) {
            this.decodeBody(new PacketBuffer2(fileData), -1855574882);
            this.hasData = true;
            this.dataReady = true;

		}
	}

	void clearData() {
        this.underlayIds = (short[][][])null;
        this.overlayIds = (short[][][])null;
        this.overlayShapes = (byte[][][])null;
        this.overlayRotations = (byte[][][])null;
        this.locations = (Location[][][][]) null;
        this.hasData = false;
        this.dataReady = false;

	}

	/**
	 * Same layout as readHeights with no guard, so the overlay short is read before the underlay
	 * short; readTileIds, readTileIdsDirect and readTileIdsInline behave the same way.
	 */
	void readOverlayPlain(int x, int y, PacketBuffer2 buffer, int flags) {
		boolean hasOverlay = (flags & 2) != 0;
		if (hasOverlay) {
			this.overlayIds[0][x][y] = (short) buffer.readUnsignedShort(1003593842);
		}

		this.underlayIds[0][x][y] = (short) buffer.readUnsignedShort(-1640679207);
	}

	/**
	 * A guard of 686570814 or less throws if the data is already loaded. If the data is not
	 * loaded, it returns after the file read without decoding, so the flags stay false. Only a
	 * higher guard decodes and sets the flags.
	 */
	public static void loadIfNeeded(TileData2 data, Archive archive, int guard) {
		if (data == null) {
			data.loadArchive(archive, guard);
		} else {
			try {
				if (data.hasLoaded(-800336208)) {
					if (guard <= 686570814) {
						throw new IllegalStateException();
					}

				} else {
					byte[] fileData = Archive.readFile(archive, data.fileId * -1602899163, data.fileKey * 1984284143, -138984167);
					if (fileData != null) {
						if (guard <= 686570814) {
							return;
						}

						data.decodeBody(new PacketBuffer2(fileData), -1467436394);
						data.hasData = true;
						data.dataReady = true;
					}

				}
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "lq.at(" + ')');
			}
		}
	}

	void clearCache() {
        this.underlayIds = (short[][][])null;
        this.overlayIds = (short[][][])null;
        this.overlayShapes = (byte[][][])null;
        this.overlayRotations = (byte[][][])null;
        this.locations = (Location[][][][])null;
        this.hasData = false;
        this.dataReady = false;

	}

	public static void readTileEntry(TileData2 data, int x, int y, PacketBuffer2 buffer) {
		if(data == null) {
            data.isFullyLoaded();
        }

        int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)23);
        if(0 == flags) {
            return;
        }

        if(0 != (flags & 1)) {
            data.readHeights(x, y, buffer, flags, (byte)-42);
        } else {
            readTileData(data, x, y, buffer, flags, (byte)46);

        }
	}

	void decodeChunk(int x, int y, PacketBuffer2 buffer) {
		int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)38);
		if(0 == flags) {
			return;
		}

		if(0 != (flags & 1)) {
			this.readHeights(x, y, buffer, flags, (byte)-93);
		} else {
			readTileData(this, x, y, buffer, flags, (byte)69);
		}
	}

	void decodeSection(int x, int y, PacketBuffer2 buffer) {
		int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)82);
		if(0 == flags) {
			return;
		}

		if(0 != (flags & 1)) {
			this.readHeights(x, y, buffer, flags, (byte)-121);
		} else {
			readTileData(this, x, y, buffer, flags, (byte)-13);
		}
	}

	void clearState() {
        this.underlayIds = (short[][][])null;
        this.overlayIds = (short[][][])null;
        this.overlayShapes = (byte[][][])null;
        this.overlayRotations = (byte[][][])null;
        this.locations = (Location[][][][]) null;
        this.hasData = false;
        this.dataReady = false;

	}

	void decodeEntry(int x, int y, PacketBuffer2 buffer) {
		int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-49);
		if(0 == flags) {
			return;
		}

		if(0 != (flags & 1)) {
			this.readHeights(x, y, buffer, flags, (byte)-121);
		} else {
			readTileData(this, x, y, buffer, flags, (byte)-73);

		}
	}

	void readTileIds(int x, int y, PacketBuffer2 buffer, int flags) {
		boolean hasOverlay = (flags & 2) != 0;
		if (hasOverlay) {
			this.overlayIds[0][x][y] = (short) buffer.readUnsignedShort(542125174);
		}

		this.underlayIds[0][x][y] = (short) buffer.readUnsignedShort(-878216688);
	}

	void readTileIdsDirect(int x, int y, PacketBuffer2 buffer, int flags) {
		boolean hasOverlay = (flags & 2) != 0;
		if (hasOverlay) {
			this.overlayIds[0][x][y] = (short) buffer.readUnsignedShort(1624974944);
		}

		this.underlayIds[0][x][y] = (short) buffer.readUnsignedShort(-347986573);
	}

	void readTileIdsInline(int x, int y, PacketBuffer2 buffer, int flags) {
		boolean hasOverlay = (flags & 2) != 0;
		if (hasOverlay) {
			this.overlayIds[0][x][y] = (short) buffer.readUnsignedShort(1483391847);
		}

		this.underlayIds[0][x][y] = (short) buffer.readUnsignedShort(-1429392073);
	}

	int getTileWidth() {
		return this.width * -2064708809;

	}

	/**
	 * Returns the same scaled width as getTileWidth and getWidth.
	 */
	int getTileCount() {
		return this.width * -2064708809;

	}

	int getTileHeight() {
		return this.height * 1038960535;

	}

	int getLevelHeight(int guard) {
		try {
			return this.height * 1038960535;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lq.ab(" + ')');
		}
	}

	int getDepth() {
		return this.height * 1038960535;
	}

	/**
	 * Nulls only underlayIds, overlayShapes and locations, and only clears dataReady. overlayIds,
	 * overlayRotations and hasData keep their values, yet hasLoaded still returns false
	 * afterwards.
	 */
	void clearPartial(byte guard) {
		try {
			this.underlayIds = (short[][][])null;
			this.underlayIds = (short[][][])null;
			this.overlayShapes = (byte[][][])null;
			this.overlayShapes = (byte[][][])null;
			this.locations = (Location[][][][]) null;
			this.dataReady = false;
			this.dataReady = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lq.ae(" + ')');
		}
	}

	/**
	 * Follows the same flag layout as readTileData, but the first value is read with
	 * readShortSignedAlt into overlayIds[0], overlay ids are read with readBigSmartSigned, and
	 * underlayIds is never written.
	 */
	void readTileDetails(int x, int y, PacketBuffer2 buffer, int flags, byte guard) {
		try {
			int levelCount = ((flags & 24) >> 3) + 1;
            boolean hasOverlays;
            if((flags & 2) != 0) {
                if(guard == 14) {
                    throw new IllegalStateException();
                }

                hasOverlays = true;
            } else {
                hasOverlays = false;
            }

            boolean hasLocations;
            if(0 != (flags & 4)) {
                hasLocations = true;
            } else {
                hasLocations = false;
            }

			this.overlayIds[0][x][y] = (short)buffer.readShortSignedAlt(1368120173);
			if(hasOverlays) {
				if(guard == 14) {
					return;
				}

				int overlayCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-3);

				for(int layer = 0; layer < overlayCount; ++layer) {
					if(guard == 14) {
						return;
					}

					int overlayId = buffer.readBigSmartSigned(-1525616430);
					if(0 != overlayId) {
						if(guard == 14) {
							throw new IllegalStateException();
						}

						this.overlayIds[layer][x][y] = (short)overlayId;
						int packed = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)51);
						this.overlayShapes[layer][x][y] = (byte)(packed >> 2);
						this.overlayRotations[layer][x][y] = (byte)(packed & 3);
					}
				}
			}

			if(hasLocations) {
				for(int level = 0; level < levelCount; ++level) {
					if(guard == 14) {
						throw new IllegalStateException();
					}

					int locationCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-1);
					if(locationCount == 0) {
						if(guard == 14) {
							return;
						}
					} else {
						Location[] levelLocations = this.locations[level][x][y] = new Location[locationCount];

						for(int index = 0; index < locationCount; ++index) {
							if(guard == 14) {
								throw new IllegalStateException();
							}

							int locationId = PacketBuffer2.readBigSmartStatic(buffer, -2070005221);
							int packedLocation = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)59);
							levelLocations[index] = new Location(locationId, packedLocation >> 2, packedLocation & 3);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			// Uses the same wrapper tag as readTileData, so both report failures under one name.
			throw ExceptionWrapper.wrap(e, "lq.as(" + ')');
		}
	}

	void clearTiles() {
		this.underlayIds = (short[][][])null;
		this.overlayIds = (short[][][])null;
		this.overlayRotations = (byte[][][])null;
		this.overlayShapes = (byte[][][])null;
		this.locations = (Location[][][][])null;
		this.hasData = false;
		this.dataReady = false;
	}

	/**
	 * Resets all five arrays and both flags, the same as clearTiles but through a static call.
	 */
	public static void resetAll(TileData2 data, byte guard) {
		if (data == null) {
			data.clearPartial(guard);
		}

		try {
			data.underlayIds = (short[][][]) null;
			data.overlayIds = (short[][][]) null;
			data.overlayShapes = (byte[][][]) null;
			data.overlayRotations = (byte[][][]) null;
			data.locations = (Location[][][][]) null;
			data.hasData = false;
			data.dataReady = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lq.ae(" + ')');
		}
	}

	/**
	 * Instance form of loadIfNeeded with the same guard thresholds. The flags are set only after
	 * decodeBody returns, so their order does not matter.
	 */
	void loadArchive(Archive archive, int guard) {
		try {
			if (this.hasLoaded(-800336208)) {
				if (guard <= 686570814) {
					throw new IllegalStateException();
				}

			} else {
				byte[] fileData = Archive.readFile(archive, this.fileId * -1602899163, this.fileKey * 1984284143, -138984167);
				if (fileData != null) {
					if (guard <= 686570814) {
						return;
					}

					this.decodeBody(new PacketBuffer2(fileData), -1467436394);
					this.dataReady = true;
					this.hasData = true;
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lq.at(" + ')');
		}
	}
}
