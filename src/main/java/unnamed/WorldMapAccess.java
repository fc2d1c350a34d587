package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The world map interface (the widget of content type 1400 that LayerKind hands the mouse to):
 * the loaded map it shows, the map pixel at the box's bottom left (viewX, viewY, relative to the
 * map's base), where the pointer is, the icons under it that menu entries are made for, and the
 * last icon clicked.
 */
public class WorldMapAccess {

	static WorldMapAccess worldMap = new WorldMapAccess();

	WorldMapLoader map;

	int viewX;

	int viewY;

	int pointerX;

	int pointerY;

	boolean inside;

	int boxX;

	int boxY;

	int boxWidth;

	int boxHeight;

	List menuIcons = new ArrayList();

	MapIcon clicked;

	/**
	 * Where the pointer is, whether it is inside the box, and the box (its top left and size).
	 */
	void updateMouse(int pointerX, int pointerY, boolean inside, int boxX, int boxY, int width, int height, byte guard) {
		this.pointerX = pointerX;
		this.pointerY = pointerY;
		this.inside = inside;
		this.boxX = boxX;
		this.boxY = boxY;
		this.boxWidth = width;
		this.boxHeight = height;
	}

	/**
	 * Finds the icons under the mouse at (mouseX, mouseY) in the box, for the menu.
	 */
	void addMenuEntries(int boxX, int boxY, int width, int height, int mouseX, int mouseY, byte guard) {
		this.menuIcons.clear();
		if (this.map != null && this.map.isLoaded()) {
			this.menuIcons.addAll(this.map.findIconsAt(this.viewX, this.viewY, this.viewX + width, this.viewY + height, boxX, boxY, width, height, mouseX, mouseY, 0));
		}
	}

	/**
	 * A click in the box picks the first icon the menu was made for.
	 */
	void handleClick(int x, int y, boolean held, boolean clicked, byte guard) {
		if (clicked && !this.menuIcons.isEmpty()) {
			this.clicked = (MapIcon) this.menuIcons.get(0);
		}
	}
}
