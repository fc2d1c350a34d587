/*
 * Keeps the world map's pointer results for one pass. addMenuEntries rebuilds the list of icons
 * under the pointer from client.worldMapLoader. handleClick, called after it, takes the first of
 * them as the clicked icon. One shared instance lives in worldMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The world map interface (the widget of content type 1400 that LayerKind hands the mouse to),
 * showing the client's world map (client.worldMapLoader) from its base: the icons under the
 * pointer that menu entries are made for, and the last icon clicked.
 */
public class WorldMapAccess {

	static WorldMapAccess worldMap = new WorldMapAccess();

	List menuIcons = new ArrayList();

	MapIcon clicked;

	/**
	 * The pointer over the box; the interface keeps nothing of it between passes.
	 */
	void updateMouse(int pointerX, int pointerY, boolean inside, int boxX, int boxY, int width, int height, byte guard) {
	}

	/**
	 * Finds the icons under the mouse at (mouseX, mouseY) in the box, for the menu.
	 */
	void addMenuEntries(int boxX, int boxY, int width, int height, int mouseX, int mouseY, byte guard) {
		// Cleared first, so icons from an earlier pass never stay behind when the map is missing
		// or finds nothing.
		this.menuIcons.clear();
		WorldMapLoader map = client.worldMapLoader;
		// With no map, or one not loaded yet, the list stays empty and a click picks nothing.
		if (map != null && map.isLoaded()) {
			this.menuIcons.addAll(map.findIconsAt(0, 0, width, height, boxX, boxY, width, height, mouseX, mouseY, 0));
		}
	}

	/**
	 * A click in the box picks the first icon the menu was made for.
	 */
	void handleClick(int x, int y, boolean held, boolean clicked, byte guard) {
		// A click over no icon keeps the previous clicked icon; the one picked is whatever
		// findIconsAt put first.
		if (clicked && !this.menuIcons.isEmpty()) {
			this.clicked = (MapIcon) this.menuIcons.get(0);
		}
	}
}
