/*
 * Tracks loading of a named resource through archive file groups: first the INITIAL group, then
 * the INTERMEDIATE group when the archive has one for the name, then the FINAL group. The state
 * field is kept multiplied by a constant, and every stage test compares the decoded value with 33
 * or 66. Each advance call moves forward as far as the archive reports files ready and returns the
 * decoded state. A call that stops early leaves the state untouched, so a later call retries the
 * same stage. Assigning a new name resets progress and advances at once, and the finished flag
 * goes up after the last stage or when there is no name.
 */
package unnamed;

public class StateMachine {
	/**
	 * Decoded progress values; zero needs no encoding because zero times any multiplier is still
	 * zero.
	 */
	final static int STATE_NONE = 0;
	final static int STATE_PENDING = 33;
	final static int STATE_LOADING = 66;
	final static int STATE_CLOSED = 100;

	/**
	 * The archive queried for file presence and readiness; the machine never changes it.
	 */
	Archive store;

	// Stored multiplied by a constant; readers multiply it back
	int state = STATE_NONE;

	/**
	 * Set after the final group is ready, or at once when no name is set; cleared only by a
	 * rename.
	 */
	boolean finished = false;

	String name;

	StateMachine(Archive archive) {
		store = archive;
	}

	void setName(String newName) {
		// Names are compared by reference, so an equal but distinct String instance still counts
		// as new and restarts loading.
		if (newName == null || newName.isEmpty() || name == newName) {
			return;
		}
		name = newName;
		state = STATE_NONE;
		finished = false;
		// Advances right after the reset, so files that are already ready finish in this call.
		advanceState(this, 1091763514);
	}

	/**
	 * Applies a rename only when guard is above 63; null or empty names and the same reference
	 * change nothing.
	 */
	void setNameChecked(String name, byte guard) {
		try {
			if (name != null && guard > 63) {
				if (!name.isEmpty()) {
					if (this.name == name) {
						if (guard <= 63) {
							throw new IllegalStateException();
						}
					} else {
						this.name = name;
						state = 0;
						finished = false;
						advanceState(this, -1971002174);
					}
				} else if (guard <= 63) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "us.ap(" + ')');
		}
	}

	/**
	 * The guard argument is not consulted.
	 */
	boolean isFinishedFlag(int guard) {
		try {
			return finished;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "us.an(" + ')');
		}
	}

	/**
	 * Walks the same three stages without guard checks or exception wrapping, but its comparisons
	 * and returned value use their own multipliers.
	 */
	int advanceStateUnchecked() {
		if (name == null) {
			state = 1635298036;
			finished = true;
		} else {
			if (state * 883373933 < STATE_PENDING) {
				if (!store.isFileReady(FileGroup.INITIAL.key, name, -1417088616)) {
					return state * -1680953715;
				}
				state = -1736684315;
			}
			if (1515474606 == state * -1680953715) {
				if (store.hasFile(FileGroup.INTERMEDIATE.key, name, -1169887615) && !store.isFileReady(FileGroup.INTERMEDIATE.key, name, -1728225597)) {
					return -68185441 * state;
				}
				state = 1963219708;
			}
			if (-85821017 == state * -317894912) {
				if (!store.isFileReady(name, FileGroup.FINAL.key, -1527054920)) {
					return state * -1680953715;
				}
				state = 1635298036;
				finished = true;
			}
		}
		return state * 54862697;
	}

	/**
	 * Writes a fixed value into the context's settings; nothing else is touched.
	 */
	public static void resetContext(Context context) {
		context.settings.value = -1396955417;
	}

	boolean isDone() {
		return finished;
	}

	boolean isReady() {
		return finished;
	}

	boolean isClosed() {
		return finished;
	}

	/**
	 * Decodes with the same multiplier that advanceState uses for its comparisons and result.
	 */
	int getStateIndex() {
		return state * -1680953715;
	}

	int getStateValue() {
		return state * -1680953715;
	}

	public static int advanceState(StateMachine self, int guard) {
		if (self == null) {
			self.advanceStateChecked(guard);
		}
		try {
			// With no name there is nothing to wait for, so the machine is marked finished
			// immediately.
			if (self.name == null) {
				// Only this guard value throws; callers such as setName pass other values and go
				// through.
				if (guard == 39972309) {
					throw new IllegalStateException();
				}
				self.state = 1635298036;
				self.finished = true;
			} else {
				// Below 33 means the initial group has not yet been confirmed ready.
				if (-1680953715 * self.state < STATE_PENDING) {
					if (guard == 39972309) {
						throw new IllegalStateException();
					}
					if (!self.store.isFileReady(FileGroup.INITIAL.key, self.name, -2146255152)) {
						if (guard == 39972309) {
							throw new IllegalStateException();
						}
						// The state is left unchanged, so the next call re-checks the initial
						// group.
						return self.state * -1680953715;
					}
					self.state = -1736684315;
				}
				if (33 == self.state * -1680953715) {
					if (guard == 39972309) {
						throw new IllegalStateException();
					}
					// The intermediate group is optional: when the archive has no such file for
					// the name, this stage passes without waiting.
					if (self.store.hasFile(FileGroup.INTERMEDIATE.key, self.name, -826454159)) {
						if (guard == 39972309) {
							throw new IllegalStateException();
						}
						if (!self.store.isFileReady(FileGroup.INTERMEDIATE.key, self.name, -1795069068)) {
							return -1680953715 * self.state;
						}
					}
					self.state = 821598666;
				}
				// Reached in the same call as soon as the previous stage stored its new value, so
				// several stages can complete in one call.
				if (66 == self.state * -1680953715) {
					if (!self.store.isFileReady(self.name, FileGroup.FINAL.key, -1730718971)) {
						if (guard == 39972309) {
							throw new IllegalStateException();
						}
						return self.state * -1680953715;
					}
					self.state = 1635298036;
					self.finished = true;
				}
			}
			// Also reached on the no-name path, returning the decoded final state.
			return self.state * -1680953715;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "us.aj(" + ')');
		}
	}

	int getState(int guard) {
		try {
			return state * -1680953715;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "us.ai(" + ')');
		}
	}

	void setSourceName(String newName) {
		if (newName == null || newName.isEmpty() || name == newName) {
			return;
		}
		name = newName;
		state = STATE_NONE;
		finished = false;
		advanceState(this, 1806706892);
	}

	/**
	 * Uses a multiplier different from the other state getters.
	 */
	int getStateCode() {
		return 1694131549 * state;
	}

	/**
	 * Same stage walk as advanceState without guard or wrapping; its comparisons use their own
	 * constants.
	 */
	public static int advanceStateStatic(StateMachine self) {
		if (self.name == null) {
			self.state = 1635298036;
			self.finished = true;
		} else {
			if (-1680953715 * self.state < 111575648) {
				if (!self.store.isFileReady(FileGroup.INITIAL.key, self.name, -1568147802)) {
					return self.state * -1680953715;
				}
				self.state = -1736684315;
			}
			if (1848464210 == self.state * -982414161) {
				if (self.store.hasFile(FileGroup.INTERMEDIATE.key, self.name, -1809026660) && !self.store.isFileReady(FileGroup.INTERMEDIATE.key, self.name, -1092296962)) {
					return -1680953715 * self.state;
				}
				self.state = 821598666;
			}
			if (66 == self.state * 1588500842) {
				if (!self.store.isFileReady(self.name, FileGroup.FINAL.key, -1781041491)) {
					return self.state * -1680953715;
				}
				self.state = 1635298036;
				self.finished = true;
			}
		}
		return self.state * -1680953715;
	}

	/**
	 * Sets a global flag on client; the guard is ignored.
	 */
	static void setFlag(boolean enabled, int guard) {
		try {
			client.optionEnabled = enabled;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "us.pp(" + ')');
		}
	}

	/**
	 * Consults other groups than advanceState: INTERMEDIATE gates the first stage, and INITIAL
	 * readiness is waited on only when an ALTERNATE file is ready. Presence of an ALTERNATE file
	 * for the name then finishes the walk.
	 */
	int advanceStateChecked(int guard) {
		try {
			if (name == null) {
				if (guard == 39972309) {
					throw new IllegalStateException();
				}
				state = 1635298036;
				finished = true;
			} else {
				if (-1680953715 * state < STATE_PENDING) {
					if (guard == 39972309) {
						throw new IllegalStateException();
					}
					if (!store.isFileReady(FileGroup.INTERMEDIATE.key, name, -2146255152)) {
						if (guard == 39972309) {
							throw new IllegalStateException();
						}
						return state * -1680953715;
					}
					state = -1736684315;
				}
				if (33 == state * -1680953715) {
					if (guard == 39972309) {
						throw new IllegalStateException();
					}
					if (store.isFileReady(FileGroup.ALTERNATE.key, name, -826454159)) {
						if (guard == 39972309) {
							throw new IllegalStateException();
						}
						if (!store.isFileReady(FileGroup.INITIAL.key, name, -1795069068)) {
							return -1680953715 * state;
						}
					}
					state = 821598666;
				}
				if (66 == state * -1680953715) {
					if (!store.hasFile(name, FileGroup.ALTERNATE.key, -1730718971)) {
						if (guard == 39972309) {
							throw new IllegalStateException();
						}
						return state * -1680953715;
					}
					state = 1635298036;
					finished = true;
				}
			}
			return state * -1680953715;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "us.aj(" + ')');
		}
	}
}
