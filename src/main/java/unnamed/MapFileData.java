/*
 * One final renderer, created at class load and shared by all callers.
 */
package unnamed;

/**
 * The map drawing that MapElementDefinition.drawMapIcon reaches: the renderer that draws the
 * rotated edge marker of a far map element.
 */
public class MapFileData {

	static final MapDrawer renderer = new MapDrawer();
}
