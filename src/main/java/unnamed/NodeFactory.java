/*
 * A value object holding a single name-type id, stored in scaled form from the constructor on.
 */
package unnamed;

/**
 * A name type: the kind of account names that a set of name keys is made for. SocialManager and
 * its lists, the friends chat channel and the clan lookups build every ChatMemberKey with one;
 * Locale.DEFAULT and Locale.current hold the ones in use.
 */
public class NodeFactory {

	/**
	 * The type id, stored times 2021222435 (read back times 1825474443).
	 */
	int typeId;

	public NodeFactory(int typeId) {
		this.typeId = typeId * 2021222435;
	}
}
