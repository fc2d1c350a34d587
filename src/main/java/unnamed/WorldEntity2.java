/*
 * A Node subclass that holds a position, a plane and a widget, with each coordinate multiplied by
 * a constant when stored. Static helpers extract a flag field, forward region changes, label tasks
 * and load sprites through a cache.
 */
package unnamed;

public class WorldEntity2 extends Node {
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 1;
    public int x;
    public int y;
    public int plane;
    public Widget widget;

    public WorldEntity2(int x, int y, int plane, Widget widget) {
        this.x = x * -1418057585;
        this.y = y * 1336478995;
        this.plane = plane * -2041744645;
        this.widget = widget;
    }

    /**
     * Shifts right by 7 and masks with 0x7F, which yields bits 7 to 13 as a value from 0 to 127;
     * for example, 0x3F80 gives 127. An index out of range throws, and the exception is wrapped.
     */
    public static int getFlag(int flagIndex, int key) {
        try {
            return (int) ((FlagTable.flags[flagIndex] >>> 7) & 0x7FL);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ke.an(").append(')').toString());
        }
    }

    public static void notifyRegion(RegionListener listener, int first, int second) {
        if (listener != null) {
            listener.regionChanged(first, first);
            return;
        }
    }

    public static void markNamed(TaskBase task, String name) {
        if (task == null) {
            task.setLabel(name);
        }
        task.done = true;
        task.name = name;
    }

    /**
     * A negative scaled id returns null without touching the cache. On a cache miss the sprite is
     * loaded from the archive and stored only when it is non-null, so a failed load is attempted
     * again on the next call.
     */
    public static Sprite loadSprite(Definition definition) {
        if (definition.id * 2068008965 < 0) {
            return null;
        } else {
            Sprite sprite = (Sprite) Definition.spriteCache.get(2068008965 * definition.id);
            if (null != sprite) {
                return sprite;
            } else {
                sprite = DefinitionCache.load(MapElementDefinition.archiveStore, definition.id * 2068008965, 0, (byte) 124);
                if (null != sprite) {
                    DefinitionCache.put(Definition.spriteCache, sprite, 2068008965 * definition.id);
                }

                return sprite;
            }
        }
    }
}
