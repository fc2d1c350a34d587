package unnamed;

/**
 * Stands in for a host listener attached to a listener host (RegionLoader.attachListeners); it
 * knows the host it belongs to.
 */
public class HostListener {

	public final ListenerHost host;

	public HostListener(ListenerHost host) {
		this.host = host;
	}
}
