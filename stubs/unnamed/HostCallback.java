package unnamed;

/**
 * Stands in for a host callback registered on a listener host (RegionLoader.attachListeners); it
 * knows the host it belongs to.
 */
public class HostCallback {

	public final ListenerHost host;

	public HostCallback(ListenerHost host) {
		this.host = host;
	}
}
