/*
 * Moves an Actor's position toward a target that begin copies from the step segment, one advance
 * call per update. advance returns true once the position has arrived or when there is nothing to
 * do. translate shifts the target along with the scene.
 */
package unnamed;

/**
 * The path controller every Actor starts with: it moves the place in a straight line toward the
 * step's place at SPEED scene units a cycle, one tile in 32 cycles, faster by the number of steps
 * still queued so that a backlog is caught up. The orientation turns to face the way it moves
 * (2048 to a full turn, 0 facing south, 512 east).
 */
public class DefaultPathController implements PathController {

	static final int SPEED = 4;

	final Checksum target = new Checksum();

	boolean active;

	@Override
	public void begin(Checksum movement, TileSegment segment, int cycles, byte guard) {
		this.target.copyFrom(segment.position, 0);
		this.active = true;
	}

	@Override
	public boolean advance(Checksum movement, int cycles, int queued, int guard) {
		if (!this.active) {
			return true;
		}
		int dx = this.target.x - movement.x;
		int dy = this.target.y - movement.y;
		// Both factors are at least 1, so a zero or negative count still moves; e.g. 2 cycles with
		// 3 steps queued moves 4*2*3 = 24 units.
		int step = SPEED * Math.max(1, cycles) * Math.max(1, queued);
		if (dx != 0 || dy != 0) {
			// atan2 scaled by 1024/π and masked to 0..2047; e.g. dx 1, dy 0 gives π/2, which is
			// 512. This is skipped when already on target, so the facing is kept.
			movement.orientation = (int) Math.round(Math.atan2(dx, -dy) * 1024.0D / Math.PI) & 2047;
		}
		// Within one step on both axes the position snaps to the target, takes its plane and
		// stops.
		if (Math.abs(dx) <= step && Math.abs(dy) <= step) {
			movement.x = this.target.x;
			movement.y = this.target.y;
			movement.plane = this.target.plane;
			this.active = false;
			return true;
		}
		// Scales the step along the straight line, so diagonal moves go no faster than moves along
		// an axis; e.g. dx 30, dy 40, step 4 moves by 2 and 3.
		double length = Math.sqrt((double) dx * dx + (double) dy * dy);
		movement.x += (int) Math.round(dx * step / length);
		movement.y += (int) Math.round(dy * step / length);
		return false;
	}

	@Override
	public void translate(int dx, int dy, byte guard) {
		this.target.translate(dx, dy, 0);
	}
}
