/*
 * Names four archive groups, each with a lowercase key string. The key string decides which
 * archive group is looked up, so changing it changes what is read, while renaming the constant
 * does not.
 */
package unnamed;

/**
 * The archive groups a StateMachine waits on, in order: INITIAL, the optional INTERMEDIATE, then
 * FINAL; ALTERNATE is read only by StateMachine's unused copies. key is the group's name in the
 * archive (for FINAL, StateMachine uses it as the file name inside the group named after the
 * asset).
 */
public enum FileGroup {
	INITIAL("initial"),
	INTERMEDIATE("intermediate"),
	FINAL("final"),
	ALTERNATE("alternate");

	final String key;

	FileGroup(String key) {
		this.key = key;
	}
}
