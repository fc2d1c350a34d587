/*
 * One shared state object with a flag that validate sets; nothing here clears it again.
 */
package unnamed;

/**
 * The state that widgets are prepared against (LayerKind passes current to prepareContent and
 * prepareInput).
 */
public class ComponentState {

	static ComponentState current = new ComponentState();

	boolean valid;

	public void validate() {
		this.valid = true;
	}
}
