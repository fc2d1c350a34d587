/*
 * Holds a two-element array of ChatCounter tracks and closes each non-null one. Exceptions are
 * reported through ClientErrors instead of being propagated. run does this after naming the
 * current thread, and releaseTracks and closeTracks do the same without renaming. Alongside are
 * static helpers for a string lookup in Params, a step of Scheduler.counter, a fixed InteractType
 * array and a widget condition check.
 */
package unnamed;

public class SoundEngine implements Runnable {
	/**
	 * volatile covers only the array reference, so a thread in run sees a replaced array; stores
	 * into its elements get no such guarantee.
	 */
	volatile ChatCounter[] soundEffects;

	static final int BUFFER_SIZE = 16;

	SoundEngine() {
		super();
		this.soundEffects = new ChatCounter[2];
	}

	public static int[] getBuffer(SampleBuffer f) {
		return f.samples;
	}

	public static InteractType[] getTypeValues(int dummy) {
		try {
			return new InteractType[]{InteractType.FIRST, InteractType.SECOND, InteractType.THIRD};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("da.ap(").append(')').toString());
		}
	}

	/**
	 * Runs one pass and returns. The inner catch takes any Exception from the loop, so the outer
	 * handler can only receive a RuntimeException thrown by ClientErrors.reportError.
	 */
	@Override
	public void run() {
		// Assign a human-friendly thread name.
		this.setThreadName();

		try {
			try {
				// The bound 2 matches the array length set in the constructor.
				for (int i = 0; i < 2; i++) {
					ChatCounter e = this.soundEffects[i];
					if (null != e) {
						e.close(-855_755_305);
					}
				}
			} catch (Exception e) {
				ClientErrors.reportError(null, e, (byte) 74);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("da.run(").append(')').toString());
		}
	}

	public void releaseTracks() {
		try {
			for (int i = 0; i < 2; i++) {
				ChatCounter e = this.soundEffects[i];
				if (null != e) {
					e.close(-855_755_305);
				}
			}
		} catch (Exception e) {
			ClientErrors.reportError(null, e, (byte) 74);
		}
	}

	public void closeTracks() {
		try {

			for (int i = 0; i < 2; i++) {
				ChatCounter e = this.soundEffects[i];
				if (null != e) {
					e.close(-855_755_305);
				}
			}
		} catch (Exception e) {
			ClientErrors.reportError(null, e, (byte) 74);
		}
	}

	/**
	 * The empty string is returned both when id is absent and when its value is not a String.
	 */
	public static String getStringValue(Params ref, int id) {
		Object value = ref.values.get(Integer.valueOf(id));
		if (value instanceof String) {
			return (String) value;
		} else {
			return "";
		}
	}

	/**
	 * Changes Scheduler.counter before reading it, so each call returns a value based on the
	 * already-stepped counter.
	 */
	static int nextSequence(int dummy) {
		// Steps the sequence counter.
		try {
			Scheduler.counter -= 414_288_215;
			return (Scheduler.counter * -1_396_666_983 - 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("da.ap(").append(')').toString());
		}
	}

	/**
	 * Returns true only when every condition passes, and false at the first one that fails; a
	 * widget without conditionTypes returns false. Type 2 fails when value >= requirement, type 3
	 * when value <= requirement, type 4 when they are equal, and any other type when they differ.
	 * Example: type 2 with requirement 5 passes at value 4 and fails at 5. conditionValues must be
	 * at least as long as conditionTypes, and c must equal the checked constant or
	 * IllegalStateException is thrown.
	 */
	static final boolean meetsRequirements(Widget w, int c) {
		try {
			if (w.conditionTypes == null) {
				if (c != -336_178_722) {
					throw new IllegalStateException();
				}
				return false;
			} else {
				for (int k = 0; k < w.conditionTypes.length; k++) {
					if (c != -336_178_722) {
						throw new IllegalStateException();
					}
					int value = Conditions.getValue(w, k, -1_769_195_292);
					int requirement = w.conditionValues[k];
					if (2 == w.conditionTypes[k]) {
						if (c != -336_178_722) {
							throw new IllegalStateException();
						}
						if (value >= requirement) {
							if (c != -336_178_722) {
								throw new IllegalStateException();
							}
							return false;
						}
					} else if (w.conditionTypes[k] == 3) {
						if (c != -336_178_722) {
							throw new IllegalStateException();
						}
						if (value <= requirement) {
							if (c != -336_178_722) {
								throw new IllegalStateException();
							}
							return false;
						}
					} else if (4 == w.conditionTypes[k]) {
						if (c != -336_178_722) {
							throw new IllegalStateException();
						}
						if (value == requirement) {
							if (c != -336_178_722) {
								throw new IllegalStateException();
							}
							return false;
						}
					} else if (value != requirement) {
						if (c != -336_178_722) {
							throw new IllegalStateException();
						}
						return false;
					}
				}

				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("da.mj(").append(')').toString());
		}
	}

	/**
	 * Renames whichever thread calls it, not a thread owned by this object.
	 */
	public void setThreadName() {
		// Assign a human-friendly thread name.
		Thread.currentThread().setName("Sound Engine");
	}
}
