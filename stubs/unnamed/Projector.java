package unnamed;

/**
 * Stands in for the renderer's projection of a scene point of a world view to the screen offset
 * of a target (WorldEntry.resolveTarget). There is no camera here, so the point projects to the
 * offset it was given.
 */
public class Projector {

	static int project(Packet view, int x, int y, int offset, byte guard) {
		return offset;
	}
}
