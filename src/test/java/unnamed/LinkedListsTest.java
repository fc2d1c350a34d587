/*
 * Checks two linked lists through the calls their users make. The pending login deque is filled
 * both through FriendList.pendingLogins and through the Deque view the host gets, then walked by
 * the Deque iterator and by the pollHead and takeNextNode cursor while entries are unlinked
 * mid-walk. The IntrusiveList ring is walked the same way with takeFirst and pollNode. Both walks
 * show that unlinking the current node does not cut the walk short, and that clear leaves the list
 * empty with its nodes detached.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Deque;
import net.runelite.api.PendingLogin;

import org.junit.jupiter.api.Test;

/**
 * The linked lists through the calls their users make: the pending login deque as the host reads
 * it (the client's friend container) and as the social code walks it, and the node ring of the
 * disk queue (IntrusiveList).
 */
class LinkedListsTest {

	/**
	 * Walks the deque through its Iterable form, the way the host reads it, casting each element
	 * to the host's PendingLogin.
	 */
	static List<String> names(Deque deque) {
		List<String> names = new ArrayList<>();
		for (Object login : deque) {
			names.add(((PendingLogin) login).getName());
		}
		return names;
	}

	@Test
	void pendingLoginDequeAddIterateRemoveWhileIteratingClear() {
		TestHost.attach();
		client.startSocial();
		FriendList friends = (FriendList) TestHost.host.getFriendContainer();
		// addFirst here adds at the tail: Ann and then Bob come out in that order, and the view's
		// addLast keeps appending after them.
		friends.pendingLogins.addFirst(new PendingLoginEntry(new ChatMemberKey("Ann"), 1));
		friends.pendingLogins.addFirst(new PendingLoginEntry(new ChatMemberKey("Bob"), 0));
		Deque deque = friends.getPendingLogins();
		deque.addLast(new PendingLoginEntry(new ChatMemberKey("Cy"), 2));
		deque.addLast(new PendingLoginEntry(new ChatMemberKey("Di"), 3));
		assertEquals(List.of("Ann", "Bob", "Cy", "Di"), names(deque));

		Iterator iterator = deque.iterator();
		// remove before any next has no current element and throws.
		assertThrows(IllegalStateException.class, iterator::remove);
		while (iterator.hasNext()) {
			PendingLogin login = (PendingLogin) iterator.next();
			if (login.getName().equals("Bob") || login.getName().equals("Di")) {
				// Removing the current element leaves the iterator able to go on: dropping Bob
				// does not skip Cy.
				iterator.remove();
			}
		}
		assertEquals(List.of("Ann", "Cy"), names(deque));

		// The social code walks it with pollHead and takeNextNode, unlinking as it goes.
		List<Short> worlds = new ArrayList<>();
		// pollHead starts at the head (Ann, world 1) and takeNextNode moves on; unlinking Ann
		// while on her still lets the cursor reach Cy, world 2.
		for (PendingLoginEntry entry = (PendingLoginEntry) friends.pendingLogins.pollHead(); entry != null;
				entry = (PendingLoginEntry) friends.pendingLogins.takeNextNode()) {
			worlds.add(entry.getWorld());
			if (entry.getWorld() == 1) {
				Node.unlink(entry);
			}
		}
		assertEquals(List.of((short) 1, (short) 2), worlds);
		assertEquals(List.of("Cy"), names(deque));

		deque.addLast(new PendingLoginEntry(new ChatMemberKey("Ed"), 4));
		deque.clear();
		assertFalse(deque.iterator().hasNext());
		// pollHead on a cleared list gives null, so a walk like the one above ends at once.
		assertNull(friends.pendingLogins.pollHead());
	}

	@Test
	void nodeRingAddWalkUnlinkWhileWalkingClear() {
		IntrusiveList list = new IntrusiveList();
		Node a = new Node();
		Node b = new Node();
		Node c = new Node();
		list.addLast(b);
		list.addLast(c);
		// prependNode puts a in front, giving the order a, b, c.
		list.prependNode(a);

		// The disk queue walks it with takeFirst and pollNode and unlinks the node it is on.
		List<Node> walked = new ArrayList<>();
		for (Node node = list.takeFirst(); node != null; node = list.pollNode()) {
			walked.add(node);
			if (node == b) {
				// After b unlinks itself, pollNode still reaches c.
				node.unlinkNode();
			}
		}
		assertEquals(List.of(a, b, c), walked);
		// takeFirst starts a new walk, now a and then c, since b has left the ring.
		assertSame(a, list.takeFirst());
		assertSame(c, list.pollNode());
		assertNull(list.pollNode());

		list.clear();
		assertNull(list.takeFirst());
		// clear also detaches the nodes: a's prev is null afterwards.
		assertNull(a.prev);
	}
}
