/*
 * Holds an NPC's id, five action slots, a recolour table and its sequence ids; every sequence id
 * starts at -1, so a definition that sets none keeps -1 for each.
 */
package unnamed;

/**
 * An NPC's definition as far as the files read it: its menu actions (Tile2), its movement and
 * idle sequence ids (Grid2 copies them onto the Npc) and its recolour table (ClearRequestTask).
 */
public class NpcDefinition {
	int id;
	String[] actions = new String[5];
	short[] recolors;
	int idleSequence = -1;
	int turnLeftSequence = -1;
	int turnRightSequence = -1;
	int walkSequence = -1;
	int walkBackSequence = -1;
	int walkLeftSequence = -1;
	int walkRightSequence = -1;
	int runSequence = -1;
	int runBackSequence = -1;
	int runLeftSequence = -1;
	int runRightSequence = -1;
	int crawlSequence = -1;
	int crawlBackSequence = -1;
	int crawlLeftSequence = -1;
	int crawlRightSequence = -1;
	int idleRotateLeftSequence = -1;
	int idleRotateRightSequence = -1;

	NpcDefinition(int id) {
		this.id = id;
	}

	/**
	 * Both getters hand out the array itself rather than a copy, so a write through either one
	 * changes the definition.
	 */
	short[] getShorts(byte guard) {
		return this.recolors;
	}

	short[] getShortsAlt(int guard) {
		return this.recolors;
	}
}
