/*
 * Holds one static flag, false until some code sets it.
 */
package unnamed;

/**
 * Raised by WidgetDefinition.flagTimeout when the client starts its timeout wait
 * (client.timeoutCycle).
 */
public class TimeoutState {

   static boolean flagged;
}
