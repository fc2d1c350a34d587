/*
 * Holds three static raw ArrayLists shared by the timed task classes; all start empty and have no
 * locking of their own.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The shared lists of the timed task family: queue holds the events ClearRequestTask counts down,
 * events the events whose head takes the current slot (RegionLoader), listeners the listeners
 * registered through ClientHelper.registerListener.
 */
public class EventQueue2 {
	static ArrayList queue = new ArrayList();
	static ArrayList events = new ArrayList();
	static ArrayList listeners = new ArrayList();

	EventQueue2() {
	}
}
