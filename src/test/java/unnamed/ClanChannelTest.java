/*
 * Drives clan-channel handling end to end: Body builds packet bytes, TestHost.dispatch feeds them
 * to the client, and the tests then read the channel slot, its members, the host's posted events
 * and the connection queue. Each test starts with a fresh host, an empty slot 0 and an empty
 * queue, so a snapshot (opcode 60) always has to create the channel before an update (61) can
 * change it. An update header carries only the slot, key and number, and each test appends its own
 * components after it, ending with a 0 byte.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.time.LocalDate;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The clan channel as the client joins it: the snapshot (60) and update (61) packets through
 * client.dispatchPacket into ClanChannelData and WidgetDefinition, the join and leave events
 * reaching the host's callbacks, the lookups, the clan settings member and the member packet
 * queued on client.connection.
 */
class ClanChannelTest {

	/**
	 * Attached anew before each test; its posted list collects the join and leave events checked
	 * below.
	 */
	TestHost events;

	@BeforeEach
	void start() {
		events = TestHost.attach();
		// Emptying slot 0 means every test's snapshot builds a new channel and no earlier channel
		// can accept an update.
		client.clanChannels[0] = null;
		// Later tests poll the queue and expect it empty, so nothing may be left from an earlier
		// test.
		client.connection.clearQueue((byte) 0);
	}

	/** A packet body, written the way the clan decoders read it (big-endian, names 0-terminated). */
	static final class Body {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final DataOutputStream out = new DataOutputStream(bytes);

		Body u8(int v) throws IOException {
			out.writeByte(v);
			return this;
		}

		Body u16(int v) throws IOException {
			out.writeShort(v);
			return this;
		}

		Body i64(long v) throws IOException {
			out.writeLong(v);
			return this;
		}

		Body str(String s) throws IOException {
			// writeBytes keeps only the low byte of each char, so names must be ASCII; u8(0) adds
			// the terminator.
			out.writeBytes(s);
			return u8(0);
		}

		/** Slot 0's channel "Clan" (key 77, update 5): flags 7 (a long and a name per member, version 3). */
		Body snapshot(String... names) throws IOException {
			// Per member: a long, the name, rank i and world 300 + i, so "Alice" comes out as rank
			// 0 in world 300.
			u8(0).u8(7).u8(3).i64(77).i64(5).str("Clan").u8(0).u8(2).u8(-1).u16(names.length);
			for (int i = 0; i < names.length; ++i)
				i64(0).str(names[i]).u8(i).u16(300 + i).u8(1);
			return this;
		}

		/** An update of slot 0 for channel key and update number; the components follow. */
		Body update(long key, long number) throws IOException {
			// The receiver checks key and number before applying: 77/5 fits a fresh snapshot, and
			// each applied update raises the expected number by one.
			return u8(0).i64(key).i64(number);
		}

		boolean send(int opcode) {
			return TestHost.dispatch(opcode, bytes.toByteArray());
		}
	}

	static String members(ClanChannelData channel) {
		StringBuilder s = new StringBuilder();
		for (Object m : channel.getMembers()) {
			ClanMember2 member = (ClanMember2) m;
			// World is multiplied by this constant before printing, and the expected strings give
			// the products, such as @300 for the first snapshot member.
			s.append(member.getUsername()).append('/').append(member.rank).append('@').append(member.world * 691312845).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	void snapshotFillsTheChannelSlot() throws IOException {
		assertTrue(new Body().snapshot("Alice", "Bob", "Carol").send(60));

		ClanChannelData channel = (ClanChannelData) TestHost.host.getClanChannel(0);
		assertEquals("Clan", channel.getName());
		assertEquals(2, channel.talkRank);
		assertEquals(-1, channel.joinRank);
		assertEquals("Alice/0@300 Bob/1@301 Carol/2@302", members(channel));
	}

	@Test
	void updateAddsChangesAndRemovesMembersAndPostsJoinsAndLeaves() throws IOException {
		new Body().snapshot("Alice", "Bob").send(60);
		// Updates change this same object, so the reference stays valid for the asserts.
		ClanChannelData channel = client.clanChannels[0];

		Body update = new Body().update(77, 5);
		update.u8(1).str("Dave").u8(3).u16(310);              // append
		update.u8(2).u16(0).u8(4).u16(311);                   // update Alice
		update.u8(3).u16(1);                                  // remove Bob
		update.u8(4).str("Renamed").u8(1).u8(0);              // settings
		assertTrue(update.u8(0).send(61));

		// Removing index 1 drops Bob, leaving Alice then Dave in the order they were stored.
		assertEquals("Alice/4@311 Dave/3@310", members(channel));
		assertEquals("Renamed", channel.getName());
		assertEquals(1, channel.talkRank);
		assertEquals(2, events.posted.size());
		// Both events name the channel "Renamed" even though the rename component came after the
		// member changes.
		assertEquals("ClanMemberJoined(clanChannel=Renamed, clanMember=ClanMember2(username=Dave, rank=3, world=310))", events.posted.get(0).toString());
		assertEquals("ClanMemberLeft(clanChannel=Renamed, clanMember=ClanMember2(username=Bob, rank=1, world=301))", events.posted.get(1).toString());
	}

	@Test
	void updateForAnotherChannelOrNumberIsRefused() throws IOException {
		new Body().snapshot("Alice").send(60);
		ClanChannelData channel = client.clanChannels[0];

		// Another channel key, then an update number already passed: refused before any change.
		assertThrows(RuntimeException.class, () -> new Body().update(78, 5).u8(1).str("X").u8(0).u16(1).u8(0).send(61));
		assertThrows(RuntimeException.class, () -> new Body().update(77, 4).u8(1).str("X").u8(0).u16(1).u8(0).send(61));
		// Neither refused update changed a member or posted an event.
		assertEquals("Alice/0@300", members(channel));
		assertTrue(events.posted.isEmpty());

		// Each applied update steps the number by one: 5, then 6.
		new Body().update(77, 5).u8(1).str("Bob").u8(0).u16(1).u8(0).send(61);
		new Body().update(77, 6).u8(1).str("Carol").u8(0).u16(1).u8(0).send(61);
		// Each appended member has rank 0 in world 1.
		assertEquals("Alice/0@300 Bob/0@1 Carol/0@1", members(channel));
	}

	@Test
	void membersAreFoundByNameAndListedInNameOrder() throws IOException {
		new Body().snapshot("carol", "Alice", "Bob Smith").send(60);
		ClanChannelData channel = (ClanChannelData) TestHost.host.getClanChannel(0);

		// Lookup ignores case and matches "_" to a space, so "bob_smith" finds "Bob Smith".
		assertSame(channel.getMembers().get(2), channel.findMember("bob_smith"));
		assertSame(channel.getMembers().get(1), channel.findMember("ALICE"));
		assertNull(channel.findMember("Dave"));
		// Sorting ignores case: Alice (1), Bob Smith (2), carol (0).
		assertArrayEquals(new int[] { 1, 2, 0 }, channel.getSortedIndices());
	}

	@Test
	void sortedLookupFollowsARename() throws IOException {
		new Body().snapshot("Alice", "Bob", "Carol").send(60);
		ClanChannelData channel = client.clanChannels[0];
		assertNotNull(channel.findMember("Alice"));

		// Component 5: a byte, the index, rank, world, a long, the new name and a byte.
		new Body().update(77, 5).u8(5).u8(0).u16(0).u8(6).u16(320).i64(0).str("Zed").u8(0).u8(0).send(61);

		assertEquals("Zed/6@320 Bob/1@301 Carol/2@302", members(channel));
		assertSame(channel.getMembers().get(0), channel.findMember("Zed"));
		assertNull(channel.findMember("Alice"));
		// Before the rename the order was {0, 1, 2}; with Zed last it becomes Bob, Carol, Zed.
		assertArrayEquals(new int[] { 1, 2, 0 }, channel.getSortedIndices());
	}

	@Test
	void clanSettingsMemberReadsNameRankAndJoinDate() {
		// Bob's entries at index 1 are rank byte -1 and the int 3, which getJoinDate turns into
		// the date asserted below.
		ClanSettings settings = new ClanSettings(new String[] { "Alice", "Bob" }, new byte[] { 10, -1 }, new int[] { 0, 3 });

		ClanMemberImpl bob = new ClanMemberImpl(settings, 1);
		assertEquals("Bob", bob.getName());
		assertEquals(new net.runelite.api.clan.ClanRank(-1), bob.getRank());
		assertEquals(LocalDate.of(2002, 3, 2), bob.getJoinDate());
	}

	@Test
	void memberActionIsQueuedOnTheConnection() throws IOException {
		new Body().snapshot("Alice", "Bob").send(60);

		// Slot 0, member index 1, which is Bob.
		WidgetSlot.sendWidgetAction(0, 1, 0);
		ObjectPool packet = (ObjectPool) client.connection.queue.poll();
		assertSame(BufferHolder.packetType, packet.type);
		// The copy skips the first byte and ends at the buffer position, which is multiplied by a
		// constant before use.
		byte[] d = packet.buffer.data;
		// Size byte (name with its 0, plus 3), slot, member index, name.
		assertArrayEquals(new byte[] { 7, 0, 0, 1, 'B', 'o', 'b', 0 }, java.util.Arrays.copyOfRange(d, 1, packet.buffer.position * -1275301079));

		// Nothing for a member index past the end.
		WidgetSlot.sendWidgetAction(0, 2, 0);
		// Index 2 is past both members, so nothing was queued.
		assertTrue(client.connection.queue.isEmpty());
	}
}
