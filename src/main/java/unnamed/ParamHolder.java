/*
 * Looks up a definition's parameters by id in a hash map; getNode casts what it finds to Node and
 * gives null when the id is absent.
 */
package unnamed;

import java.util.HashMap;

/**
 * The parameters of a definition, by parameter id. TaskWorker.getString looks them up.
 */
public class ParamHolder {

	final HashMap params = new HashMap();

	/**
	 * The node filed under paramId, or null.
	 */
	public static Node getNode(ParamHolder holder, int paramId) {
		return (Node) holder.params.get(paramId);
	}
}
