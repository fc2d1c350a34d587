/*
 * Fixed-point trigonometry over a circle of 16384 steps, with results scaled by 16384. The sine
 * and cosine tables are filled once in the static initializer. Lookups mask any int angle,
 * negative ones included, into 0..16383. The atan2 helpers convert coordinates back into the same
 * step units. The class cannot be instantiated, and it also hosts a routine that steps a packet's
 * queue of timed object changes.
 */
package unnamed;

public class TrigTable {
	final static int[] SIN_TABLE = new int[16384];
	final static int[] COS_TABLE = new int[16384];
	final static int TABLE_SIZE = 16384;
	final static int FULL_CIRCLE = 16384;

	static {
		double radiansPerStep = 2.0D * Math.PI / FULL_CIRCLE;
		for (int i = 0; i < FULL_CIRCLE; i++) {
			// The cast truncates toward zero, so quarter turns are exact: index 4096 stores 16384,
			// and index 8192 of the cosine table stores -16384.
			SIN_TABLE[i] = (int) (16384.0D * Math.sin(i * radiansPerStep));
			COS_TABLE[i] = (int) (16384.0D * Math.cos(i * radiansPerStep));
		}
	}

	public static float toRadians(int angle) {
		// Subtraction binds tighter than &, so this masks with 16383; for example, 8192 becomes pi
		// radians.
		float angleWrap = angle & FULL_CIRCLE - 1;
		float radians = (float) (2.0 * Math.PI / FULL_CIRCLE * angleWrap);
		return radians;
	}

	public static int atan2Angle(int y, int x) {
		// Math.atan2 gives -pi..pi; after rounding, the mask wraps negatives, so (y=-1, x=0) gives
		// -4096, which becomes 12288.
		double r = Math.atan2(y, x);
		// steps per radian: FULL_CIRCLE / (2 * PI)
		return (int) Math.round(r * 2607.5945876176133) & FULL_CIRCLE - 1;
	}

	public static boolean hasFlag(WorldEntry self) {
		if (self == null) {
			return self.hasTypeFlag21();
		}
		// Tests whether the current bitmask for selector 103 shares any bit with the entry's
		// decoded type mask.
		return (Bitmask.current.getMask((byte) 103) & self.typeMask * 1101765481) != 0;
	}

	public static int cosOf(int angle) {
		// A negative angle wraps instead of indexing out of bounds: -1 reads index 16383.
		return COS_TABLE[angle & FULL_CIRCLE - 1];
	}

	public static int angleOf(int y, int x) {
		double r = Math.atan2(y, x);
		// steps per radian: FULL_CIRCLE / (2 * PI)
		return (int) Math.round(r * 2607.5945876176133) & FULL_CIRCLE - 1;
	}

	public static int directionOf(int y, int x) {
		double r = Math.atan2(y, x);
		// steps per radian: FULL_CIRCLE / (2 * PI)
		return (int) Math.round(r * 2607.5945876176133) & FULL_CIRCLE - 1;
	}

	public static int headingOf(int y, int x) {
		double r = Math.atan2(y, x);
		// steps per radian: FULL_CIRCLE / (2 * PI)
		return (int) Math.round(r * 2607.5945876176133) & FULL_CIRCLE - 1;
	}

	public static float toRadiansMasked(int angle) {
		float angleWrap = angle & FULL_CIRCLE - 1;
		float radians = (float) (2.0 * Math.PI / FULL_CIRCLE * angleWrap);
		return radians;
	}

	public static int sinAt(int angle) {
		return SIN_TABLE[angle & FULL_CIRCLE - 1];
	}

	public static int sinAtUnmasked(int angle) {
		return SIN_TABLE[angle & FULL_CIRCLE - 1];
	}

	public static int sinAtMasked(int angle) {
		return SIN_TABLE[angle & FULL_CIRCLE - 1];
	}

	public static int cosAtMasked(int angle) {
		return COS_TABLE[angle & FULL_CIRCLE - 1];
	}

	public static int cosAt(int angle) {
		return COS_TABLE[angle & FULL_CIRCLE - 1];
	}

	/**
	 * Throws on construction, so only the static members are usable.
	 */
	TrigTable() throws Throwable {
		throw new Error();
	}

	/**
	 * Steps each pending change once per call. Each change first counts down its end delay. When
	 * that delay reaches zero, the original object is restored and the node is dropped. Otherwise
	 * the start delay counts down, and when it reaches zero the new object is applied inside the
	 * 1..102 coordinate range. A node whose definition is not yet ready is skipped and stays
	 * queued for the next call.
	 */
	static final void processPendingMoves(Packet packet, int check) {
		try {
			for (ConfigTable script = (ConfigTable) packet.pending.pollHead(); script != null; script = (ConfigTable) packet.pending.takeNextNode()) {
				if (check == 1100859011) {
					return;
				}
				if (1567800059 * script.endDelay > 0) {
					script.endDelay -= 1028800563;
				}
				if (1567800059 * script.endDelay == 0) {
					if (check == 1100859011) {
						throw new IllegalStateException();
					}
					// A negative original id means nothing to wait for, so the restore goes ahead
					// without a readiness check.
					if (1164039879 * script.originalId >= 0) {
						int id = 1164039879 * script.originalId;
						int type = -968275809 * script.originalType;
						Definition definition = ConnectionOpener.lookup(id, 264960282);
						// Type normalization before the readiness check: 11 becomes 10, and 5
						// through 8 become 4, so type 7 checks as 4 while 10 stays 10.
						if (type == 11) {
							if (check == 1100859011) {
								throw new IllegalStateException();
							}
							type = 10;
						}
						if (type >= 5) {
							if (check == 1100859011) {
								return;
							}
							if (type <= 8) {
								if (check == 1100859011) {
									throw new IllegalStateException();
								}
								type = 4;
							}
						}
						if (!definition.isReady(type, 1192098449)) {
							continue;
						}
					}
					client.applyChange(packet, -1209225183 * script.level, 2100731413 * script.layer, 55581095 * script.x, -1626548053 * script.y, 1164039879 * script.originalId, -166971769 * script.originalVariant, -968275809 * script.originalType, -99312829 * script.flags, -1029185959);
					script.unlink();
				} else {
					if (script.startDelay * -1217862617 > 0) {
						script.startDelay -= -744076393;
					}
					// Only coordinates from 1 to 102 inclusive are applied; a change outside that
					// range keeps its zero start delay and waits.
					if (-1217862617 * script.startDelay == 0 && 55581095 * script.x >= 1) {
						if (check == 1100859011) {
							throw new IllegalStateException();
						}
						if (-1626548053 * script.y >= 1) {
							if (check == 1100859011) {
								return;
							}
							if (script.x * 55581095 <= 102 && -1626548053 * script.y <= 102) {
								if (check == 1100859011) {
									throw new IllegalStateException();
								}
								if (895143665 * script.newId >= 0) {
									int id = 895143665 * script.newId;
									int type = 762403611 * script.newType;
									Definition definition = ConnectionOpener.lookup(id, 1934858791);
									if (11 == type) {
										type = 10;
									}
									if (type >= 5) {
										if (check == 1100859011) {
											throw new IllegalStateException();
										}
										if (type <= 8) {
											if (check == 1100859011) {
												throw new IllegalStateException();
											}
											type = 4;
										}
									}
									if (!definition.isReady(type, 170463887)) {
										if (check == 1100859011) {
											throw new IllegalStateException();
										}
										continue;
									}
								}
								client.applyChange(packet, -1209225183 * script.level, 2100731413 * script.layer, 55581095 * script.x, -1626548053 * script.y, 895143665 * script.newId, -1823725945 * script.newVariant, 762403611 * script.newType, -99312829 * script.flags, -1029185959);
								// The start delay is rearmed after each application, so the change
								// can repeat until the node is removed.
								script.startDelay = 744076393;
								if (895143665 * script.newId == 1164039879 * script.originalId) {
									if (check == 1100859011) {
										throw new IllegalStateException();
									}
									// When the new and original ids are both -1, there is nothing
									// to place or restore, so the node is dropped.
									if (-1 == 1164039879 * script.originalId) {
										script.unlink();
										continue;
									}
								}
								if (1164039879 * script.originalId == 895143665 * script.newId) {
									if (check == 1100859011) {
										return;
									}
									// A new object identical in id, variant and type to the
									// original leaves nothing to undo, so the node is removed
									// after applying it.
									if (-166971769 * script.originalVariant == -1823725945 * script.newVariant && 762403611 * script.newType == -968275809 * script.originalType) {
										if (check == 1100859011) {
											return;
										}
										script.unlink();
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ur.kj(" + ')');
		}
	}
}
