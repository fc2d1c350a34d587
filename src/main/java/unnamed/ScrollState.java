package unnamed;

/**
 * The scroll offset of the interface being dragged; WidgetDefinition.drawSprite draws the pending
 * widgets shifted by it.
 */
public class ScrollState {

   // Stored as offset * -1299324237; multiply by -1122657157 to read.
   static int offsetY;
}
