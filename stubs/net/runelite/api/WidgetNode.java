package net.runelite.api;

/**
 * Stands in for the host's API: an open sub-interface, as the host sees it. WidgetEntry
 * implements it.
 */
public interface WidgetNode {

	int getId();

	int getModalMode();
}
