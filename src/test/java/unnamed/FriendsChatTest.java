/*
 * Feeds the client friends-chat packets through SocialTest's packet builder and reads the result
 * back through the host's FriendsChatManager. fullList sends the whole-channel packet (52) and
 * update a single member change (53); both assert the send succeeded. members, joined and left
 * flatten the channel and the posted events into strings and lists for compact asserts. The tests
 * cover the member list, updates and leaves, the 500-member cap, and the friend and ignore flags
 * that members keep until their list changes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.Nameable;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The friends chat channel as the client joins it: the channel packets through
 * client.dispatchPacket, the host's reads through client.getFriendsChatManager, the join and leave
 * events reaching the host's callbacks, and the members' friend and ignored flags.
 */
class FriendsChatTest {

	TestHost events;

	@BeforeEach
	void start() {
		// Each test gets the social state and event collector that startUp returns.
		events = SocialTest.startUp();
	}

	/** A full member list: owner, channel name packed in base 37, kick rank, then name/world/rank members. */
	static void fullList(String owner, String channel, int kickRank, Object... members) {
		long packed = 0;
		// Base 37: '_' is 0, 'a' to 'z' are 1 to 26, digits are 27 to 36, so "ab" packs to 1 * 37
		// + 2 = 39.
		for (char c : channel.toCharArray())
			packed = packed * 37 + (c == '_' ? 0 : c >= 'a' ? c - 'a' + 1 : c - '0' + 27);
		// The 64-bit value goes out as two ints, high half first.
		SocialTest.Body b = new SocialTest.Body().str(owner).i32((int) (packed >>> 32)).i32((int) packed).u8(kickRank);
		int count = members.length / 3;
		// Under 127 members the count goes as one byte, count + 1; otherwise as two bytes, count +
		// 32769, so 499 members sends 33268.
		if (count < 127)
			b.u8(count + 1);
		else
			b.u16(count + 32769);
		for (int i = 0; i < members.length; i += 3)
			b.str((String) members[i]).u16((Integer) members[i + 1]).u8((Integer) members[i + 2]).str("");
		assertTrue(b.send(52));
	}

	/** One member update; rank -128 is a leave, which carries no trailing string. */
	static void update(String name, int world, int rank) {
		SocialTest.Body b = new SocialTest.Body().str(name).u16(world).u8(rank);
		if (rank != -128)
			b.str("");
		assertTrue(b.send(53));
	}

	static FriendsChatManager channel() {
		return TestHost.host.getFriendsChatManager();
	}

	static String members() {
		StringBuilder s = new StringBuilder();
		for (Nameable n : channel().getMembers()) {
			FriendsChatMember m = (FriendsChatMember) n;
			// Rendered as name@world/rank, space-separated, in channel order.
			s.append(m.getName()).append('@').append(m.getWorld()).append('/').append(m.getRank().getValue()).append(' ');
		}
		return s.toString().trim();
	}

	/** The names of the members posted as joining (joined) or leaving (left), in order. */
	List<String> joined() {
		return events.posted(FriendsChatMemberJoined.class).stream().map(e -> e.getMember().getName()).collect(Collectors.toList());
	}

	List<String> left() {
		return events.posted(FriendsChatMemberLeft.class).stream().map(e -> e.getMember().getName()).collect(Collectors.toList());
	}

	static FriendsChatMemberImpl member(String name) {
		return (FriendsChatMemberImpl) channel().findByName(name);
	}

	@Test
	void fullMemberListFillsTheChannelAndPostsJoined() {
		assertNull(channel());
		fullList("Owner_One", "my_chat", 2, "Alice", 1, 0, "Player", 1, 3, "Bob", 2, -1);
		assertEquals("Owner One", channel().getOwner());
		// Underscores in the packed channel name, like those in the owner, come back as spaces.
		assertEquals("my chat", channel().getName());
		assertEquals(2, channel().getKickRank().getValue());
		// getMyRank reads 3, the rank given to the member named Player.
		assertEquals(3, channel().getMyRank().getValue());
		assertEquals(3, channel().getCount());
		assertEquals("Alice@1/0 Player@1/3 Bob@2/-1", members());
		assertEquals(List.of("Alice", "Player", "Bob"), joined());
		// findByName ignores case: "BOB" finds Bob.
		assertEquals(2, member("BOB").getWorld());
		assertNull(channel().findByName("Carol"));
	}

	@Test
	void memberUpdateAddsUpdatesAndRemoves() {
		fullList("Owner", "chat", 0, "Alice", 1, 0, "Bob", 2, 0);
		// Drops the full list's join events so only the updates' events are checked.
		events.posted.clear();
		update("Dave", 3, 0);
		// An update for a name already present changes its world and rank in place and posts no
		// join.
		update("Alice", 4, 1);
		assertEquals(List.of("Dave"), joined());
		assertEquals("Alice@4/1 Bob@2/0 Dave@3/0", members());

		// A leave names the member's world; another world leaves it in place.
		update("Bob", 5, -128);
		assertEquals(3, channel().getCount());
		// Matching ignores case: "bob" on world 2 removes Bob.
		update("bob", 2, -128);
		assertEquals(List.of("Bob"), left());
		assertEquals("Alice@4/1 Dave@3/0", members());
	}

	@Test
	void memberFlagsFollowTheLists() {
		// Alice is made a friend and Troll ignored before the channel arrives, so the members are
		// built with those flags.
		new SocialTest.Body().friend(false, "Alice", "", 1).send(50);
		new SocialTest.Body().ignore(0, "Troll", "").send(51);
		fullList("Owner", "chat", 0, "Alice", 1, 0, "Troll", 1, 0, "Bob", 1, 0);
		assertTrue(member("Alice").isActive());
		assertFalse(member("Bob").isActive());
		assertTrue(member("Troll").isJoined());
		assertFalse(member("Bob").isJoined());

		// Friend and ignore changes after the channel arrives reach members already in it.
		new SocialTest.Body().friend(false, "Bob", "", 0).send(50);
		assertTrue(member("Bob").isActive());
		SocialManager.removeFriendAndSync(SocialTest.social(), "Alice", (byte) 2);
		assertFalse(member("Alice").isActive());

		new SocialTest.Body().ignore(0, "Bob", "").send(51);
		assertTrue(member("Bob").isJoined());
		SocialManager.addIgnore(SocialTest.social(), "Troll", true, 0);
		assertFalse(member("Troll").isJoined());
	}

	@Test
	void memberCapacity() {
		// The channel holds 500: the 501st name is refused, members already in still update.
		Object[] many = new Object[499 * 3];
		for (int i = 0; i < 499; i++) {
			many[i * 3] = "m" + i;
			many[i * 3 + 1] = 1;
			many[i * 3 + 2] = 0;
		}
		// 499 from the list plus "last" below make 500.
		fullList("Owner", "chat", 0, many);
		update("last", 1, 0);
		assertEquals(500, channel().getCount());
		update("extra", 1, 0);
		assertEquals(500, channel().getCount());
		assertNull(channel().findByName("extra"));
		update("m0", 7, 0);
		assertEquals(7, member("m0").getWorld());
	}

	@Test
	void flagsAreCachedUntilTheirListChanges() {
		fullList("Owner", "chat", 0, "Bob", 1, 0);
		assertFalse(member("Bob").isActive());
		assertFalse(member("Bob").isJoined());
		// Put on both lists behind the channel's back: the cached flags stay.
		SocialTest.social().friends.addEntry(new ChatMemberKey("Bob"), null, (byte) 0);
		SocialTest.social().ignores.addEntry(new ChatMemberKey("Bob"), null, (byte) 0);
		assertFalse(member("Bob").isActive());
		assertFalse(member("Bob").isJoined());
		// What a friend list change runs resets the friend flag only; an ignore list change the other.
		ChatHub.instance.refresh((byte) 5);
		assertTrue(member("Bob").isActive());
		assertFalse(member("Bob").isJoined());
		// flush(0) runs the ignore list's change, so the joined flag now reflects Bob's ignore
		// entry.
		ChatRefresher.flush(0);
		assertTrue(member("Bob").isJoined());
	}
}
