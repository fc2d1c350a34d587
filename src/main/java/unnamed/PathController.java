/*
 * Declares the three steps by which a mover follows a path: begin a segment, advance it each tick
 * until the step is reached, and translate when the scene shifts.
 */
package unnamed;

/**
 * Moves a world entity's place toward its queued steps (Actor.stepAlong and its copies). begin
 * starts a segment from the current place toward a step; advance moves the place on by the
 * cycles passed and reports when the step is reached; translate shifts what it holds with the
 * entity's scene.
 */
public interface PathController {

	void begin(Checksum movement, TileSegment segment, int cycles, byte guard);

	boolean advance(Checksum movement, int cycles, int queued, int guard);

	void translate(int dx, int dy, byte guard);
}
