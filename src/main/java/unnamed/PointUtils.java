/*
 * Shifts every vertex of a Model3 by fixed offsets and then calls invalidateBounds once the
 * coordinates have changed; the class cannot be instantiated.
 */
package unnamed;

public class PointUtils extends UtilBase {

	public static void translatePoints(Model3 model, int translateX,
			int translateY, int translateZ) {
		if (model == null)
			model.translate(translateX, translateX, translateX);
		for (int i = 0; i < model.vertexCount; i++) {
			// Each integer offset is cast to float and added per axis, so an x of 10.5 with
			// translateX 3 becomes 13.5.
			model.verticesX[i] += (float) translateX;
			model.verticesY[i] += (float) translateY;
			model.verticesZ[i] += (float) translateZ;
		}
		model.invalidateBounds();
	}

	PointUtils() throws Throwable {
		throw new Error();
	}
}
