/*
 * Reads a JSON resource description into this option group. parse takes each optional key in turn,
 * filing each param as an int or a string option by its JSON type, then makes a request through
 * the listener for each listed URL and keeps the handle in entries.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a JSON resource holds once parsed (ResourceLoader.data): its name and label text, four
 * texture coordinates, its options (the group's items, by name in intParams and stringParams) and
 * the resources it names (entries), each with the fetch that ResourceLoader then polls.
 * Layout read by parse:
 * {"name": text, "label": text, "uv": [u0, v0, u1, v1],
 *  "params": [{"name": text, "value": int or text}, ...], "resources": [url, ...]}
 * Every key may be missing; uv then defaults to 0, 0, 1, 1.
 */
public class ResourceData extends OptionGroup {

	String name;
	String label;
	float[] floats;
	final ArrayList entries = new ArrayList();
	/**
	 * A second list that an archive build (SkeletonArchiveHolder) may fill; parse leaves it empty.
	 */
	final ArrayList altItems = new ArrayList();

	String getName(int guard) {
		return this.name;
	}

	/**
	 * Fills this from json and starts a fetch through listener for each named resource. Returns
	 * false when a part is malformed (a param that is neither int nor text, a bad URL), keeping
	 * what was read before it.
	 */
	boolean parse(JSONObject json, int version, SyncListener listener, byte guard) {
		try {
			// optString with a null default keeps a missing key as null rather than as empty text.
			this.name = json.optString("name", null);
			this.label = json.optString("label", null);
			this.floats = LabelComponent.parseFloatArray(json, "uv", 0);
			JSONArray params = json.optJSONArray("params");
			if(params != null) {
				for(int i = 0; i < params.length(); ++i) {
					JSONObject param = params.getJSONObject(i);
					// get throws when value is missing, which the catch turns into false.
					Object value = param.get("value");
					// Only values org.json parses as Integer count; a decimal value is neither
					// type, so parse returns false.
					if(value instanceof Integer) {
						this.addInt(param.getString("name"), (Integer)value);
					} else if(value instanceof String) {
						this.addString(param.getString("name"), (String)value);
					} else {
						// Returning here keeps the params added so far and skips the resources
						// list.
						return false;
					}
				}
			}

			JSONArray resources = json.optJSONArray("resources");
			if(resources != null) {
				for(int i = 0; i < resources.length(); ++i) {
					String url = resources.getString(i);
					// Each request is made as its URL is read, so a bad URL later in the list
					// leaves the earlier entries in place.
					this.entries.add(new ResourceEntry(listener.request(new URL(url), 0)));
				}
			}

			return true;
		} catch (JSONException | MalformedURLException e) {
			return false;
		}
	}
}
