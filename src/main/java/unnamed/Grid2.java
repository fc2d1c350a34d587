/*
 * Parses a compact byte table into a count, one value per entry and a variable-length integer list
 * per entry, plus an optional ExtraData block when bytes remain. The count field is kept scaled,
 * and every reader, including the constructor's own loops, multiplies it by the same constant
 * before use, so the getters and the parser agree on the entry count. getSize and getExtra wrap
 * any RuntimeException with a short label before rethrowing. copyNpcStats is a separate static
 * helper that refreshes an Npc's movement sequence ids from its definition.
 */
package unnamed;

public class Grid2 extends Node {
    static final int CHUNK_SIZE = 16;
    ExtraData extra;
    int[] gridValues;
    int[][] gridLists;
    public static final int LAYER_BASE = 1;
    public static final int LAYER_TWO = 2;
    public static final int LAYER_THREE = 3;
    public static final int LAYER_MASK = 7;
    int gridSize;
    static Sprite[] sprites;
    public static final int FLAG_BLOCKED = 5;
    static final int LAYER_TWO_ALT = 2;
    static final int BLOCK_BITS = 32;
    public static final int REGION_SIZE = 81;
    static final String PLAY_PATH = "public/v1/games/GAME_ID/play";

    public int getSize(int ignored) {
        try {
            // getSize, sizeOf and getCellCount all return this same product; the int parameter is
            // never read.
            return gridSize * 1997181401;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("jx.ap(").append(')').toString());
        }
    }

    public ExtraData getExtra(int ignored) {
        try {
            return this.extra;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("jx.aj(").append(')').toString());
        }
    }

    public static int sizeOf(Grid2 grid) {
        return grid.gridSize * 1997181401;
    }

    static void copyNpcStats(Npc npc, int ignored) {
        try {
            // Copies all seventeen sequence ids from the definition, each multiplied by its own
            // constant; a null definition surfaces as a wrapped NullPointerException.
            npc.idleSequence = npc.definition.idleSequence * 2113343809;
            npc.turnLeftSequence = npc.definition.turnLeftSequence * 306062765;
            npc.turnRightSequence = npc.definition.turnRightSequence * 1483472277;
            npc.walkSequence = npc.definition.walkSequence * -1243591513;
            npc.walkBackSequence = npc.definition.walkBackSequence * -1293456819;
            npc.walkLeftSequence = npc.definition.walkLeftSequence * 141139211;
            npc.walkRightSequence = npc.definition.walkRightSequence * 1757659355;
            npc.runSequence = npc.definition.runSequence * 1153083329;
            npc.runBackSequence = npc.definition.runBackSequence * -318898377;
            npc.runLeftSequence = npc.definition.runLeftSequence * -357871319;
            npc.runRightSequence = npc.definition.runRightSequence * -1834030509;
            npc.crawlSequence = npc.definition.crawlSequence * 1471242301;
            npc.crawlBackSequence = npc.definition.crawlBackSequence * 1490407505;
            npc.crawlLeftSequence = npc.definition.crawlLeftSequence * 1564656867;
            npc.crawlRightSequence = npc.definition.crawlRightSequence * 1549433989;
            npc.idleRotateLeftSequence = npc.definition.idleRotateLeftSequence * 273777147;
            npc.idleRotateRightSequence = npc.definition.idleRotateRightSequence * 838640239;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("jx.lg(").append(')').toString());
        }
    }

    public int getCellCount() {
        return gridSize * 1997181401;
    }

    public Grid2(int ignored, byte[] data) {
        PacketBuffer2 buffer = new PacketBuffer2(data);
        // Every read in this constructor, including this one, takes a single unsigned byte, so
        // each value, list length and list element falls in 0-255.
        this.gridSize = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)9) * -2052006295;
        this.gridValues = new int[this.gridSize * 1997181401];
        this.gridLists = new int[this.gridSize * 1997181401][];

        int i;
        for (i = 0; i < this.gridSize * 1997181401; ++i) {
            this.gridValues[i] = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-42);
        }

        // All list lengths are read before any list contents, so with an entry count of 2 the
        // bytes 7, 9, 1, 0, 4 give values {7, 9}, lists of length 1 and 0, and 4 as the first
        // list's only element.
        for (i = 0; i < this.gridSize * 1997181401; ++i) {
            this.gridLists[i] = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-6)];
        }

        for (i = 0; i < this.gridSize * 1997181401; ++i) {
            for (int j = 0; j < this.gridLists[i].length; ++j) {
                this.gridLists[i][j] = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-35);
            }
        }

        // The trailer is optional: if the buffer is already exhausted extra stays null, and a
        // length of zero also leaves it null.
        if (buffer.position * -1275301079 < buffer.data.length) {
            int length = buffer.readUnsignedShort(177203268);
            if (length > 0) {
                this.extra = new ExtraData(buffer, length);
            }
        }
    }
}
