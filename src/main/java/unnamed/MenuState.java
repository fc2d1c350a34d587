/*
 * A single static step that clears the client's menu-open flag; guard is not read.
 */
package unnamed;

/**
 * Closes the right-click menu (LayerKind, when a click-consuming widget is pressed).
 */
public class MenuState {
	MenuState() {
	}

	static void dismiss(int guard) {
		client.menuOpen = false;
	}
}
