/*
 * Exposes one lookup for the local player's name key, used to match a member entry.
 */
package unnamed;

/**
 * Tells the friends chat channel the local player's name key, so that it can pick out the
 * player's own member entry.
 */
public interface PlayerSource {

	ChatMemberKey getLocalName(byte guard);
}
