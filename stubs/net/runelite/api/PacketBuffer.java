package net.runelite.api;

/**
 * Stands in for the host's API: the host's view of the client's packet buffer (BitReader).
 */
public interface PacketBuffer {
}
