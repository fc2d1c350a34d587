package unnamed;

/**
 * Stands in for the renderer's image built from one map square's data (RegionLoader caches them
 * and charges their data length against its budget): width * height RGB pixels. It is drawn
 * nowhere.
 */
public class Model2 {

	int[] data;

	int width;

	int height;

	Model2(int width, int height) {
		this.width = width;
		this.height = height;
		this.data = new int[width * height];
	}
}
