/*
 * Runs blocking work on a background daemon thread: callers enqueue AsyncRequest nodes that open a
 * socket, start a daemon thread for a Runnable at a priority, or open a URL stream, and the worker
 * fills in each request's result and status. The queue is a linked list through head, tail and
 * next, guarded by the TaskWorker's monitor; enqueue appends and notifies, the worker takes from
 * the head and waits while empty. Callers poll status: 1 on success, 2 on failure. stop or
 * shutdown sets stopped, wakes and joins the worker; queued requests are then never run.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;

public class TaskWorker implements Runnable {

	public static int instanceCount = 0;

	/**
	 * Returns Character.toTitleCase of c, except 181 and 402, which come back unchanged; for any c
	 * other than 181, check must be -1 or an IllegalStateException is thrown and wrapped.
	 */
	public static char toUpperChar(char c, byte check) {
		try {
			if(c != 181) {
				if(check != -1)
					throw new IllegalStateException();

				if(c != 402)
					return Character.toTitleCase(c);

				if(check != -1)
					throw new IllegalStateException();
			}

			return c;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "in.an(" + ')');
		}
	}

	/**
	 * Looks paramId up in holder and returns its value cast to String; a null holder or missing
	 * node gives fallback, and on those fallback paths a check of 287845059 or more throws.
	 */
	static String getString(ParamHolder holder, int paramId, String fallback, int check) {
		try {
			if(null == holder) {
				if(check >= 287845059)
					throw new IllegalStateException();

				return fallback;
			}

			ParamNode node = (ParamNode) ParamHolder.getNode(holder, paramId);
			if(node == null) {
				if(check >= 287845059)
					throw new IllegalStateException();

				return fallback;
			}

			return (String) node.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "in.an(" + ')');
		}
	}

	/**
	 * True only for ASCII letters A to Z (65 to 90) and a to z (97 to 122); check must be below 1
	 * on most paths.
	 */
	public static boolean isLetter(char c, byte check) {
		try {
			if(c >= 65) {
				if(check >= 1)
					throw new IllegalStateException();

				if(c <= 90) {
					return true;
				}

				if(check >= 1)
					throw new IllegalStateException();
			}

			if(c >= 97) {
				if(check >= 1)
					throw new IllegalStateException();

				if(c <= 122) {
					if(check >= 1)
						throw new IllegalStateException();

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "in.am(" + ')');
		}
	}

	/**
	 * Runs the same loop as run on owner, but on the calling thread, until owner.stopped is set.
	 */
	public static void drainQueue(TaskWorker owner) {
		if(owner == null) {
			owner.shutdown();
			return;
		}

		while(true) {
			AsyncRequest request;
			// Checking stopped and head while holding the monitor means a notify from enqueue or
			// stop cannot be missed between the check and the wait.
			synchronized(owner) {
				while(true) {
					if(owner.stopped) {
						return;
					}

					if(null != owner.head) {
						request = owner.head;
						owner.head = owner.head.next;
						// Clearing tail when the list empties keeps enqueue from linking onto a
						// removed node.
						if(owner.head == null) {
							owner.tail = null;
						}
						break;
					}

					try {
						owner.wait();
					} catch (InterruptedException e) {
						;
					}
				}
			}

			try {
				// A type that does not match 1, 2 or 4 leaves result null but still reports status
				// 1.
				int type = 218261761 * request.type;
				if(1 == type) {
					request.result = new Socket(InetAddress.getByName((String) request.target), request.argument);
				} else if(type == 2) {
					Thread thread = new Thread((Runnable) request.target);
					thread.setDaemon(true);
					thread.start();
					// The priority is set after start, so the new thread may begin running at its
					// default priority.
					thread.setPriority(request.argument);
					request.result = thread;
				} else if(type == 4) {
					request.result = new DataInputStream(((URL) request.target).openStream());
				}

				request.status = 1;
			} catch (ThreadDeath death) {
				throw death;
			} catch (Throwable e) {
				request.status = 2;
			}
		}
	}
	
	public static String javaVendor;
	/**
	 * Ends of the pending request list; both null when empty, and changed only under this object's
	 * monitor.
	 */
	AsyncRequest head = null;
	AsyncRequest tail = null;
	Thread worker;
	/**
	 * Set under the monitor by stop or shutdown; the worker checks it before taking each request,
	 * so pending requests are abandoned.
	 */
	boolean stopped = false;

	// Class fields
	static final int TASK_THREAD = 2;
	public static final int TASK_URL = 4;
	static final int TASK_SOCKET = 1;
	static SharedEntry[] entries;
	static final int DEFAULT_COUNT = 60;
	static SharedResource resource;
	static final int TASK_STREAM = 4;

	// Handles queued requests: type 1 opens a socket, 2 starts a thread, 4 opens a URL stream.
	@Override
	public void run() {
		// Same loop as processQueue, but any RuntimeException escaping it is rethrown through
		// ExceptionWrapper.wrap.
		try {
			while(true) {
				AsyncRequest request;
				synchronized(this) {
					while(true) {
						if(this.stopped) {
							return;
						}

						if(null != this.head) {
							request = this.head;
							this.head = this.head.next;
							if(this.head == null) {
								this.tail = null;
							}
							break;
						}

						try {
							this.wait();
						} catch (InterruptedException e) {
							;
						}
					}
				}

				try {
					int type = 218261761 * request.type;
					if(1 == type) {
						request.result = new Socket(InetAddress.getByName((String) request.target), request.argument);
					} else if(type == 2) {
						Thread thread = new Thread((Runnable) request.target);
						thread.setDaemon(true);
						thread.start();
						thread.setPriority(request.argument);
						request.result = thread;
					} else if(type == 4) {
						request.result = new DataInputStream(((URL) request.target).openStream());
					}

					request.status = 1;
				} catch (ThreadDeath death) {
					throw death;
				} catch (Throwable e) {
					request.status = 2;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "in.run(" + ')');
		}
	}

	/**
	 * Blocks until the worker thread exits, so a slow connect in progress delays the return; an
	 * interrupt while joining is swallowed and the method returns without waiting further.
	 */
	public void stop(int code) {
		try {
			synchronized(this) {
				this.stopped = true;
				this.notifyAll();
			}

			try {
				this.worker.join();
			} catch (InterruptedException e) {
				;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "in.ap(" + ')');
		}
	}

	public AsyncRequest submit(Runnable runnable, int priority, int code) {
		try {
			// Type 2: the worker starts the Runnable as a daemon thread with this priority and
			// stores the Thread as result.
			return enqueue(this, 2, priority, 0, runnable, (byte) 27);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "in.ai(" + ')');
		}
	}

	public void processQueue() {

		while(true) {
			AsyncRequest request;
			synchronized(this) {
				while(true) {
					if(this.stopped) {
						return;
					}

					if(null != this.head) {
						request = this.head;
						this.head = this.head.next;
						if(this.head == null) {
							this.tail = null;
						}
						break;
					}

					try {
						this.wait();
					} catch (InterruptedException e) {
						;
					}
				}
			}

			try {
				int type = 218261761 * request.type;
				if(1 == type) {
					request.result = new Socket(InetAddress.getByName((String) request.target), request.argument);
				} else if(type == 2) {
					Thread thread = new Thread((Runnable) request.target);
					thread.setDaemon(true);
					thread.start();
					thread.setPriority(request.argument);
					request.result = thread;
				} else if(type == 4) {
					request.result = new DataInputStream(((URL) request.target).openStream());
				}

				request.status = 1;
			} catch (ThreadDeath death) {
				throw death;
			} catch (Throwable e) {
				request.status = 2;
			}
		}
	}

	public void shutdown() {
		synchronized(this) {
			this.stopped = true;
			this.notifyAll();
		}

		try {
			this.worker.join();
		} catch (InterruptedException e) {
			;
		}

	}

	public AsyncRequest submitTask(Runnable runnable, int priority) {
		return enqueue(this, 2, priority, 0, runnable, (byte) 84);
	}

	/**
	 * Appends a new request at the tail and wakes a waiting thread with notify, then returns at
	 * once; the caller reads result after status becomes 1 or 2. When the queue is not empty, a
	 * check of 15 or below throws.
	 */
	public static AsyncRequest enqueue(TaskWorker owner, int type, int argument, int reserved, Object target, byte check) {
		if(owner == null) {
			owner.enqueueItem(type, type, type, target, check);
		}

		try {
			AsyncRequest request = new AsyncRequest();
			request.type = type * -921790719;
			request.argument = argument;
			request.target = target;
			synchronized(owner) {
				if(null != owner.tail) {
					if(check <= 15)
						throw new IllegalStateException();

					owner.tail.next = request;
					owner.tail = request;
				} else {
					owner.head = request;
					owner.tail = request;
				}

				owner.notify();
				return request;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "in.aj(" + ')');
		}
	}

	/**
	 * Reads the vendor and version system properties, keeping the defaults if reading throws, then
	 * starts the worker at priority 10 as a daemon so it does not keep the JVM alive.
	 */
	public TaskWorker() {
		javaVendor = "Unknown";
		SystemInfo.javaVersion = "1.6";

		try {
			javaVendor = System.getProperty("java.vendor");
			SystemInfo.javaVersion = System.getProperty("java.version");
		} catch (Exception e) {
			;
		}

		this.stopped = false;
		this.worker = new Thread(this);
		this.worker.setPriority(10);
		this.worker.setDaemon(true);
		this.worker.start();
	}

	public AsyncRequest queueRunnable(Runnable runnable, int priority) {
		return enqueue(this, 2, priority, 0, runnable, (byte) 126);
	}

	/**
	 * Type 1: the host is resolved and connected on the worker thread, and result becomes the
	 * Socket.
	 */
	public AsyncRequest openSocket(String host, int port) {
		return enqueue(this, 1, port, 0, host, (byte) 105);
	}

	public AsyncRequest submitThread(Runnable runnable, int priority) {
		return enqueue(this, 2, priority, 0, runnable, (byte) 21);
	}

	/**
	 * Returns the cached definition for id or decodes it from group 11 of the config archive; a
	 * missing file still yields a default definition that is finished and cached. check must be 8
	 * on a cache hit or when data is present.
	 */
	public static ConfigDefinition loadEntry(int id, byte check) {
		try {
			ConfigDefinition cached = (ConfigDefinition) ConfigDefinition.cache.get(id);
			if(cached != null) {
				if(check != 8)
					throw new IllegalStateException();

				return cached;
			} else {
				byte[] data = Archive.readFile(Archives.configArchive, 11, id, -138984167);
				ConfigDefinition definition = new ConfigDefinition();
				if(null != data) {
					if(check != 8)
						throw new IllegalStateException();

					ConfigDefinition.decodeDefinition(definition, new PacketBuffer2(data), (byte) -522712173);
				}

				// finishDecode runs even when nothing was decoded.
				definition.finishDecode(-1060451547);
				DefinitionCache.put(ConfigDefinition.cache, definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "in.aj(" + ')');
		}
	}

	/**
	 * Same as enqueue without the check argument or the ExceptionWrapper wrapping.
	 */
	public static AsyncRequest enqueueNode(TaskWorker owner, int type, int argument, int reserved, Object target) {
		if(owner == null) {
			owner.shutdown();
		}

		AsyncRequest request = new AsyncRequest();
		request.type = type * -921790719;
		request.argument = argument;
		request.target = target;
		synchronized(owner) {
			if(null != owner.tail) {
				owner.tail.next = request;
				owner.tail = request;
			} else {
				owner.head = request;
				owner.tail = request;
			}

			owner.notify();
			return request;
		}
	}

	public AsyncRequest connectSocket(String host, int port) {
		return enqueue(this, 1, port, 0, host, (byte) 31);
	}

	public AsyncRequest connectSocketChecked(String host, int port, short code) {
		try {
			return enqueue(this, 1, port, 0, host, (byte) 92);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "in.an(" + ')');
		}
	}

	/**
	 * Instance form of enqueue, appending to this worker's queue.
	 */
	final AsyncRequest enqueueItem(int type, int argument, int reserved, Object target, byte check) {
		try {
			AsyncRequest request = new AsyncRequest();
			request.type = type * -921790719;
			request.argument = argument;
			request.target = target;
			synchronized(this) {
				if(null != this.tail) {
					if(check <= 15)
						throw new IllegalStateException();

					this.tail.next = request;
					this.tail = request;
				} else {
					this.head = request;
					this.tail = request;
				}

				this.notify();
				return request;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "in.aj(" + ')');
		}
	}
}
