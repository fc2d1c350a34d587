package net.runelite.api;

/**
 * Stands in for the host's API: a node holding one int (a parameter value).
 */
public interface IntegerNode {

	int getValue();

	void setValue(int value);
}
