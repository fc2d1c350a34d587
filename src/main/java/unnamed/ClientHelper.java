/*
 * Groups static helpers that act on global client state. They reset the connection and session
 * counters, set a login flag, look up cached nodes, register listeners and project a camera ray
 * onto a plane. Several take an extra int that is compared against a fixed constant and raise
 * IllegalStateException on a mismatch. Every method that catches RuntimeException rethrows it
 * wrapped by ExceptionWrapper with a short location tag. The constructor throws Error, so the
 * class is used only through its statics.
 */
package unnamed;

public class ClientHelper {

	static final int MODE_A = 2;

	static final int MODE_B = 7;

	static final int MODE_C = 4;

	static final int MODE_D = 1;

	public static final int LIMIT = 7;

	public static int[] slotArray;

	public static Archive sceneState;

	/**
	 * Clears the connection queue and the three remembered packets, zeroes the connection counters
	 * and buffer position, and resets selection and tick counters. It also clears the scene cache,
	 * swaps in an empty container map, sets the active level to 30 and marks 100 invalidated
	 * entries before resetting interfaces. If c is not the constant checked in the loop, the first
	 * iteration throws after all the earlier resets have already run.
	 */
	static void resetClientState(int c) {
		/**
		 * Resets the client's connection and session state.
		 */
		try {
			client.connection.clearQueue((byte) 106);

			client.connection.pendingWrites = 0;

			client.connection.buffer.position = 0;
			client.connection.currentPacket = null;

			client.connection.lastPacket = null;
			client.connection.secondLastPacket = null;
			client.connection.thirdLastPacket = null;

			client.connection.packetSize = 0;
			client.connection.idleTicks = 0;
			client.queuedActions = 0;
			client.selection.count = 0;

			client.selection.select(-1);
			client.dirty = false;

			client.pendingTicks = 0;
			client.cycleCount = 0;

			SceneCache.instance.clear((byte) -45);
			// Drops every stored item container at once; afterwards the ItemContainerStore lookups
			// return 0 or -1 until slots are written again.
			ItemContainerStore.containers = new NodeList2(32);
			// Passes 97 as the check byte, so setActiveLevel's guard, which fires only for 8,
			// cannot trigger here.
			ItemAction.setActiveLevel(30, (byte) 97);

			for (int i = 0; i < 100; i++) {
				if (c != -1_062_153_465) {
					throw new IllegalStateException();
				}
				client.invalidated[i] = true;
			}
			Interfaces.reset((byte) -29);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("cw.hz(").append(')').toString());
		}
	}

	/**
	 * Sets client.loginFlag only when the scaled loginStage equals 1; any other stage leaves the
	 * flag as it was.
	 */
	static void markLoginFlag(int c) {
		try {
			if (1 == -196739047 * client.loginStage) {
				if (c == -1_077_103_818) {
					throw new IllegalStateException();
				}
				client.loginFlag = true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("cw.ol(").append(')').toString());
		}
	}

	/**
	 * Example: 14, 15 and 44 return true, while 16 and 43 return false because they fall in the
	 * gap between the two single values and the range.
	 */
	static final boolean isSpecialId(int id) {
		/**
		 * IDs 14, 15, and 44-901366724 are treated as "special".
		 */
		return 14 == id || id == 15 || id >= 44 && id <= 901366724;
	}

	/**
	 * A node created on a cache miss is returned but not stored in client.nodeCache here, so a
	 * second call with the same hash builds another one.
	 */
	static CachedNode getOrCreateNode(int hash, int dim) {
		// Looks up the cached node for the hash and creates one if it is absent.
		try {
			CachedNode node = (CachedNode) client.nodeCache.get(hash);
			if (node == null) {
				if (dim >= 471378907) {
					throw new IllegalStateException();
				}
				node = new CachedNode(Loader.instance, hash);
			}
			return node;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("cw.pc(").append(')').toString());
		}
	}

	/**
	 * a is FlagTable.dot of (0, 1, 0) with CameraState.direction, and a magnitude under 1e-5
	 * returns null. Otherwise c = -dot((0, 1, 0), b) / a, where b is ct with xOffset subtracted
	 * from its y. For example, a dot of 6 with a = -0.5 gives c = 12. A negative c returns null;
	 * otherwise the result is a copy of ct plus direction scaled by c. Each temporary is released
	 * on every exit path, and the returned value is left unreleased for the caller.
	 */
	public static final Comparison intersectPlane(Grid viewport, int xOffset, int canvasW, int canvasH, int cameraYAngle, int flag) {
		try {
			float near = 1.0E-5F;
			ResourceLoader.renderQuad(viewport.viewX, viewport.viewY, viewport.viewWidth, viewport.viewHeight, (byte) 3);
			Comparison camera = ColorFactory.create(0.0F, 1.0F, 0.0F, 1_780_929_130);
			float a = FlagTable.dot(camera, CameraState.direction, -1_278_347_686);
			if (Math.abs(a) < 1.0E-5F) {
				if (flag >= 777_371_169) {
					throw new IllegalStateException();
				}
				camera.release(-2_074_597_560);
				return null;
			}
			Comparison ct = ColorFactory.create(canvasW, canvasH, cameraYAngle, 1_392_328_286);
			Comparison b = ColorFactory.create(ct.x, ct.y - xOffset, ct.z, 1_729_005_119);
			float c = -FlagTable.dot(camera, b, 1_924_517_112) / a;
			camera.release(-2_129_723_723);

			if (c < 0.0F) {
				if (flag >= 777_371_169) {
					throw new IllegalStateException();
				}
				b.release(-1_918_590_804);
				ct.release(-2_137_177_409);
				return null;
			}

			Comparison space = ValueFactory.copy(CameraState.direction, 69_677_009);
			space.scale(c, (byte) -14);

			Comparison seed = space;
			Comparison dir = ValueFactory.copy(ct, 69_677_009);
			dir.add(seed, -1_275_301_079);

			Comparison out = dir;
			seed.release(-1_870_168_309);
			b.release(-1_879_687_808);

			ct.release(-1_940_461_902);
			return out;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("cw.ak(").append(')').toString());
		}
	}

	public static int getCapacity(WorldState c) {
		return 2_094_776_895 * c.capacity;
	}

	/**
	 * Adds the listener only when the list does not already contain it, so repeated calls through
	 * this method add no duplicate. When an add is needed, flag must differ from the checked
	 * constant.
	 */
	public static void registerListener(Listener listener, int flag) {
		try {
			if (!EventQueue2.listeners.contains(listener)) {
				if (flag == -616_747_997) {
					throw new IllegalStateException();
				}
				EventQueue2.listeners.add(listener);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("cw.ap(").append(')').toString());
		}
	}

	ClientHelper() throws Throwable {
		throw new Error();
	}
}
