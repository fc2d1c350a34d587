/*
 * Pairs a named resource with the Resource whose ready flag and bytes are polled.
 */
package unnamed;

/**
 * One resource that a JSON resource names (ResourceData.entries), with its fetch; ResourceLoader
 * polls the fetches until each is ready.
 */
public class ResourceEntry {

	Resource resource;

	ResourceEntry(Resource resource) {
		this.resource = resource;
	}
}
