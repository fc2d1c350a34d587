package unnamed;

/**
 * A handle on a resource an interface is waiting for (LayerKind.resourceHandle): its name and
 * whether it has arrived.
 */
public class ResourceHandle {
	String name;
	boolean ready;

	ResourceHandle(String name) {
		this.name = name;
	}
}
