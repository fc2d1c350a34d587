/*
 * Sorts WorldChatPlayer entries by world, lowest first; compare casts both arguments and hands
 * them to compareTyped.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders chat players by the world they are on, lowest first (NodeIterator.compareWith); the
 * files do not show its key, and the world is the one a player list sorts by apart from the name,
 * which SpriteComparator already covers.
 */
public class CacheIndex implements Comparator {

	@Override
	public int compare(Object first, Object second) {
		// Because of the casts, a list holding anything but WorldChatPlayer throws
		// ClassCastException here.
		return compareTyped((WorldChatPlayer) first, (WorldChatPlayer) second, -1759642778);
	}

	/**
	 * guard is not read.
	 */
	int compareTyped(WorldChatPlayer first, WorldChatPlayer second, int guard) {
		// Both worldIds are multiplied by the same constant first. Integer.compare is used instead
		// of subtraction, so the difference cannot overflow.
		return Integer.compare(first.worldId * -654684761, second.worldId * -654684761);
	}
}
