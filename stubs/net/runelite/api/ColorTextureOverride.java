package net.runelite.api;

/**
 * Stands in for the host's API: one equipment slot's colour and texture replacements, as a
 * player's composition hands them on.
 */
public interface ColorTextureOverride {
}
