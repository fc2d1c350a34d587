/*
 * Builds vectors from the shared Comparison pool and sets their three components; each instance
 * also keeps its own item list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes pooled vectors (Comparison) from three components: the scale of a new ColorSet, the
 * fallback point of LinkedTable.resolveRegion, the camera's plane test in ClientHelper. An
 * instance keeps a list of items made for one owner, which Tween.unlinkItem drops from.
 */
public class ColorFactory {

	final List items = new ArrayList();

	/**
	 * A pooled vector holding (x, y, z).
	 */
	public static Comparison create(float x, float y, float z, int guard) {
		// obtain may hand back a released vector with level, plane and offset already cleared, and
		// set then overwrites its components.
		Comparison vector = Comparison.obtain();
		vector.set(x, y, z, guard);
		return vector;
	}
}
