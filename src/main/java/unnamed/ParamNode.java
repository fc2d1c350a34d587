/*
 * Wraps one parameter value in a node so it can be filed under its id.
 */
package unnamed;

/**
 * One parameter of a ParamHolder: its id is the node key, its value a String or an Integer.
 * TaskWorker.getString reads it.
 */
public class ParamNode extends Node {

	public Object value;

	public ParamNode(Object value) {
		this.value = value;
	}
}
