/*
 * Extends the base character with the NPC's definitions, a target and per-NPC copies of the
 * definition's sequence ids; reset clears only the target and the override, and leaves definition,
 * secondary and the sequences as they are.
 */
package unnamed;

/**
 * A non-player character in a world view: a character (ModelDefinition, whose position it has)
 * with its definition, an optional appearance override (primary) over the plain definition
 * (secondary), the sequences Grid2 copies from the definition (kept encoded) and the entity it
 * targets. Held in Packet.npcTable (Tile2).
 */
public class Npc extends ModelDefinition {
	NpcDefinition definition;
	NpcDefinition primary;
	NpcDefinition secondary;
	Actor target;
	int idleSequence;
	int turnLeftSequence;
	int turnRightSequence;
	int walkSequence;
	int walkBackSequence;
	int walkLeftSequence;
	int walkRightSequence;
	int runSequence;
	int runBackSequence;
	int runLeftSequence;
	int runRightSequence;
	int crawlSequence;
	int crawlBackSequence;
	int crawlLeftSequence;
	int crawlRightSequence;
	int idleRotateLeftSequence;
	int idleRotateRightSequence;

	/**
	 * Drops the target and the appearance override.
	 */
	void reset() {
		this.target = null;
		this.primary = null;
	}
}
