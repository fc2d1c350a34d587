package unnamed;

/**
 * One resource that a JSON resource names (ResourceData.entries), with its fetch; ResourceLoader
 * polls the fetches until each is ready.
 */
public class ResourceEntry {

	final String url;
	Resource resource;

	ResourceEntry(String url, Resource resource) {
		this.url = url;
		this.resource = resource;
	}
}
