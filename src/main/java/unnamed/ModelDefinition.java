/*
 * Holds a character's scene position, size, sequence and a ten-slot tile path, together with
 * forced-move fields that another class drives. placeAt moves the character straight onto a tile
 * and converts the tile to scene units centred by size. queueStep pushes a step onto the front of
 * the path, and clearPath empties it. Positions are stored scaled, so code that writes x or y must
 * use the same multipliers as placeAt.
 */
package unnamed;

/**
 * A character in a world view: a player (Packet.definitionTable) and the base that NPCs share.
 * It stands at x, y in scene units (128 to a tile) and walks the tile path in pathX and pathY,
 * newest step first. size is its width in tiles. A forced move (WorldMapLoader.updateActorMovement)
 * carries it toward tile dy, dm until cycle dp, then resets dh and turns it to orientation ds
 * from dg.
 *
 * The ints are stored scaled: x is read back times 1601824715, y times -1516248195, size times
 * 1972277415, sequenceId times -211433003, dy times 8538931, dm times 14576491, dp times
 * 1495414251, ds times -1898029561 (written from dg, which is plain, times -870535241).
 */
public class ModelDefinition extends Node {

	int x;

	int y;

	int plane;

	int size = -109177065;

	int sequenceId = -1356408701;

	/**
	 * The player's index in the view; plain.
	 */
	int index;

	/**
	 * The queued tile path, newest first; pathLength steps are held.
	 */
	int[] pathX = new int[10];

	int[] pathY = new int[10];

	int pathLength;

	int dy;

	int dm;

	int dp;

	int dg;

	int ds;

	int dh;

	/**
	 * Called for each player when the friend or ignore list changes (SocialManager); a player
	 * here caches nothing drawn from those lists, so there is nothing to drop.
	 */
	static void release(ModelDefinition definition, int guard) {
	}

	/**
	 * Forgets the queued path; the character stays where it is.
	 */
	void clearPath(int guard) {
		// Only the count is reset; the old entries stay in the arrays beyond pathLength.
		this.pathLength = 0;
	}

	/**
	 * Puts the character on tile (tileX, tileY) at once and drops its path.
	 */
	void placeAt(int tileX, int tileY, int guard) {
		// pathLength is zeroed and slot 0 is set, so the next queueStep shifts this tile into slot
		// 1.
		this.pathLength = 0;
		this.pathX[0] = tileX;
		this.pathY[0] = tileY;
		// size is decoded first so that the centring offset uses the real tile count.
		int size = this.size * 1972277415;
		// A tile is 128 scene units and size*64 centres the character, so tile (10, 20) with size
		// 1 gives scene (1344, 2624) before it is stored.
		this.x = (tileX * 128 + size * 64) * 923895267;
		this.y = (tileY * 128 + size * 64) * 39972309;
	}

	/**
	 * Queues tile (tileX, tileY) as the newest step; when the path is full the oldest step goes.
	 * The step's movement mode is not kept.
	 */
	void queueStep(int tileX, int tileY, VolumeMode mode, int guard) {
		// The cap of 9 keeps the shift, which writes slot pathLength, inside the 10-slot arrays;
		// once capped, each new step pushes out the value in slot 9.
		if (this.pathLength < 9) {
			++this.pathLength;
		}
		// The shift runs from the end downward, so each slot is copied on before it is
		// overwritten.
		for (int i = this.pathLength; i > 0; --i) {
			this.pathX[i] = this.pathX[i - 1];
			this.pathY[i] = this.pathY[i - 1];
		}
		this.pathX[0] = tileX;
		this.pathY[0] = tileY;
	}

	int getSceneX(int guard) {
		return this.x * 1601824715;
	}

	int getSceneY(byte guard) {
		return this.y * -1516248195;
	}

	int getLevel(int guard) {
		return this.plane;
	}
}
