/*
 * It has no fields or methods, so attaching one makes nothing happen.
 */
package unnamed;

/**
 * Stands in for a host listener attached to a listener host (RegionLoader.attachListeners); the
 * host it is made for is not kept.
 */
public class HostListener {

	public HostListener(ListenerHost host) {
	}
}
