package unnamed;

/**
 * Stands in for the renderer that draws the scene onto the shell's canvas
 * (GameAppletShell.getOrCreateRenderer). The plain stand-in draws nothing itself.
 */
public class Renderer {
}
