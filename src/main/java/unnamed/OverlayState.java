/*
 * One static array of widgets that wait to be drawn over the interface.
 */
package unnamed;

/**
 * Widgets queued during an interface draw to be drawn after it, on top (WidgetDefinition.drawSprite).
 */
public class OverlayState {

   static Widget[] pendingWidgets;
}
