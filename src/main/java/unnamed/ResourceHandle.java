package unnamed;

/**
 * A handle on a resource an interface is waiting for; the files name only its type
 * (LayerKind.resourceHandle).
 */
public class ResourceHandle {
}
