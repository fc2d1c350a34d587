/*
 * Pairs a packet type with its buffer, and keeps a fixed 300-slot free list that release pushes
 * packets onto.
 */
package unnamed;

/**
 * An outgoing packet: its type and the buffer that holds the opcode and body. Packets come from a
 * free list (PixelSize.obtainFromPool, through PacketBuilder.create) and go back to it once
 * PacketWriter has written them.
 */
public class ObjectPool {

	static ObjectPool[] freeList = new ObjectPool[300];

	// Stored scaled: the number of free packets is 251904867 * freeCount; one is 1551619659.
	static int freeCount;

	SettingsList type;

	public PacketBuffer2 buffer;

	/**
	 * Puts the packet back on the free list, unless the list is full.
	 */
	void release() {
		// The count is decoded before each use; once 300 packets are free, a released packet is
		// dropped instead of stored.
		if (251904867 * freeCount < freeList.length) {
			freeList[251904867 * freeCount] = this;
			// Adding the stored form of one raises the decoded count by one.
			freeCount += 1551619659;
		}
	}
}
