package unnamed;

import net.runelite.api.Ignore;

/**
 * An entry of the ignore list (LinkedTable).
 */
public class LinkedEntry extends NameableNode implements Ignore {

	/**
	 * How many entries the list held when this one was added, stored times 337626905.
	 */
	int order;
}
