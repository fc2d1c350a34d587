/*
 * Hands out a pooled packet ready for its body: create takes a packet from the pool, gives it a
 * buffer on its first use, rewinds it and writes the keyed opcode byte, so the body the caller
 * writes follows the opcode.
 */
package unnamed;

/**
 * Starts an outgoing packet: a packet from the free list, its buffer rewound, and the opcode
 * written through the connection's keystream (opcode plus the next keystream value, as one byte).
 * The caller writes the body and hands the packet to PacketWriter.send.
 */
public class PacketBuilder {

	/** Room for the largest packet the client builds. */
	static final int BUFFER_SIZE = 5000;

	public static ObjectPool create(SettingsList type, BitSource cipher, byte check) {
		ObjectPool packet = PixelSize.obtainFromPool((byte) 117);
		packet.type = type;
		if (packet.buffer == null) {
			packet.buffer = new PacketBuffer2(BUFFER_SIZE);
		}

		// Rewinding is needed because a reused packet keeps the position its last send left it at.
		packet.buffer.position = 0;
		PacketBuffer2.writeByteStatic(packet.buffer, type.opcode + cipher.getNext(0), (byte) 0);
		return packet;
	}
}
