/*
 * Holds a single static GarbageCollectorMXBean reference, which stays null until some code assigns
 * it.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;

/**
 * The garbage collector bean that GameAppletShell.sampleGcLoad reads the collection time from.
 */
public class GcMonitor {

	public static GarbageCollectorMXBean bean;
}
