/*
 * Holds one definition's parameter values in a map keyed by id.
 */
package unnamed;

import java.util.HashMap;

/**
 * A definition's parameters, id to Integer or String; SoundEngine.getStringValue reads them.
 */
public class Params {
	final HashMap values = new HashMap();

	Params() {
	}
}
