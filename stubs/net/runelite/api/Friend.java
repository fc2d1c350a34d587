package net.runelite.api;

/**
 * Stands in for the host's API: an entry of the friend list. The two compare methods are the
 * ones the friend entry marks as overrides; both order friends as the list shows them.
 */
public interface Friend extends ChatPlayer {

	int compareObject(Object o);

	int compareValue(Object o);
}
