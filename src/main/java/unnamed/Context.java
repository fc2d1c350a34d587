/*
 * Groups a ValueHolder with arrays of slot ids and costs; both arrays start empty, so a new
 * Context has no slots.
 */
package unnamed;

/**
 * The state that StateMachine.resetContext and ByteQuad.findSmallestSlot work on: a settings
 * holder and the ids and costs of the slots to choose from.
 */
public class Context {

	ValueHolder settings = new ValueHolder();

	int[] slotIds = new int[0];

	int[] slotCosts = new int[0];
}
