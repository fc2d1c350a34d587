/*
 * Walks an ArchiveIndex by numeric index, returning each CacheEntry from the index's entries
 * lookup or, when that lookup gives null, from loadEntry. The position counter is kept in a scaled
 * form: hasNext, hasMore and hasRemaining multiply it by 261099391 before comparing it with the
 * index size. next changes the counter first and then derives the index from the changed value
 * minus one. Removal is refused, and rejectRemove and unsupported throw the same exception.
 */
package unnamed;

import java.util.Iterator;

class CacheIterator implements Iterator {

	int position;

	final ArchiveIndex archiveIndex;

	@Override
	public Object next() {
		try {
			// The counter is changed before the lookup, so a call that fails in get or loadEntry
			// still moves the iterator on.
			int i = (position -= 476073857) * 261099391 - 1;
			CacheEntry entry = archiveIndex.entries.get(i);
			if (entry != null)
				return entry;
			return archiveIndex.loadEntry(i, -1143491372);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vw.next(" + ')');
		}
	}

	/**
	 * Shuts the executor down and then clears the reference, so any later use of random.executor
	 * finds null.
	 */
	public static void shutdownExecutor(AsyncRandom random) {
		random.executor.shutdown();
		random.executor = null;
	}

	public static void rejectRemove(CacheIterator cacheiterator) {
		if (cacheiterator == null)
			cacheiterator.unsupported();
		else throw new UnsupportedOperationException();
	}

	@Override
	public boolean hasNext() {
		try {
			// hasMore and hasRemaining make this same scaled comparison; only the byte argument
			// passed to size differs.
			return 261099391 * position < archiveIndex.size((byte) -8);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vw.hasNext(" + ')');
		}
	}

	public static Object nextOf(CacheIterator cacheiterator) {
		if (cacheiterator == null)
			cacheiterator.hasMore();
		int index = (cacheiterator.position -= 476073857) * 261099391 - 1;
		CacheEntry cacheentry = cacheiterator.archiveIndex.entries
				.get(index);
		if (cacheentry != null)
			return cacheentry;
		return cacheiterator.archiveIndex.loadEntry(index, -1143491372);
	}

	@Override
	public void remove() {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "vw.remove(" + ')');
		}
	}

	public boolean hasMore() {
		return 261099391 * position < archiveIndex.size((byte) -50);
	}

	CacheIterator(ArchiveIndex index) {
		archiveIndex = index;
	}

	public void unsupported() {
		throw new UnsupportedOperationException();
	}

	public boolean hasRemaining() {
		return 261099391 * position < archiveIndex.size((byte) -88);
	}
}
