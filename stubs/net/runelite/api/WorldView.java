package net.runelite.api;

/**
 * Stands in for the host's API: a world view, the scene a world entity carries or the top-level
 * one (the client's Packet). The host reaches views through the client and through
 * WorldEntity.getWorldView; it reads nothing on them beyond what the client hands on.
 */
public interface WorldView {
}
