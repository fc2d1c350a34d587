/*
 * Holds a step's target position in a Checksum and its queue cycle; getCycle applies the scaling
 * factor on read.
 */
package unnamed;

/**
 * One queued step of a world entity (Actor.segments): the place to move to and the client cycle at
 * which it was queued. cycle is stored scaled (read back times -496448089).
 */
public class TileSegment {

	final Checksum position = new Checksum();

	int cycle;

	int getCycle() {
		return this.cycle * -496448089;
	}
}
