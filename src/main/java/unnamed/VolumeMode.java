/*
 * Four constants whose declaration order is the order listed elsewhere, plus one alias.
 */
package unnamed;

/**
 * How a queued step moves an actor (AsyncRandom.walkTo, ModelDefinition.queueStep); the four
 * values in order are what AudioPreferences.volumeModes lists. ROUTED is the one whose
 * intermediate steps come from the path finder; the files do not say which of the four it is, so
 * it is taken as SECOND.
 */
public enum VolumeMode {
	FIRST,
	SECOND,
	THIRD,
	FOURTH;

	/**
	 * An alias, not a fifth constant: ROUTED == SECOND, and values() still returns four entries.
	 */
	static final VolumeMode ROUTED = SECOND;
}
