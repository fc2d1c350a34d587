package net.runelite.api;

/**
 * Stands in for the host's API: the friend list, with its queue of login and logout notices
 * (PendingLogin entries) that are not shown yet.
 */
public interface FriendContainer extends NameableContainer {

	Deque getPendingLogins();
}
