/*
 * Runs a background loop that drains requestQueue. Write requests are stored into their DataStore
 * and unlinked, and read requests get their bytes and move to loadedQueue. Producers enqueue under
 * the requestQueue monitor and then signal LoaderSignal, and fetchAsync scans the same queue so a
 * caller sees bytes whose write has not run yet. pendingCount, guarded by lock, decides when the
 * loop stops: each pass checks it, and once it reaches the exit threshold the loop zeroes it,
 * wakes threads blocked in awaitIdle and returns.
 */
package unnamed;

public class AssetLoader implements Runnable
{

	static final int IDLE_SLEEP_MILLIS = 100;

	static final int SIZE_LIMIT = 600;

	static final int RETRY_COUNT = 22;

	/**
	 * Monitor for pendingCount and for the wait/notify handshake between the loop and awaitIdle;
	 * the queues use the requestQueue monitor instead.
	 */
	static final Object lock = new Object();

	static int pendingCount = 0;

	/**
	 * Its own monitor guards both this queue and loadedQueue, so any access to either must hold
	 * it.
	 */
	public static final IntrusiveList requestQueue = new IntrusiveList();

	/**
	 * Read requests whose data has been filled in, appended in completion order.
	 */
	public static IntrusiveList loadedQueue = new IntrusiveList();

	public static AssetCache cache;

	@Override
	public void run()
	{
		// The outer catch only sees RuntimeExceptions thrown by the error report itself, since the
		// inner catch takes every Exception from the loop; those are rethrown wrapped.
		try
		{
			try
			{
				for (; ; )
				{
					DiskRequest req;
					// Only the dequeue is locked; the disk work below runs outside the monitor, so
					// producers can keep enqueuing meanwhile.
					synchronized (requestQueue)
					{
						req = (DiskRequest) requestQueue.takeFirst();
					}

					if (req != null)
					{
						// type 0 writes the request's data, type 1 reads it and hands it to the loaded queue
						if (req.type * 960110547 == 0)
						{
							DataStore.write(req.store, (int) req.key, req.data, req.data.length, 1617566216);

							// Unlinking happens after the write and under the monitor fetchAsync
							// holds while scanning, so a scan finds the write either still queued
							// or already in the store.
							synchronized (requestQueue)
							{
								req.unlinkNode();
							}
						} else if (1 == 960110547 * req.type)
						{
							req.data = req.store.read((int) req.key, 2126428794);

							synchronized (requestQueue)
							{
								loadedQueue.addLast(req);
							}
						}

						// Checked after every request, so a stop is honoured between items and not
						// only when the queue is empty.
						synchronized (lock)
						{
							if (pendingCount * -1733720249 <= 1)
							{
								// Zeroing before notifyAll lets threads woken in awaitIdle see the
								// loop as finished.
								pendingCount = 0;
								lock.notifyAll();
								return;
							}

							pendingCount = -912242968;
						}
					} else
					{
						// Empty queue: poll again after a fixed 100 ms pause instead of blocking
						// on a monitor.
						FrameTimer.sleepMillis(100L);

						synchronized (lock)
						{
							if (-1733720249 * pendingCount <= 1)
							{
								pendingCount = 0;
								lock.notifyAll();
								return;
							}

							pendingCount += -950530679;
						}
					}
				}
			} catch (Exception e)
			{
				// Any exception from the disk work is reported and ends the loop.
				ClientErrors.reportError(null, e, (byte) 74);
				return;
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrap(e, "px.run(" + ')');
		}
	}

	AssetLoader()
	{
	}

	/**
	 * Same request loop as run, without the outer wrapper that rethrows RuntimeExceptions from the
	 * error report.
	 */
	public void processRequests()
	{
		try
		{
			for (; ; )
			{
				DiskRequest req;
				synchronized (requestQueue)
				{
					req = (DiskRequest) requestQueue.takeFirst();
				}

				if (req != null)
				{
					if (req.type * 960110547 == 0)
					{
						DataStore.write(req.store, (int) req.key, req.data, req.data.length, 1617566216);

						synchronized (requestQueue)
						{
							req.unlinkNode();
						}
					} else if (1 == 960110547 * req.type)
					{
						req.data = req.store.read((int) req.key, 1954735206);

						synchronized (requestQueue)
						{
							loadedQueue.addLast(req);
						}
					}

					synchronized (lock)
					{
						if (pendingCount * -1733720249 <= 1)
						{
							pendingCount = 0;
							lock.notifyAll();
							return;
						}

						pendingCount = 695341570;
					}
				} else
				{
					FrameTimer.sleepMillis(100L);

					synchronized (lock)
					{
						if (-1733720249 * pendingCount <= 1)
						{
							pendingCount = 0;
							lock.notifyAll();
							return;
						}

						pendingCount += -950530679;
					}
				}
			}
		} catch (Exception e)
		{
			ClientErrors.reportError(null, e, (byte) 74);
			return;
		}
	}

	/**
	 * A var without variants is ready if ambientSoundId is not -1 or it has soundEffectIds. Otherwise it
	 * is ready if any variant id other than -1 resolves to a var meeting that test.
	 */
	public static boolean isReady(ScriptVar scriptVar)
	{
		if (scriptVar == null)
		{
			scriptVar.getActions();
		}

		if (null == scriptVar.transforms)
		{
			return 604993141 * scriptVar.ambientSoundId != -1 || null != scriptVar.soundEffectIds;
		}

		// Only one level is followed: a variant's own transforms are never examined, and -1
		// entries are skipped.
		for (int i = 0; i < scriptVar.transforms.length; ++i)
		{
			if (-1 != scriptVar.transforms[i])
			{
				ScriptVar variant = ScriptVar.get(scriptVar.transforms[i]);

				if (-1 != 604993141 * variant.ambientSoundId || null != variant.soundEffectIds)
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Same request loop as processRequests; only the constants applied to pendingCount differ.
	 */
	public void processRequestsAlt()
	{
		try
		{
			for (; ; )
			{
				DiskRequest req;
				synchronized (requestQueue)
				{
					req = (DiskRequest) requestQueue.takeFirst();
				}

				if (req != null)
				{
					if (req.type * 960110547 == 0)
					{
						DataStore.write(req.store, (int) req.key, req.data, req.data.length, 1617566216);

						synchronized (requestQueue)
						{
							req.unlinkNode();
						}
					} else if (1 == 960110547 * req.type)
					{
						req.data = req.store.read((int) req.key, 1994564989);

						synchronized (requestQueue)
						{
							loadedQueue.addLast(req);
						}
					}

					synchronized (lock)
					{
						if (pendingCount * 111546486 <= 1)
						{
							pendingCount = 0;
							lock.notifyAll();
							return;
						}

						pendingCount = 1701386244;
					}
				} else
				{
					FrameTimer.sleepMillis(100L);

					synchronized (lock)
					{
						if (-714863396 * pendingCount <= 1)
						{
							pendingCount = 0;
							lock.notifyAll();
							return;
						}

						pendingCount += -907637898;
					}
				}
			}
		} catch (Exception e)
		{
			ClientErrors.reportError(null, e, (byte) 74);
			return;
		}
	}

	/**
	 * Enqueues a type-0 request, which the loop handles as a write of data under key into store;
	 * queuePreload and queueWrite build the identical request.
	 */
	static void queueLoad(int key, byte[] data, DataStore store)
	{
		DiskRequest req = new DiskRequest();
		req.type = 0;
		req.key = key;
		req.data = data;
		req.store = store;

		synchronized (requestQueue)
		{
			requestQueue.addLast(req);
		}

		// The wake follows the enqueue, so the woken loop finds the request.
		LoaderSignal.wake(-1665704660);
	}

	static void queuePreload(int key, byte[] data, DataStore store)
	{
		DiskRequest req = new DiskRequest();
		req.type = 0;
		req.key = key;
		req.data = data;
		req.store = store;
		synchronized (requestQueue)
		{
			requestQueue.addLast(req);
		}

		LoaderSignal.wake(-1672222431);
	}

	static void queueWrite(int key, byte[] data, DataStore store)
	{
		DiskRequest req = new DiskRequest();
		req.type = 0;
		req.key = key;
		req.data = data;
		req.store = store;
		synchronized (requestQueue)
		{
			requestQueue.addLast(req);
		}

		LoaderSignal.wake(-2124241364);
	}

	// Uses the data of the newest still queued write for the key if there is one, else reads it from the store
	static void fetchAsync(int key, DataStore store, Cache cache)
	{
		// Example: if writes of bytes A and then B for key 5 in the same store are both queued,
		// the scan ends holding B and the store is not read.
		byte[] pendingData = null;

		synchronized (requestQueue)
		{
			// The last matching queued write, the newest, wins. Its bytes have not reached the store
			// yet, so reading the store would return the older contents.
			for (DiskRequest req = (DiskRequest) requestQueue.takeFirst(); null != req; req = (DiskRequest) requestQueue.pollNode())
			{
				// Key, store identity and write type must all match; read requests and other
				// stores are ignored.
				if (req.key == key
					&& req.store == store
					&& 960110547 * req.type == 0)
				{
					pendingData = req.data;
				}
			}
		}

		if (null != pendingData)
		{
			Cache.handleLoaded(cache, store, key, pendingData, true, -2013146320);
			return;
		}

		// With no queued write, the store is read synchronously on the calling thread and
		// delivered the same way.
		Cache.handleLoaded(cache, store, key, store.read(key, 1843485384), true, -858047207);
	}

	/**
	 * Blocks until the loop signals completion, then discards every queued request and loaded
	 * result, so writes not yet processed are dropped.
	 */
	public static void awaitIdle()
	{
		synchronized (lock)
		{
			if (pendingCount * 452882526 != 0)
			{
				pendingCount = 950530679;

				try
				{
					// Skipped when the count is already zero; otherwise returns once the loop
					// calls notifyAll on exit.
					lock.wait();
				} catch (InterruptedException e)
				{
				}
			}
		}

		// An interrupted wait is ignored and the queues are cleared anyway.
		synchronized (requestQueue)
		{
			requestQueue.clear();
			loadedQueue.clear();
		}
	}

	/**
	 * Same scan-and-deliver steps as fetchAsync: the newest matching queued write wins over the
	 * store contents.
	 */
	static void fetchAsyncAlt(int key, DataStore store, Cache cache)
	{
		byte[] pendingData = null;

		synchronized (requestQueue)
		{
			for (DiskRequest req = (DiskRequest) requestQueue.takeFirst(); null != req; req = (DiskRequest) requestQueue.pollNode())
			{
				if (req.key == key
					&& req.store == store
					&& 1696020066 * req.type == 0)
				{
					pendingData = req.data;
				}
			}
		}

		if (null != pendingData)
		{
			Cache.handleLoaded(cache, store, key, pendingData, true, -1941603403);
			return;
		}

		Cache.handleLoaded(cache, store, key, store.read(key, 1862782245), true, 47538171);
	}

}
