/*
 * Holds a static registry of listeners and, in each listener, the last region and finished target
 * it was handed. regionChanged stores the new region, fire writes the target into every registered
 * listener, and reset clears all four fields, offset included.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Told when an entity moves to another region (regionChanged, from WorldEntity2.notifyRegion) and
 * when a queued target finishes (fire, from ClearRequestTask). offset is the listener's byte
 * offset, held in the multiplied form that BitReader.positionOf undoes.
 */
public class RegionListener {

	static final List listeners = new ArrayList();

	int offset;

	int regionX;

	int regionY;

	Object finished;

	public void regionChanged(int regionX, int regionY) {
		this.regionX = regionX;
		this.regionY = regionY;
	}

	public void reset() {
		this.offset = 0;
		this.regionX = 0;
		this.regionY = 0;
		this.finished = null;
	}

	/**
	 * Hands the finished target to every registered listener.
	 */
	public static void fire(Object target, int guard) {
		// Iterates the shared list directly, so listeners must not be added or removed during a
		// fire.
		for (Object listener : listeners) {
			((RegionListener) listener).finished = target;
		}
	}
}
