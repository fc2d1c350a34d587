package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the host's listener host: the object the host's listeners and callbacks are
 * attached to (RegionLoader.attachListeners). initialize readies it; getListeners gives its
 * registry, which keeps what is added and registered in order.
 */
public class ListenerHost {

	/**
	 * The listeners and callbacks attached to a host.
	 */
	public static class Registry {

		public final List listeners = new ArrayList();

		public final List callbacks = new ArrayList();

		public void add(HostListener listener, byte guard) {
			this.listeners.add(listener);
		}

		public void register(HostCallback callback, int guard) {
			this.callbacks.add(callback);
		}
	}

	Registry registry;

	public void initialize(int guard) {
		if (this.registry == null) {
			this.registry = new Registry();
		}
	}

	public Registry getListeners(int guard) {
		return this.registry;
	}
}
