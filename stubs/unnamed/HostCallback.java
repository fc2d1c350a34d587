/*
 * It has no fields or methods, so registering one makes nothing happen.
 */
package unnamed;

/**
 * Stands in for a host callback registered on a listener host (RegionLoader.attachListeners); the
 * host it is made for is not kept.
 */
public class HostCallback {

	public HostCallback(ListenerHost host) {
	}
}
