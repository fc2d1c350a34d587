/*
 * Keeps one server link's outgoing queue and incoming read state. Built packets go in through
 * send, wait in queue with their byte total in pendingWrites, and leave through flush, which
 * writes them in order and returns them to the pool; clearQueue drops them instead. readPacket is
 * polled, and between calls keeps a half-read packet's type in currentPacket until its body has
 * fully come. The link is set through setConnection and let go through clearConnection or close;
 * flush runs with no link, while readPacket needs one set.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * The client's packet link to the game server (client.connection): the keystream its outgoing
 * opcodes go through, the packets queued to be written, the buffer incoming packets are read into,
 * the types of the packet being read and of the three before it, and the ticks since anything
 * came. ClientHelper.resetClientState clears it when a session ends.
 */
public class PacketWriter {

	/** The game server link; null while there is none. */
	Connection connection;

	/** Keystream of the outgoing opcodes. */
	public BitSource cipher = new BitSource(new int[4]);

	/** Incoming packets are read into this; its source is the keystream of the incoming opcodes. */
	public BitReader buffer = new BitReader(PacketBuilder.BUFFER_SIZE);

	/**
	 * Packets waiting for flush, oldest first; add and poll keep them in send order.
	 */
	final ArrayDeque queue = new ArrayDeque();

	/** Bytes queued and not yet written. */
	int pendingWrites;

	/**
	 * Type of the packet whose header has been read but whose body has not fully come; null
	 * between packets.
	 */
	SettingsList currentPacket;
	/**
	 * The last three finished packet types, newest first; readPacket shifts them down each time a
	 * body is read.
	 */
	SettingsList lastPacket;
	SettingsList secondLastPacket;
	SettingsList thirdLastPacket;

	/** Body size of the packet being read. */
	int packetSize;

	/** Ticks since the last packet came in. */
	int idleTicks;

	public PacketWriter() {
		// The incoming buffer gets its own keystream object, separate from cipher, so the two
		// directions advance independently.
		this.buffer.source = new BitSource(new int[4]);
	}

	/**
	 * Queues a built packet; flush writes it.
	 */
	public void send(ObjectPool packet, byte check) {
		this.queue.add(packet);
		// The byte count is the packet's buffer position, read back from its scaled form; flush
		// takes the same amount off when it writes the packet.
		this.pendingWrites += packet.buffer.position * -1275301079;
	}

	public void sendPacket(ObjectPool packet, byte check) {
		this.send(packet, check);
	}

	/**
	 * Writes the queued packets to the link, in order, and puts them back on the free list.
	 */
	public void flush() throws IOException {
		ObjectPool packet;
		// poll empties the queue as it goes, so each packet is written at most once.
		while ((packet = (ObjectPool) this.queue.poll()) != null) {
			// With no link the packet is still dequeued and pooled, so its bytes are discarded
			// rather than kept for a later link.
			if (this.connection != null) {
				this.connection.write(packet.buffer.data, 0, packet.buffer.position * -1275301079);
			}

			this.pendingWrites -= packet.buffer.position * -1275301079;
			// Released only after its bytes are written, since the pool may hand the same buffer
			// to the next create.
			packet.release();
		}
	}

	/**
	 * Drops the queued packets unwritten.
	 */
	public void clearQueue(byte check) {
		ObjectPool packet;
		while ((packet = (ObjectPool) this.queue.poll()) != null) {
			packet.release();
		}

		// Set outright rather than counted down, since every queued packet has just been dropped.
		this.pendingWrites = 0;
	}

	/**
	 * Reads the next incoming packet once the whole of it has come: its opcode, one byte through
	 * the incoming keystream (buffer.source), its body size, two bytes (high byte first), then the
	 * body, which lands at the start of buffer with position 0. The client keeps no table of
	 * incoming sizes, so every incoming packet carries its size (the outgoing side writes a size
	 * byte only for the types of size -1). While the body is still on its way, currentPacket holds
	 * the packet's type; once it is read, the type moves to lastPacket (the ones before it move
	 * down) and packetSize holds the body size. Answers false while no whole packet has come; a
	 * link the server has closed, or a body size over the buffer's, throws.
	 */
	public boolean readPacket() throws IOException {
		// A header read on an earlier call that is still waiting for its body must not be read
		// again, so this runs only between packets.
		if (this.currentPacket == null) {
			// The header is three bytes; nothing is taken until all three are there, so a partial
			// header stays in the stream.
			if (this.connection.available() < 3) {
				return false;
			}

			this.connection.readFully(this.buffer.data, 0, 3);
			this.buffer.position = 0;
			int opcode = this.buffer.readUnsignedByte(0);
			// Example: size bytes 0x01 0x2C give a packetSize of 300.
			this.packetSize = this.buffer.readUnsignedShort(0);
			// Checked before the body is read, since the body goes into the same buffer and must
			// fit in it.
			if (this.packetSize > this.buffer.data.length) {
				throw new IOException("packet size " + this.packetSize + " over the buffer's " + this.buffer.data.length);
			}
			this.currentPacket = new SettingsList(opcode, this.packetSize);
		}

		// A zero-size body passes at once; otherwise this waits, keeping currentPacket, until the
		// whole body is there.
		if (this.connection.available() < this.packetSize) {
			return false;
		}

		// The body overwrites the header bytes at the start of buffer, so readers see the body
		// from position 0.
		this.connection.readFully(this.buffer.data, 0, this.packetSize);
		this.buffer.position = 0;
		// Shifted oldest first so each slot takes the value of the one before it before that one
		// is overwritten.
		this.thirdLastPacket = this.secondLastPacket;
		this.secondLastPacket = this.lastPacket;
		this.lastPacket = this.currentPacket;
		this.currentPacket = null;
		return true;
	}

	public Connection getConnection(byte check) {
		return this.connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Lets go of the link without closing it (the caller keeps it).
	 */
	public void clearConnection(int check) {
		this.connection = null;
	}

	public boolean isOpen() {
		// False both with no link and with a link that reports itself closed.
		return this.connection != null && this.connection.isOpen();
	}

	public void close() {
		if (this.connection != null) {
			this.connection.close();
			// Dropped after closing so isOpen, flush and a second close see no link.
			this.connection = null;
		}
	}
}
