/*
 * Defines seven fixed size constants. Each holds an index, a width and a depth, stored multiplied
 * by fixed constants. VALUES holds all seven: allSizes builds it, and SizeComparator reorders it
 * during class initialisation. The four int readers return the same scaled product of depth and
 * width. The class also carries static helpers that do not touch the size constants: a cache
 * reset, an in-place swap and negate of buffer coordinates, a free-list fetch and a four-way model
 * choice.
 */
package unnamed;

import java.util.Arrays;

public class PixelSize {

    final int index;
    final int width;
    final int depth;

    static final PixelSize SIZE_8 = new PixelSize(4, 8, 8);
    static final PixelSize SIZE_16 = new PixelSize(5, 16, 16);
    static final PixelSize SIZE_32 = new PixelSize(3, 32, 32);
    static final PixelSize SIZE_48 = new PixelSize(2, 48, 48);
    static final PixelSize SIZE_64 = new PixelSize(1, 64, 64);
    static final PixelSize SIZE_96 = new PixelSize(0, 96, 96);
    static final PixelSize SIZE_128 = new PixelSize(6, 128, 128);
    /**
     * The size constants are declared above VALUES, so class initialisation creates them before
     * allSizes runs.
     */
    static final PixelSize[] VALUES = allSizes();

    static {
        // Sorts once, in place, at class initialisation. VALUES therefore ends up in the order
        // SizeComparator defines, not the order allSizes lists.
        Arrays.sort(VALUES, new SizeComparator());
    }

    /**
     * Multiplies the stored depth and width, each by a fixed constant, in int arithmetic that
     * wraps on overflow. getCellCount, getLength and getPixelCount compute the identical
     * expression. The argument is not read.
     */
    int getArea(int i) {
        try {
            return depth * -1289016071 * (1934162049 * width);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kq.aj(").append(')').toString());
        }
    }

    /**
     * Empties PlayerAppearance's model cache and id cache, and restarts its id counter at 0.
     */
    public static void resetCache(int i) {
        try {
            PlayerAppearance.modelCache.clear();
            PlayerAppearance.idCache.reset((byte) -11);
            PlayerAppearance.idCounter = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kq.aj(").append(')').toString());
        }
    }

    /**
     * Each call builds a new array in the same listed order. allSizesCopy and allSizesList return
     * matching arrays.
     */
    static PixelSize[] allSizes() {
        return new PixelSize[]{SIZE_96, SIZE_64, SIZE_48, SIZE_32, SIZE_8, SIZE_16, SIZE_128};
    }

    static PixelSize[] allSizesCopy() {
        return new PixelSize[]{SIZE_96, SIZE_64, SIZE_48, SIZE_32, SIZE_8, SIZE_16, SIZE_128};
    }

    static PixelSize[] allSizesList() {
        return new PixelSize[]{SIZE_96, SIZE_64, SIZE_48, SIZE_32, SIZE_8, SIZE_16, SIZE_128};
    }

    int getCellCount() {
        return depth * -1289016071 * (1934162049 * width);
    }

    int getLength() {
        return depth * -1289016071 * (1934162049 * width);
    }

    public static void flipSigns(ArrayBuffer buffer) {
        // fails fast on a null buffer
        if (buffer == null) {
            buffer.touch();
        }

        // Each pair (x, y) becomes (y, -x); for example, (3, 5) becomes (5, -3). The loop covers
        // the first size entries, and update runs once after all of them have changed.
        for (int i = 0; i < buffer.size; i++) {
            int value = (int) buffer.valuesX[i];
            buffer.valuesX[i] = buffer.valuesY[i];
            buffer.valuesY[i] = -value;
        }
        buffer.update();
    }

    int getPixelCount() {
        return depth * -1289016071 * (1934162049 * width);
    }

    /**
     * Creates a new ObjectPool when the stored free count reads zero. Otherwise the counter is
     * updated before indexing, and the freeList entry at the updated position is returned. b must
     * be 117 on the empty path, or it throws.
     */
    public static ObjectPool obtainFromPool(byte b) {
        try {
            if (0 == 251904867 * ObjectPool.freeCount) {
                if (b != 117) {
                    throw new IllegalStateException();
                }
                return new ObjectPool();
            }
            return ObjectPool.freeList[(ObjectPool.freeCount -= 1551619659) * 251904867];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kq.ap(").append(')').toString());
        }
    }

    /**
     * Picks one of four models from the two flags. For example, primary true and secondary false
     * yields ChatText.primaryModel. On paths that reach a guard, b must be below 1.
     */
    static KitModel selectVariant(boolean primary, boolean secondary, byte b) {
        try {
            KitModel model;
            if (primary) {
                if (b >= 1) {
                    throw new IllegalStateException();
                }
                if (secondary) {
                    if (b >= 1) {
                        throw new IllegalStateException();
                    }
                    model = GameAppletShell.pendingTask;
                } else {
                    model = ChatText.primaryModel;
                }
            } else if (secondary) {
                if (b >= 1) {
                    throw new IllegalStateException();
                }
                model = AltSkin.secondaryModel;
            } else {
                model = PlainSkin.plainModel;
            }
            return model;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("kq.an(").append(')').toString());
        }
    }

    /**
     * Stores each argument multiplied by a fixed constant. The readers in this class apply their
     * own multipliers when reading.
     */
    PixelSize(int index, int width, int depth) {
        this.index = 1920558475 * index;
        this.width = 1003440001 * width;
        this.depth = depth * 1487787337;
    }

}
