/*
 * Drives the friend and ignore lists through the client's static entry points. List packets 50 and
 * 51 go through dispatchPacket, console requests call SocialManager directly, game messages are
 * caught from System.out, and request packets are read back off client.connection's queue. startUp
 * gives every test the same shared static state: a fresh recorder, the local player, a cleared
 * chat hub, login state 0 and an empty send queue. Body builds records in the layout the list
 * decoders read, and ageNotices rewrites queued notice times so log-in and log-out messages can be
 * released without waiting.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.runelite.api.Friend;
import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;
import net.runelite.api.events.NameableNameChanged;
import net.runelite.api.events.RemovedFriend;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The friend and ignore lists as the client joins them: the list packets through
 * client.dispatchPacket, the console's requests through SocialManager's entries, the events
 * reaching the host's callbacks and the request packets queued on client.connection.
 */
class SocialTest {

	TestHost events;

	@BeforeEach
	void start() {
		events = startUp();
	}

	/** What each test of the social part starts from: a fresh recording host, then the start wiring. */
	static TestHost startUp() {
		TestHost events = TestHost.attach();
		// The start wiring: the local player "Player" on world 1, the social manager.
		client.startSocial();
		ChatHub.instance = null;
		client.loginState = 0;
		// Emptied so that sent sees only the packets a test itself causes.
		client.connection.clearQueue((byte) 0);
		return events;
	}

	/** A packet body, written the way the list decoders read it. */
	static final class Body {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		Body u8(int v) {
			out.write(v);
			return this;
		}

		Body u16(int v) {
			// Big-endian: high byte first, and u8 keeps the low eight bits of each.
			return u8(v >> 8).u8(v);
		}

		Body i32(int v) {
			return u16(v >>> 16).u16(v);
		}

		Body str(String s) {
			// Each char is written as a single byte, so only Latin-1 names survive; the zero ends
			// the string.
			for (char c : s.toCharArray())
				out.write(c);
			out.write(0);
			return this;
		}

		/** One friend list record: rename flag, name, previous name, world, rank 0, flags 0. */
		Body friend(boolean renamed, String name, String prev, int world) {
			u8(renamed ? 1 : 0).str(name).str(prev).u16(world).u8(0).u8(0);
			// Only an online friend (world above 0) carries an extra string, a byte and an int
			// before the final string.
			if (world > 0)
				str("").u8(0).i32(0);
			return str("");
		}

		/** One ignore list record: flags, then name, previous name and a skipped string (flags 4: the name only). */
		Body ignore(int flags, String name, String prev) {
			u8(flags).str(name);
			// A flags value of 4 carries the name alone, with no previous name and no trailing
			// string.
			return flags == 4 ? this : str(prev).str("");
		}

		boolean send(int opcode) {
			// True when the client accepted and handled the opcode.
			return TestHost.dispatch(opcode, out.toByteArray());
		}
	}

	/** Runs r and gives back the game message lines it printed. */
	static String messages(Runnable r) {
		PrintStream old = System.out;
		ByteArrayOutputStream lines = new ByteArrayOutputStream();
		// Autoflush, so every printed line is in the buffer before System.out is restored.
		System.setOut(new PrintStream(lines, true));
		try {
			r.run();
		} finally {
			// Restored even if r throws, so a failing test never leaves System.out captured.
			System.setOut(old);
		}
		return lines.toString();
	}

	/** The next request packet queued on the connection, as "TYPE name", checking its length byte; null for none. */
	static String sent() {
		ObjectPool packet = (ObjectPool) client.connection.queue.poll();
		if (packet == null)
			return null;
		byte[] d = packet.buffer.data;
		// End of the written data, read through the buffer's position multiplier as elsewhere.
		int end = packet.buffer.position * -1275301079;
		// Bytes 0 and 1 are the packet type and the length; the name runs up to the terminating
		// zero, hence the 3 taken off.
		String name = new String(d, 2, end - 3);
		// The length byte counts the name plus its zero.
		assertEquals(name.length() + 1, d[1]);
		assertEquals(0, d[end - 1]);
		// FRIEND_SYNC is the friend removal and IGNORE_FLAG the ignore removal, as the removal
		// test shows.
		String type = packet.type == SettingsList.FRIEND_ADD ? "FRIEND_ADD" : packet.type == SettingsList.FRIEND_SYNC ? "FRIEND_DEL"
				: packet.type == SettingsList.IGNORE_ADD ? "IGNORE_ADD" : packet.type == SettingsList.IGNORE_FLAG ? "IGNORE_DEL" : "?";
		return type + " " + name;
	}

	static SocialManager social() {
		return LoginScreenAnimation.socialManager;
	}

	static String names(NameableContainer list) {
		StringBuilder s = new StringBuilder();
		for (Nameable n : list.getMembers())
			s.append(n.getName()).append('/').append(n.getPrevName()).append(n instanceof Friend ? "@" + ((Friend) n).getWorld() : "").append(' ');
		return s.toString().trim();
	}

	/** Sets every queued notice's time to secondsAgo before now. */
	static void ageNotices(int secondsAgo) {
		for (Object n : social().friends.pendingLogins)
			((PendingLoginEntry) n).time = (int) (System.currentTimeMillis() / 1000L - secondsAgo) * 262312095;
	}

	@Test
	void friendListLoadFillsRenamesAndQueuesNotices() {
		assertTrue(new Body().friend(false, "Alice", "", 1).friend(false, "Bob", "", 0).friend(false, "Carol", "", 5).send(50));
		// Friends on the player's world first, then the others online, then those offline; a
		// blank previous name reads as none (null).
		assertEquals("Alice/null@1 Carol/null@5 Bob/null@0", names(TestHost.host.getFriendContainer()));
		assertEquals(3, TestHost.host.getFriendContainer().getCount());
		assertFalse(TestHost.host.getFriendContainer().getPendingLogins().iterator().hasNext());

		events.posted.clear();
		// A second load with the rename flag set and changed worlds renames one friend and takes
		// another offline, which posts the rename and queues log-in and log-out notices.
		new Body().friend(true, "Robert", "Bob", 2).friend(false, "Alice", "", 0).send(50);
		NameableNameChanged renamed = events.posted(NameableNameChanged.class).get(0);
		assertEquals("Robert", renamed.getNameable().getName());
		assertEquals("Bob", renamed.getNameable().getPrevName());
		assertEquals(3, TestHost.host.getFriendContainer().getCount());
		// Lookup ignores case and finds the new name, while the old name finds nothing.
		assertEquals("Robert", TestHost.host.getFriendContainer().findByName("robert").getName());
		assertNull(TestHost.host.getFriendContainer().findByName("Bob"));

		// The notices show on a later tick.
		ageNotices(6);
		// The prune prints the notices that are old enough and empties the queue.
		String shown = messages(() -> SocialManager.pruneExpiredFriends(social()));
		assertTrue(shown.contains("Robert has logged in."), shown);
		assertTrue(shown.contains("Alice has logged out."), shown);
		assertFalse(social().friends.pendingLogins.iterator().hasNext());
	}

	@Test
	void ignoreListLoadFillsRenamesAndDrops() {
		assertTrue(new Body().ignore(0, "Troll", "").ignore(0, "Spammer", "").ignore(0, "Pest", "").send(51));
		assertEquals("Troll/null Spammer/null Pest/null", names(TestHost.host.getIgnoreContainer()));

		events.posted.clear();
		// Flags 1 renames an entry; flags 4 removes one.
		new Body().ignore(1, "Spam2", "Spammer").ignore(4, "Troll", null).send(51);
		NameableNameChanged renamed = events.posted(NameableNameChanged.class).get(0);
		assertEquals("Spam2", renamed.getNameable().getName());
		assertEquals("Spammer", renamed.getNameable().getPrevName());
		// Flags 4 drops the name on this side only: RemovedFriend, no packet.
		assertEquals("Troll", events.posted(RemovedFriend.class).get(0).getNameable().getName());
		assertEquals("Spam2/Spammer Pest/null", names(TestHost.host.getIgnoreContainer()));
		// A removal on the server's own list sends nothing back.
		assertNull(sent());
	}

	@Test
	void addFriendAndIgnoreCheckInOrderElseSendTheRequest() {
		new Body().friend(false, "Alice", "", 1).send(50);
		new Body().ignore(0, "Troll", "").send(51);

		// The local player's name is refused first, in any case; then a name already listed, then
		// one on the ignore list.
		assertEquals("[message 0] You can't add yourself to your own friend list.\n", messages(() -> social().addFriend("PLAYER", 0)));
		assertEquals("[message 0] alice is already on your friend list.\n", messages(() -> social().addFriend("alice", 0)));
		assertEquals("[message 0] Please remove troll from your ignore list first.\n", messages(() -> social().addFriend("troll", 0)));
		assertNull(sent());
		// A name passing every check prints nothing and queues one FRIEND_ADD.
		assertEquals("", messages(() -> social().addFriend("Bob", 0)));
		assertEquals("FRIEND_ADD Bob", sent());

		// Ignore checks run in the same order: self, already listed, then on the friend list.
		assertEquals("[message 0] You can't add yourself to your own ignore list.\n", messages(() -> social().addIgnoreChecked("player", 1885040757)));
		assertEquals("[message 0] TROLL is already on your ignore list.\n", messages(() -> social().addIgnoreChecked("TROLL", 1885040757)));
		assertEquals("[message 0] Please remove alice from your friend list first.\n", messages(() -> social().addIgnoreChecked("alice", 1885040757)));
		assertNull(sent());
		social().addIgnoreChecked("Pest", 1885040757);
		assertEquals("IGNORE_ADD Pest", sent());
		// The lists change only when the server sends them back.
		assertEquals(1, TestHost.host.getFriendContainer().getCount());
		assertEquals(1, TestHost.host.getIgnoreContainer().getCount());
	}

	@Test
	void removeFriendAndIgnorePostAndSend() {
		new Body().friend(false, "Alice", "", 1).friend(false, "Bob", "", 0).send(50);
		new Body().ignore(0, "Troll", "").send(51);
		events.posted.clear();

		// Removal matches regardless of case, posts RemovedFriend with the listed spelling and
		// sends the name as typed.
		SocialManager.removeFriendAndSync(social(), "alice", (byte) 2);
		assertEquals("Alice", events.posted(RemovedFriend.class).get(0).getNameable().getName());
		assertEquals("Bob/null@0", names(TestHost.host.getFriendContainer()));
		assertEquals("FRIEND_DEL alice", sent());

		// With true, addIgnore removes from the ignore list, posting and sending just like the
		// friend removal.
		SocialManager.addIgnore(social(), "Troll", true, 0);
		assertEquals("Troll", events.posted(RemovedFriend.class).get(1).getNameable().getName());
		assertEquals(0, TestHost.host.getIgnoreContainer().getCount());
		assertEquals("IGNORE_DEL Troll", sent());

		// A name on neither list: nothing posted, nothing sent.
		SocialManager.removeFriendAndSync(social(), "Carol", (byte) 2);
		SocialManager.addIgnore(social(), "Carol", true, 0);
		assertEquals(2, events.posted(RemovedFriend.class).size());
		assertNull(sent());
	}

	@Test
	void emptyOrBlankNamesAreRefusedSilently() {
		new Body().friend(false, "Alice", "", 1).send(50);
		new Body().ignore(0, "Troll", "").send(51);
		events.posted.clear();
		// null, empty, and a name made only of spaces, underscores and a no-break space all fold
		// to nothing.
		for (String name : new String[] { null, "", " _\u00a0_ " }) {
			assertEquals("", messages(() -> {
				social().addFriend(name, 0);
				social().addIgnoreChecked(name, 1885040757);
				SocialManager.removeFriendAndSync(social(), name, (byte) 2);
				SocialManager.addIgnore(social(), name, true, 0);
			}));
		}
		assertNull(sent());
		assertTrue(events.posted.isEmpty());
		assertEquals(1, TestHost.host.getFriendContainer().getCount());
		assertEquals(1, TestHost.host.getIgnoreContainer().getCount());
	}

	static Body friends(String prefix, int n) {
		Body b = new Body();
		for (int i = 0; i < n; i++)
			b.friend(false, prefix + i, "", 0);
		return b;
	}

	static Body ignores(String prefix, int n) {
		Body b = new Body();
		for (int i = 0; i < n; i++)
			b.ignore(0, prefix + i, "");
		return b;
	}

	@Test
	void listLimits() {
		// 200 friends and 100 ignores fill the lists, so the full check comes before the self check.
		friends("f", 199).send(50);
		assertEquals("[message 0] You can't add yourself to your own friend list.\n", messages(() -> social().addFriend("Player", 0)));
		friends("g", 1).send(50);
		assertEquals("[message 0] Your friend list is full.\n", messages(() -> social().addFriend("Player", 0)));
		ignores("i", 99).send(51);
		assertEquals("[message 0] You can't add yourself to your own ignore list.\n", messages(() -> social().addIgnoreChecked("Player", 1885040757)));
		ignores("j", 1).send(51);
		assertEquals("[message 0] Your ignore list is full.\n", messages(() -> social().addIgnoreChecked("Player", 1885040757)));

		// At login state 1 the lists may grow to their tables' 400.
		client.loginState = 1 * -119740801;
		assertFalse(SocialManager.isFriendListFull(social(), -837725278));
		assertFalse(SocialManager.isIgnoreListFull(social(), 0));
		// 200 + 250 friends and 100 + 350 ignores are sent, 450 each, but both lists keep only
		// 400.
		friends("h", 250).send(50);
		ignores("k", 350).send(51);
		assertEquals(400, TestHost.host.getFriendContainer().getCount());
		assertEquals(400, TestHost.host.getIgnoreContainer().getCount());
		assertEquals("[message 0] Your friend list is full.\n", messages(() -> social().addFriend("Player", 0)));
		assertEquals("[message 0] Your ignore list is full.\n", messages(() -> social().addIgnoreChecked("Player", 1885040757)));
		assertNull(sent());
	}

	@Test
	void nameKeyNormalisesAndOrders() {
		// Case, underscores, no-break spaces and runs of spaces all fold to single-spaced
		// lowercase; spaces are kept, so foobarbaz is a different key.
		ChatMemberKey key = new ChatMemberKey("  Foo_Bar\u00a0 baz ");
		assertEquals(new ChatMemberKey("foo bar baz"), key);
		assertEquals(new ChatMemberKey("FOO  BAR BAZ").hashCode(), key.hashCode());
		assertEquals("foo bar baz", key.getCleanName());
		assertNotEquals(new ChatMemberKey("foobarbaz"), key);
		// A blank name is no key: not valid, equal to no other blank one.
		assertFalse(ChatMemberKey.isValid(new ChatMemberKey(" _ "), 0));
		// Two blank keys are never equal, so blank names cannot match one another.
		assertNotEquals(new ChatMemberKey(""), new ChatMemberKey(""));
		// Order ignores case and spacing; blank keys sort first.
		assertTrue(new ChatMemberKey("alice").compareWith(new ChatMemberKey("Bob"), 0) < 0);
		assertTrue(new ChatMemberKey("B_ob").compareWith(new ChatMemberKey("b ob"), 0) == 0);
		assertTrue(new ChatMemberKey("").compareWith(new ChatMemberKey("a"), 0) < 0);

		// Lists file and find entries under the normalised name; the entry keeps the name as sent.
		new Body().friend(false, "Foo_Bar", "", 1).send(50);
		// Lookup normalises the name, but the entry returns the spelling the server sent.
		assertEquals("Foo_Bar", TestHost.host.getFriendContainer().findByName(" foo bar").getName());
		assertEquals("[message 0] FOO BAR is already on your friend list.\n", messages(() -> social().addFriend("FOO BAR", 0)));
	}

	@Test
	void noticeTiming() {
		new Body().friend(false, "Alice", "", 0).friend(false, "Bob", "", 0).send(50);
		// Alice logs in and out again before her notice shows: the two cancel out.
		new Body().friend(false, "Alice", "", 3).send(50);
		new Body().friend(false, "Alice", "", 0).send(50);
		assertFalse(social().friends.pendingLogins.iterator().hasNext());

		// Bob's notice shows once its time is more than 5 s behind the clock, and only once.
		new Body().friend(false, "Bob", "", 3).send(50);
		// Four seconds is too recent; six passes the five-second threshold.
		ageNotices(4);
		assertEquals("", messages(() -> SocialManager.pruneExpiredFriends(social())));
		ageNotices(6);
		assertEquals("[message 5] Bob has logged in.\n", messages(() -> SocialManager.pruneExpiredFriends(social())));
		// The notice is removed once shown, so a second prune prints nothing.
		assertEquals("", messages(() -> SocialManager.pruneExpiredFriends(social())));
	}
}
