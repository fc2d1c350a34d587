/*
 * Rewrites the relative resource paths in a stored JSON object as full paths and parses the result
 * into ResourceData. load must run before build, or json.toString() throws NullPointerException,
 * which build does not catch. rotateX is a standalone fixed-point helper.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two jobs under one name. The static skeletonArchive holds the frame models (FrameModel, file 0
 * of their group) that SequenceDefinition.init sets. An instance builds a version 2 JSON
 * resource for ResourceLoader (ArchiveFactory.newHolder makes it): the same layout that
 * ResourceData.parse reads, with every entry of "resources" a path under the loader's base path.
 * rotateX is the x half of the camera's turn about its y axis (Transforms.rotateZ is the z half).
 */
public class SkeletonArchiveHolder {

	static Archive skeletonArchive;

	JSONObject json;

	int version;

	SyncListener listener;

	SkeletonArchiveHolder() {
	}

	/**
	 * Keeps what build needs. The last int is a guard and is not read.
	 */
	void load(JSONObject json, int version, SyncListener listener, int guard) {
		this.json = json;
		this.version = version;
		this.listener = listener;
	}

	/**
	 * The resource with its paths joined to basePath, or null when the JSON does not parse. The
	 * byte is a guard and is not read.
	 */
	ResourceData build(String basePath, byte guard) {
		try {
			// Works on a copy, so this.json keeps its relative paths and build can run again with
			// another base.
			JSONObject absolute = new JSONObject(this.json.toString());
			// optJSONArray gives null when "resources" is absent or is not an array, and the copy
			// then goes to parse unchanged.
			JSONArray paths = this.json.optJSONArray("resources");
			if (paths != null) {
				JSONArray urls = new JSONArray();
				for (int i = 0; i < paths.length(); ++i) {
					// The paths are joined by plain concatenation with no separator, so "cache/"
					// and "a.bin" give "cache/a.bin". A non-string entry throws JSONException,
					// which makes build return null.
					urls.put(basePath + paths.getString(i));
				}

				absolute.put("resources", urls);
			}

			ResourceData data = new ResourceData();
			return data.parse(absolute, this.version, this.listener, (byte) -1) ? data : null;
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * The x of (x, z) turned by the angle whose sine and cosine (in 65536ths) are given. The byte is
	 * a guard and is not read.
	 */
	static int rotateX(int x, int z, int sine, int cosine, byte guard) {
		// The shift floors the result. x 100, z 0, cosine 65536 and sine 0 give 100, and x 0, z
		// 100, sine 65536 and cosine 0 also give 100.
		return x * cosine + z * sine >> 16;
	}
}
