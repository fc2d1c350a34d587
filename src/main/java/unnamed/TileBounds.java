/*
 * Holds a bounded region read from a PacketBuffer2 and answers containment, coordinate-translation
 * and clamping queries against it. The region has three parts: a half-open plane range, an
 * inclusive block range in the chunk fields, and a second inclusive block range in the min/max
 * fields; coordinates are shifted right by 6 before being compared with either block range. The
 * readBounds variants fill all ten fields, so queries are meaningful only after one of them has
 * run, since a new instance has every field zero. isInside and containsTile gate the offset and
 * point methods, which return null when the gate fails.
 */
package unnamed;

public class TileBounds implements BoundsChecker {
    // all fields are stored scaled by constant multipliers
    int basePlane;

    int maxY;

    int maxX;

    /**
     * Together with basePlane this gives the half-open plane range used by isInside, containsPlane
     * and the containsAlt methods.
     */
    int planeCount;

    int chunkMaxX;

    int chunkMinY;

    int minY;

    int chunkMaxY;

    int chunkMinX;

    /**
     * Used in three ways: as the lower x block limit in containsTile and containsChunk, as part of
     * the translation offset in toPoint and offsetOf, and as the clamp target in clampBounds.
     */
    int minX;

    /**
     * Same tests as containsPlane, containsAlt2 and isInside without the key argument; any failed
     * test returns false at once, and the remaining tests are skipped.
     */
    @Override
    public boolean containsAlt(int plane, int x, int y) {
        // The plane range is half-open: with base 1 and count 2, planes 1 and 2 pass and plane 3
        // fails.
        if (plane < basePlane * -1303045837 || plane >= this.basePlane * -1303045837 + this.planeCount * 706976047)
            return false;
        // An arithmetic shift by 6 floors to blocks of 64, so x=130 gives block 2 and x=-1 gives
        // block -1, not 0; the block limits are inclusive at both ends.
        if ((x >> 6) < chunkMinX * -991495653)
            return false;
        if ((x >> 6) > chunkMaxX * -1542544165)
            return false;
        if ((y >> 6) < chunkMinY * -1370629845)
            return false;
        if ((y >> 6) > chunkMaxY * 1501852901)
            return false;
        return true;
    }

    TileBounds() {
    }

    /**
     * Adjusts up to four fields of view in place, each with its own independent test. Each
     * comparison scales the stored field by one constant and each assignment by another. The body
     * matches clampBoundsAlt2, clampBoundsAlt3 and clampBounds.
     */
    @Override
    public void clampBoundsAlt(MapUtils view) {
        if (view.x * 368158575 > 1496990717 * minX)
            view.x = this.minX * -1682361005;
        if (view.y * 693973791 < -888472545 * maxX)
            view.y = this.maxX * 1093277441;
        if (222590089 * view.z > 1505341487 * minY)
            view.z = this.minY * -428654345;
        if (-407700871 * view.level < maxY * 51276729)
            view.level = this.maxY * -1203852479;
    }

    /**
     * Tests against the min/max fields, not the chunk fields. Both arguments are shifted right by
     * 6 first, so callers pass unshifted coordinates; both ends are inclusive.
     */
    @Override
    public boolean containsChunk(int chunkX, int chunkY) {
        if ((chunkX >> 6) < 1496990717 * this.minX)
            return false;
        if ((chunkX >> 6) > -888472545 * maxX)
            return false;
        if ((chunkY >> 6) < 1505341487 * this.minY)
            return false;
        if ((chunkY >> 6) > 51276729 * maxY)
            return false;
        return true;
    }

    /**
     * Runs the same inclusive tests as containsChunk. With a key at or below -987760494, any x
     * that passes the first test throws IllegalStateException instead of continuing. Callers in
     * this class pass 1069439590 and 1243643790, so for them only the boolean result matters. Any
     * RuntimeException is rethrown through ExceptionWrapper.
     */
    @Override
    public boolean containsTile(int x, int y, int key) {
        try {
            if ((x >> 6) >= 1496990717 * this.minX) {
                if (key <= -987760494) {
                    throw new IllegalStateException();
                }
                if ((x >> 6) <= -888472545 * maxX) {
                    if (key <= -987760494) {
                        throw new IllegalStateException();
                    }
                    if ((y >> 6) >= 1505341487 * this.minY) {
                        if (key <= -987760494) {
                            throw new IllegalStateException();
                        }
                        if ((y >> 6) <= 51276729 * maxY) {
                            if (key <= -987760494) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            // Runtime failures are rethrown through ExceptionWrapper.wrap with a tag naming this
            // method.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kd.an(").append(')').toString());
        }
    }

    /**
     * The stream layout is two unsigned bytes (basePlane, planeCount), then eight unsigned shorts
     * in the order chunkMinX, chunkMinY, chunkMaxX, chunkMaxY, minX, minY, maxX, maxY. The buffer
     * must be positioned at the start of this record, and the reads advance it past it.
     */
    @Override
    public void readBoundsAlt3(PacketBuffer2 buffer) {
        basePlane = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 41) * -1147368965;
        planeCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 54) * 958156239;
        this.chunkMinX = buffer.readUnsignedShort(201974986) * -649506797;
        chunkMinY = buffer.readUnsignedShort(523741696) * -1917837949;
        this.chunkMaxX = buffer.readUnsignedShort(442951438) * -1363626157;
        chunkMaxY = buffer.readUnsignedShort(55156860) * 1340877037;
        this.minX = buffer.readUnsignedShort(1810411253) * 846475605;
        minY = buffer.readUnsignedShort(2002346230) * 361862863;
        maxX = buffer.readUnsignedShort(872258663) * 105218015;
        maxY = buffer.readUnsignedShort(-1173267290) * 1652304521;
        this.finishRead((byte) -24);
    }

    /**
     * Calls run on WorkQueue.shared directly, so the queued work executes on the calling thread;
     * key is not used.
     */
    public static void flushQueue(byte key) {
        try {
            WorkQueue.shared.run();
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kd.ap(").append(')').toString());
        }
    }

    @Override
    public void clampBoundsAlt2(MapUtils sub) {
        if (sub.x * 368158575 > 1496990717 * this.minX)
            sub.x = this.minX * -1682361005;
        if (sub.y * 693973791 < -888472545 * maxX)
            sub.y = this.maxX * 1093277441;
        if (222590089 * sub.z > 1505341487 * this.minY)
            sub.z = this.minY * -428654345;
        if (-407700871 * sub.level < maxY * 51276729)
            sub.level = this.maxY * -1203852479;
    }

    /**
     * Returns null when containsTile rejects the point; a key at or below -1418465971 throws
     * instead. The offset added here is the exact negation of the one offsetOf adds, so applying
     * one and then the other returns the original coordinates, even when int arithmetic wraps. The
     * result always carries the base plane.
     */
    @Override
    public Point2 toPoint(int x, int y, int key) {
        try {
            if (!containsTile(x, y, 1069439590)) {
                if (key <= -1418465971) {
                    throw new IllegalStateException();
                }
                return null;
            }
            int localX = x + (968787648 * chunkMinX - this.minX * 1318125376);
            int localY = -1820964160 * chunkMinY - this.minY * 1852574656 + y;
            return new Point2(-1303045837 * this.basePlane, localX, localY);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kd.al(").append(')').toString());
        }
    }

    /**
     * Same translation as toPoint, without the key check and without wrapping exceptions.
     */
    @Override
    public Point2 pointOf(int x, int y) {
        if (!containsTile(x, y, 1243643790))
            return null;
        int localX = x + (968787648 * chunkMinX - this.minX * 1318125376);
        int localY = -1820964160 * this.chunkMinY - minY * 1852574656 + y;
        return new Point2(-1303045837 * this.basePlane, localX, localY);
    }

    /**
     * Same bounds as isInside, with no key and no exception wrapping.
     */
    @Override
    public boolean containsPlane(int plane, int x, int y) {
        if (plane < -1303045837 * basePlane || plane >= basePlane * -1303045837 + 706976047 * this.planeCount)
            return false;
        if ((x >> 6) < -991495653 * chunkMinX)
            return false;
        if ((x >> 6) > chunkMaxX * -1542544165)
            return false;
        if ((y >> 6) < chunkMinY * -1370629845)
            return false;
        if ((y >> 6) > this.chunkMaxY * 1501852901)
            return false;
        return true;
    }

    /**
     * Same stream layout as readBoundsAlt3.
     */
    @Override
    public void readBoundsAlt4(PacketBuffer2 buffer) {
        basePlane = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -52) * -1147368965;
        this.planeCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -9) * 958156239;
        chunkMinX = buffer.readUnsignedShort(1427131086) * -649506797;
        this.chunkMinY = buffer.readUnsignedShort(-1371310421) * -1917837949;
        this.chunkMaxX = buffer.readUnsignedShort(462170150) * -1363626157;
        this.chunkMaxY = buffer.readUnsignedShort(-1548641886) * 1340877037;
        this.minX = buffer.readUnsignedShort(-1006998261) * 846475605;
        this.minY = buffer.readUnsignedShort(-1063250390) * 361862863;
        maxX = buffer.readUnsignedShort(901547467) * 105218015;
        this.maxY = buffer.readUnsignedShort(-2040178049) * 1652304521;
        this.finishRead((byte) -58);
    }

    /**
     * Gated by isInside with a key below its -1816016193 threshold, so the gate never throws.
     * Returns a new two-element array holding {x, y} shifted by the offset, or null when outside.
     */
    @Override
    public int[] offsetOfAlt(int plane, int x, int y) {
        if (!isInside(plane, x, y, -1881599124))
            return null;
        int[] result = new int[]{x + (1318125376 * this.minX - chunkMinX * 968787648), y + (1852574656 * this.minY - this.chunkMinY * -1820964160)};
        return result;
    }

    /**
     * Identical to offsetOfAlt.
     */
    @Override
    public int[] offsetOfAlt2(int plane, int x, int y) {
        if (!this.isInside(plane, x, y, -1866714815)) {
            return null;
        } else {
            int[] result = new int[]{x + (this.minX * 1318125376 - this.chunkMinX * 968787648), y + (this.minY * 1852574656 - this.chunkMinY * -1820964160)};
            return result;
        }
    }

    /**
     * Identical to offsetOfAlt.
     */
    @Override
    public int[] offsetOfAlt3(int plane, int x, int y) {
        if (!this.isInside(plane, x, y, -1875325015)) {
            return null;
        } else {
            int[] result = new int[]{x + (this.minX * 1318125376 - this.chunkMinX * 968787648), y + (this.minY * 1852574656 - this.chunkMinY * -1820964160)};
            return result;
        }
    }

    /**
     * Same clamping as clampBounds.
     */
    @Override
    public void clampBoundsAlt3(MapUtils sub) {
        if (sub.x * 368158575 > 1496990717 * this.minX) {
            sub.x = this.minX * -1682361005;
        }

        if (sub.y * 693973791 < -888472545 * this.maxX) {
            sub.y = this.maxX * 1093277441;
        }

        if (222590089 * sub.z > 1505341487 * this.minY) {
            sub.z = this.minY * -428654345;
        }

        if (-407700871 * sub.level < this.maxY * 51276729) {
            sub.level = this.maxY * -1203852479;
        }

    }

    /**
     * Same checks as containsAlt.
     */
    @Override
    public boolean containsAlt2(int plane, int x, int y) {
        if (plane < this.basePlane * -1303045837 || plane >= this.basePlane * -1303045837 + this.planeCount * 706976047) {
            return false;
        }
        if ((x >> 6) < chunkMinX * -991495653) {
            return false;
        }
        if ((x >> 6) > this.chunkMaxX * -1542544165) {
            return false;
        }
        if ((y >> 6) < this.chunkMinY * -1370629845) {
            return false;
        }
        if ((y >> 6) > this.chunkMaxY * 1501852901) {
            return false;
        }
        return true;
    }

    /**
     * Same result as containsChunk, reached through a single assignment and one return.
     */
    @Override
    public boolean containsChunkAlt(int chunkX, int chunkY) {
        boolean inside;
        if ((chunkX >> 6) < 1496990717 * this.minX) {
            inside = false;
        } else if ((chunkX >> 6) > -888472545 * this.maxX) {
            inside = false;
        } else if ((chunkY >> 6) < 1505341487 * this.minY) {
            inside = false;
        } else if ((chunkY >> 6) > 51276729 * this.maxY) {
            inside = false;
        } else {
            inside = true;
        }

        return inside;
    }

    /**
     * Called at the end of every read variant; the body returns immediately.
     */
    void finishRead(byte key) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kd.aa(").append(')').toString());
        }
    }

    /**
     * Any plane at or above the base combined with a key at or above -1816016193 throws
     * IllegalStateException, which is then wrapped. Every caller in this class passes a lower key,
     * for example -1881599124, so only the boolean applies to them. A plane at or past base plus
     * count reaches the final return false.
     */
    @Override
    public boolean isInside(int plane, int x, int y, int key) {
        try {
            if (plane >= this.basePlane * -1303045837) {
                if (key >= -1816016193) {
                    throw new IllegalStateException();
                }
                if (plane < this.planeCount * 706976047 + this.basePlane * -1303045837) {
                    if ((x >> 6) >= this.chunkMinX * -991495653) {
                        if (key >= -1816016193) {
                            throw new IllegalStateException();
                        }
                        if ((x >> 6) <= this.chunkMaxX * -1542544165) {
                            if (key >= -1816016193) {
                                throw new IllegalStateException();
                            }
                            if ((y >> 6) >= this.chunkMinY * -1370629845) {
                                if (key >= -1816016193) {
                                    throw new IllegalStateException();
                                }
                                if ((y >> 6) <= this.chunkMaxY * 1501852901) {
                                    if (key >= -1816016193) {
                                        throw new IllegalStateException();
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                }
                if (key >= -1816016193) {
                    throw new IllegalStateException();
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kd.aj(").append(')').toString());
        }
    }

    /**
     * Returns null when isInside fails, but a key equal to -864957376 makes that case throw
     * instead. The offset matches offsetOfAlt.
     */
    @Override
    public int[] offsetOfChecked(int plane, int x, int y, int key) {
        try {
            if (!this.isInside(plane, x, y, -2128297812)) {
                if (key == -864957376) {
                    throw new IllegalStateException();
                }
                return null;
            }
            int[] result = new int[]{x + (this.minX * 1318125376 - this.chunkMinX * 968787648), y + (this.minY * 1852574656 - this.chunkMinY * -1820964160)};
            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kd.ai(").append(')').toString());
        }
    }

    public static DoublyLinkedNode firstNode(NodeList list) {
        if (list == null) {
            list.takeTail();
        }

        // Returns whatever NodeList.nextAfter yields for this list with a null second argument.
        return NodeList.nextAfter(list, null);
    }

    @Override
    public void clampBounds(MapUtils view) {
        if (view.x * 368158575 > 1496990717 * this.minX) {
            view.x = this.minX * -1682361005;
        }

        if (view.y * 693973791 < -888472545 * this.maxX) {
            view.y = this.maxX * 1093277441;
        }

        if (222590089 * view.z > 1505341487 * this.minY) {
            view.z = this.minY * -428654345;
        }

        if (-407700871 * view.level < maxY * 51276729) {
            view.level = this.maxY * -1203852479;
        }

    }

    /**
     * A key of -242504637 makes an x or z adjustment throw instead of assigning. The y and level
     * adjustments ignore the key.
     */
    @Override
    public void clampBoundsChecked(MapUtils view, int key) {
        try {
            if (view.x * 368158575 > 1496990717 * this.minX) {
                if (key != -242504637) {
                    view.x = this.minX * -1682361005;
                } else {
                    throw new IllegalStateException();
                }
            }

            if (view.y * 693973791 < -888472545 * this.maxX) {
                view.y = this.maxX * 1093277441;
            }

            if (222590089 * view.z > 1505341487 * this.minY) {
                if (key == -242504637) {
                    throw new IllegalStateException();
                }

                view.z = this.minY * -428654345;
            }

            if (-407700871 * view.level < maxY * 51276729) {
                view.level = this.maxY * -1203852479;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kd.ap(").append(')').toString());
        }

    }

    /**
     * This is the only read variant that wraps exceptions; key is unused. If a read throws, the
     * fields assigned before it already hold new values, while the rest keep their old ones.
     */
    @Override
    public void readBounds(PacketBuffer2 buffer, int key) {
        try {
            this.basePlane = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -53) * -1147368965;
            this.planeCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 75) * 958156239;
            this.chunkMinX = buffer.readUnsignedShort(2030288801) * -649506797;
            this.chunkMinY = buffer.readUnsignedShort(-1328334095) * -1917837949;
            this.chunkMaxX = buffer.readUnsignedShort(1819542571) * -1363626157;
            this.chunkMaxY = buffer.readUnsignedShort(-869160457) * 1340877037;
            this.minX = buffer.readUnsignedShort(-1037821190) * 846475605;
            this.minY = buffer.readUnsignedShort(1704746398) * 361862863;
            this.maxX = buffer.readUnsignedShort(-1990589239) * 105218015;
            this.maxY = buffer.readUnsignedShort(-1292433902) * 1652304521;
            this.finishRead((byte) -109);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kd.ac(").append(')').toString());
        }
    }

    /**
     * Same stream layout as readBounds.
     */
    @Override
    public void readBoundsAlt(PacketBuffer2 buffer) {
        this.basePlane = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 16) * -1147368965;
        this.planeCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -37) * 958156239;
        this.chunkMinX = buffer.readUnsignedShort(1101431045) * -649506797;
        this.chunkMinY = buffer.readUnsignedShort(-1522259200) * -1917837949;
        this.chunkMaxX = buffer.readUnsignedShort(1960326389) * -1363626157;
        this.chunkMaxY = buffer.readUnsignedShort(398342700) * 1340877037;
        this.minX = buffer.readUnsignedShort(1694594989) * 846475605;
        this.minY = buffer.readUnsignedShort(1185811793) * 361862863;
        this.maxX = buffer.readUnsignedShort(2048867762) * 105218015;
        this.maxY = buffer.readUnsignedShort(-75030109) * 1652304521;
        this.finishRead((byte) -105);
    }

    /**
     * Same stream layout as readBounds.
     */
    @Override
    public void readBoundsAlt2(PacketBuffer2 buffer) {
        this.basePlane = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -11) * -1147368965;
        planeCount = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 10) * 958156239;
        this.chunkMinX = buffer.readUnsignedShort(1928378136) * -649506797;
        chunkMinY = buffer.readUnsignedShort(2116894887) * -1917837949;
        this.chunkMaxX = buffer.readUnsignedShort(-106494155) * -1363626157;
        this.chunkMaxY = buffer.readUnsignedShort(683647339) * 1340877037;
        this.minX = buffer.readUnsignedShort(794310224) * 846475605;
        this.minY = buffer.readUnsignedShort(-747780684) * 361862863;
        this.maxX = buffer.readUnsignedShort(-596169079) * 105218015;
        this.maxY = buffer.readUnsignedShort(1042612148) * 1652304521;
        this.finishRead((byte) -38);
    }

    void prepareA() {
    }

    void prepareB() {
    }

    void prepareC() {
    }

}
