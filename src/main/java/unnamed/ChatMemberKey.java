/*
 * Wraps a player name so that tables can key on a normalised form while still showing the typed
 * one. Both constructors run normalise once. equals, hashCode and the compare methods read only
 * cleanName, so they agree with each other. The many getters and compare aliases return one of the
 * two fields or delegate to compareWith or equals.
 */
package unnamed;

/**
 * A player name used as a key: the name as typed, for display, and its normalised form, which
 * alone decides equality, hashing and order. The friend, ignore and chat tables file their
 * entries under it, and the local player's key is compared with it.
 * <p>
 * Normalising lower-cases the name, reads '_' and non-breaking spaces as spaces, drops spaces at
 * either end and folds each run of spaces into one. A name with nothing left has no normalised
 * form (null); such a key is not valid and matches no other key.
 */
public class ChatMemberKey {

	/**
	 * The name as typed.
	 */
	final String name;

	/**
	 * The normalised name, or null when there is none.
	 */
	final String cleanName;

	public ChatMemberKey(String name) {
		this(name, Locale.DEFAULT);
	}

	/**
	 * The factory names the name type the key is made for; every type normalises the same way, so
	 * keys made with different factories still match.
	 */
	public ChatMemberKey(String name, NodeFactory factory) {
		this.name = name;
		this.cleanName = normalise(name);
	}

	static String normalise(String name) {
		if (name == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(name.length());
		boolean space = false;
		for (int i = 0; i < name.length(); ++i) {
			char c = name.charAt(i);
			// Underscores, non-breaking spaces and all other whitespace count as spaces; a space
			// is marked pending only after some text has been written, so leading spaces vanish.
			if (c == '_' || c == '\u00a0' || Character.isWhitespace(c)) {
				space = out.length() > 0;
			} else {
				// A pending space is written only when another character follows, so trailing runs
				// are dropped and inner runs become one: " Abc__De " gives "abc de".
				if (space) {
					out.append(' ');
					space = false;
				}
				out.append(Character.toLowerCase(c));
			}
		}
		// An empty or all-space name gives null rather than an empty string, and isValid and
		// equals depend on that.
		return out.length() == 0 ? null : out.toString();
	}

	/**
	 * True for a key that has a normalised name.
	 */
	public static boolean isValid(ChatMemberKey key, int guard) {
		return key != null && key.cleanName != null;
	}

	/**
	 * The display name, as typed; null for a key that is not valid (a blank previous name).
	 */
	public String getDisplayName() {
		// Returns null exactly when cleanName is null, so a blank name is never shown.
		return this.cleanName == null ? null : this.name;
	}

	public String displayName() {
		return this.name;
	}

	public String getText(int guard) {
		return this.name;
	}

	public String getName(int guard) {
		return this.name;
	}

	/**
	 * The normalised name, or null.
	 */
	public String getCleanName() {
		return this.cleanName;
	}

	public String getAltText(int guard) {
		return this.cleanName;
	}

	public String getSortName(int guard) {
		return this.cleanName;
	}

	/**
	 * Orders by normalised name; a key with none sorts first.
	 */
	public int compareWith(ChatMemberKey other, int guard) {
		if (this.cleanName == null) {
			return other.cleanName == null ? 0 : -1;
		}
		// Two valid keys are ordered with String.compareTo on their normalised names, so "Abc" and
		// "abd" give "abc" before "abd".
		return other.cleanName == null ? 1 : this.cleanName.compareTo(other.cleanName);
	}

	public int compareNameKeysSimple(ChatMemberKey other, int guard) {
		return this.compareWith(other, guard);
	}

	public int lookup(ChatMemberKey other, int guard) {
		return this.compareWith(other, guard);
	}

	/**
	 * Same order as compareWith, for a key passed as an Object.
	 */
	public int bind(Object other) {
		// The argument is cast, so anything that is not a ChatMemberKey throws ClassCastException;
		// the guard passed on is 0.
		return this.compareWith((ChatMemberKey) other, 0);
	}

	/**
	 * Same test as equals.
	 */
	public boolean matches(ChatMemberKey other) {
		return this.equals(other);
	}

	/**
	 * Equal when both normalised names are the same. A key with no normalised name matches no
	 * other key.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Two different key objects that both have a null cleanName are unequal, although both
		// hash to 0, so a set keeps each blank key separately.
		return o instanceof ChatMemberKey && this.cleanName != null && this.cleanName.equals(((ChatMemberKey) o).cleanName);
	}

	@Override
	public int hashCode() {
		// A blank key hashes to 0; any other key uses its normalised name's hash, so "Abc" and
		// "abc" hash alike, as equality requires.
		return this.cleanName == null ? 0 : this.cleanName.hashCode();
	}

	@Override
	public String toString() {
		return this.name;
	}
}
