/*
 * Binds only the loopback address with a backlog of one and serves connections strictly one after
 * another on the main thread.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the game server: a separate small program (its own main) that listens on
 * client.server.port on this machine. To each client that connects it sends, in order, the
 * packets that the text file given to it lists, then prints each packet the client sends (opcode,
 * size, bytes) until the client goes; then it waits for the next one. It does no game logic.
 *
 * It speaks the framing of the client's own classes. A packet of the client is its opcode plus
 * the next value of the client's outgoing keystream (one byte), then, for the types of size -1
 * (SettingsList), a size byte, then the body (the size printed is the body's, after the size
 * byte). A packet to the client is its opcode plus the next value of the client's incoming
 * keystream, then the body size in two bytes (high byte first), then the body; it sends any size,
 * and the client takes a body over 5000 bytes (PacketWriter.readPacket) as a broken link. Both
 * keystreams start from the client's seeds (new int[4]) on each connection.
 *
 * The packet file: one packet a line, the opcode in decimal, then the body's bytes in hex (spaces
 * between them allowed), e.g. "19 01 02 03"; blank lines and lines starting with # are skipped.
 */
public class GameServer {

	/** The client's outgoing packet types, by which the server knows each body's size. */
	static final SettingsList[] TYPES = { SettingsList.FRIEND_ADD, SettingsList.FRIEND_SYNC, SettingsList.IGNORE_ADD,
		SettingsList.IGNORE_FLAG, SettingsList.STRING_INT, BufferHolder.PACKET_OPCODE, BufferHolder.memberActionPacket,
		BufferHolder.packetType };

	public static void main(String[] args) throws IOException {
		List<byte[]> packets = new ArrayList<>();
		List<Integer> opcodes = new ArrayList<>();
		if (args.length > 0) {
			for (String line : Files.readAllLines(Paths.get(args[0]))) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}

				String[] words = line.split("\\s+", 2);
				String hex = words.length > 1 ? words[1].replaceAll("\\s+", "") : "";
				// An odd digit count drops the last digit, e.g. abc gives the one byte ab; a bad
				// number throws out of main before the server listens.
				byte[] body = new byte[hex.length() / 2];
				for (int i = 0; i < body.length; i++) {
					body[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
				}

				opcodes.add(Integer.parseInt(words[0]));
				packets.add(body);
			}
		}

		int port = Integer.getInteger("client.server.port", 43594);
		try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
			System.out.println("game server: listening on " + server.getLocalSocketAddress() + ", " + packets.size() + " packets to send");
			while (true) {
				try (Socket socket = server.accept()) {
					System.out.println("game server: client connected from " + socket.getRemoteSocketAddress());
					serve(socket, opcodes, packets);
				} catch (IOException e) {
					System.out.println("game server: " + e);
				}
				System.out.println("game server: client gone");
			}
		}
	}

	static void serve(Socket socket, List<Integer> opcodes, List<byte[]> packets) throws IOException {
		BitSource toClient = new BitSource(new int[4]);
		BitSource fromClient = new BitSource(new int[4]);
		OutputStream out = socket.getOutputStream();
		for (int i = 0; i < packets.size(); i++) {
			byte[] body = packets.get(i);
			int opcode = opcodes.get(i);
			out.write(opcode + toClient.getNext(0));
			out.write(body.length >> 8);
			out.write(body.length);
			out.write(body);
			out.flush();
			System.out.println("sent opcode " + opcode + ", size " + body.length + ": " + hex(body));
		}

		DataInputStream in = new DataInputStream(socket.getInputStream());
		while (true) {
			int first;
			try {
				first = in.readUnsignedByte();
			} catch (EOFException e) {
				return;
			}

			// The masked difference undoes the client's byte addition mod 256: a byte 5 after a
			// keystream value 10 gives opcode 251.
			int opcode = first - fromClient.getNext(0) & 0xff;
			SettingsList type = null;
			for (SettingsList known : TYPES) {
				if (known.opcode == opcode) {
					type = known;
				}
			}

			if (type == null) {
				System.out.println("received opcode " + opcode + ": not a type the client sends, so the rest can't be framed");
				return;
			}

			byte[] body = new byte[type.size == -1 ? in.readUnsignedByte() : type.size];
			in.readFully(body);
			System.out.println("received opcode " + opcode + ", size " + body.length + ": " + hex(body));
		}
	}

	static String hex(byte[] data) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			text.append(i == 0 ? "" : " ").append(String.format("%02x", data[i] & 0xff));
		}

		return text.toString();
	}
}
