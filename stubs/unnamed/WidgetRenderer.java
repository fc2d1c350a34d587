package unnamed;

/**
 * Stands in for the interface renderer: draws the widgets[first..last] whose parent matches into
 * the clip rectangle (WidgetDefinition.drawSprite). The interface graphics are not in the files,
 * so the stand-in draws nothing.
 */
public class WidgetRenderer {

	static void render(Widget[] widgets, int first, int last, int parentId, int childIndex, int x, int y, int width, int height, int offsetX, int offsetY, int slot, int guard) {
	}
}
