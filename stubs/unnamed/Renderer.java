package unnamed;

/**
 * Stands in for the renderer that draws the scene onto the shell's canvas
 * (GameAppletShell.getOrCreateRenderer). The plain stand-in draws nothing itself: it only keeps
 * the canvas it is bound to.
 */
public class Renderer {

	java.awt.Canvas canvas;
}
