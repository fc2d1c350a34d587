/*
 * Drives the client's server link against a loopback ServerSocket that plays the server side,
 * calling client.processConnection in a polling loop until a condition holds. setUp points the
 * static Connection fields at the listener and resets the client's link fields and the shell's
 * TaskWorker; tearDown undoes each, since these statics are shared by every test. Each test first
 * calls connect, which opens the link and waits for login. It then either writes raw frames on the
 * server end or reads what the client sent, and asserts on the client's packet fields and game
 * state.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The game server link as the client's tick runs it (client.openConnection at start,
 * client.processConnection each tick): the framing both ways, and the reset when the link drops.
 */
class ConnectionTest {

	ServerSocket server;

	int port;

	@BeforeEach
	void setUp() throws Exception {
		// Saves the configured port so tearDown can restore it; Connection.port is static and
		// would otherwise leave later tests pointed at a closed listener.
		port = Connection.port;
		// Port 0 lets the system pick a free port, and a backlog of 1 suffices because each test
		// accepts at most one connection.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Connection.host = "127.0.0.1";
		Connection.port = server.getLocalPort();
		// A fresh PacketWriter per test, so no packet history from an earlier test carries over
		// into the asserts.
		client.connection = new PacketWriter();
		client.connectionRequest = null;
		client.loginFlag = false;
		GameAppletShell.launcher = new TaskWorker();
	}

	@AfterEach
	void tearDown() throws Exception {
		client.connection.close();
		// Stopped and then cleared, so every test runs with the TaskWorker its own setUp
		// installed.
		GameAppletShell.launcher.stop(0);
		GameAppletShell.launcher = null;
		Connection.port = port;
		server.close();
	}

	/** Runs the link's tick until the condition holds (or two seconds pass). */
	static void tickUntil(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 10 ms give the two-second ceiling; on timeout the loop simply ends and the
		// caller's assert reports the failure.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			client.processConnection();
			Thread.sleep(10);
		}
	}

	/** Opens the link as the start does and returns the server's end of it. */
	Socket connect() throws Exception {
		client.openConnection();
		// openConnection only starts the request, and later ticks complete it; loginFlag turning
		// true is the sign the link is up.
		tickUntil(() -> client.loginFlag);
		assertTrue(client.loginFlag, "logged in once the link is up");
		// 30 is the logged-in state; a dropped link leaves 10, as the later tests check.
		assertEquals(30, GameStateManager.gameState);
		// The client has already connected, and the backlog holds that connection until accept
		// takes it.
		return server.accept();
	}

	@Test
	void framingRoundTrip() throws Exception {
		try (Socket socket = connect()) {
			// Out: two of the shell's command packets (type 5, size -1); the second opcode reads
			// right only if the keystream went on from the first.
			GameAppletShell.sendStringPacket("hello", 7, 0);
			GameAppletShell.sendStringPacket("go", 9, 0);
			// One tick writes both queued packets to the socket.
			client.processConnection();
			// Mirrors the client's outgoing keystream: each getNext(0) is subtracted from the
			// received opcode byte, and the result is masked to 0..255 to recover the plain
			// opcode.
			BitSource fromClient = new BitSource(new int[4]);
			DataInputStream in = new DataInputStream(socket.getInputStream());
			for (String text : new String[] { "hello", "go" }) {
				assertEquals(SettingsList.STRING_INT.opcode, in.readUnsignedByte() - fromClient.getNext(0) & 0xff);
				// The variable size is one unsigned byte, followed by the body: the text's bytes
				// first, and the int argument's low byte (7 or 9) as the body's last byte.
				byte[] body = new byte[in.readUnsignedByte()];
				in.readFully(body);
				assertEquals(text, new String(body, 0, text.length()));
				assertEquals(text.equals("hello") ? 7 : 9, body[body.length - 1]);
			}

			// In: a 3-byte packet, then a 300-byte one (its size takes both bytes) whose body
			// comes in two parts; the tick reads the first and waits for the whole second.
			BitSource toClient = new BitSource(new int[4]);
			byte[] large = new byte[300];
			Arrays.fill(large, (byte) 7);
			OutputStream out = socket.getOutputStream();
			// Incoming frames are the opcode plus the next keystream value, then a two-byte
			// big-endian size: 0, 3 gives a 3-byte body.
			out.write(new byte[] { (byte) (19 + toClient.getNext(0)), 0, 3, 1, 2, 3 });
			// Size bytes 1, 44 give 1 * 256 + 44 = 300.
			out.write(new byte[] { (byte) (18 + toClient.getNext(0)), 1, 44 });
			// Only 100 of the 300 body bytes go out, so the tick can read the header but must hold
			// the packet as currentPacket until the rest arrives.
			out.write(large, 0, 100);
			out.flush();
			// By the time currentPacket is set, the 3-byte packet is complete and sits in
			// lastPacket.
			tickUntil(() -> client.connection.currentPacket != null);
			assertEquals(19, client.connection.lastPacket.opcode);
			assertEquals(18, client.connection.currentPacket.opcode);
			assertEquals(300, client.connection.currentPacket.size);
			out.write(large, 100, 200);
			out.flush();
			// currentPacket returns to null once the body is whole; the history shifts, so opcode
			// 19 moves to secondLastPacket.
			tickUntil(() -> client.connection.currentPacket == null);
			assertEquals(18, client.connection.lastPacket.opcode);
			assertEquals(19, client.connection.secondLastPacket.opcode);
			assertEquals(300, client.connection.packetSize);
			// The finished body is left in the buffer with the read position back at 0.
			assertEquals(0, client.connection.buffer.position);
			assertArrayEquals(large, Arrays.copyOf(client.connection.buffer.data, 300));
		}
	}

	@Test
	void aPacketItsDecoderRefusesIsDroppedAndTheLinkGoesOn() throws Exception {
		// The collector records the error reported when the decoder refuses the packet.
		TestHost events = TestHost.attach();
		// Slot 0 must have no channel, so the update has nothing to apply to and is refused.
		client.clanChannels[0] = null;
		try (Socket socket = connect()) {
			// A clan update (slot 0, two longs, the end) for a slot with no channel, then a packet.
			BitSource toClient = new BitSource(new int[4]);
			// 3 header bytes plus the 18-byte body that the size names make 21; every body byte is
			// zero.
			byte[] update = new byte[21];
			update[0] = (byte) (61 + toClient.getNext(0));
			update[2] = 18;
			OutputStream out = socket.getOutputStream();
			out.write(update);
			// An empty packet follows; reaching it shows the refused packet's body was fully
			// consumed and the stream stayed in step.
			out.write(new byte[] { (byte) (19 + toClient.getNext(0)), 0, 0 });
			out.flush();
			tickUntil(() -> client.connection.lastPacket != null && client.connection.lastPacket.opcode == 19);
			assertEquals(19, client.connection.lastPacket.opcode);
			assertEquals(1, events.errors.size(), "the refusal is reported");
			assertTrue(client.connection.isOpen());
		}
	}

	@Test
	void aShortBodyIsRefusedAndAnOversizedOneDropsTheLink() throws Exception {
		TestHost.attach();
		// Slot 0 and container 95 start empty, so the asserts see only what these packets add.
		client.clanChannels[0] = null;
		ItemContainerStore.clearSlots(95);
		try (Socket socket = connect()) {
			// A full clan snapshot into slot 1, the same for slot 0 cut after its key, a container.
			byte[] clan = new java.math.BigInteger("0102000000000000004d000000000000000543"
				+ "6c616e000002ff00014100000001", 16).toByteArray();
			BitSource toClient = new BitSource(new int[4]);
			OutputStream out = socket.getOutputStream();
			out.write(new byte[] { (byte) (60 + toClient.getNext(0)), 0, (byte) clan.length });
			out.write(clan);
			// Body of 10: a leading 0, then snapshot bytes 1 to 9, so the snapshot stops short and
			// its decoder refuses it.
			out.write(new byte[] { (byte) (60 + toClient.getNext(0)), 0, 10, 0 });
			out.write(clan, 1, 9);
			// Body of 10 again: 0, 95, then 7 and 1 as four-byte ints, which the
			// sumItemQuantity(95, 7) of 1 below reads back.
			out.write(new byte[] { (byte) (40 + toClient.getNext(0)), 0, 10, 0, 95, 0, 0, 0, 7, 0, 0, 0, 1 });
			out.flush();
			// Waiting on opcode 40 means all three earlier packets were read in order.
			tickUntil(() -> client.connection.lastPacket != null && client.connection.lastPacket.opcode == 40);
			assertEquals("Clan", client.clanChannels[1].getName());
			assertNull(client.clanChannels[0], "the cut snapshot is dropped");
			assertEquals(1, ItemContainerStore.sumItemQuantity(95, 7));

			// A body size over the buffer's is a broken link: reset and logged out.
			out.write(new byte[] { (byte) (19 + toClient.getNext(0)), 0x17, 0x70 });
			out.flush();
			tickUntil(() -> !client.connection.isOpen());
			assertFalse(client.loginFlag);
			assertEquals(10, GameStateManager.gameState);
		}
	}

	@Test
	void droppedLinkResetsTheClientState() throws Exception {
		try (Socket socket = connect()) {
			// Sets every piece of client state the drop should reset, so each assert below shows
			// that one was cleared.
			client.queuedActions = 3;
			client.dirty = true;
			client.pendingTicks = 5;
			client.selection.select(2);
			Arrays.fill(client.invalidated, false);
			client.connection.idleTicks = 40;
		}

		// Leaving the try closes the server's socket; the client notices the drop only on a later
		// tick.
		tickUntil(() -> !client.connection.isOpen());
		assertNull(client.connection.getConnection((byte) 0));
		assertFalse(client.loginFlag);
		assertEquals(10, GameStateManager.gameState);
		assertEquals(0, client.queuedActions);
		assertFalse(client.dirty);
		assertEquals(0, client.pendingTicks);
		assertEquals(-1, client.selection.index);
		assertEquals(0, client.connection.idleTicks);
		for (boolean flag : client.invalidated) {
			assertTrue(flag);
		}

		// No server at the address: the request fails, and the client stays logged out.
		server.close();
		client.openConnection();
		tickUntil(() -> client.connectionRequest == null);
		assertNull(client.connectionRequest);
		assertFalse(client.loginFlag);
		assertFalse(client.connection.isOpen());
	}
}
