package net.runelite.api;

/**
 * Stands in for the host's API: a model's raw vertex data, which the host can copy before
 * changing it.
 */
public interface ModelData {

	ModelData cloneVertices();
}
