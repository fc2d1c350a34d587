package net.runelite.api;

/**
 * Stands in for the host's API: a queue of nodes that the host walks and edits (the friend
 * list's pending logins).
 */
public interface Deque<T> extends Iterable<T> {

	void addLast(T value);

	void clear();
}
